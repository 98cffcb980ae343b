/*
 * Robolectric tests that start the network foreground service with its plain intent, stop it with
 * the "stop_service" action, and check what it reports: statuses broadcast locally, the stored
 * last status, the notification title, connections the master host accepted, and the log file.
 * listen() registers one receiver for both "agent_status" and "api_status" and sorts each
 * broadcast into statuses or apiErrors by its action. Each service test calls it before starting
 * the service so the first broadcast is not missed. The last test drives the config updater
 * directly, using an API built by apiAnswering from a fixed 429 error, and collects what reaches
 * its error callback.
 */
package com.welribex.blapp

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welribex.blapp.api.repo.PeerRepository
import com.welribex.blapp.network.NetworkConfigUpdater
import com.welribex.blapp.network.NetworkService
import com.welribex.stubs.AppHost
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class NetworkServiceTest : AppTestBase() {

    /**
     * Status codes from agent_status broadcasts, in arrival order. A start is expected to give 1,
     * 2, 3 and a stop to give 1.
     */
    private val statuses = mutableListOf<Int>()
    /**
     * Code and message pairs from api_status broadcasts. The receiver asserts that a message extra
     * is present, so an api_status broadcast without one throws inside onReceive.
     */
    private val apiErrors = mutableListOf<Pair<Int, String>>()

    private fun listen() {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // -1 marks a broadcast that carries no status extra.
                val status = intent.getIntExtra("status", -1)
                if (intent.action == "agent_status") statuses += status
                else apiErrors += status to intent.getStringExtra("message")!!
            }
        }
        // Both filters share one receiver. Any action other than agent_status is filed as an API
        // error, and only api_status can reach that branch.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("agent_status"))
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("api_status"))
    }

    /**
     * Title of the last notification posted, as recorded by Robolectric's NotificationManager
     * shadow. It is null when nothing was posted or the notification has no title.
     */
    private fun notificationTitle(): String? = shadowOf(app.getSystemService(NotificationManager::class.java))
        .allNotifications.lastOrNull()?.extras?.getCharSequence(NotificationCompat.EXTRA_TITLE)?.toString()

    @Test
    fun serviceConnectsToTheMasterReportsStatusesAndStops() {
        logIn()
        listen()
        // Taken before the start so later asserts compare differences: one more accepted
        // connection after the start, two after the network change.
        val accepted = AppHost.master.accepted()
        val controller = Robolectric.buildService(NetworkService::class.java, Intent(app, NetworkService::class.java)).create().startCommand(0, 1)
        val service = shadowOf(controller.get())
        // Right after startCommand, the foreground notification shows the error title.
        assertEquals(app.getString(R.string.notification_error), service.lastForegroundNotification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        until { statuses.lastOrNull() == 3 }
        // Exactly 1, 2, 3 in that order, with no other status broadcast in between.
        assertEquals(listOf(1, 2, 3), statuses)
        assertEquals(3, pref.getLastStatus())
        assertEquals(accepted + 1, AppHost.master.accepted())
        // A later notification replaces the title with the connected text followed by ", ID: ".
        until { notificationTitle()?.startsWith(app.getString(R.string.notification_connected) + ", ID: ") == true }
        // The agent credential stored in preferences must not appear anywhere in the app's log
        // file.
        assertFalse(File(app.filesDir, "welribex.log").readText().contains(pref.getAgentAuth()))

        // A VPN coming up changes the network path: the service connects again.
        val vpn = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_VPN) }
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Adding VPN transport to the active network's capabilities is the change the service
        // reacts to.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, vpn)
        // Longer 15 s limit. The reconnect must add one accepted connection and end at status 3
        // again.
        until(15000) { AppHost.master.accepted() == accepted + 2 && statuses.lastOrNull() == 3 }

        controller.withIntent(Intent(app, NetworkService::class.java).setAction("stop_service")).startCommand(0, 2)
        // runFor(0) lets the work queued by the stop command run before the checks.
        AppHost.runFor(0)
        assertEquals(1, statuses.last())
        assertEquals(1, pref.getLastStatus())
        // The service must leave the foreground and also stop itself, not merely drop its
        // notification.
        assertTrue(service.isForegroundStopped)
        assertTrue(service.isStoppedBySelf)
    }

    @Test
    fun apiErrorsAreBroadcastAsApiStatus() {
        logIn()
        listen()
        val controller = Robolectric.buildService(NetworkService::class.java, Intent(app, NetworkService::class.java)).create().startCommand(0, 1)
        // The first connect must finish before the stop, so the start with id 3 makes a second
        // fresh connect request.
        until { statuses.lastOrNull() == 3 }
        controller.withIntent(Intent(app, NetworkService::class.java).setAction("stop_service")).startCommand(0, 2)
        // A new start asks for a new connect id within the interval the stand-in gave: 429.
        controller.withIntent(Intent(app, NetworkService::class.java)).startCommand(0, 3)
        until { apiErrors.isNotEmpty() }
        // single() also fails if more than one API error was broadcast.
        assertEquals(429, apiErrors.single().first)
        controller.destroy()
    }

    @Test
    fun tooManyRequestsWithoutDetailsIsStillReported() {
        // The error body has an empty details list, but the code and message must still reach the
        // callback.
        val json = """{"code":429,"message":"Slow down","details":[]}"""
        val errors = CopyOnWriteArrayList<Pair<Int, String>>()
        // The third argument is an empty lambda, so only the fourth callback, which receives code
        // and message, is observed.
        val updater = NetworkConfigUpdater(app, PeerRepository(apiAnswering(Response.error<Any>(429, json.toResponseBody())), pref), {}, { code, message -> errors += code to message })
        updater.start()
        until { errors.isNotEmpty() }
        updater.stop()
        // single() fails if the updater reported more than one error before stop.
        assertEquals(429 to "Slow down", errors.single())
    }
}
