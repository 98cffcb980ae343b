/*
 * Periodically fetches the agent's network configuration from the peer repository on an IO
 * coroutine and reports results through two callbacks. start clears the connect ID and stored
 * config, then launches a loop in which each request returns the delay before the next one. A
 * request with no connect ID connects the peer and stores the returned ID; later requests check
 * that ID. mOnChangeFunc receives a parsed Config only when it differs from the last one;
 * mOnErrorFunc receives HTTP error codes with the server message, or -1 when the call itself
 * fails.
 */
package com.welribex.blapp.network

import android.content.Context
import com.welribex.blapp.R
import com.welribex.blapp.api.model.peer.PeerModel
import com.welribex.blapp.api.repo.PeerRepository
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.convertErrorBody
import com.google.gson.Gson
import com.telridor.lib.common.Config
import com.telridor.lib.common.ILogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class NetworkConfigUpdater(
    private val mContext: Context,
    private val mPeerRepository: PeerRepository,
    private val mOnChangeFunc: (Config) -> Unit,
    private val mOnErrorFunc: (Int, String) -> Unit
) {
    private val mLogger: ILogger = BLApp.getAppLogger()
    private var mConnectId: String = ""
    private var mAgentConfig: Config = Config()
    private var job: Job = Job()
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    fun start() {
        mConnectId = ""
        mAgentConfig = Config()

        // The loop has no exit of its own and ends only when stop cancels the job, which
        // interrupts delay.
        job = scope.launch {
            var delayValue = request()
            while (true) {
                mLogger.logI(TAG, "Next network config update in $delayValue msecs")
                delay(delayValue)
                delayValue = request()
            }
        }
    }

    fun stop() {
        job.cancel()
    }

    private suspend fun request(): Long {
        // The five-minute default applies on success without a config, on most server errors and
        // on cancellation.
        var newInterval = UPDATE_CONFIG_INTERVAL

        // Only the network call itself is guarded; response handling errors propagate
        val result = try {
            // An empty ID, as after start or after an INVALID_CONNECT_ID response, triggers a
            // fresh connect; otherwise the existing session is checked.
            if (mConnectId.isEmpty()) mPeerRepository.connectPeer()
            else mPeerRepository.checkPeer(mConnectId)
        } catch (_: CancellationException) {
            return newInterval
        } catch (e: Exception) {
            mLogger.logW(TAG, "Updating network config -> exception = ${e.message}")

            mOnErrorFunc(-1, mContext.getString(R.string.text_connection_error))
            return 10000L
        }

        if (result.code() == NetworkStatus.SUCCESS) {
            val model = result.body()
            mLogger.logI(TAG, "Updating network config -> success")

            if (model != null) {
                mConnectId = model.connect_id
                val newConfig = createConfigFromPeer(model)

                if (newConfig != null) {
                    if (model.config != null)
                        // The interval arrives in seconds; 60 gives 60000 ms.
                        newInterval = model.config.app.check_interval_sec.toLong() * 1000

                    // The logged copy has the auth field replaced by "***", so user name and
                    // password stay out of the log.
                    mLogger.logI(TAG, "Updating network config -> config: ${Gson().toJson(model.copy(config = model.config?.let { it.copy(android = it.android.copy(auth = "***")) }))}")

                    // An unchanged config only refreshes the interval; the callback fires just
                    // when the config differs from the last one.
                    if (mAgentConfig != newConfig) {
                        mLogger.logI(TAG, "Updating network config -> config changed")
                        mAgentConfig = newConfig
                        mOnChangeFunc(newConfig)
                    }
                }
            }
        } else {
            // If the error body cannot be converted, nothing is reported and the default interval
            // applies.
            val errorModel = result.errorBody().convertErrorBody()
            if (errorModel != null) {
                val code = result.code()
                mLogger.logE(TAG, "Updating network config -> error code = $code")
                mLogger.logE(TAG, "Updating network config -> message = ${errorModel.message}")
                when (code) {
                    NetworkStatus.INVALID_CONNECT_ID -> mConnectId = ""
                    NetworkStatus.TOO_MANY_REQUESTS -> {
                        try {
                            // retryDelay is read as seconds, so 30 gives 30000 ms; if the first
                            // detail is missing, the exception is logged and the default stays.
                            newInterval = errorModel.details[0].retryDelay * 1000L
                        } catch (e: Exception) {
                            mLogger.logW(TAG, "getRetryDelay() [value = ${errorModel.details.getOrNull(0)?.retry_delay}] -> ${e.message}")
                        }
                    }
                }

                mOnErrorFunc(code, errorModel.message)
            }
        }

        return newInterval
    }

    private fun createConfigFromPeer(model: PeerModel): Config? {
        val peerConfig = model.config
        return if (peerConfig != null) {
            val config = Config()
            // master is split at the first colon, so "host:8080" gives node "host" and port 8080;
            // the port part must be numeric. auth splits the same way, so a password may contain
            // further colons.
            config.mNode = peerConfig.android.master.substringBefore(":", "")
            config.mPort = peerConfig.android.master.substringAfter(":", "").toInt()
            config.mUserName = peerConfig.android.auth.substringBefore(":", "")
            config.mPassword = peerConfig.android.auth.substringAfter(":", "")

            config
        } else null
    }

    companion object {
        private const val UPDATE_CONFIG_INTERVAL = 5 * 60 * 1000L

        private const val TAG = "BTLXService"
    }
}
