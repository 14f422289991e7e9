/*
 * Gives typed, final references to the ten views of the fragment_home layout: six CardView tiles,
 * two text badges, an image and a Guideline. Both inflate overloads build the layout and hand it
 * to bind. bind looks up each view by ID under the root in a fixed order and constructs the
 * binding only when every lookup succeeds. Otherwise it throws with the resource name of the first
 * ID not found.
 */
package com.ellelia.lottery.thailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellelia.lottery.thailand.R;

public final class FragmentHomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView badgeNewDraw;

  public final TextView badgeNewLucky;

  public final CardView checkTicket;

  /**
   * A Guideline is a View, so it is looked up and required like the visible views. Removing it
   * from the layout makes bind throw even though nothing visible is lost.
   */
  public final Guideline guideline3;

  public final CardView history;

  public final ImageView imageView4;

  public final CardView language;

  public final CardView lastDraw;

  public final CardView luckyNumber;

  public final CardView statistic;

  private FragmentHomeBinding(ConstraintLayout rootView, TextView badgeNewDraw,
      TextView badgeNewLucky, CardView checkTicket, Guideline guideline3,
      CardView history, ImageView imageView4, CardView language,
      CardView lastDraw, CardView luckyNumber, CardView statistic) {
    this.rootView = rootView;
    this.badgeNewDraw = badgeNewDraw;
    this.badgeNewLucky = badgeNewLucky;
    this.checkTicket = checkTicket;
    this.guideline3 = guideline3;
    this.history = history;
    this.imageView4 = imageView4;
    this.language = language;
    this.lastDraw = lastDraw;
    this.luckyNumber = luckyNumber;
    this.statistic = statistic;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no parent-derived layout params and is not attached to any
   * view group.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is called on it
   * directly.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root itself. Attaching here would
    // instead return parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so the view remains in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported. If both checkTicket and statistic
      // are absent, the block is left at checkTicket, and the exception names it, never statistic.
      id = R.id.badgeNewDraw;
      TextView badgeNewDraw = ViewBindings.findChildViewById(rootView, id);
      if (badgeNewDraw == null) {
        break missingId;
      }

      id = R.id.badgeNewLucky;
      TextView badgeNewLucky = ViewBindings.findChildViewById(rootView, id);
      if (badgeNewLucky == null) {
        break missingId;
      }

      id = R.id.checkTicket;
      CardView checkTicket = ViewBindings.findChildViewById(rootView, id);
      if (checkTicket == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.history;
      CardView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.language;
      CardView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.lastDraw;
      CardView lastDraw = ViewBindings.findChildViewById(rootView, id);
      if (lastDraw == null) {
        break missingId;
      }

      id = R.id.luckyNumber;
      CardView luckyNumber = ViewBindings.findChildViewById(rootView, id);
      if (luckyNumber == null) {
        break missingId;
      }

      id = R.id.statistic;
      CardView statistic = ViewBindings.findChildViewById(rootView, id);
      if (statistic == null) {
        break missingId;
      }

      // Only reached once all ten views were found. The cast fails with ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, badgeNewDraw, badgeNewLucky,
          checkTicket, guideline3, history, imageView4, language, lastDraw, luckyNumber, statistic);
    }
    // The resource name, of the form package:id/entry, makes the message identify the missing
    // view, such as one ending in id/lastDraw, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
