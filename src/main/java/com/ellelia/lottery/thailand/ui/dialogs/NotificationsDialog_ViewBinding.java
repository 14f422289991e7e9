/*
 * Connects the tvDont and tvAllow views of a NotificationsDialog layout to its onDont and onAllow
 * methods through debouncing click listeners, and detaches both in unbind.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;

public class NotificationsDialog_ViewBinding implements Unbinder {
  private NotificationsDialog target;

  private View tvDontView;
  private View tvAllowView;

  public NotificationsDialog_ViewBinding(final NotificationsDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no tvDont view; the text naming the handler
    // goes into the message.
    view = Utils.findRequiredView(source, R.id.tvDont, "method 'onDont'");
    tvDontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDont();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllow, "method 'onAllow'");
    tvAllowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllow();
      }
    });
  }

  @Override
  public void unbind() {
    // target marks whether the binding is live. Once unbind has cleared it, a second call throws,
    // so the dialog must call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvDontView.setOnClickListener(null);
    tvDontView = null;
    tvAllowView.setOnClickListener(null);
    tvAllowView = null;
  }
}
