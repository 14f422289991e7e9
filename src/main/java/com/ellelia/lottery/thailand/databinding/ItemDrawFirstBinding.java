/*
 * Wraps one item_draw_first layout with typed, final references to its title, number and prize
 * text views, a LinearLayout and an ImageView. Both inflate overloads create the layout and pass
 * it to bind. bind requires all five views under a ConstraintLayout root and otherwise throws with
 * the first missing view's resource name.
 */
package com.ellelia.lottery.thailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellelia.lottery.thailand.R;

public final class ItemDrawFirstBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iv1Triangle;

  public final LinearLayout ll1SquareTitle;

  public final TextView number;

  public final TextView prize;

  public final TextView title;

  private ItemDrawFirstBinding(ConstraintLayout rootView, ImageView iv1Triangle,
      LinearLayout ll1SquareTitle, TextView number, TextView prize,
      TextView title) {
    this.rootView = rootView;
    this.iv1Triangle = iv1Triangle;
    this.ll1SquareTitle = ll1SquareTitle;
    this.number = number;
    this.prize = prize;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDrawFirstBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. A non-null parent still supplies layout
   * params to the inflated root even when it is not attached.
   */
  public static ItemDrawFirstBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view, which bind needs,
    // instead of the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_draw_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDrawFirstBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookup order sets which ID the exception reports. With both number and title absent, id
      // holds R.id.number when the block is left.
      id = R.id.iv1Triangle;
      ImageView iv1Triangle = ViewBindings.findChildViewById(rootView, id);
      if (iv1Triangle == null) {
        break missingId;
      }

      id = R.id.ll1SquareTitle;
      LinearLayout ll1SquareTitle = ViewBindings.findChildViewById(rootView, id);
      if (ll1SquareTitle == null) {
        break missingId;
      }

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

      // All five views exist by this point. The cast throws ClassCastException if rootView is not
      // a ConstraintLayout.
      return new ItemDrawFirstBinding((ConstraintLayout) rootView, iv1Triangle, ll1SquareTitle,
          number, prize, title);
    }
    // The message carries the ID's resource name, in package:id/entry form, so the missing view
    // can be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
