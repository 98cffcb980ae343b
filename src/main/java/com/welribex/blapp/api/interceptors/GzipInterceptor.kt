/*
 * An OkHttp interceptor that gzips outgoing request bodies and sets Content-Encoding to gzip.
 * Requests without a body, and requests that already name an encoding, pass through unchanged.
 * Compression runs only when OkHttp writes the wrapped body.
 */
package com.welribex.blapp.api.interceptors

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.BufferedSink
import okio.GzipSink
import okio.buffer

class GzipInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Checking the header first keeps a body from being compressed twice.
        return if (originalRequest.body == null || originalRequest.header("Content-Encoding") != null) {
            chain.proceed(originalRequest)
        } else {
            val compressedRequest: Request = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method, gzip(originalRequest.body!!))
                .build()
            chain.proceed(compressedRequest)
        }
    }

    private fun gzip(body: RequestBody): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()

            /**
             * The compressed size is unknown until the body is written, so -1 makes OkHttp send it
             * chunked.
             */
            override fun contentLength(): Long = -1

            override fun writeTo(sink: BufferedSink) {
                val gzipSink = GzipSink(sink).buffer()
                body.writeTo(gzipSink)
                // Closing writes the gzip trailer; without it the server gets a truncated stream.
                gzipSink.close()
            }
        }
    }

}
