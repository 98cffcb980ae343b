/*
 * Settings screen that inflates its layout through view binding and wires click handlers once the
 * view exists. Most handlers pass a fixed URI to the openWebBrowser context extension, while the
 * logout card stops the host's service and asks LoginViewModel to log out. The move to login
 * happens only when logoutResponse emits, not on the click itself.
 */
package com.welribex.blapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.databinding.FragmentSettingsBinding
import com.welribex.blapp.openWebBrowser
import com.welribex.blapp.ui.activity.MainActivity
import com.welribex.blapp.ui.models.LoginViewModel
import com.telridor.lib.common.ILogger
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : Fragment() {
    private val loginViewModel: LoginViewModel by viewModel()
    private lateinit var mLogger: ILogger
    private lateinit var binding: FragmentSettingsBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Assigned here so the logger is ready before onViewCreated registers the listeners that
        // use it.
        mLogger = BLApp.getAppLogger()
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cvHow.setOnClickListener {
            requireContext().openWebBrowser("https://vendor.example/#how-it-works")
        }
        // Registering a listener makes the background clickable, so taps on it are consumed
        // instead of reaching views beneath.
        binding.settingsScreen.setOnClickListener {
            // Intentionally empty
        }
        // The cast assumes the host is MainActivity, and any other host throws ClassCastException
        // on tap.
        binding.cvLogout.setOnClickListener {
            mLogger.logI("BLApp", "Logout")
            (activity as MainActivity).stopService()
            loginViewModel.logout()
        }

        binding.ivTelegram.setOnClickListener {
            requireContext().openWebBrowser("https://t.me/example_support_bot")
        }
        binding.ivLine.setOnClickListener {
            requireContext().openWebBrowser("https://lin.ee/example")
        }
        binding.ivInstagram.setOnClickListener {
            requireContext().openWebBrowser("https://ig.me/m/example_app")
        }
        binding.ivEmail.setOnClickListener {
            requireContext().openWebBrowser("mailto:support@vendor.example")
        }
        binding.ivWhatsapp.setOnClickListener {
            requireContext().openWebBrowser("https://api.whatsapp.com/send/?phone=15555550100&text&type=phone_number&app_absent=0")
        }
        binding.ivFacebook.setOnClickListener {
            requireContext().openWebBrowser("https://m.me/example")
        }
        binding.ivViber.setOnClickListener {
            requireContext().openWebBrowser("viber://pa?chatURI=example")
        }

        binding.version.text = "v.2.3.2"

        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed.
        // The emitted value is ignored, and any emission opens the login activity.
        loginViewModel.logoutResponse.observe(viewLifecycleOwner) {
            (activity as MainActivity).startLoginActivity()
        }
    }

    override fun onPause() {
        super.onPause()
    }
}
