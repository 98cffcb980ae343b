/*
 * Sends crash reports and user feedback to the server through ReportsRepository, each in a
 * viewModelScope coroutine that is cancelled when the view model is cleared. Results and failures
 * land in two separate LiveData holders, so each can be observed independently. Exceptions are
 * logged under the method name and become error responses carrying the exception message or the
 * status_error text.
 */
package com.welribex.blapp.ui.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welribex.blapp.R
import com.welribex.blapp.api.ApiResponse
import com.welribex.blapp.api.model.report.UserReportModel
import com.welribex.blapp.api.repo.ReportsRepository
import com.welribex.blapp.application.BLApp
import com.telridor.lib.common.ILogger

import kotlinx.coroutines.launch

class SupportViewModel(private val repository: ReportsRepository) : ViewModel() {
    private val mLogger: ILogger = BLApp.getAppLogger()

    //livedatas
    private val _feedbackResponse = MutableLiveData<ApiResponse<UserReportModel>>()
    val feedbackResponse: LiveData<ApiResponse<UserReportModel>> = _feedbackResponse
    private val _crashResponse = MutableLiveData<ApiResponse<Any>>()
    /**
     * Crash responses carry an untyped Any payload, unlike feedback, which yields a
     * UserReportModel.
     */
    val crashResponse: LiveData<ApiResponse<Any>> = _crashResponse

    /**
     * report application crash details to the server
     */
    fun reportCrash(crash:String) {
        viewModelScope.launch {
            try {
                // The crash text is forwarded unmodified, and a failing report is logged and
                // published as an error rather than thrown to the caller.
                val response = repository.reportCrash(crash)
                _crashResponse.value = ApiResponse.result(response)
            } catch (e: Exception) {
                mLogger.logE(
                    "SupportViewModel",
                    "reportCrash -> exception : ${e.message}"
                )
                _crashResponse.value =
                    ApiResponse.error(
                        e.message ?: BLApp.getAppContext().getString(R.string.status_error)
                    )
            }
        }
    }

    /**
     * send user feedback to the server
     */
    fun sendUserFeedback(message:String) {
        viewModelScope.launch {
            try {
                // Feedback goes through the repository's userReport call, and its result replaces
                // whatever feedback response was stored before.
                val response = repository.userReport(message)
                _feedbackResponse.value = ApiResponse.result(response)
            } catch (e: Exception) {
                mLogger.logE(
                    "SupportViewModel",
                    "sendUserFeedback -> exception : ${e.message}"
                )
                _feedbackResponse.value =
                    ApiResponse.error(
                        e.message ?: BLApp.getAppContext().getString(R.string.status_error)
                    )
            }
        }
    }
}
