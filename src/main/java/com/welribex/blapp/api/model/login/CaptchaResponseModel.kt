/*
 * Holds a captcha id together with its image_jpeg string; neither may be null.
 */
package com.welribex.blapp.api.model.login

data class CaptchaResponseModel(
    val id: String,
    val image_jpeg: String,
)
