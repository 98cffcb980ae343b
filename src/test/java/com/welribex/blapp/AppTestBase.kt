package com.welribex.blapp

import android.app.Application
import android.view.View
import android.widget.TextView
import com.welribex.blapp.api.API
import com.welribex.blapp.api.model.login.LoginInfoBody
import com.welribex.blapp.api.repo.LoginRepository
import com.welribex.stubs.AppHost
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response

/** Starts the stand-ins before each test and ends the app's process after it. */
abstract class AppTestBase {
    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val pref get() = PreferenceManager(app)
    protected val api get() = AppHost.api

    @Before
    fun startStubs() {
        AppHost.startStubs()
        api.setLatestVersion("v2.3.2")
    }

    @After
    fun tearDown() = AppHost.finish()

    protected fun <T : View> view(id: Int): T? = AppHost.current?.findViewById(id)

    protected fun click(id: Int) {
        assertTrue(view<View>(id)!!.performClick())
    }

    protected fun until(ms: Long = 10000, done: () -> Boolean) = assertTrue("timed out", AppHost.runUntil(ms, done))

    /** Text of the app's modal dialog on screen, if one shows. */
    protected fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.text)?.text?.toString()

    /** Logs in as the stand-in's demo account through the app's own repository. */
    protected fun logIn() = runBlocking {
        GlobalContext.get().get<LoginRepository>()
            .login(LoginInfoBody(pref.retrieveUUId(), "TYPE_PASSWORD", "demo@example.com", "demo1234", null, null))
    }

    /** An API whose every call answers with reply, for replies the stand-in never gives. */
    protected fun apiAnswering(reply: Response<*>): API =
        Proxy.newProxyInstance(API::class.java.classLoader, arrayOf(API::class.java)) { _, _, _ -> reply } as API

    protected fun toLoginScreen() {
        AppHost.launch()
        until { view<View>(R.id.btnStartEarning) != null }
        click(R.id.btnStartEarning)
        until { view<View>(R.id.loginEmail) != null }
    }
}
