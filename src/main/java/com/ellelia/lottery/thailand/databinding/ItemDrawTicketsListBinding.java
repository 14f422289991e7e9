/*
 * Binds the item_draw_tickets_list layout: a LinearLayout root with prize and title TextViews and
 * a RecyclerView. Both inflate overloads go through bind, which looks the children up in the order
 * prize, recycler, title and stops at the first one that is missing. No adapter or layout manager
 * is set on the recycler here, so the caller must set them.
 */
package com.ellelia.lottery.thailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellelia.lottery.thailand.R;

public final class ItemDrawTicketsListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView prize;

  public final RecyclerView recycler;

  public final TextView title;

  private ItemDrawTicketsListBinding(LinearLayout rootView, TextView prize, RecyclerView recycler, TextView title) {
    this.rootView = rootView;
    this.prize = prize;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDrawTicketsListBinding inflate(LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied; the container that later
    // adds it sets its LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ItemDrawTicketsListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used for LayoutParams only. The attach happens below, and only if attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_draw_tickets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDrawTicketsListBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.prize;
      TextView prize = ViewBindings.findChildViewById(rootView, id);
      if (prize == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The ID must belong to a RecyclerView; a view of another type under that ID fails at this
      // assignment.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ItemDrawTicketsListBinding((LinearLayout) rootView, prize, recycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
