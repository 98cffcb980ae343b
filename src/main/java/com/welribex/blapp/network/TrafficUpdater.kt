/*
 * Polls the peer repository on an IO coroutine and pushes formatted peer statistics to a callback.
 * start launches a loop that requests at once, then waits for the delay each request returns
 * before asking again; stop cancels that loop. Each successful response is parsed into one shared
 * PeerStatistic, which is changed in place and handed to the callback every time.
 */
package com.welribex.blapp.network

import android.content.Context
import com.welribex.blapp.api.model.peer.PeerInfoModel
import com.welribex.blapp.api.repo.PeerRepository
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.convertErrorBody
import com.welribex.blapp.formatSize
import com.welribex.blapp.formatTime
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrafficUpdater(
  private val mContext: Context,
  private val mPeerRepository: PeerRepository,
  private val mOnUpdateFunc: (PeerStatistic) -> Unit
) {

  private val mLogger = BLApp.getAppLogger()
  private var scope = CoroutineScope(Dispatchers.IO)
  /**
   * The callback receives this same object on every poll, so its fields change under it on the
   * next successful response.
   */
  private var mPeerStat = PeerStatistic()
  private var job: Job = Job()

  fun start() {
    job = scope.launch {
      var delayRequestBalance = request()
      while (true) {
        mLogger.logI(TAG, "Next balance update in $delayRequestBalance msecs")
        delay(delayRequestBalance)
        delayRequestBalance = request()
      }
    }
  }

  fun stop() {
    job.cancel()
  }

  class PeerStatistic {
    var mPeerId = "N/A"
    var mUpTime = "0"
    var mTrafficDownload = "0"
    var mTrafficUpload = "0"
    var mBalance = "0"
  }

  @Suppress("BlockingMethodInNonBlockingContext")
  private suspend fun request(): Long {
    var delayRequestBalance = REQUEST_BALANCE_INTERVAL
    try {
      val response = mPeerRepository.getPeerInfo()
      when (response.code()) {
        NetworkStatus.SUCCESS -> {
          mLogger.logI(TAG, "Requesting balance -> success")
          response.body()?.let {
            parseResult(it)
            mOnUpdateFunc(mPeerStat)
          }
        }
        else -> {
          response.errorBody().convertErrorBody()?.let { error ->
            val code = response.code()
            mLogger.logE(TAG, "Requesting balance -> error code = $code")
            mLogger.logE(TAG, "Requesting balance -> message = ${error.message}")
            if (response.code() == NetworkStatus.TOO_MANY_REQUESTS) {
              try {
                // The retry delay is taken as seconds and turned into milliseconds, e.g. 30
                // becomes 30000; an empty details list throws here and the default interval is
                // kept.
                val retryDelaySeconds = error.details[0].retryDelay
                delayRequestBalance = retryDelaySeconds * 1000L
              } catch (e: Exception) {
                mLogger.logW(TAG, "getRetryDelay() [value = ${error.details.getOrNull(0)?.retry_delay}] -> ${e.message}")
              }
            }
          }
        }
      }
    } catch (e: CancellationException) {
      // ignore, the balancing was stopped
    } catch (e: Exception) {
      mLogger.logW(TAG, "Requesting balance -> exception = ${e.message}")
    }
    // After a swallowed cancellation this still returns, and the loop in start then ends at its
    // next delay call, which throws because the job is cancelled.
    return delayRequestBalance
  }

  private fun parseResult(peerInfo: PeerInfoModel) {
    mPeerStat.mPeerId = peerInfo.peer_id
    mPeerStat.mUpTime = formatTime(peerInfo.uptime)
    mPeerStat.mTrafficDownload = formatSize(peerInfo.traffic.download)
    mPeerStat.mTrafficUpload = formatSize(peerInfo.traffic.upload)
    mPeerStat.mBalance = peerInfo.balance
  }

  companion object {
    private const val REQUEST_BALANCE_INTERVAL = (60 * 5 * 1000).toLong() // 5 minutes
    private const val TAG = "BTLXService"
  }
}
