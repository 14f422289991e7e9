/*
 * Binds a HistoryDetailsActivity's declared view fields to the matching views in its layout and
 * wires clicks on the toolbar and social icon to its onToolbar and onSocial methods. The
 * constructor must run after the activity's content view exists so every required id can be found.
 * The target reference is the shared state: unbind clears the same fields and listeners, and uses
 * target's null state to detect a second call.
 */
package com.ellelia.lottery.thailand.ui.historydetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ui.ExpandableHeightGridView;

public class HistoryDetailsActivity_ViewBinding implements Unbinder {
    private HistoryDetailsActivity target;

    /**
     * The two clicked views are kept so unbind can detach their listeners; the other views are
     * only assigned to fields, so they need no handle here.
     */
    private View view7f0802aa;
    private View view7f080148;

    /**
     * Uses the window's decor view as the search root, so the whole activity hierarchy is
     * searched; the activity must already have its content view set, or the required lookups fail.
     */
    public HistoryDetailsActivity_ViewBinding(HistoryDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryDetailsActivity_ViewBinding(final HistoryDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, naming the field in the message, so a layout change that drops or retypes one of
        // these views fails at bind time.
        target.tvResultsDate = Utils.findRequiredViewAsType(source, R.id.tvResultsDate, "field 'tvResultsDate'", TextView.class);
        target.llScreenshotContainer = Utils.findRequiredViewAsType(source, R.id.llScreenshotContainer, "field 'llScreenshotContainer'", LinearLayout.class);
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
        // The layout id and the field name differ here, so renaming either side must keep this
        // pairing in step.
        target.prize2Grid = Utils.findRequiredViewAsType(source, R.id.gv2OtherPrizesTickets, "field 'prize2Grid'", ExpandableHeightGridView.class);
        target.tv3OtherPrizeValue = Utils.findRequiredViewAsType(source, R.id.tv3OtherPrizeValue, "field 'tv3OtherPrizeValue'", TextView.class);
        target.prize3Grid = Utils.findRequiredViewAsType(source, R.id.gv3OtherPrizesTickets, "field 'prize3Grid'", ExpandableHeightGridView.class);
        target.tv4OtherPrizeValue = Utils.findRequiredViewAsType(source, R.id.tv4OtherPrizeValue, "field 'tv4OtherPrizeValue'", TextView.class);
        target.prize4Grid = Utils.findRequiredViewAsType(source, R.id.gv4OtherPrizesTickets, "field 'prize4Grid'", ExpandableHeightGridView.class);
        target.tv5OtherPrizeValue = Utils.findRequiredViewAsType(source, R.id.tv5OtherPrizeValue, "field 'tv5OtherPrizeValue'", TextView.class);
        target.prize5Grid = Utils.findRequiredViewAsType(source, R.id.gv5OtherPrizesTickets, "field 'prize5Grid'", ExpandableHeightGridView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.bannerAds = Utils.findRequiredViewAsType(source, R.id.BannerContainer, "field 'bannerAds'", LinearLayout.class);
        // The toolbar only gets a click handler; no field of the activity receives this view.
        view = Utils.findRequiredView(source, R.id.toolbar, "method 'onToolbar'");
        view7f0802aa = view;
        // DebouncingOnClickListener drops repeat clicks until it re-enables itself, so a rapid
        // double tap runs onToolbar once; its enabled flag is shared by all such listeners, so a
        // click here briefly blocks the social icon too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onToolbar();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSocial, "method 'onSocial'");
        view7f080148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSocial();
            }
        });
    }

    @Override
    public void unbind() {
        HistoryDetailsActivity target = this.target;
        // The first unbind nulls target, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be released while the activity object may still
        // be referenced; any use of them after unbind fails with a null pointer.
        target.tvResultsDate = null;
        target.llScreenshotContainer = null;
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
        target.scrollView = null;
        target.bannerAds = null;

        // Listeners are removed before the handles are dropped, so a later click on a retained
        // view no longer calls into the unbound activity.
        view7f0802aa.setOnClickListener(null);
        view7f0802aa = null;
        view7f080148.setOnClickListener(null);
        view7f080148 = null;
    }
}
