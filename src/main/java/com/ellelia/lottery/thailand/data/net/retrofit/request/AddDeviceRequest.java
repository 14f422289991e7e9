/*
 * Registers a push token with the server through Api.addDevice, marking the platform as Android,
 * and turns every failure into a ServerException.
 */
package com.ellelia.lottery.thailand.data.net.retrofit.request;

import android.content.Context;
import android.text.TextUtils;

import com.ellelia.lottery.thailand.R;
import com.ellelia.lottery.thailand.data.exceptions.NetException;
import com.ellelia.lottery.thailand.data.exceptions.ServerException;
import com.ellelia.lottery.thailand.data.net.retrofit.Api;
import com.ellelia.lottery.thailand.data.net.retrofit.request.base.BaseRequest;
import com.ellelia.lottery.thailand.data.net.retrofit.response.AddDeviceResponse;

import retrofit2.Call;
import retrofit2.Response;

public class AddDeviceRequest extends BaseRequest<Boolean, Response<AddDeviceResponse>> {

    /**
     * Platform code sent with the token; 1 marks an Android device.
     */
    private static final int ANDROID_PLATFORM = 1;
    private String token;
    private Context context;

    public AddDeviceRequest(Api api, Context context, String token) throws NetException {
        super(api, context);
        this.context = context;
        this.token = token;
    }

    @Override
    public Boolean execute() throws ServerException {
        Call<AddDeviceResponse> addDeviceResponseCall = api.addDevice(token, ANDROID_PLATFORM);

        try {
            response = addDeviceResponseCall.execute();
            // A null body or a null success flag throws NullPointerException here, and the catch
            // below turns it into a ServerException.
            Boolean success = response.body().isSuccess();
            if (!success) {
                String error = response.body().getError();
                // The catch below also catches this exception and rethrows it with the same
                // message, so the server's error text reaches the caller.
                throw new ServerException(error);
            } else {
                return success;
            }

        } catch (Exception e) {
            String errorMessage = e.getMessage();
            if (TextUtils.isEmpty(errorMessage)) {
                // Used when the exception has no message, for example a NullPointerException from
                // a null body, so callers always get readable text.
                errorMessage = context.getString(R.string.errorResponse);
            }
            throw new ServerException(errorMessage);
        }
    }
}
