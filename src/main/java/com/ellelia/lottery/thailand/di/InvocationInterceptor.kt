/*
 * Reports Retrofit calls that return a non-2xx status to Crashlytics, naming the interface method,
 * its arguments, the code and a caller-given label, then passes the response on unchanged.
 */
package com.ellelia.lottery.thailand.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class InvocationInterceptor(private val additionalLog: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Retrofit tags its own requests with Invocation; other requests have none and are never
        // reported.
        val invocation = request.tag(Invocation::class.java)
        // Exceptions thrown by proceed, such as timeouts, propagate without being recorded here.
        val response = chain.proceed(request)
        if (!response.isSuccessful && invocation != null) {
            val method = invocation.method()
            val callPath = method.declaringClass.name
            val methodName = method.name
            val arguments = invocation.arguments()
            val code = response.code
            FirebaseCrashlytics.getInstance().recordException(
                RuntimeException("+++ Unsuccessful HTTP Call [$code]: $callPath.$methodName $arguments ($additionalLog)")
            )
        }
        return response
    }
}
