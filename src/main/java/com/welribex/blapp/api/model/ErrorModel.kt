/*
 * Describes an error body from the API: a code, a message and a list of details.
 */
package com.welribex.blapp.api.model

data class ErrorModel(
    val code: Int,
    val message: String,
    val details: List<Detail>
) {
    data class Detail(
        val type: String,
        val retry_delay: String
    ) {
        /**
         * Drops the last two characters and parses the rest, so "12xy" gives 12. It throws on
         * shorter or non-numeric input.
         */
        val retryDelay: Int get() = retry_delay.substring(0, retry_delay.length - 2).toInt()
    }
}
