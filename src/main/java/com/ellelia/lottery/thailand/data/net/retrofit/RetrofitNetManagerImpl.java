/*
 * Production NetManager: each call builds a one-shot request object over the single Api client
 * created in the constructor. Request constructors throw NetException when the device is offline,
 * and execute throws ServerException.
 */
package com.ellelia.lottery.thailand.data.net.retrofit;

import android.content.Context;
import android.util.Log;

import com.ellelia.lottery.thailand.ThaiLotteryApplication;
import com.ellelia.lottery.thailand.data.exceptions.NetException;
import com.ellelia.lottery.thailand.data.exceptions.ServerException;
import com.ellelia.lottery.thailand.data.local.sharedpreferences.SharedPreferencesManager;
import com.ellelia.lottery.thailand.data.models.Lottery;
import com.ellelia.lottery.thailand.data.net.NetManager;
import com.ellelia.lottery.thailand.data.net.retrofit.request.AddDeviceRequest;
import com.ellelia.lottery.thailand.data.net.retrofit.request.LoadLotteryHistoryRequest;

import java.util.List;

public class RetrofitNetManagerImpl implements NetManager {

    private Api api;
    private Context context;

    public RetrofitNetManagerImpl(Context context) {
        this.context = context;
        // The context must be the ThaiLotteryApplication instance itself; any other Context fails
        // this cast with ClassCastException.
        SharedPreferencesManager sharedPreferencesManager = ((ThaiLotteryApplication) context).getSharedPrefManager();
        this.api = new ApiConnection(sharedPreferencesManager).createRestClient();
    }

    @Override
    public List<Lottery> loadLotteryHistory(String timeStamp) throws ServerException, NetException {
        Log.d("MYLOG", "[loadLotteryHistory] TimeStamp = " + timeStamp);
        //null case
        if (timeStamp == null || timeStamp.equals("") || timeStamp.equals(" ") || timeStamp.equals("0") || timeStamp.isEmpty()) {
            // Null, empty, a single space or "0" all become "0.0", the same default that
            // LoadLotteryHistoryRequest and SyncManagerImpl use.
            timeStamp = "0.0";
        }

        return new LoadLotteryHistoryRequest(api, context, timeStamp).execute();
    }

    @Override
    public Boolean addDevice(String token) throws ServerException, NetException {
        return new AddDeviceRequest(api, context, token).execute();
    }

}
