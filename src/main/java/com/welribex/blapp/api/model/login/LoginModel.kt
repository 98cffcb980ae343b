package com.welribex.blapp.api.model.login

/**
 * Reply body of API.logIn, holding only the API key kept after login.
 */
data class LoginModel(
    val token: String
)
