/*
 * Connects the tvRegular, tvMedium, tvLow and tvCancelQuality views of a TVQualityDialog layout to
 * onRegular, onMedium, onLow and onCancel through debouncing click listeners; unbind undoes all
 * four.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;

public class TVQualityDialog_ViewBinding implements Unbinder {
  private TVQualityDialog target;

  private View tvRegularView;
  private View tvMediumView;
  private View tvLowView;
  private View tvCancelQualityView;

  public TVQualityDialog_ViewBinding(final TVQualityDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, with the handler
    // description in the message, so a layout without any one of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.tvRegular, "method 'onRegular'");
    tvRegularView = view;
    // The debouncing listener drops a click that comes while a previous one is still pending, so a
    // fast double tap does not send the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegular();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMedium, "method 'onMedium'");
    tvMediumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMedium();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLow, "method 'onLow'");
    tvLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLow();
      }
    });
    // The view id is tvCancelQuality but the handler is onCancel, so the description names
    // onCancel.
    view = Utils.findRequiredView(source, R.id.tvCancelQuality, "method 'onCancel'");
    tvCancelQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws instead of clearing listeners
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvRegularView.setOnClickListener(null);
    tvRegularView = null;
    tvMediumView.setOnClickListener(null);
    tvMediumView = null;
    tvLowView.setOnClickListener(null);
    tvLowView = null;
    tvCancelQualityView.setOnClickListener(null);
    tvCancelQualityView = null;
  }
}
