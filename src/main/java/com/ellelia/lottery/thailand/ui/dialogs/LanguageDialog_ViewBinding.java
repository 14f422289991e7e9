/*
 * Wires three text views in the language dialog's layout to LanguageDialog's onThai, onEnglish and
 * onCancel handlers. Each listener is a DebouncingOnClickListener, which suppresses rapid repeat
 * clicks across all such listeners. No fields on the dialog are assigned; only the clicked views
 * are kept. unbind uses them to remove the listeners, and it may run once.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;

public class LanguageDialog_ViewBinding implements Unbinder {
  private LanguageDialog target;

  /**
   * The clicked views are stored so unbind can clear the same listeners it set; the dialog itself
   * holds no references to them.
   */
  private View tvThaiView;

  private View tvEnglishView;

  private View tvCancelView;

  public LanguageDialog_ViewBinding(final LanguageDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, naming the handler method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tvThai, "method 'onThai'");
    tvThaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThai();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnglish, "method 'onEnglish'");
    tvEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnglish();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws when bindings were already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvThaiView.setOnClickListener(null);
    tvThaiView = null;
    tvEnglishView.setOnClickListener(null);
    tvEnglishView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
