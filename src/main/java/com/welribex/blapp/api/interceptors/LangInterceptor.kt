/*
 * Tags each request with the device's current language in Accept-Language.
 */
package com.welribex.blapp.api.interceptors

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class LangInterceptor : Interceptor {

    private val header = "Accept-Language"

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // Sends only the language code, such as "en" and never "en-US", and replaces any value
        // already set.
        builder.header(header, Locale.getDefault().language)
        return chain.proceed(builder.build())
    }

}
