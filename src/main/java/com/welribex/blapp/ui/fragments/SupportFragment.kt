/*
 * Shows a support screen with a version label, contact icons that each open a fixed address
 * through openWebBrowser, and a send button that submits the fixed feedback string "Debug
 * Information". Pressing send shows the host activity's loading screen, hides the keyboard and
 * asks SupportViewModel to send. The fragment observes feedbackResponse, swaps the message panel
 * for the result panel, clears the loading screen, and then shows either a success text with the
 * report id or a failure text. It assumes it is hosted by MainActivity, whose loading overlay it
 * toggles.
 */
package com.welribex.blapp.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.welribex.blapp.R
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.databinding.FragmentSupportBinding
import com.welribex.blapp.network.NetworkStatus
import com.welribex.blapp.openWebBrowser
import com.welribex.blapp.ui.activity.MainActivity
import com.welribex.blapp.ui.models.SupportViewModel
import com.telridor.lib.common.ILogger
import org.koin.androidx.viewmodel.ext.android.viewModel

class SupportFragment : Fragment() {
    /**
     * Assigned in onCreateView, so onViewCreated, every click handler and the observer can only
     * run after that call.
     */
    private lateinit var binding: FragmentSupportBinding
    /**
     * Taken from BLApp each time onCreateView runs, and used to log each send and its outcome.
     */
    private lateinit var mLogger: ILogger

    // Lazy Inject ViewModel
    private val supportViewModel: SupportViewModel by viewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        mLogger = BLApp.getAppLogger()
        binding = FragmentSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btSend = binding.btSend
        val version = binding.version

        val ivTelegram = binding.ivTelegram
        val ivWhatsapp = binding.ivWhatsapp
        val ivFacebook = binding.ivFacebook
        val ivViber = binding.ivViber
        val ivLine = binding.ivLine
        val ivInstagram = binding.ivInstagram
        val ivEmail = binding.ivEmail

        // A fixed label string, the same one WelcomeFragment sets, and not read from build
        // settings here.
        version.text = "v.2.3.2"

        // Each icon opens one fixed address in whatever handler openWebBrowser picks. Some
        // addresses are web links and others use mailto or app-specific schemes.
        ivTelegram.setOnClickListener {
            requireContext().openWebBrowser("https://t.me/sampleapp_support_bot")
        }

        ivLine.setOnClickListener {
            requireContext().openWebBrowser("https://lin.ee/SAMPLEID")
        }

        ivInstagram.setOnClickListener {
            requireContext().openWebBrowser("https://ig.me/m/sampleapp")
        }

        ivEmail.setOnClickListener {
            requireContext().openWebBrowser("mailto:support@sampleapp.example")
        }

        ivWhatsapp.setOnClickListener {
            requireContext().openWebBrowser(
                    "https://api.whatsapp.com/send/?phone=440000000000&text&type=phone_number&app_absent=0"
            )
        }

        ivFacebook.setOnClickListener {
            requireContext().openWebBrowser("https://m.me/000000000000000")
        }

        ivViber.setOnClickListener {
            requireContext().openWebBrowser("viber://pa?chatURI=sampleapp")
        }

        // The loading screen is shown before the request starts, and the observer below turns it
        // off when a response arrives.
        btSend.setOnClickListener {
            loadingScreenView(true)
            hideKeyboard()
            sendFeedback("Debug Information")
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // is not added a second time when the view is recreated.
        supportViewModel.feedbackResponse.observe(viewLifecycleOwner) { response ->
            showSuccessView()
            // The result panel is shown for both success and failure. showSuccessView first puts
            // the spanned template into successText, and the assignments below then replace that
            // text.
            loadingScreenView(false)
            when (response.code) {
                NetworkStatus.SUCCESS -> {
                    // Formats the success string with the report id, and uses "0" when either the
                    // body or its id is null.
                    binding.successText.text =
                            getString(
                                    R.string.text_send_success,
                                    response.body?.report_id ?: "0"
                            )
                    mLogger.logI(
                            "BLApp",
                            "Debug Information sent with  id '%s'",
                            response.body?.report_id ?: "0"
                    )
                }
                else -> {
                    // A non-empty message from the response is shown instead of the generic
                    // failure string.
                    if (response.message.isNotEmpty()) binding.successText.text = response.message
                    else binding.successText.text = getString(R.string.text_send_failed)
                    mLogger.logI("BLApp", "Debug Information sending failed -> ${binding.successText.text}")
                }
            }
        }
    }

    /**
     * Logs the text and then forwards it. The reply arrives later through feedbackResponse, not as
     * a return value.
     */
    private fun sendFeedback(feedback: String) {
        mLogger.logI("BLApp", "Debug Information with message '$feedback'")
        supportViewModel.sendUserFeedback(feedback)
    }

    /**
     * Colours the success string from its last period up to, but not including, its final
     * character, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured. For
     * example, a 20-character string whose last "." is at index 15 gets the span [15, 19), which
     * covers indices 15 to 18. getText returns the resource without format arguments filled in.
     */
    private fun setColorizedText(textView: AppCompatTextView) {
        val colorizedText = getText(R.string.text_send_success)
        val startSpanIndex = colorizedText.lastIndexOf(".")
        val endSpanIndex = colorizedText.length - 1
        val spannable = SpannableString(colorizedText)

        spannable.setSpan(
                /*what =*/ ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.dark_violet)
                ),
                /*start =*/ startSpanIndex,
                /*end =*/ endSpanIndex,
                /*flags =*/ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }

    /**
     * Hides the soft keyboard for this fragment's view window. A flags value of 0 adds no extra
     * hide conditions.
     */
    private fun hideKeyboard() {
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE)
        (inputManager as InputMethodManager).hideSoftInputFromWindow(
                requireView().windowToken,
                0
        )
    }

    /**
     * Hides the input panel, shows the result panel and applies the coloured template text.
     */
    private fun showSuccessView() {
        val clMessage = binding.clMessage
        val clSendSuccess = binding.clSendSuccess
        val successText = binding.successText
        clMessage.visibility = View.GONE
        clSendSuccess.visibility = View.VISIBLE
        setColorizedText(successText)
    }

    /**
     * Casts the host to MainActivity, so this fragment must be placed in that activity.
     */
    private fun loadingScreenView(isLoading: Boolean) {
        (activity as MainActivity).loadingScreenView(isLoading)
    }
}
