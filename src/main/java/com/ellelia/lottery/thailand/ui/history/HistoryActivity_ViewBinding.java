/*
 * Wires HistoryActivity's annotated fields and back clicks to views under a root view, and undoes
 * that wiring in unbind. The constructor fills recyclerView, tvPlaceholder and bannerAds, and
 * fails if any of them is absent. The two back views are looked up optionally and get a debouncing
 * listener that calls onBack. Found back views are kept in the two view fields so unbind can clear
 * their listeners.
 */
package com.ellelia.lottery.thailand.ui.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View view2131231041;

  private View view2131231042;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, and the quoted
    // field name goes into that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPlaceholder'", TextView.class);
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.BannerContainer, "field 'bannerAds'", LinearLayout.class);
    View view;
    // Plain findViewById matches @Optional: a missing back view is skipped rather than throwing.
    view = source.findViewById(R.id.ivBack);
    if (view != null) {
      view2131231041 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBack();
        }
      });
    }
    view = source.findViewById(R.id.ivBackText);
    if (view != null) {
      view2131231042 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onBack();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // Since target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvPlaceholder = null;
    target.bannerAds = null;

    if (view2131231041 != null) {
      view2131231041.setOnClickListener(null);
      view2131231041 = null;
    }
    if (view2131231042 != null) {
      view2131231042.setOnClickListener(null);
      view2131231042 = null;
    }
  }
}
