/*
 * A Retrofit interface for the older data layer. Each call posts a form-encoded body and returns a
 * Call that the caller must enqueue or execute.
 */
package com.ellelia.lottery.thailand.data.net.retrofit;

import com.ellelia.lottery.thailand.data.models.Lottery;
import com.ellelia.lottery.thailand.data.net.retrofit.response.AddDeviceResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Api {

    /**
     * The lotteries newer than timestamp (seconds), newest first.
     */
    @FormUrlEncoded
    @POST("api/draw")
    Call<List<Lottery>> loadLotteryHistory(@Field("thailandLotteryTimestamp") String timestamp);

    /**
     * Sends the device token and a platform code as form fields.
     */
    @FormUrlEncoded
    @POST("api/device")
    Call<AddDeviceResponse> addDevice(@Field("token") String token, @Field("platform") int platform);
}
