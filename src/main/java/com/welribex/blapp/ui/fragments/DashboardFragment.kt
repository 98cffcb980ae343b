/*
 * Shows the node dashboard and keeps it in step with the background service and the system
 * battery-optimization setting. The status label has three sources: the stored last status read in
 * onStart, local broadcasts received only between onStart and onStop, and a re-applied lastStatus
 * after each successful peer-info refresh. Peer details come from DashboardViewModel through a
 * LiveData observer. The network switch delegates to MainActivity, and the battery switch opens
 * the system exemption screen. After that screen returns, onActivityResult re-reads the real
 * state. onCreateView must run first, because it sets the lateinit logger and binding used
 * everywhere else.
 */
package com.welribex.blapp.ui.fragments

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welribex.blapp.Constants
import com.welribex.blapp.PreferenceManager
import com.welribex.blapp.R
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.batteryOptimizationIntent
import com.welribex.blapp.createModalDialog
import com.welribex.blapp.databinding.FragmentDashboardBinding
import com.welribex.blapp.formatSize
import com.welribex.blapp.formatTime
import com.welribex.blapp.isBatteryOptimizationIgnored
import com.welribex.blapp.network.NetworkStatus
import com.welribex.blapp.openWebBrowser
import com.welribex.blapp.ui.activity.MainActivity
import com.welribex.blapp.ui.models.DashboardViewModel
import com.welribex.blapp.ui.models.LoginViewModel
import com.telridor.lib.common.ILogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardFragment : Fragment() {

    companion object {
        /**
         * Request code passed to startActivityForResult and matched in onActivityResult to
         * recognise the return from the battery exemption screen.
         */
        const val ACTION_IGNORE_BATTERY = 57901
    }

    private lateinit var binding: FragmentDashboardBinding
    private lateinit var mLogger: ILogger
    private val viewModel by viewModel<DashboardViewModel>()
    private val loginViewModel by viewModel<LoginViewModel>()
    /**
     * Resolved from the Koin scope when the fragment object is constructed, not when the view is
     * created; onStart reads the stored last status from it.
     */
    private val pref: PreferenceManager = getKoinScope().get()
    private var optimizationIgnored = false
    private var batteryDialog: AlertDialog? = null

    /**
     * Holds the text currently shown in tvPeerStatus, so that a successful peer-info refresh can
     * redraw the label without losing the latest broadcast status.
     */
    var lastStatus: String = ""

    private val receiver: BroadcastReceiver = object :
        BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            // A missing extra yields -1, which is still passed to NetworkStatus.toString for
            // display.
            val statusCode = intent.getIntExtra(Constants.STATUS_CODE, -1)
            val message = intent.getStringExtra(Constants.STATUS_MESSAGE) ?: ""

            // One receiver instance is registered for both actions, so the action string decides
            // which branch handles the intent.
            if (intent.action == Constants.AGENT_STATUS) {

                lastStatus = NetworkStatus
                    .toString(requireContext(), statusCode)

                mLogger.logI(
                    "BLApp",
                    "Receive Agent status -> $lastStatus/\"$message\""
                )

                binding.tvPeerStatus.text = lastStatus

            } else if (intent.action == Constants.API_STATUS) {

                mLogger.logI(
                    "BLApp",
                    "Receive API status -> $statusCode/\"$message\""
                )

                // A successful API status leaves the label unchanged and shows no dialog; only
                // failures replace the displayed status.
                if (statusCode == NetworkStatus.SUCCESS) return

                lastStatus = NetworkStatus
                    .toString(requireContext(), statusCode)

                binding.tvPeerStatus.text = lastStatus

                // An empty message updates the label silently; a dialog appears only when there is
                // text to show.
                if (message.isNotEmpty()) {
                    createModalDialog(requireContext(), message, buttonTitle = "Ok").show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mLogger = BLApp.getAppLogger()

        binding = FragmentDashboardBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Read once here; the battery switch is set from this value at the end of onViewCreated.
        optimizationIgnored = requireContext().isBatteryOptimizationIgnored()

        mLogger.logI(
            "BLApp",
            "BatteryOptimizationIgnored = $optimizationIgnored"
        )

        if (!optimizationIgnored) {
            showBatteryOptimizationDialog()
        }

        binding.btnPayout.setOnClickListener {

            requireContext().openWebBrowser(
                "https://dashboard.example/"
            )
        }

        binding.btnRefresh.setOnClickListener {
            getPeerInfo()
        }

        // A click listener rather than a checked-change listener, so setting isChecked from code
        // never starts or stops the service; only a user tap does.
        binding.switchNetwork.setOnClickListener {

            val switch = it as SwitchCompat

            if (switch.isChecked) startService()
            else stopService()
        }

        // Tapping flips the switch at once, but onActivityResult later overwrites it with the
        // state the system actually reports.
        binding.switchBattery.setOnClickListener {
            startBatteryOptimizationActivity()
        }

        binding.disableOptimization.setOnClickListener {
            (activity as MainActivity).startBatterySettingsActivity()
        }

        observeViewModel()

        // Runs after observeViewModel, so the observer is already attached when the response
        // arrives.
        getPeerInfo()

        binding.switchBattery.isChecked = optimizationIgnored
    }

    override fun onStart() {

        super.onStart()

        // The same receiver is registered under two filters; the single unregisterReceiver call in
        // onStop removes both registrations.
        LocalBroadcastManager
            .getInstance(requireContext())
            .registerReceiver(
                receiver,
                IntentFilter(Constants.AGENT_STATUS)
            )

        LocalBroadcastManager
            .getInstance(requireContext())
            .registerReceiver(
                receiver,
                IntentFilter(Constants.API_STATUS)
            )

        // Broadcasts sent while the fragment was stopped are missed, so the label is rebuilt from
        // the stored value on every start.
        lastStatus = NetworkStatus.toString(
            requireContext(),
            pref.getLastStatus()
        )

        binding.tvPeerStatus.text = lastStatus
    }

    override fun onStop() {

        super.onStop()

        LocalBroadcastManager
            .getInstance(requireContext())
            .unregisterReceiver(receiver)
    }

    private fun startService() {
        (activity as MainActivity)
            .checkNotificationPermissionForService()
    }

    private fun stopService() {
        (activity as MainActivity)
            .stopService()
    }

    private fun getPeerInfo() {

        mLogger.logI("BLApp", "Request Peer Info")

        viewModel.getPeerInfo()
    }

    private fun startBatteryOptimizationActivity() {

        // Below API 23 this does nothing, and no result comes back to correct the switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            startActivityForResult(
                requireContext().batteryOptimizationIntent(),
                ACTION_IGNORE_BATTERY
            )
        }
    }

    private fun showBatteryOptimizationDialog() {

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.dialog_title))
            .setMessage(getString(R.string.dialog_message))
            .setPositiveButton(
                getString(R.string.dialog_positive_button)
            ) { _, _ ->
                startBatteryOptimizationActivity()
            }
            .setNegativeButton(
                getString(R.string.dialog_negative_button)
            ) { _, _ ->

                binding.switchBattery.isChecked =
                    requireContext().isBatteryOptimizationIgnored()
            }
            .create()

        // Not cancelable, so the dialog closes only through one of its two buttons, each of which
        // resyncs or requests the exemption.
        dialog.setCancelable(false)

        dialog.show()
        // Kept so onDestroyView can dismiss the dialog if it is still open when the view is torn
        // down.
        batteryDialog = dialog
    }

    override fun onDestroyView() {
        batteryDialog?.dismiss()
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {

        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )

        // The result code is ignored; the exemption state is always re-read from the system
        // instead.
        if (requestCode == ACTION_IGNORE_BATTERY) {

            GlobalScope.launch(Dispatchers.Main) {

                // The switch is disabled during the wait so it cannot be tapped again before its
                // state is refreshed.
                binding.switchBattery.isEnabled = false

                // Wait briefly before re-reading the battery optimization state
                delay(1200L)

                // The application context is used here because this coroutine is not tied to the
                // fragment being attached.
                optimizationIgnored =
                    BLApp.getAppContext().isBatteryOptimizationIgnored()

                mLogger.logI(
                    "BLApp",
                    "Result BatteryOptimizationIgnored = $optimizationIgnored"
                )

                binding.switchBattery.isChecked =
                    optimizationIgnored

                binding.switchBattery.isEnabled = true
            }
        }
    }

    private fun observeViewModel() {

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and the observer
        // is replaced when the view is recreated.
        viewModel.responsePeerInfo.observe(
            viewLifecycleOwner
        ) { response ->

            if (response.code == NetworkStatus.SUCCESS) {

                mLogger.logI(
                    "BLApp",
                    "Request Peer Info Success"
                )

                val peerInfo = response.body

                // A successful response with a null body leaves the detail fields as they were,
                // but the status label is still redrawn below.
                if (peerInfo != null) {

                    binding.tvUptimeValue.text =
                        formatTime(peerInfo.uptime)

                    // Only the download counter of the traffic data is shown.
                    binding.tvTrafficValue.text =
                        formatSize(peerInfo.traffic.download)

                    binding.tvMoneyValue.text =
                        getString(
                            R.string.text_balance,
                            peerInfo.balance
                        )

                    binding.tvPeerId.text =
                        getString(
                            R.string.text_id,
                            peerInfo.peer_id
                        )
                }

                binding.tvPeerStatus.text = lastStatus

            } else {

                // The localized refresh-error text is used when the server sends an empty message,
                // so the dialog never appears blank.
                val message = response.message.ifEmpty {
                    getString(R.string.text_refresh_error)
                }

                mLogger.logW(
                    "BLApp",
                    "Request peer info error -> $message"
                )

                createModalDialog(
                    requireContext(),
                    message,
                    buttonTitle = "Ok"
                ).show()
            }
        }

        // Any emission, whatever its value, sends the user to the login screen.
        loginViewModel.logoutResponse.observe(viewLifecycleOwner) {
            (activity as MainActivity).startLoginActivity()
        }
    }
}
