/*
 * Holds the item_draw_last_two views: a LinearLayout root with number, prize and title TextViews.
 * Both inflate overloads end in bind, which checks the three children in that order. The first one
 * that is missing stops the lookup and raises a NullPointerException with its resource name.
 */
package com.ellelia.lottery.thailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellelia.lottery.thailand.R;

public final class ItemDrawLastTwoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView number;

  public final TextView prize;

  public final TextView title;

  private ItemDrawLastTwoBinding(LinearLayout rootView, TextView number, TextView prize, TextView title) {
    this.rootView = rootView;
    this.number = number;
    this.prize = prize;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDrawLastTwoBinding inflate(LayoutInflater inflater) {
    // A null parent means the inflated root's own layout_ attributes are dropped, since no
    // container generates LayoutParams for it.
    return inflate(inflater, null, false);
  }

  public static ItemDrawLastTwoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams here. Adding the view is left to the attachToParent
    // branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_draw_last_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDrawLastTwoBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.prize;
      TextView prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a LinearLayout.
      return new ItemDrawLastTwoBinding((LinearLayout) rootView, number, prize, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
