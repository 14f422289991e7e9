/*
 * Inflates or wraps the activity_main layout and keeps a typed reference to its toolbar. Both
 * inflate overloads end in bind, which finds the toolbar under the root and otherwise throws with
 * the missing ID's resource name.
 */
package com.ellelia.lottery.thailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ellelia.lottery.thailand.R;

public final class ActivityMainBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final MaterialToolbar toolbar;

  private ActivityMainBinding(CoordinatorLayout rootView,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches. Parent only supplies layout params, and the
    // returned view is the layout's own root rather than the parent, which an attaching inflate
    // would return, so bind sees the right view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when the toolbar was found. The cast throws ClassCastException if rootView is
      // not a CoordinatorLayout.
      return new ActivityMainBinding((CoordinatorLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
