/*
 * Shared base for one-shot requests. The constructor checks connectivity and throws NetException
 * before any call is made; subclasses implement execute and store the raw reply in response.
 */
package com.ellelia.lottery.thailand.data.net.retrofit.request.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.data.exceptions.NetException;
import com.ellelia.lottery.thailand.data.exceptions.ServerException;
import com.ellelia.lottery.thailand.data.net.retrofit.Api;

/**
 * In this class Response is a type parameter, not retrofit2.Response; each subclass binds it to
 * the Retrofit type.
 */
public abstract class BaseRequest<T, Response> {
    protected Api api;
    protected Response response;

    public BaseRequest(Api api, Context context) throws NetException {
        this.api = api;
        boolean isConnected = isInternetConnect(context);
        if (!isConnected) {
            throw new NetException(context.getString(R.string.errorInternet));
        }
    }

    public abstract T execute() throws ServerException;

    private boolean isInternetConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // No active network counts as offline, and a network that is still connecting counts as
        // connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

}
