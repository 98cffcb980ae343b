/*
 * Adds the stored API token to each request as the X-API-Key header.
 */
package com.welribex.blapp.api.interceptors

import com.welribex.blapp.PreferenceManager

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor(private val preferenceManager: PreferenceManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // The token is read on every request, so a token saved after login applies to the next
        // call.
        val token = preferenceManager.getToken()
        // With an empty token the header is left off, so the request goes out unauthenticated.
        if (token.isNotEmpty())
            builder.header("X-API-Key", token)

        return chain.proceed(builder.build())
    }

}
