/*
 * Declares one Retrofit call that posts endDate as a form field to /api/draw and returns the raw
 * JSON array.
 */
package com.solrinex.scanner.data.network

import com.google.gson.JsonArray
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    @FormUrlEncoded
    @POST("/api/draw")
    suspend fun loadDraws(
        @Field("thailandLotteryTimestamp") endDate: String
    ): JsonArray


}
