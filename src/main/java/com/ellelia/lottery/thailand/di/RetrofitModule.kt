/*
 * Builds the ThaiService Retrofit client for the build-configured server URL. It uses an OkHttp
 * client with long timeouts, a cookie store and the failure-reporting interceptor, plus Gson
 * conversion and a coroutine call adapter. The provider is unscoped, so each injection builds a
 * fresh client with its own cookie store.
 */
package com.ellelia.lottery.thailand.di

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.ellelia.lottery.thailand.BuildConfig
import com.ellelia.lottery.thailand.data.network.GsonStringConverterFactory
import com.ellelia.lottery.thailand.data.network.ThaiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Seconds; used as the read, connect and whole-call limit.
 */
private const val TIMEOUT = 200L

@Module
@InstallIn(SingletonComponent::class)
class RetrofitModule {

    @Provides
    fun providesThaiService(): ThaiService {
        // This label is appended to every failure report.
        val invocationInterceptor = InvocationInterceptor("2.0.4")

        val cookieManager = CookieManager()
        // Cookies are accepted only when set by the server they apply to.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        val client = OkHttpClient.Builder()
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .callTimeout(TIMEOUT, TimeUnit.SECONDS)
            .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS))
            .cookieJar(
                JavaNetCookieJar(
                    cookieManager
                )
            )
        // Added as an application interceptor, so it sees one final response per call, after
        // redirects and retries.
        client.addInterceptor(invocationInterceptor)
        val retrofit: Retrofit = Retrofit.Builder()
            .client(client.build())
            .addConverterFactory(GsonStringConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .baseUrl(BuildConfig.SERVER_API_URL)
            .build()
        return retrofit.create(ThaiService::class.java)
    }
}
