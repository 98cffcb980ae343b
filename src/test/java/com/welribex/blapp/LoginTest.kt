package com.welribex.blapp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.welribex.blapp.ui.activity.MainActivity
import com.welribex.blapp.ui.fragments.CaptchaDialogFragment
import com.welribex.blapp.ui.fragments.LoginFragment
import com.welribex.stubs.AppHost
import java.util.zip.GZIPInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTestBase() {

    private fun type(id: Int, text: String) = view<EditText>(id)!!.setText(text)

    private fun logIn(email: String, password: String) {
        type(R.id.email_input_edit_text, email)
        type(R.id.password_input_edit_text, password)
        click(R.id.loginEmail)
    }

    private fun loginFragment(): LoginFragment = (AppHost.current as FragmentActivity)
        .supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() as LoginFragment

    private fun captchaDialog(): CaptchaDialogFragment? =
        loginFragment().childFragmentManager.findFragmentByTag("CaptchaDialogFragment") as CaptchaDialogFragment?

    @Test
    fun fieldErrorsShowAndClearOnEdit() {
        toLoginScreen()
        val email = view<TextInputLayout>(R.id.email_input_layout)!!
        val password = view<TextInputLayout>(R.id.password_input_layout)!!
        val requests = api.requests().size
        logIn("not-an-email", "")
        assertEquals(app.getString(R.string.text_invalid_email), email.error)
        assertNull(password.error)
        type(R.id.email_input_edit_text, "demo@example.com")
        assertNull(email.error)
        click(R.id.loginEmail)
        assertEquals(app.getString(R.string.text_invalid_password), password.error)
        type(R.id.password_input_edit_text, "é".repeat(33))
        assertNull(password.error)
        click(R.id.loginEmail)
        assertEquals(app.getString(R.string.text_invalid_password), password.error)
        AppHost.runFor(300)
        assertEquals(requests, api.requests().size)
    }

    @Test
    fun loginStoresTokenAndOpensMainWithTheInterceptorsHeaders() {
        toLoginScreen()
        logIn("demo@example.com", "demo1234")
        until { AppHost.current is MainActivity }
        assertEquals(api.tokenOf("demo@example.com"), pref.getToken())
        assertEquals("demo@example.com", pref.getEmail())
        val login = api.requests().last { it.path() == "/api/v1/auth/login" }
        assertEquals("gzip", login.headers()["content-encoding"])
        assertTrue(GZIPInputStream(login.rawBody().inputStream()).readBytes().decodeToString().contains("\"type\":\"TYPE_PASSWORD\""))
        assertTrue(login.headers()["user-agent"]!!.startsWith(app.getString(R.string.app_name) + "/2.3.2 (com.welribex.blapp; Android ; build: 32 ;"))
        assertEquals(java.util.Locale.getDefault().language, login.headers()["accept-language"])
        assertNull(login.headers()["x-api-key"])
        until { api.requests().any { it.path() == "/api/v1/peer/info" } }
        assertEquals(pref.getToken(), api.requests().last { it.path() == "/api/v1/peer/info" }.headers()["x-api-key"])
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        toLoginScreen()
        logIn("demo@example.com", "wrong")
        until { dialogText() != null }
        assertEquals("Invalid e-mail or password", dialogText())
        assertEquals("", pref.getToken())
    }

    private fun <T : View> inCaptcha(id: Int): T = captchaDialog()!!.requireView().findViewById(id)

    private fun captchaShown() = captchaDialog()?.dialog?.isShowing == true && inCaptcha<ImageView>(R.id.image).drawable != null

    @Test
    fun captchaAfterRepeatedFailuresThenTheRightAnswerLogsIn() {
        toLoginScreen()
        repeat(3) {
            logIn("tester@example.com", "wrong")
            until { dialogText() != null }
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        }
        logIn("tester@example.com", "test5678")
        until { captchaShown() }
        inCaptcha<View>(R.id.buttonCancel).performClick()
        until { captchaDialog() == null }

        click(R.id.loginEmail)
        until { captchaShown() }
        val lastId = CaptchaDialogFragment::class.java.getDeclaredField("lastId").apply { isAccessible = true }
        val first = lastId.get(captchaDialog()) as String
        inCaptcha<View>(R.id.buttonRefresh).performClick()
        until { lastId.get(captchaDialog()) != first }
        assertTrue(api.requests().last().path().startsWith("/api/v1/auth/captcha?width=350&height=120"))
        inCaptcha<EditText>(R.id.edit).setText(api.captchaAnswer(lastId.get(captchaDialog()) as String))
        inCaptcha<View>(R.id.buttonOk).performClick()
        until { AppHost.current is MainActivity }
        assertEquals(api.tokenOf("tester@example.com"), pref.getToken())
    }

    @Suppress("DEPRECATION")
    @Test
    fun googleSignInSendsItsIdTokenAndAFailedResultHidesTheOverlay() {
        toLoginScreen()
        click(R.id.signin_google)
        until { AppHost.outside.isNotEmpty() }
        assertTrue(AppHost.outside.last().component!!.className.contains("SignInHubActivity"))
        val overlay = view<View>(R.id.pbScreen)!!
        assertEquals(View.VISIBLE, overlay.visibility)
        loginFragment().onActivityResult(9001, Activity.RESULT_CANCELED, null)
        assertEquals(View.GONE, overlay.visibility)

        val account = GoogleSignInAccount.zaa("1", "google-id-token", "google@example.com", null, null, null, null, 4102444800L, "x", HashSet())
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        loginFragment().onActivityResult(9001, Activity.RESULT_OK, result)
        until { AppHost.current is MainActivity }
        val login = api.requests().last { it.path() == "/api/v1/auth/login" }.body()
        assertTrue(login.contains("\"type\":\"TYPE_GOOGLE\"") && login.contains("\"auth_token\":\"google-id-token\""))
        assertEquals("google@example.com", pref.getEmail())
    }

    @Test
    fun linksOpenTheBrowserOrSayNothingCanOpenThem() {
        toLoginScreen()
        click(R.id.ivTelegram)
        AppHost.runFor(0)
        assertEquals(Intent.ACTION_VIEW, AppHost.outside.last().action)
        assertEquals("https://t.me/example_support_bot", AppHost.outside.last().dataString)
        shadowOf(app).checkActivities(true)
        click(R.id.btnRegister)
        assertEquals(app.getString(R.string.fail_to_open), ShadowToast.getTextOfLatestToast())
    }
}
