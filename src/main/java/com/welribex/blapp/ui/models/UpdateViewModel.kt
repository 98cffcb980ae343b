/*
 * Asks the repository for update information on a coroutine tied to the view model's lifetime. It
 * publishes the outcome through a LiveData as either a result or an error.
 */
package com.welribex.blapp.ui.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welribex.blapp.R
import com.welribex.blapp.api.ApiResponse
import com.welribex.blapp.api.model.UpdateModel
import com.welribex.blapp.api.repo.PeerRepository
import com.welribex.blapp.application.BLApp
import com.telridor.lib.common.ILogger
import kotlinx.coroutines.launch

class UpdateViewModel(private val repository: PeerRepository) : ViewModel() {
    private val mLogger: ILogger = BLApp.getAppLogger()
    private val _updateInfo = MutableLiveData<ApiResponse<UpdateModel>>()
    val updateInfo: LiveData<ApiResponse<UpdateModel>> = _updateInfo

    fun checkUpdates(type: String, version: String) {
        viewModelScope.launch {
            try {
                val response = repository.checkUpdates(type, version)
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                _updateInfo.value = ApiResponse.result(response)

            } catch (e: Exception) {
                mLogger.logE("UpdateViewModel", "checkUpdates -> exception : %s", e.message)
                // Any exception becomes an error response; when it has no message, a localized
                // generic status text is used instead.
                _updateInfo.value =
                    ApiResponse.error(e.message ?: BLApp.getAppContext().getString(R.string.status_error))
            }

        }
    }
}
