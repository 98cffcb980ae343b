/*
 * Holds an answer paired with the id of its captcha.
 */
package com.welribex.blapp.api.model.login

data class CaptchaAnswerModel(
    val id: String,
    val answer: String,
)
