/*
 * Loads peer information from PeerRepository in a coroutine tied to this view model and publishes
 * the outcome into a single LiveData for the screen to observe. A repository exception is logged
 * and turned into an error response, so a failed request reaches observers as a value instead of a
 * crash.
 */
package com.welribex.blapp.ui.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welribex.blapp.R
import com.welribex.blapp.api.ApiResponse
import com.welribex.blapp.api.model.peer.PeerInfoModel
import com.welribex.blapp.api.repo.PeerRepository
import com.welribex.blapp.application.BLApp
import com.telridor.lib.common.ILogger

import kotlinx.coroutines.launch

class DashboardViewModel(private val repository: PeerRepository) : ViewModel() {
    private val mLogger: ILogger = BLApp.getAppLogger()

    //livedatas
    private val _responsePeerInfo = MutableLiveData<ApiResponse<PeerInfoModel>>()
    /**
     * Read-only view of the private mutable holder; only this class writes to it, and a newly
     * attached observer receives the latest stored response.
     */
    val responsePeerInfo: LiveData<ApiResponse<PeerInfoModel>> = _responsePeerInfo

    /**
     * get peer information
     */
    fun getPeerInfo() {
        viewModelScope.launch {
            try {
                val response = repository.getPeerInfo()
                _responsePeerInfo.value = ApiResponse.result(response)
            } catch (e: Exception) {
                mLogger.logE(
                    "DashboardViewModel",
                    "getPeerInfo -> exception : ${e.message}"
                )
                // When the exception has no message, the localized status_error string is used so
                // the error response still carries readable text.
                _responsePeerInfo.value =
                    ApiResponse.error(
                        e.message ?: BLApp.getAppContext().getString(R.string.status_error)
                    )
            }
        }
    }
}
