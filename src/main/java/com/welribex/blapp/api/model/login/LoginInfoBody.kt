/*
 * JSON body whose keys Moshi takes from each @Json name; auth_token and captcha may be null, the
 * other fields may not.
 */
package com.welribex.blapp.api.model.login

import com.squareup.moshi.Json

data class LoginInfoBody(
    @Json(name = "peer_uuid") val peer_uuid: String,
    @Json(name = "type") val type: String,
    @Json(name = "email") val email: String,
    @Json(name = "password") val password: String,
    @Json(name = "auth_token") val auth_token: String?,
    @Json(name = "captcha") val captcha: Captcha?,
) {
    data class Captcha(
        @Json(name = "id") val id: String,
        @Json(name = "answer") val answer: String,
    )
}
