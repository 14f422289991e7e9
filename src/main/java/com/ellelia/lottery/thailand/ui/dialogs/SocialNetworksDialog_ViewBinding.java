/*
 * Connects the tvFacebook, tvTwitter, tvOther and tvCancel views of a SocialNetworksDialog layout
 * to onFacebook, onTwitter, onOther and onCancel through debouncing click listeners. Each view is
 * kept in a field only so that unbind can remove its listener.
 */
package com.ellelia.lottery.thailand.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;

public class SocialNetworksDialog_ViewBinding implements Unbinder {
  private SocialNetworksDialog target;

  private View tvFacebookView;
  private View tvTwitterView;
  private View tvOtherView;
  private View tvCancelView;

  public SocialNetworksDialog_ViewBinding(final SocialNetworksDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and the text naming the
    // handler goes into the message. A layout without any one of these four ids therefore fails
    // when binding.
    view = Utils.findRequiredView(source, R.id.tvFacebook, "method 'onFacebook'");
    tvFacebookView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTwitter, "method 'onTwitter'");
    tvTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOther, "method 'onOther'");
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOther();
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
    // A null target means unbind has already run, and a second call throws here before any
    // listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener keeps the views from calling back into a dialog whose view has been
    // destroyed.
    tvFacebookView.setOnClickListener(null);
    tvFacebookView = null;
    tvTwitterView.setOnClickListener(null);
    tvTwitterView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
