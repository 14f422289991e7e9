/*
 * Fetches the lottery list the server returns for a timestamp and hands it back unchanged. A
 * transport error, an error status or a parsing failure each becomes one ServerException carrying
 * the generic errorResponse text. A successful response with no body yields null, which
 * SyncManagerImpl treats the same as an empty list.
 */
package com.ellelia.lottery.thailand.data.net.retrofit.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.data.exceptions.NetException;
import com.ellelia.lottery.thailand.data.exceptions.ServerException;
import com.ellelia.lottery.thailand.data.models.Lottery;
import com.ellelia.lottery.thailand.data.models.Prize;
import com.ellelia.lottery.thailand.data.models.PrizeNumbersList;
import com.ellelia.lottery.thailand.data.models.Time;
import com.ellelia.lottery.thailand.data.net.retrofit.Api;
import com.ellelia.lottery.thailand.data.net.retrofit.request.base.BaseRequest;

import io.realm.RealmList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LoadLotteryHistoryRequest extends BaseRequest<List<Lottery>, Response<List<Lottery>>> {

    private String timestamp;
    private Context context;

    public LoadLotteryHistoryRequest(Api api, Context context, String timestamp) throws NetException {
        super(api, context);
        this.context = context;
        this.timestamp = timestamp;
    }

    @Override
    public List<Lottery> execute() throws ServerException {
        // Second guard for callers that skip RetrofitNetManagerImpl: null or empty becomes "0.0",
        // while a single space is passed on unchanged here.
        if (TextUtils.isEmpty(timestamp)) {
            timestamp = "0.0";
        }

        Call<List<Lottery>> loadLotteriesResponseCall = api.loadLotteryHistory(timestamp);
        List<Lottery> loadLotteryHistoryResponse;
        try {
            // This is a blocking call on the caller's thread, so execute must not run on Android's
            // main thread.
            response = loadLotteriesResponseCall.execute();
            // An error status is a failed request, not an empty answer.
            if (!response.isSuccessful()) throw new ServerException(context.getString(R.string.errorResponse));
            loadLotteryHistoryResponse = response.body();
        } catch (Exception e) {
            // This also catches the ServerException thrown just above, so every failure leaves
            // with the same generic message and the original cause is dropped.
            throw new ServerException(context.getString(R.string.errorResponse));
        }

        //get lotteryList
        if (loadLotteryHistoryResponse != null) {
            Log.d("MYLOG", "[HISTORY REQUEST] LOAD SERVER LOTTERY = " + loadLotteryHistoryResponse.size());
            // SyncManagerImpl compares index 0 of this list with index 0 of the stored list, so
            // the server's order matters.
            return loadLotteryHistoryResponse;
        } else {
            Log.d("MYLOG", "[HISTORY REQUEST] LOAD SERVER LOTTERY = null");
        }

        return null;
    }

    private void setStub(List<Lottery> list, Long time, int id){
        Lottery lottery = new Lottery();
        Time t = new Time();
        t.setTime(time);

        Prize textPrize = new Prize();
        textPrize.setData("123", "0001");

        RealmList<String> textLeast = new RealmList<>();
        textLeast.add("test");
        PrizeNumbersList testList = new PrizeNumbersList();
        testList.setPrize("0005");
        testList.setNumbersList(textLeast);

        lottery.setTime(t);
        lottery.setId(id);

        lottery.setPrise1(textPrize);
        lottery.setPriseList(testList);
        list.add(lottery);
    }
}
