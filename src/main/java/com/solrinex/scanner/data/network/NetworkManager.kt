/*
 * Builds the ApiService lazily. The first read of webservice creates a Retrofit instance over the
 * OkHttp client from getOkHttp, with Gson and scalar converters and a coroutine call adapter.
 */
package com.solrinex.scanner.data.network

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

// Connect, read and write timeout in seconds
private const val TIMEOUT: Long = 300

class NetworkManager {

    /**
     * Built once per NetworkManager on first access, so each separate NetworkManager builds its
     * own client.
     */
    val webservice: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl("https://lottery-api.example/")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(getOkHttp())
            .build()
            .create(ApiService::class.java)
    }

    private fun getOkHttp(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // BODY level logs headers and full request and response bodies.
        logging.level = HttpLoggingInterceptor.Level.BODY
        // All three timeouts use TIMEOUT, which is 300 seconds.
        return OkHttpClient.Builder()
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()
    }
}
