/*
 * Fills a HistoryAdapter row holder's tvDate and rlParent from the row view, and clears them again
 * in unbind. Both views are required, so a row layout lacking either one makes the constructor
 * throw. unbind nulls target first, so calling it twice throws.
 */
package com.ellelia.lottery.thailand.ui.history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;

public class HistoryAdapter$Holder_ViewBinding implements Unbinder {
  private HistoryAdapter.Holder target;

  @UiThread
  public HistoryAdapter$Holder_ViewBinding(HistoryAdapter.Holder target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rlParent = null;
  }
}
