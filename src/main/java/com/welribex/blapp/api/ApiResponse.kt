/*
 * Wraps a Retrofit Response in one shape: an HTTP code, a body that is set only on success, and an
 * error message.
 */
package com.welribex.blapp.api

import com.welribex.blapp.convertErrorBody

import retrofit2.Response

class ApiResponse<ResponseType>(
    val code: Int,
    val body: ResponseType?,
    val message: String
) {

    companion object {

        fun <ResponseType> result(result: Response<ResponseType>) : ApiResponse<ResponseType> {
            return if (result.isSuccessful)
                ApiResponse(code = result.code(), body = result.body(), message = "")
            else {
                // On failure the message comes from the converted error body, or is empty when
                // conversion yields null.
                val error = result.errorBody().convertErrorBody()
                ApiResponse(
                    code = result.code(),
                    body = null,
                    message = error?.message ?: ""
                )
            }
        }

        fun <ResponseType> error(message: String) : ApiResponse<ResponseType> {
            // Code -1 marks an error raised locally, with no HTTP status.
            return ApiResponse(-1, null, message)
        }

    }

}
