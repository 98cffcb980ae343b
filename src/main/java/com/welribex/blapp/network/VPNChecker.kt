/*
 * Watches whether a VPN is active by polling every ten seconds on an IO coroutine and calls the
 * callback whenever the state differs from the previous check. start reads the initial state as
 * the baseline, so a VPN already active at start does not trigger the callback.
 */
package com.welribex.blapp.network

import android.content.Context
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.vpnIsActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VPNChecker(private val mContext: Context, private val mOnChangeFunc: () -> Unit) {
  private val mLogger = BLApp.getAppLogger()
  private var scope = CoroutineScope(Dispatchers.IO)
  private var job: Job = Job()

  fun start() {
    job = scope.launch {
      mLogger.logI(TAG, "Monitoring VPN status thread was started")
      var lastVPNStatus = vpnIsActive(mContext)
      while (true) {
        lastVPNStatus = checkVpn(lastVPNStatus)
        delay(VPN_CHECK_INTERVAL)
      }
    }
  }

  fun stop() {
    job.cancel()
  }

  /**
   * Returns the current state so the loop can carry it as the baseline for the next comparison.
   */
  private fun checkVpn(lastStatus: Boolean): Boolean {
    val currentStatus = vpnIsActive(mContext)
    if (lastStatus != currentStatus) {
      mLogger.logI(TAG, "VPN status changed [VPN is Active = $currentStatus]")
      mOnChangeFunc()
    }
    return currentStatus
  }

  companion object {
    private const val VPN_CHECK_INTERVAL = 10000L
    private const val TAG = "BTLXService"
  }
}
