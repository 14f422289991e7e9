/*
 * Binds LotteryResultDialog's three views and its background click handler to the inflated layout.
 * The constructor assigns the badge image, result text and title to the dialog's fields. It
 * attaches a debounced click listener on rlParent that calls onScreenClicked. unbind nulls those
 * fields and detaches the listener. A second unbind throws.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;

public class LotteryResultDialog_ViewBinding implements Unbinder {
  private LotteryResultDialog target;

  private View rlParentView;

  public LotteryResultDialog_ViewBinding(final LotteryResultDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the error.
    target.ivLoseWone = Utils.findRequiredViewAsType(source, R.id.ivLoseWone, "field 'ivLoseWone'", ImageView.class);
    target.tvResultPlace = Utils.findRequiredViewAsType(source, R.id.tvResultPlace, "field 'tvResultPlace'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Only the view is stored, not a field on the dialog, so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.rlParent, "method 'onScreenClicked'");
    rlParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LotteryResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call fail the null check.
    this.target = null;

    target.ivLoseWone = null;
    target.tvResultPlace = null;
    target.tvTitle = null;

    rlParentView.setOnClickListener(null);
    rlParentView = null;
  }
}
