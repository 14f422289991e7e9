/*
 * Binds the item_draw_ticket layout: a FrameLayout root holding the single TextView tvItemTicket.
 * inflate builds the view and calls bind. If tvItemTicket is missing, bind throws a
 * NullPointerException naming its resource.
 */
package com.ellelia.lottery.thailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellelia.lottery.thailand.R;

public final class ItemDrawTicketBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvItemTicket;

  private ItemDrawTicketBinding(FrameLayout rootView, TextView tvItemTicket) {
    this.rootView = rootView;
    this.tvItemTicket = tvItemTicket;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemDrawTicketBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ItemDrawTicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching, and the branch below adds the view only
    // when asked. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_draw_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDrawTicketBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.tvItemTicket;
      TextView tvItemTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTicket == null) {
        break missingId;
      }

      // The root of item_draw_ticket must be a FrameLayout, or this cast throws.
      return new ItemDrawTicketBinding((FrameLayout) rootView, tvItemTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
