/*
 * Gives typed, final references to the fourteen views of the fragment_draw layout, among them a
 * search field, a recycler list, share, scan and back controls, and an ad view. Both inflate
 * overloads build the layout and pass it to bind. bind looks each view up by ID beneath the root
 * in a fixed order and builds the object only when every lookup succeeds. A missing view ends the
 * lookups and raises an exception naming that view's ID resource, so a layout edit that drops or
 * renames an ID fails at bind time rather than at first use of the field.
 */
package com.ellelia.lottery.thailand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.ellelia.lottery.thailand.R;

public final class FragmentDrawBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, typed as ConstraintLayout so getRoot can return it
   * without a cast.
   */
  private final ConstraintLayout rootView;

  public final AdView adView;

  public final LinearLayout backButton;

  public final LinearLayoutCompat dateContainer;

  public final EditText etSearchField;

  public final ImageView ivBack;

  public final TextView ivBackText;

  public final ImageView ivSearchIcon;

  public final RecyclerView recycler;

  public final TextView resultsDate;

  public final ImageView scanButton;

  public final ImageView shareButton;

  public final View vDivider;

  public final View vDivider2;

  public final View viewDelim;

  private FragmentDrawBinding(ConstraintLayout rootView, AdView adView,
      LinearLayout backButton, LinearLayoutCompat dateContainer,
      EditText etSearchField, ImageView ivBack, TextView ivBackText,
      ImageView ivSearchIcon, RecyclerView recycler,
      TextView resultsDate, ImageView scanButton, ImageView shareButton,
      View vDivider, View vDivider2, View viewDelim) {
    this.rootView = rootView;
    this.adView = adView;
    this.backButton = backButton;
    this.dateContainer = dateContainer;
    this.etSearchField = etSearchField;
    this.ivBack = ivBack;
    this.ivBackText = ivBackText;
    this.ivSearchIcon = ivSearchIcon;
    this.recycler = recycler;
    this.resultsDate = resultsDate;
    this.scanButton = scanButton;
    this.shareButton = shareButton;
    this.vDivider = vDivider;
    this.vDivider2 = vDivider2;
    this.viewDelim = viewDelim;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: the root's layout attributes get no parent-derived params, and the
   * view is never added anywhere, so placing it is left to the caller.
   */
  public static FragmentDrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly for addView.
   * When it is false, parent may be null and only affects layout params.
   */
  public static FragmentDrawBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view. An attaching
    // inflate would return the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_draw, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the inflated view stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts the layout's root view. The lookups search beneath rootView, and the final cast also
   * requires rootView itself to be a ConstraintLayout.
   */
  public static FragmentDrawBinding bind(View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Checks run in the order the fields are declared, and only the first missing view is
      // reported. For example, if both recycler and shareButton are absent, the block is left at
      // recycler, and the message names that ID.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backButton;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      LinearLayoutCompat dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.etSearchField;
      EditText etSearchField = ViewBindings.findChildViewById(rootView, id);
      if (etSearchField == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackText;
      TextView ivBackText = ViewBindings.findChildViewById(rootView, id);
      if (ivBackText == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.resultsDate;
      TextView resultsDate = ViewBindings.findChildViewById(rootView, id);
      if (resultsDate == null) {
        break missingId;
      }

      id = R.id.scanButton;
      ImageView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.viewDelim;
      View viewDelim = ViewBindings.findChildViewById(rootView, id);
      if (viewDelim == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned non-null views. The cast throws
      // ClassCastException when rootView is some other view type, even if every child was found.
      return new FragmentDrawBinding((ConstraintLayout) rootView, adView, backButton, dateContainer,
          etSearchField, ivBack, ivBackText, ivSearchIcon, recycler, resultsDate, scanButton,
          shareButton, vDivider, vDivider2, viewDelim);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message names the view, for instance ending in id/recycler, instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding object never exists with any of its fourteen fields null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
