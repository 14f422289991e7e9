/*
 * A Retrofit interface for the newer data layer. It reaches the same two endpoints as the older
 * Api but is typed to DrawResponse and this package's AddDeviceResponse.
 */
package com.ellelia.lottery.thailand.data.network

import com.ellelia.lottery.thailand.data.models.AddDeviceResponse
import com.ellelia.lottery.thailand.data.models.DrawResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ThaiService {

    /**
     * The draws newer than timestamp (seconds), newest first.
     */
    @FormUrlEncoded
    @POST("api/draw")
    fun loadDraws(@Field("thailandLotteryTimestamp") timestamp: String): Call<List<DrawResponse>>

    /**
     * Posts the token and platform as form fields.
     */
    @FormUrlEncoded
    @POST("api/device")
    fun addDevice(@Field("token") token: String, @Field("platform") platform: Int): Call<AddDeviceResponse>
}
