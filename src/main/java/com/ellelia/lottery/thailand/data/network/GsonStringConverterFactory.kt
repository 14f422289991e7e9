/*
 * Wraps Retrofit's Gson converter factory but passes on only response-body conversion. The request
 * and string converters keep Converter.Factory's defaults, which return null, so Retrofit moves on
 * to other factories for those.
 */
package com.ellelia.lottery.thailand.data.network

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Reads JSON response bodies with Gson into the declared types.
 */
class GsonStringConverterFactory private constructor() : Converter.Factory() {

    private val gson = GsonConverterFactory.create()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = gson.responseBodyConverter(type, annotations, retrofit)

    companion object {
        // JvmStatic lets Java callers write GsonStringConverterFactory.create().
        @JvmStatic
        fun create() = GsonStringConverterFactory()
    }
}
