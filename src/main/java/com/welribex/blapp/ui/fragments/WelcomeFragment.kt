/*
 * Shows the welcome screen: it sets the version label, sends the start button to the login
 * destination through a navigation graph action, and opens an external explanation page from the
 * other button. The binding is inflated in onCreateView and read in onViewCreated, so that call
 * order is required.
 */
package com.welribex.blapp.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.welribex.blapp.R
import com.welribex.blapp.databinding.FragmentWelcomeBinding
import com.welribex.blapp.openWebBrowser

class WelcomeFragment : Fragment() {
    /**
     * Only valid after onCreateView has assigned it.
     */
    private lateinit var binding: FragmentWelcomeBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val version = binding.version
        val btnStartEarning = binding.btnStartEarning
        val btnHowWorks = binding.btnHowWorks

        version.text = "v.2.3.2"

        btnStartEarning.setOnClickListener {
            // Navigates by an action id from the nav graph, which only resolves while the current
            // destination declares that action.
            findNavController().navigate(R.id.action_navigation_welcome_to_navigation_login)
        }

        btnHowWorks.setOnClickListener {
            // Opens a page outside the app instead of navigating within it.
            requireContext().openWebBrowser("https://sampleapp.example/#how-it-works")
        }
    }
}
