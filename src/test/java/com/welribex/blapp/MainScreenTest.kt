package com.welribex.blapp

import android.Manifest
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welribex.blapp.network.NetworkService
import com.welribex.blapp.ui.activity.BatterySettingsActivity
import com.welribex.blapp.ui.activity.LoginActivity
import com.welribex.blapp.ui.activity.MainActivity
import com.welribex.blapp.ui.fragments.DashboardFragment
import com.welribex.stubs.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTestBase() {

    private fun openMain(grant: Boolean = true): MainActivity {
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = AppHost.start(Intent(app, MainActivity::class.java)) as MainActivity
        AppHost.runFor(0)
        return main
    }

    private fun nextService(): Intent? = shadowOf(app).nextStartedService

    private fun dashboard() = (AppHost.current as FragmentActivity).supportFragmentManager
        .primaryNavigationFragment!!.childFragmentManager.fragments.first() as DashboardFragment

    private fun tab(id: Int) {
        view<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = id
        AppHost.runFor(0)
    }

    @Test
    fun mainGreetsSwitchesTabsAndStartsTheServiceOnce() {
        pref.setEmail("demo@example.com")
        val main = openMain()
        assertEquals("Hello, demo@example.com", view<TextView>(R.id.tv_username)!!.text.toString())
        assertEquals(ComponentName(app, NetworkService::class.java), nextService()!!.component)
        tab(R.id.navigation_support)
        assertTrue(view<View>(R.id.bt_send)!!.isShown)
        tab(R.id.navigation_settings)
        assertTrue(view<View>(R.id.cv_logout)!!.isShown)

        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, NetworkService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        main.checkNotificationPermissionForService()
        assertNull(nextService())
    }

    @Test
    fun withoutNotificationPermissionMainAsksForIt() {
        val main = openMain(grant = false)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        assertNull(nextService())
    }

    @Test
    fun dashboardShowsPeerInfoAndRefreshes() {
        logIn()
        openMain()
        until { view<TextView>(R.id.tv_money_value)!!.text.toString() == "Balance: 0.00" }
        assertTrue(Regex("\\d+h \\d+m \\d+s").matches(view<TextView>(R.id.tv_uptime_value)!!.text))
        assertTrue(view<TextView>(R.id.tv_peer_id)!!.text.startsWith("ID: "))
        val infos = api.requests().count { it.path() == "/api/v1/peer/info" }
        click(R.id.btn_refresh)
        until { api.requests().count { it.path() == "/api/v1/peer/info" } == infos + 1 }
    }

    @Test
    fun dashboardErrorShowsADialog() {
        pref.setToken("unknown")
        openMain()
        until { dialogText() != null }
    }

    @Test
    fun statusLineFollowsTheServiceBroadcastsAndTheKeptStatus() {
        pref.setLastStatus(2)
        logIn()
        openMain()
        until { view<TextView>(R.id.tv_money_value)!!.text.toString() == "Balance: 0.00" }
        val status = view<TextView>(R.id.tv_peer_status)!!
        assertEquals(app.getString(R.string.notification_connecting), status.text.toString())
        val broadcasts = LocalBroadcastManager.getInstance(app)
        broadcasts.sendBroadcast(Intent("agent_status").putExtra("status", 3).putExtra("message", "ok"))
        AppHost.runFor(0)
        assertEquals(app.getString(R.string.notification_connected), status.text.toString())
        broadcasts.sendBroadcast(Intent("api_status").putExtra("status", 410).putExtra("message", "Invalid connect id"))
        AppHost.runFor(0)
        assertEquals(app.getString(R.string.notification_error), status.text.toString())
        assertEquals("Invalid connect id", dialogText())
    }

    @Suppress("DEPRECATION")
    @Test
    fun switchesStartAndStopTheServiceAndOpenBatterySettings() {
        openMain()
        nextService()
        assertTrue(view<SwitchCompat>(R.id.switch_network)!!.isChecked)
        click(R.id.switch_network)
        assertEquals("stop_service", nextService()!!.action)
        click(R.id.switch_network)
        assertEquals(ComponentName(app, NetworkService::class.java), nextService()!!.component)

        val battery = view<SwitchCompat>(R.id.switch_battery)!!
        click(R.id.switch_battery)
        AppHost.runFor(0)
        val request = AppHost.outside.last()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:com.welribex.blapp", request.dataString)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        dashboard().onActivityResult(DashboardFragment.ACTION_IGNORE_BATTERY, 0, null)
        AppHost.runFor(200)
        assertTrue(!battery.isEnabled)
        until { battery.isChecked && battery.isEnabled }

        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        AppHost.runFor(0)
        assertTrue(battery.isChecked)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppHost.runFor(0)
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, AppHost.outside.last().action)

        click(R.id.disableOptimization)
        until { AppHost.current is BatterySettingsActivity }
    }

    @Test
    fun batterySettingsCardsOpenTheSystemSettings() {
        val screen = AppHost.start(Intent(app, BatterySettingsActivity::class.java))
        assertEquals(app.getString(R.string.title_setting_restart), view<TextView>(R.id.titleRestart)!!.text.toString())
        click(R.id.card_battery)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, AppHost.also { it.runFor(0) }.outside.last().action)
        click(R.id.card_restart)
        AppHost.runFor(0)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, AppHost.outside.last().action)
        assertEquals("package:com.welribex.blapp", AppHost.outside.last().dataString)
        click(R.id.action)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun supportSendsTheDebugReportAndShowsItsId() {
        pref.setEmail("demo@example.com")
        openMain()
        tab(R.id.navigation_support)
        click(R.id.bt_send)
        until { view<View>(R.id.cl_send_success)!!.isShown && view<TextView>(R.id.success_text)!!.text.startsWith("Sent. Report ID: ") }
        assertTrue(!view<View>(R.id.cl_message)!!.isShown)
        val report = api.userReports().last()
        assertEquals("Debug Information", report["message"])
        assertEquals("demo@example.com", report["email"])
        assertTrue(report["log"]!!.contains("Debug Information with message"))
    }

    @Test
    fun supportShowsTheFailure() {
        System.setProperty("blapp.baseUrl", "https://localhost:1/api/v1/")
        openMain()
        tab(R.id.navigation_support)
        click(R.id.bt_send)
        until { view<View>(R.id.cl_send_success)!!.isShown && view<TextView>(R.id.success_text)!!.text.contains("localhost") }
    }

    @Test
    fun settingsLogoutStopsTheServiceAndOpensLogin() {
        logIn()
        openMain()
        tab(R.id.navigation_settings)
        assertEquals("v.2.3.2", view<TextView>(R.id.version)!!.text.toString())
        click(R.id.cv_how)
        AppHost.runFor(0)
        assertEquals("https://vendor.example/#how-it-works", AppHost.outside.last().dataString)
        while (nextService() != null) Unit
        val token = pref.getToken()
        click(R.id.cv_logout)
        assertEquals("stop_service", nextService()!!.action)
        until { AppHost.current is LoginActivity }
        assertEquals("", pref.getToken())
        assertEquals("", pref.getEmail())
        assertEquals(token, api.requests().last { it.method() == "POST" && it.path() == "/api/v1/auth/logout" }.headers()["x-api-key"])
    }
}
