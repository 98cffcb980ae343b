package com.welribex.blapp.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.welribex.blapp.R
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.databinding.ActivityBatterySettingsBinding
import com.welribex.blapp.batteryOptimizationIntent
import com.telridor.lib.common.ILogger

/**
 * Leads to the system settings that let the service keep running: the battery optimisation
 * exemption and this app's details page.
 */
class BatterySettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBatterySettingsBinding
    private lateinit var mLogger: ILogger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLogger = BLApp.getAppLogger()

        binding = ActivityBatterySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBattery.text = getString(R.string.title_setting_disable_restrictions)
        binding.descBattery.text = getString(R.string.desc_setting_disable_restrictions)
        binding.titleRestart.text = getString(R.string.title_setting_restart)
        binding.descRestart.text = getString(R.string.desc_setting_restart)

        binding.action.setOnClickListener { finish() }

        binding.cardBattery.setOnClickListener { startBatteryOptimizationActivity() }

        binding.cardRestart.setOnClickListener {
            startSettings(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:$packageName"))
            )
        }
    }

    private fun startBatteryOptimizationActivity() {
        // Below API 23 there is no battery optimisation to leave.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return

        // Same screen as the dashboard's switch opens.
        startSettings(batteryOptimizationIntent())
    }

    private fun startSettings(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            mLogger.logW("BLApp", "No activity for %s", intent.action)
        }
    }
}
