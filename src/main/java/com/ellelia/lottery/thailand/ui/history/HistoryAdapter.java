/*
 * Turns a list of lottery draws into clickable rows that each show the draw's date in the app's
 * chosen language. The activity sets the list and then refreshes. onBindViewHolder formats each
 * draw's timestamp through getDate and routes a tap on the row to the LotterySelectCallback.
 * getDate reads the language from the application's shared-preference manager on every bind and
 * adds 543 years when that language is "TH".
 */
package com.ellelia.lottery.thailand.ui.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.ThaiLotteryApplication;
import com.ellelia.lottery.thailand.data.models.Lottery;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    /**
     * Offset from a Gregorian year to the Buddhist-era year, e.g. 2020 + 543 = 2563.
     */
    private static final int BUDDHIST_YEAR = 543;
    private Context            context;
    /**
     * Null until setLotteryList is called; until then getItemCount reports zero rows, so
     * onBindViewHolder is not reached.
     */
    private List<Lottery>      lotteryList;
    private LotterySelectCallback callback;

    HistoryAdapter(Context context, LotterySelectCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    void setLotteryList(List<Lottery> lotteries) {
        lotteryList = lotteries;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Lottery lottery = lotteryList.get(position);
        String dateFormat = getDate(lottery.getTime().getTimestamp());
        holder.tvDate.setText(dateFormat);
        // The listener captures this row's draw and is replaced on every bind, so a recycled
        // holder reports its current item.
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onSelect(lottery);
                }
            }
        });
    }

    private String getDate(Long timestamp) {
        Calendar currentCalendar = Calendar.getInstance();
        // The stored timestamp is in seconds and is multiplied by 1000 to get the milliseconds
        // that Calendar expects.
        currentCalendar.setTimeInMillis(timestamp * 1000L);

        String lang = (((ThaiLotteryApplication) context
                .getApplicationContext())
                .getSharedPrefManager()
                .getLanguage());
        // The stored code is used for both parts, e.g. "TH" gives the locale th_TH, whose language
        // supplies the month names.
        Locale locale = new Locale(lang.toLowerCase(), lang.toUpperCase());
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy", locale);
        // The era is shifted by hand below, so the format counts Gregorian years even where the
        // runtime gives th_TH the Buddhist calendar.
        sdf.setCalendar(new GregorianCalendar());
        Date dateTh = currentCalendar.getTime();
        // Thai dates are shown in the Buddhist era
        if(lang.equals("TH"))
        {
            // Only the year changes, e.g. a draw on June 1, 2020 is formatted as June 1, 2563 with
            // Thai month names.
            currentCalendar.set(Calendar.YEAR, currentCalendar.get(Calendar.YEAR) + BUDDHIST_YEAR);
            currentCalendar.set(Calendar.MONTH, currentCalendar.get(Calendar.MONTH));
            dateTh = currentCalendar.getTime();
        }

        String dateFormat = sdf.format(dateTh);
        // If formatting produced empty text, the row shows the localized load-error string
        // instead.
        return TextUtils.isEmpty(dateFormat) ? context.getString(R.string.historyErrorLoadDate) : dateFormat;
    }

    @Override
    public int getItemCount() {
        return lotteryList != null ? lotteryList.size() : 0;
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.rlParent)
        RelativeLayout rlParent;

        Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    interface LotterySelectCallback {

        void onSelect(Lottery lottery);
    }
}
