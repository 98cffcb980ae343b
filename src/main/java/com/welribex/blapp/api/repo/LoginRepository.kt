package com.welribex.blapp.api.repo

import com.welribex.blapp.PreferenceManager
import com.welribex.blapp.api.API
import com.welribex.blapp.api.model.login.CaptchaResponseModel
import com.welribex.blapp.api.model.login.LoginInfoBody
import com.welribex.blapp.api.model.login.LoginModel
import retrofit2.Response

class LoginRepository(
    private val api: API,
    private val preferenceManager: PreferenceManager
) {
    suspend fun login(loginInfo: LoginInfoBody): Response<LoginModel> {
        val loginResponse = api.logIn(loginInfo)
        if (loginResponse.isSuccessful) {
            // Save the key to pref.
            loginResponse.body()?.let {
                preferenceManager.setToken(it.token)
                preferenceManager.setEmail(loginInfo.email)
            }
        }
        return loginResponse
    }

    suspend fun captcha(width:Int, height: Int): Response<CaptchaResponseModel> = api.captcha(width, height)

    /**
     * The server call still carries the key; local credentials are cleared after it, even if
     * logout fails or throws.
     */
    suspend fun logout(): Response<Any> {
        try {
            return api.logOut()
        } finally {
            preferenceManager.setEmail("")
            preferenceManager.setToken("")
        }
    }
}
