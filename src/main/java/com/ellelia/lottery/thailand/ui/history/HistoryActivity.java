/*
 * Shows the saved lottery draws as a list of dates and opens the details screen for the one
 * tapped. onCreate binds the views, builds the adapter and queues a BaseTask. In that task,
 * LoadHistoryListener reads the draws from the database manager in onBackgroundExecute, then
 * either hands them to the adapter or reveals the placeholder text. A tap on a row reaches
 * LotterySelectListener through the adapter, which starts HistoryDetailsActivity with that draw's
 * id. A banner ad is requested in onCreate and released in onDestroy.
 */
package com.ellelia.lottery.thailand.ui.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.data.models.Lottery;
import com.ellelia.lottery.thailand.ui.base.BaseActivity;
import com.ellelia.lottery.thailand.ui.base.BaseTask;
import com.ellelia.lottery.thailand.ui.historydetails.HistoryDetailsActivity;

import java.util.List;

public class HistoryActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvPlaceholder)
    TextView     tvPlaceholder;
    @BindView(R.id.BannerContainer)
    LinearLayout bannerAds;

    private HistoryAdapter adapter;

    private AdView adGoogleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        // Binding must follow setContentView and come before initAdapter, because recyclerView
        // stays null until ButterKnife fills it.
        ButterKnife.bind(this);

        initAdapter();

        // The task is queued only after the adapter exists, so onResult can hand data to it.
        addTask(new BaseTask<>(new LoadHistoryListener(), this));

        setAdsView(bannerAds);

        initGoogleBanner();
    }

    /**
     * Looks up the ad view in the content layout, makes it visible and requests an ad. The view is
     * kept in adGoogleView so onDestroy can release it.
     */
    private void initGoogleBanner() {
        adGoogleView = findViewById(R.id.adView);
        adGoogleView.setVisibility(View.VISIBLE);
        AdRequest adRequestBanner = new AdRequest.Builder().build();
        adGoogleView.loadAd(adRequestBanner);
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initGoogleBanner ran.
        if (adGoogleView != null) {
            adGoogleView.destroy();
        }
        super.onDestroy();
    }

    @Optional
    @OnClick({R.id.ivBack, R.id.ivBackText})
    void onBack() {
        onBackPressed();
    }

    private void initAdapter() {
        adapter = new HistoryAdapter(this, new LotterySelectListener());

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * The adapter keeps this list as given, and notifyDataSetChanged redraws every row.
     */
    private void updateAdapter(List<Lottery> lotteries) {
        adapter.setLotteryList(lotteries);
        adapter.notifyDataSetChanged();
    }

    private class LoadHistoryListener implements BaseTask.TaskCallback<List<Lottery>> {

        @Override
        public List<Lottery> onBackgroundExecute() {
            return getDatabaseManager().loadLotteries();
        }

        @Override
        public void onResult(List<Lottery> lotteries) {
            // A null or empty result leaves the list empty and shows tvPlaceholder instead;
            // nothing here hides it again.
            if (lotteries != null && lotteries.size() > 0) {
                updateAdapter(lotteries);
            }
            else {
                tvPlaceholder.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onError(String message) {
            showError(message);
        }
    }

    private class LotterySelectListener implements HistoryAdapter.LotterySelectCallback {

        @Override
        public void onSelect(Lottery lottery) {
            // Only the draw's id is passed on to the details screen.
            Integer id = lottery.getId();
            HistoryDetailsActivity.start(HistoryActivity.this, id);
        }
    }
}
