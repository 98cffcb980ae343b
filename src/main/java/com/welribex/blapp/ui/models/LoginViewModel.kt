/*
 * Runs the login screen's network actions (login, logout and captcha retrieval), each as a
 * coroutine in viewModelScope that stores its result or error in its own LiveData. Every network
 * path catches exceptions, logs them with the method name and uses the localized status_error text
 * when the exception has no message. The captcha answer is not sent anywhere here; it is only
 * published locally so an observer can pick it up.
 */
package com.welribex.blapp.ui.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welribex.blapp.R
import com.welribex.blapp.api.ApiResponse
import com.welribex.blapp.api.model.login.CaptchaAnswerModel
import com.welribex.blapp.api.model.login.CaptchaResponseModel
import com.welribex.blapp.api.model.login.LoginInfoBody
import com.welribex.blapp.api.model.login.LoginModel
import com.welribex.blapp.api.repo.LoginRepository
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.network.NetworkStatus
import com.telridor.lib.common.ILogger

import kotlinx.coroutines.launch

class LoginViewModel(private val repo: LoginRepository) : ViewModel() {
    private val mLogger: ILogger = BLApp.getAppLogger()
    /**
     * Each action owns a separate private mutable holder exposed as read-only LiveData, so one
     * request's result never overwrites another's.
     */
    private val _loginResponse = MutableLiveData<ApiResponse<LoginModel>>()
    val loginResponse: LiveData<ApiResponse<LoginModel>> = _loginResponse
    private val _logoutResponse = MutableLiveData<ApiResponse<Any>>()
    val logoutResponse: LiveData<ApiResponse<Any>> = _logoutResponse
    private val _captchaResponse = MutableLiveData<ApiResponse<CaptchaResponseModel>>()
    val captchaResponse: LiveData<ApiResponse<CaptchaResponseModel>> = _captchaResponse
    private val _captchaAnswer = MutableLiveData<ApiResponse<CaptchaAnswerModel?>>()
    val captchaAnswer: LiveData<ApiResponse<CaptchaAnswerModel?>> = _captchaAnswer

    /**
     * start login process
     */
    fun login(body: LoginInfoBody) {
        viewModelScope.launch {
            try {
                // The call suspends without blocking the main thread; viewModelScope runs on the
                // main dispatcher, so assigning value directly afterward is allowed.
                val response = repo.login(body)
                _loginResponse.value = ApiResponse.result(response)
            } catch (e: Exception) {
                mLogger.logE(
                    "LoginViewModel",
                    "login -> exception : ${e.message}"
                )
                _loginResponse.value =
                    ApiResponse.error(
                        e.message ?: BLApp.getAppContext().getString(R.string.status_error)
                    )
            }
        }
    }

    /**
     * start logout process
     */
    fun logout() {
        viewModelScope.launch {
            try {
                // Logout takes no arguments, and its response is typed as Any, so observers can
                // check the status but get no typed payload.
                val response = repo.logout()
                _logoutResponse.value = ApiResponse.result(response)
            } catch (e: Exception) {
                mLogger.logE(
                    "LoginViewModel",
                    "logout -> exception : ${e.message}"
                )
                _logoutResponse.value =
                    ApiResponse.error(
                        e.message ?: BLApp.getAppContext().getString(R.string.status_error)
                    )
            }
        }
    }

    /**
     * retrieve a captcha of the given size
     */
    fun captcha(width: Int, height: Int) {
        viewModelScope.launch {
            try {
                // Width and height are forwarded unchanged, with no range check in this class.
                val response = repo.captcha(width, height)
                _captchaResponse.value = ApiResponse.result(response)
            } catch (e: Exception) {
                mLogger.logE(
                    "LoginViewModel",
                    "captcha -> exception : ${e.message}"
                )
                _captchaResponse.value =
                    ApiResponse.error(
                        e.message ?: BLApp.getAppContext().getString(R.string.status_error)
                    )
            }
        }
    }

    /**
     * publish the captcha answer entered by the user
     */
    fun setCaptchaAnswer(id:String,answer: String) {
        // This runs synchronously, without a coroutine, and writes value directly, so it must be
        // called on the main thread. It always reports NetworkStatus.SUCCESS because nothing is
        // validated or sent.
        _captchaAnswer.value =
            ApiResponse(
                NetworkStatus.SUCCESS, CaptchaAnswerModel(
                    id,
                    answer
                ), ""
            )
    }
}
