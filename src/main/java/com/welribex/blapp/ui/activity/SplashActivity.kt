/*
 * Shows the launch screen, asks the update view model whether a newer build exists for this
 * device's store, then sends the user to the main screen or to login. onCreate first installs a
 * process-wide crash handler, then inflates the layout, and only then starts the update check,
 * whose observed result drives the navigation. Whether a session exists is decided from the stored
 * token and email in the preference manager. When an update is offered, a modal dialog lets the
 * user either continue or continue and also open the store listing.
 */
package com.welribex.blapp.ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welribex.blapp.PreferenceManager
import com.welribex.blapp.R
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.createModalDialog2
import com.welribex.blapp.databinding.ActvitySplashBinding
import com.welribex.blapp.network.NetworkStatus
import com.welribex.blapp.ui.models.SupportViewModel
import com.welribex.blapp.ui.models.UpdateViewModel
import com.telridor.lib.common.ILogger
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActvitySplashBinding

    private lateinit var mLogger: ILogger
    /**
     * Holds the handler that was the default before onCreate ran, so the new handler can chain to
     * it.
     */
    private lateinit var oldHandler: Thread.UncaughtExceptionHandler

    /**
     * Resolved from Koin when the activity object is constructed, before onCreate.
     */
    internal val pref: PreferenceManager = get()

    private val updateViewModel by viewModel<UpdateViewModel>()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLogger = BLApp.getAppLogger()

        // Read before replacing it; otherwise the chained call would reach the new handler instead
        // of the previous one.
        oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Report crashes to the server, then hand them on to the previous handler
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            run {
                mLogger.logE(
                    "BLApp",
                    "[Crash] Caught system exception: ${thread.name}:$throwable\r\n${throwable.stackTraceToString()}"
                )
                val stacktrace = throwable.toString()
                val supportViewModel by viewModel<SupportViewModel>()
                supportViewModel.reportCrash(stacktrace)

                // Passing the throwable on keeps the previous crash behaviour after the report is
                // sent.
                oldHandler.uncaughtException(thread, throwable)
            }
        }

        binding = ActvitySplashBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        checkUpdates()
    }

    internal fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    internal fun startLoginActivity() {
        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }

    /**
     * Tries the Play Store app for this package first; the given url is used only when no activity
     * can handle that intent.
     */
    internal fun startMarketActivity(url: String) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${this.packageName}")
                ).also {
                    it.setPackage("com.android.vending")
                })
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private fun getMarketType(): String {
        // Only an API 23 device whose manufacturer string is exactly "Huawei" gets
        // "android_app_gallery"; every other device, e.g. a Huawei phone on API 24, gets
        // "android_google_play".
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Build.MANUFACTURER == "Huawei") {
            return "android_app_gallery"
        }

        return "android_google_play"
    }

    private fun checkUpdates() {
        mLogger.logI("BLApp", "Checking updates")
        updateViewModel.checkUpdates(getMarketType(), "v2.3.2")
        // The observer is tied to this activity's lifecycle, and each emitted response runs the
        // branches below.
        updateViewModel.updateInfo.observe(this) { response ->
            val actionFunc = {
                if (pref.getToken().count() > 0 && pref.getEmail().count() > 0) startMainActivity()
                else startLoginActivity()
            }
            // Every branch ends in actionFunc, so a failed or empty update check still leaves the
            // splash screen. For example, an empty token sends the user to login even when email
            // is set.
            if (response.code == NetworkStatus.SUCCESS) {
                val info = response.body
                // A successful response with no body is treated like "no update".
                if (info == null) {
                    actionFunc()
                    return@observe
                }
                if (!info.needs_update) {
                    mLogger.logI("BLApp", "No updates available")
                    actionFunc()
                } else {
                    mLogger.logI("BLApp", "New version is available (${info.latest_version})")
                    val dialog = createModalDialog2(this,
                        getString(R.string.text_new_version),
                        getString(R.string.text_ok),
                        { actionFunc() },
                        getString(R.string.text_update),
                        {
                            // Navigation runs before the store is opened, so the next app screen
                            // is already started and this activity finished.
                            actionFunc()
                            startMarketActivity(info.url)
                        }
                    )
                    dialog.show()
                }
            } else {
                // Any non-success code is only logged; startup continues as if no update were
                // needed.
                mLogger.logW("BLApp", "Checking updates Error -> ${response.code}/${response.message}")
                actionFunc()
            }
        }
    }

}
