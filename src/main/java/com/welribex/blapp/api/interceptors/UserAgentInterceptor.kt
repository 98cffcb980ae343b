/*
 * Sets a fixed User-Agent on each request, built from the app name, package, SDK level and device.
 */
package com.welribex.blapp.api.interceptors

import android.content.Context
import android.os.Build

import com.welribex.blapp.R

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(context: Context) : Interceptor {

    companion object {
        private const val USER_AGENT = "User-Agent"
    }

    /**
     * Built once when the interceptor is created, so each request reuses the same string.
     */
    private val userAgent = "${context.getString(R.string.app_name)}/2.3.2 " +
            "(${context.packageName}; Android ; build: 32 ; Android SDK ${Build.VERSION.SDK_INT} ; ${getDeviceName()})"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any User-Agent set earlier in the chain.
        val request = chain.request()
            .newBuilder()
            .header(USER_AGENT, userAgent)
            .build()

        return chain.proceed(request)
    }

    private fun getDeviceName() = "${Build.MANUFACTURER} ${Build.MODEL}"

}
