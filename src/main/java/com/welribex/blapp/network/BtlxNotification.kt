/*
 * Builds the foreground-service notification that shows network status, peer ID, traffic and
 * balance. update merges its optional arguments into remembered state, so a caller passes only
 * what changed. It then gets a fresh builder with channel, icon and tap action from
 * prepareNotificationBuilder and fills in title and text. The builder is returned without being
 * posted.
 */
package com.welribex.blapp.network

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.welribex.blapp.Constants
import com.welribex.blapp.R
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.ui.activity.MainActivity
import com.telridor.lib.common.ILogger

class BtlxNotification(private val mContext: Context) {

    private val mLogger: ILogger = BLApp.getAppLogger()
    private var mPeerStat: TrafficUpdater.PeerStatistic = TrafficUpdater.PeerStatistic()
    private var mStatus: Int = 0
    private var mDetailedMessage: String = ""

    fun update(
        status: Int? = null,
        peerStat: TrafficUpdater.PeerStatistic? = null,
        detailedMessage: String? = null
    )
            : NotificationCompat.Builder {

        // A null argument keeps the stored value, so update(status = s) reuses the last peer
        // statistic and detailed message.
        mStatus = status ?: mStatus
        mPeerStat = peerStat ?: mPeerStat
        mDetailedMessage = detailedMessage ?: mDetailedMessage

        val builder = prepareNotificationBuilder()

        // The suffix is added only for a non-empty ID other than "N/A"; an ID of "abc" gives
        // "<status text>, ID: abc".
        val title = NetworkStatus.toString(mContext, mStatus) +
                if (mPeerStat.mPeerId.isNotEmpty() && mPeerStat.mPeerId != "N/A") ", ID: ${mPeerStat.mPeerId}" else ""
        val text = mContext.getString(
            R.string.status_statistic, mPeerStat.mTrafficDownload, mPeerStat.mBalance
        )

        builder.setContentTitle(title)
        builder.setContentText(text)
        // An explicit empty detailedMessage replaces the stored one, so the next builder has no
        // expanded text, while null keeps the earlier message.
        if (mDetailedMessage.isNotEmpty())
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(mDetailedMessage))
        mLogger.logI(TAG, "Update Notification: $title, \"$mDetailedMessage\"")

        return builder
    }

    private fun prepareNotificationBuilder(): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(mContext, Constants.CHANNEL_ID)

        // Channels exist only from API 26 on; the channel is created again on every update, which
        // the platform accepts for an existing ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                Constants.CHANNEL_ID,
                "WelriBex Service",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val service =
                mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            service?.createNotificationChannel(channel)
            builder.setChannelId(Constants.CHANNEL_ID)
        }

        val intent = Intent(mContext, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // From API 31 a PendingIntent must declare mutability, hence FLAG_IMMUTABLE there. The
        // intent flags bring an existing MainActivity to the front rather than stacking a new one.
        val pendingIntent = PendingIntent.getActivity(
            mContext, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
            else 0
        )

        builder
            .setSmallIcon(R.mipmap.logo)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(false)
            .setShowWhen(false)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .setContentIntent(pendingIntent)

        return builder
    }

    companion object {
        private const val TAG = "BTLXService"
    }
}
