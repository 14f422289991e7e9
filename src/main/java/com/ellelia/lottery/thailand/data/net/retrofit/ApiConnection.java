/*
 * Builds the Retrofit Api client that the request classes call through. createRestClient joins an
 * OkHttp client, which has long timeouts, a cookie jar and a header interceptor, to the
 * BuildConfig base URL and a Gson string converter. The interceptor keeps the
 * SharedPreferencesManager and reads the token on every request, so a token saved after the client
 * is built is still sent.
 */
package com.ellelia.lottery.thailand.data.net.retrofit;

import android.text.TextUtils;

import com.ellelia.lottery.thailand.BuildConfig;
import com.ellelia.lottery.thailand.data.local.sharedpreferences.SharedPreferencesManager;
import com.ellelia.lottery.thailand.data.network.GsonStringConverterFactory;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class ApiConnection {
    private static final String SERVER_ROOT = BuildConfig.SERVER_API_URL;
    /**
     * Seconds, used for both the connect and the read timeout: 300 means five minutes.
     */
    private static final int TIMEOUT        = 300;
    private static final String AUTHORIZATION = "Authorization";

    private SharedPreferencesManager sharedPreferencesManager;

    public ApiConnection(SharedPreferencesManager sharedPreferencesManager) {
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    public Api createRestClient() {
        CookieManager cookieManager = new CookieManager();
        // Cookies are stored only when they are set by the host that served the response.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .connectionSpecs(Collections.singletonList(ConnectionSpec.COMPATIBLE_TLS))
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(cookieManager));
        // A network interceptor runs once for each request sent on the wire, redirects included.
        okHttpClient.addNetworkInterceptor(new AddHeaderInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_ROOT)
                .addConverterFactory(GsonStringConverterFactory.create())
                .client(okHttpClient.build())
                .build();

        return retrofit.create(Api.class);
    }

    private class AddHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();

            String authText = sharedPreferencesManager.getToken();
            // A null or empty token sends no Authorization header at all; otherwise the raw token
            // is the header value, with no scheme prefix.
            if (!TextUtils.isEmpty(authText)) {
                builder.addHeader(AUTHORIZATION, authText);
            }

            return chain.proceed(builder.build());
        }
    }
}
