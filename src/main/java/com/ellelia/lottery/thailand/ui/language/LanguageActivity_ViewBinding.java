/*
 * Connects two language choice views in LanguageActivity's layout to its onChooseThaiLanguage and
 * onChooseEnglishLanguage handlers, binding no fields, and unbind detaches both listeners.
 */
package com.ellelia.lottery.thailand.ui.language;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * Handles to the two clickable views, kept only so unbind can remove their listeners.
   */
  private View view7f0802e3;
  private View view7f0802d4;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tvThaiLanguageFirst, "method 'onChooseThaiLanguage'");
    view7f0802e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseThaiLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnglishLanguageFirst, "method 'onChooseEnglishLanguage'");
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseEnglishLanguage();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because the first has already nulled target; nothing else in the
    // activity needs clearing, since no fields were bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0802e3.setOnClickListener(null);
    view7f0802e3 = null;
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
  }
}
