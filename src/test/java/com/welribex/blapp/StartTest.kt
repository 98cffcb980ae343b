/*
 * Robolectric tests of app start. They cover what the application writes to its log before any
 * screen opens and the path from the splash screen to login or main, depending on stored
 * credentials. They also cover the new-version dialog and where its buttons lead, the crash
 * handler, and the welcome screen's buttons. Screens are launched through AppHost, and intents
 * that leave the app are read back from AppHost.outside, which a test clears between launches. The
 * update check is steered through api.setLatestVersion, the blapp.baseUrl property or a replaced
 * Koin PeerRepository. When the check fails or its reply has no body, start must still reach
 * login.
 */
package com.welribex.blapp

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import com.welribex.blapp.api.repo.PeerRepository
import com.welribex.blapp.ui.activity.LoginActivity
import com.welribex.blapp.ui.activity.MainActivity
import com.welribex.blapp.ui.activity.SplashActivity
import com.welribex.stubs.AppHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTestBase() {

    @Test
    fun startLogsAndReachesWelcomeWithoutLogin() {
        // The log already exists before any activity is launched. It begins with the OS version
        // and holds an info line with the version name.
        val log = File(app.filesDir, "welribex.log").readText()
        assertTrue(log.startsWith("OS Version: "))
        assertTrue(log.contains("I/BLApp: Starting Application v2.3.2"))
        assertNotNull(GlobalContext.getOrNull())
        // A launch opens the splash screen first.
        assertTrue(AppHost.launch() is SplashActivity)
        // With no stored login, splash moves on to login, which shows the version as "v." plus the
        // digits, e.g. v.2.3.2 for v2.3.2.
        until { AppHost.current is LoginActivity && view<TextView>(R.id.version)?.text == "v.2.3.2" }
        // The store type and current version go out as query parameters. startsWith lets further
        // parameters follow them.
        assertTrue(api.requests().any { it.path().startsWith("/api/v1/info/updates?type=android_google_play&version=v2.3.2") })
    }

    @Test
    fun storedLoginGoesToMain() {
        // A stored token and e-mail are enough to skip the login screen.
        pref.setToken("token")
        pref.setEmail("demo@example.com")
        AppHost.launch()
        until { AppHost.current is MainActivity }
    }

    @Test
    fun newVersionDialogContinuesAndUpdateOpensTheStore() {
        // Any latest version newer than v2.3.2 makes the update dialog appear.
        api.setLatestVersion("v9.9.9")
        AppHost.launch()
        until { dialogText() == app.getString(R.string.text_new_version) }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.buttonOk).performClick()
        until { AppHost.current is LoginActivity }
        // Exactly one outside intent must have been sent: the Play Store app opening this
        // package's details page.
        val store = AppHost.outside.single()
        assertEquals("com.android.vending", store.`package`)
        assertEquals("https://play.google.com/store/apps/details?id=com.welribex.blapp", store.dataString)

        // Cleared so the second launch can show that Cancel sends nothing out.
        AppHost.outside.clear()
        AppHost.launch()
        until { dialogText() != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.buttonCancel).performClick()
        until { AppHost.current is LoginActivity }
        assertTrue(AppHost.outside.isEmpty())
    }

    @Test
    fun updateFallsBackToTheServersUrlWithoutAStore() {
        api.setLatestVersion("v9.9.9")
        val url = "https://localhost/download/android_google_play"
        // With checkActivities on, Robolectric throws for intents no activity resolves, so the
        // store intent fails. The resolve info added next lets only the download URL open.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)), ResolveInfo())
        AppHost.launch()
        until { dialogText() != null }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.buttonOk).performClick()
        until { AppHost.current is LoginActivity && AppHost.outside.isNotEmpty() }
        assertEquals(url, AppHost.outside.single().dataString)
    }

    @Test
    fun failedUpdateCheckContinues() {
        // The test relies on the update request to this address failing. Start must still reach
        // login.
        System.setProperty("blapp.baseUrl", "https://localhost:1/api/v1/")
        AppHost.launch()
        until { AppHost.current is LoginActivity }
    }

    @Test
    fun updateReplyWithoutBodyContinues() {
        // Replaces the repository with one whose API answers with a success that has a null body.
        loadKoinModules(module { single { PeerRepository(apiAnswering(Response.success(null)), get()) } })
        AppHost.launch()
        until { AppHost.current is LoginActivity }
    }

    @Test
    fun crashIsReportedWithTheLogThenHandedOn() {
        var handedOn: Throwable? = null
        // Set before launch. The handler that is default after launch must pass the crash on to
        // this one.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> handedOn = e }
        AppHost.launch()
        val crash = IllegalStateException("boom")
        // Calls whatever handler is default now, as the runtime does for an uncaught exception.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertSame(crash, handedOn)
        // The report carries the exception's toString and the log, which by then holds the crash
        // line.
        until { api.crashReports().isNotEmpty() }
        val report = api.crashReports().last()
        assertEquals(crash.toString(), report["crash"])
        assertTrue(report["log"]!!.contains("[Crash] Caught system exception"))
    }

    @Test
    fun welcomeStartsEarningAndExplains() {
        AppHost.launch()
        until { view<TextView>(R.id.btnHowWorks) != null }
        click(R.id.btnHowWorks)
        // runFor(0) runs the work queued by the click so the browser intent is recorded.
        AppHost.runFor(0)
        val browser = AppHost.outside.single()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://sampleapp.example/#how-it-works", browser.dataString)
        click(R.id.btnStartEarning)
        // Start earning must lead to the login screen with its e-mail button.
        until { view<Button>(R.id.loginEmail) != null }
    }
}
