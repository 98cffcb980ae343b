/*
 * Main screen of the app. onCreate sets up the toolbar, links the bottom navigation to the
 * NavHostFragment's controller and greets the user with the email stored in PreferenceManager. It
 * then settles notification permission before starting NetworkService as a foreground service.
 * Public methods let other code return to LoginActivity, stop the service, toggle the loading
 * overlay and open BatterySettingsActivity. The logger is fetched in onCreate and used by every
 * later step.
 */
package com.welribex.blapp.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.welribex.blapp.PreferenceManager
import com.welribex.blapp.R
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.databinding.ActivityMainBinding
import com.welribex.blapp.network.NetworkService
import com.welribex.blapp.createModalDialog
import com.welribex.blapp.serviceIsRunning
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telridor.lib.common.ILogger
import org.koin.android.ext.android.get

class MainActivity : AppCompatActivity() {

    /**
     * Resolved from the Koin container when the activity instance is constructed, so a
     * PreferenceManager definition must be registered before MainActivity is created.
     */
    private val pref: PreferenceManager = get()
    private lateinit var mLogger: ILogger

    private lateinit var binding: ActivityMainBinding

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED; the callback runs after the system permission dialog
     * closes and calls startService.
     */
    private val requestNotificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                mLogger.logI("BLApp", "Notification permission for service is granted")
                startService()
        }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned first in onCreate because onStart, onStop, the permission callback and
        // startService all log through it; reading it earlier throws
        // UninitializedPropertyAccessException.
        mLogger = BLApp.getAppLogger()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar: Toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        initNavController()
        setToolbarText()

        // Runs last so the toolbar and navigation are in place before any permission dialog or
        // service start.
        checkNotificationPermissionForService()
    }

    override fun onStart() {
        super.onStart()
        mLogger.logI("BLApp", "Starting Dashboard Activity")
    }

    override fun onStop() {
        super.onStop()
        mLogger.logI("BLApp", "Closing Dashboard Activity")
    }

    private fun initNavController() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

        val navView: BottomNavigationView = binding.navView

        // Tapping a bottom navigation item navigates to its destination, and the selected item
        // follows the current destination.
        navView.setupWithNavController(navHostFragment.navController)

    }

    private fun setToolbarText() {
        val username = pref.getEmail()
        // The username view sits inside the toolbar layout; the stored email fills the greeting
        // string's format argument.
        binding.toolbar.findViewById<AppCompatTextView>(R.id.tv_username).text = getString(R.string.greeting, username)
    }

    private fun startService() {
        // The running check matches the service by class name; returning early avoids a second
        // foreground start while NetworkService is already up.
        val serviceRunning = serviceIsRunning(applicationContext, NetworkService::class.java.name)
        if (serviceRunning) {
            mLogger.logI("BLApp", "Service is already running")
            return
        }
        mLogger.logI("BLApp", "Start Service")
        val startIntent = Intent(this, NetworkService::class.java)
        // From API 26 a service started this way must call startForeground within a short time
        // limit, or the system stops the app.
        ContextCompat.startForegroundService(this, startIntent)
    }

    fun stopService() {
        mLogger.logI("BLApp", "Stop Service")
        val startIntent = Intent(this, NetworkService::class.java)
        // The stop request goes through the same foreground-start call, carrying the ACTION_STOP
        // action, instead of Context.stopService.
        startIntent.action = NetworkService.ACTION_STOP
        ContextCompat.startForegroundService(this, startIntent)
    }

    fun startLoginActivity() {
        startActivity(Intent(this@MainActivity, LoginActivity::class.java))
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        finish()
    }

    /**
     * Each call creates a fresh animated logo drawable and starts it; create can return null,
     * hence the safe call, and the overlay's visibility follows enable.
     */
    fun loadingScreenView(enable: Boolean) {
        val imageView: AppCompatImageView = binding.loadingScreen.animLogo
        val animationDrawable: AnimatedVectorDrawableCompat? =
            AnimatedVectorDrawableCompat.create(this@MainActivity, R.drawable.logo_anim)
        imageView.setImageDrawable(animationDrawable)
        animationDrawable?.start()

        binding.loadingScreen.root.isVisible = enable
    }

    fun startBatterySettingsActivity() {
        startActivity(Intent(this@MainActivity, BatterySettingsActivity::class.java))
    }

    fun checkNotificationPermissionForService() {
        when {
            // Case order matters: an existing grant starts the service at once, only API 33 and
            // above need a runtime request, and older versions fall through to else.
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                mLogger.logI("BLApp", "Notification permission for service is granted")
                startService()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {

                // The rationale dialog is shown when the user denied before, but the request below
                // is launched in either case without waiting for that dialog.
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                    mLogger.logI("BLApp", "Show rationale before request permission 'NotificationForService'")
                    createModalDialog(this, getString(R.string.text_grant_notification)).show()
                }
                // Directly ask for the permission
                mLogger.logI("BLApp", "Request permission 'NotificationForService'")
                // The outcome arrives in requestNotificationPermissionLauncher's callback, which
                // then calls startService.
                requestNotificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
            else -> {
                // Below Android 13 the notification permission is granted at install time
                mLogger.logI("BLApp", "Notification permission for service is granted")
                startService()
            }
        }
    }
}
