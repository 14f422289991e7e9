/*
 * Connects IntroDialog's annotated fields and its touch handler to views in the inflated layout.
 * The constructor looks up the six panels by id and assigns them to the dialog's fields. It then
 * attaches a touch listener to rlParent that forwards to onTouched. unbind reverses this by
 * nulling the fields and removing the listener. It may run only once.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;

public class IntroDialog_ViewBinding implements Unbinder {
  private IntroDialog target;

  /**
   * Kept so unbind can detach the touch listener from the same view it was attached to.
   */
  private View rlParentView;

  public IntroDialog_ViewBinding(final IntroDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RelativeLayout; the
    // quoted text names the field in that error.
    target.rlWelcome = Utils.findRequiredViewAsType(source, R.id.rlWelcome, "field 'rlWelcome'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rlHistory, "field 'rlHistory'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rlShare, "field 'rlShare'", RelativeLayout.class);
    target.rlWatch = Utils.findRequiredViewAsType(source, R.id.rlWatch, "field 'rlWatch'", RelativeLayout.class);
    target.rlLanguage = Utils.findRequiredViewAsType(source, R.id.rlLanguage, "field 'rlLanguage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlParent, "method 'onTouched'");
    rlParentView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouched();
      }
    });
  }

  @Override
  public void unbind() {
    IntroDialog target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWelcome = null;
    target.rlSearch = null;
    target.rlHistory = null;
    target.rlShare = null;
    target.rlWatch = null;
    target.rlLanguage = null;

    rlParentView.setOnTouchListener(null);
    rlParentView = null;
  }
}
