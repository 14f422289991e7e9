/*
 * Wires MainActivity's view fields and callbacks from a root view, and later undoes that wiring.
 * The constructor looks up each view by id and assigns it into the activity's fields. It attaches
 * a text watcher to the search field that forwards each edit to onTextChanged, and adds click
 * handlers on the back and social views. Views that carry listeners are also kept in this object's
 * own fields so that unbind can detach them. unbind clears the activity's fields and those
 * listeners, and it can run only once.
 */
package com.ellelia.lottery.thailand.ui.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ui.ExpandableHeightGridView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private MainActivity target;

  private View view7f0800da;

  /**
   * The watcher instance is kept because removeTextChangedListener must be given the same object
   * that was added.
   */
  private TextWatcher view7f0800daTextWatcher;

  private View view7f080141;

  private View view7f080142;

  private View view7f080148;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view must already contain the activity's layout, so this must run after
    // setContentView or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class, and the
    // quoted description names the field in that error.
    target.bannerAds = Utils.findRequiredViewAsType(source, R.id.BannerContainer, "field 'bannerAds'", LinearLayout.class);
    target.tvResultsDate = Utils.findRequiredViewAsType(source, R.id.tvResultsDate, "field 'tvResultsDate'", TextView.class);
    // The search field is fetched once as a plain View and then cast, so the same reference serves
    // the activity field, the listener registration and the later removal.
    view = Utils.findRequiredView(source, R.id.etSearchField, "field 'etSearchField' and method 'onTextChanged'");
    target.etSearchField = Utils.castView(view, R.id.etSearchField, "field 'etSearchField'", EditText.class);
    view7f0800da = view;
    // Only onTextChanged forwards anything, passing just the new text; the before and after
    // callbacks do nothing.
    view7f0800daTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0800daTextWatcher);
    target.llScreenShotContainer = Utils.findRequiredViewAsType(source, R.id.llScreenShotContainer, "field 'llScreenShotContainer'", LinearLayout.class);
    target.tv1PrizeValue = Utils.findRequiredViewAsType(source, R.id.tv1PrizeValue, "field 'tv1PrizeValue'", TextView.class);
    target.tv1TicketNumber = Utils.findRequiredViewAsType(source, R.id.tv1TicketNumber, "field 'tv1TicketNumber'", TextView.class);
    target.tv2PrizeValue = Utils.findRequiredViewAsType(source, R.id.tv2PrizeValue, "field 'tv2PrizeValue'", TextView.class);
    target.tv2TicketNumber = Utils.findRequiredViewAsType(source, R.id.tv2TicketNumber, "field 'tv2TicketNumber'", TextView.class);
    target.tv3PrizeValue = Utils.findRequiredViewAsType(source, R.id.tv3PrizeValue, "field 'tv3PrizeValue'", TextView.class);
    target.tv3TicketNumber = Utils.findRequiredViewAsType(source, R.id.tv3TicketNumber, "field 'tv3TicketNumber'", TextView.class);
    target.tv4PrizeValue = Utils.findRequiredViewAsType(source, R.id.tv4PrizeValue, "field 'tv4PrizeValue'", TextView.class);
    target.tv4TicketNumber = Utils.findRequiredViewAsType(source, R.id.tv4TicketNumber, "field 'tv4TicketNumber'", TextView.class);
    target.tv5PrizeValue = Utils.findRequiredViewAsType(source, R.id.tv5PrizeValue, "field 'tv5PrizeValue'", TextView.class);
    target.tv5TicketNumber = Utils.findRequiredViewAsType(source, R.id.tv5TicketNumber, "field 'tv5TicketNumber'", TextView.class);
    target.tv2OtherPrizeValue = Utils.findRequiredViewAsType(source, R.id.tv2OtherPrizeValue, "field 'tv2OtherPrizeValue'", TextView.class);
    // Each prize grid must be an ExpandableHeightGridView; a view of another class at this id
    // fails the cast here.
    target.prize2Grid = Utils.findRequiredViewAsType(source, R.id.gv2OtherPrizesTickets, "field 'prize2Grid'", ExpandableHeightGridView.class);
    target.tv3OtherPrizeValue = Utils.findRequiredViewAsType(source, R.id.tv3OtherPrizeValue, "field 'tv3OtherPrizeValue'", TextView.class);
    target.prize3Grid = Utils.findRequiredViewAsType(source, R.id.gv3OtherPrizesTickets, "field 'prize3Grid'", ExpandableHeightGridView.class);
    target.tv4OtherPrizeValue = Utils.findRequiredViewAsType(source, R.id.tv4OtherPrizeValue, "field 'tv4OtherPrizeValue'", TextView.class);
    target.prize4Grid = Utils.findRequiredViewAsType(source, R.id.gv4OtherPrizesTickets, "field 'prize4Grid'", ExpandableHeightGridView.class);
    target.tv5OtherPrizeValue = Utils.findRequiredViewAsType(source, R.id.tv5OtherPrizeValue, "field 'tv5OtherPrizeValue'", TextView.class);
    target.prize5Grid = Utils.findRequiredViewAsType(source, R.id.gv5OtherPrizesTickets, "field 'prize5Grid'", ExpandableHeightGridView.class);
    // The back views use findViewById rather than a required lookup, so the layout may omit either
    // one; its field then stays null, which unbind checks.
    view = source.findViewById(R.id.ivBack);
    if (view != null) {
      view7f080141 = view;
      // Both back views route to the same onBack, and the debouncing listener drops rapid repeat
      // taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBack();
        }
      });
    }
    view = source.findViewById(R.id.ivBackText);
    if (view != null) {
      view7f080142 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBack();
        }
      });
    }
    // Unlike the back views, the social view is required, so a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.ivSocial, "method 'onSocial'");
    view7f080148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSocial();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is marked cleared first, and the local copy is still used to null out the
    // activity's fields below.
    this.target = null;

    // After this the activity's view fields read null, so activity code that touches them after
    // unbind must handle that.
    target.bannerAds = null;
    target.tvResultsDate = null;
    target.etSearchField = null;
    target.llScreenShotContainer = null;
    target.tv1PrizeValue = null;
    target.tv1TicketNumber = null;
    target.tv2PrizeValue = null;
    target.tv2TicketNumber = null;
    target.tv3PrizeValue = null;
    target.tv3TicketNumber = null;
    target.tv4PrizeValue = null;
    target.tv4TicketNumber = null;
    target.tv5PrizeValue = null;
    target.tv5TicketNumber = null;
    target.tv2OtherPrizeValue = null;
    target.prize2Grid = null;
    target.tv3OtherPrizeValue = null;
    target.prize3Grid = null;
    target.tv4OtherPrizeValue = null;
    target.prize4Grid = null;
    target.tv5OtherPrizeValue = null;
    target.prize5Grid = null;

    ((TextView) view7f0800da).removeTextChangedListener(view7f0800daTextWatcher);
    view7f0800daTextWatcher = null;
    view7f0800da = null;

    // The null checks mirror the optional lookups in the constructor; a back view absent from the
    // layout was never stored.
    if (view7f080141 != null) {
      view7f080141.setOnClickListener(null);
      view7f080141 = null;
    }
    if (view7f080142 != null) {
      view7f080142.setOnClickListener(null);
      view7f080142 = null;
    }
    // No null check is needed because the constructor throws when this view is missing.
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
  }
}
