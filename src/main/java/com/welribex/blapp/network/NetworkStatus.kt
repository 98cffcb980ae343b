/*
 * Translates numeric codes into user-facing strings from Android resources: HTTP status codes from
 * the API become error messages, and connection state numbers become notification text, with a
 * generic string for any value not listed.
 */
package com.welribex.blapp.network

import android.content.Context
import com.welribex.blapp.R

object NetworkStatus {
  const val SUCCESS = 200
  const val BAD_REQUEST = 400
  const val INVALID_CREDENTIALS = 401
  const val FORBIDDEN = 403
  const val INVALID_CONNECT_ID = 410
  const val UNAVAILABLE_LEGAL = 451
  const val CAPTCHA_REQUIRED = 428
  const val TOO_MANY_REQUESTS = 429

  /**
   * Only the listed error codes have their own message; any other value, including SUCCESS (200),
   * falls to the generic status_error string, so callers should check for success before calling
   * this.
   */
  fun errorString(context: Context, status: Int): String = when (status) {
    BAD_REQUEST -> context.getString(R.string.status_bad_request)
    INVALID_CREDENTIALS -> context.getString(R.string.status_invalid_credentials)
    FORBIDDEN -> context.getString(R.string.status_forbidden)
    INVALID_CONNECT_ID -> context.getString(R.string.status_invalid_connect_id)
    UNAVAILABLE_LEGAL -> context.getString(R.string.status_unavailable_legal)
    CAPTCHA_REQUIRED -> context.getString(R.string.status_captcha_required)
    TOO_MANY_REQUESTS -> context.getString(R.string.status_to_many_requests)
    else -> context.getString(R.string.status_error)
  }

  // Connection state codes: 1 = not connected, 2 = connecting, 3 = connected
  fun toString(context: Context, status: Int): String = when (status) {
    1 -> context.getString(R.string.notification_not_connected)
    2 -> context.getString(R.string.notification_connecting)
    3 -> context.getString(R.string.notification_connected)
    else -> context.getString(R.string.notification_error)
  }
}
