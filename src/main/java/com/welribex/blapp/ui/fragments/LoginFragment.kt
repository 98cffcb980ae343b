/*
 * Runs a login screen with two paths: e-mail and password, or Google Sign-In. Both paths end in a
 * LoginInfoBody passed to the view model's login call. Sending a login shows a progress overlay,
 * and the loginResponse observer hides it, then starts the main activity, opens a captcha dialog
 * or shows the returned message in a modal. A captcha answer comes back through the view model's
 * captchaAnswer and resends the login with whatever the fields hold at that moment. Google sign-in
 * results arrive through the activity-result callback and reuse the same login call.
 */
package com.welribex.blapp.ui.fragments

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.welribex.blapp.Constants
import com.welribex.blapp.PreferenceManager
import com.welribex.blapp.R
import com.welribex.blapp.api.model.login.LoginInfoBody
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.databinding.FragmentLoginBinding
import com.welribex.blapp.ui.activity.LoginActivity
import com.welribex.blapp.ui.models.LoginViewModel
import com.welribex.blapp.createModalDialog
import com.welribex.blapp.network.NetworkStatus
import com.welribex.blapp.openWebBrowser
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telridor.lib.common.ILogger
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.widget.ImageView
import android.widget.TextView

class LoginFragment : Fragment() {

    private lateinit var binding: FragmentLoginBinding
    private val viewModel: LoginViewModel by viewModel()
    private lateinit var mLogger: ILogger
    /**
     * Resolved from the Koin scope when the fragment is constructed, before any lifecycle call; it
     * supplies the peer UUID sent in every login body.
     */
    private val pref: PreferenceManager = getKoinScope().get()
    /**
     * Assigned in onCreate through initGoogleApiClient, so it exists before onViewCreated wires
     * the Google button that uses it.
     */
    private lateinit var googleSignInClient: GoogleSignInClient

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new binding is created for each view, and the logger is fetched here as well, so both
        // are set before onViewCreated touches them.
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        mLogger = BLApp.getAppLogger()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initGoogleApiClient calls requireContext and getString, which need the fragment to be
        // attached; onCreate runs after attachment.
        initGoogleApiClient()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            val emailInputLayout: TextInputLayout = emailInputLayout
            val emailInputEditText: TextInputEditText = emailInputEditText
            val passwordInputLayout: TextInputLayout = passwordInputLayout
            val passwordInputEditText: TextInputEditText = passwordInputEditText
            val btnLogin: AppCompatButton = loginEmail
            val btnLoginViaGoogle: AppCompatButton = signinGoogle
            val ivTelegram: ImageView = ivTelegram
            val ivEmail: ImageView = ivEmail
            val ivWhatsapp: ImageView = ivWhatsapp
            val ivViber: ImageView = ivViber
            val ivFacebook: ImageView = ivFacebook
            val ivLine: ImageView = ivLine
            val ivInstagram: ImageView = ivInstagram
            val btnFgtPassword: TextView = btnFgtPassword
            val btnRegister: TextView = btnRegister

            // Editing either field clears that field's error, so a message set by the login button
            // disappears as soon as the user types.
            emailInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    setInputError(emailInputLayout, false, null)
                }
            })

            passwordInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    setInputError(passwordInputLayout, false, null)
                }
            })

            btnLogin.setOnClickListener {
                val email = emailInputEditText.text.toString()
                val password = passwordInputEditText.text.toString()

                if (isValidEmail(email) && isValidPassword(password)) {
                    setInputError(emailInputLayout, false, null)
                    setInputError(passwordInputLayout, false, null)
                    logIn(email, password, null)
                } else if (!isValidEmail(email)) {
                    setInputError(
                        emailInputLayout,
                        true,
                        getString(R.string.text_invalid_email)
                    )
                    // The error style is applied after the message is set, and again on every
                    // failed attempt.
                    emailInputLayout.setErrorTextAppearance(R.style.ErrorText)
                } else {
                    setInputError(emailInputLayout, false, null)

                    if (!isValidPassword(password)) {
                        setInputError(
                            passwordInputLayout,
                            true,
                            getString(R.string.text_invalid_password)
                        )
                        passwordInputLayout.setErrorTextAppearance(R.style.ErrorText)
                    } else {
                        setInputError(passwordInputLayout, false, null)
                    }
                }
            }

            btnLoginViaGoogle.setOnClickListener {
                googleSignIn()
            }

            // Each contact icon and the two text links below open a fixed target through
            // openWebBrowser; requireContext is read at click time, while the fragment is
            // attached.
            ivTelegram.setOnClickListener {
                requireContext().openWebBrowser("https://t.me/example_support_bot")
            }
            ivLine.setOnClickListener {
                requireContext().openWebBrowser("https://lin.ee/example")
            }
            ivInstagram.setOnClickListener {
                requireContext().openWebBrowser("https://ig.me/m/example_app")
            }
            ivEmail.setOnClickListener {
                requireContext().openWebBrowser("mailto:support@app.example")
            }
            ivWhatsapp.setOnClickListener {
                requireContext().openWebBrowser("https://api.whatsapp.com/send/?phone=440000000000&text&type=phone_number&app_absent=0")
            }
            ivFacebook.setOnClickListener {
                requireContext().openWebBrowser("https://m.me/000000000000000")
            }
            ivViber.setOnClickListener {
                requireContext().openWebBrowser("viber://pa?chatURI=example")
            }
            btnFgtPassword.setOnClickListener {
                requireContext().openWebBrowser("https://dash.app.example/en/password-recovery")
            }
            btnRegister.setOnClickListener {
                requireContext().openWebBrowser("https://dash.app.example/en/sign-up")
            }
        }

        // Bound to viewLifecycleOwner, so delivery stops when the view is destroyed. The overlay
        // is hidden before branching, so every outcome, errors included, ends the loading state.
        // The cast requires the host activity to be a LoginActivity; any other host throws
        // ClassCastException.
        viewModel.loginResponse.observe(viewLifecycleOwner) { response ->
            progressBarVisibility(false)

            when (response.code) {
                NetworkStatus.SUCCESS -> {
                    mLogger.logI("BLApp", "Login success")
                    (activity as LoginActivity).startMainActivity()
                }

                NetworkStatus.CAPTCHA_REQUIRED -> {
                    mLogger.logI("BLApp", "Captcha is required for login")
                    // Showing the dialog does not resend the login itself; the retry happens in
                    // the captchaAnswer observer below.
                    val captchaDialogFragment = CaptchaDialogFragment()
                    captchaDialogFragment.show(childFragmentManager, CaptchaDialogFragment.TAG)
                }

                else -> {
                    mLogger.logE("BLApp", "Login error -> ${response.message}")
                    createModalDialog(requireContext(), response.message, null, "Ok").show()
                }
            }
        }

        // The fields are read when the answer arrives, not captured from the first attempt, so
        // edits made while the dialog was open are sent.
        viewModel.captchaAnswer.observe(viewLifecycleOwner) { captchaResponse ->
            val email = binding.emailInputEditText.text.toString()
            val password = binding.passwordInputEditText.text.toString()

            // A null body retries the login without a captcha.
            val captchaAnswerModel = captchaResponse.body
            // Copies the answer model's id and answer into the request's captcha type.
            val captcha = if (captchaAnswerModel != null) {
                LoginInfoBody.Captcha(
                    id = captchaAnswerModel.id,
                    answer = captchaAnswerModel.answer
                )
            } else null

            logIn(email, password, captcha)
        }
    }

    /**
     * Sends a password login with the stored UUID and no auth token. The overlay is shown after
     * the call is dispatched and stays until the loginResponse observer hides it.
     */
    private fun logIn(email: String, password: String, captcha: LoginInfoBody.Captcha?) {
        val loginInfo = LoginInfoBody(
            peer_uuid = pref.retrieveUUId(),
            type = Constants.PASSWORD_TYPE,
            email = email,
            password = password,
            auth_token = null,
            captcha = captcha
        )

        mLogger.logI("BLApp", "Login with e-mail -> $email")

        viewModel.login(loginInfo)
        progressBarVisibility(true)
    }

    /**
     * Uses the platform e-mail pattern with matches(), so the whole string must fit; a trailing
     * space fails.
     */
    private fun isValidEmail(email: String): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * The upper limit counts UTF-8 bytes, not characters. For example, 64 ASCII characters are 64
     * bytes and pass. Twenty-one three-byte characters are 63 bytes and pass, while twenty-two are
     * 66 bytes and fail. An empty password is rejected, and any single character passes.
     */
    private fun isValidPassword(password: String): Boolean {
        if (password.isEmpty()) {
            return false
        }

        val byteLength = password.toByteArray(Charsets.UTF_8).size
        return byteLength <= 64
    }

    /**
     * Asks for the e-mail and an ID token issued for the server client ID resource;
     * handleGoogleSignInResult sends that token in the login body.
     */
    private fun initGoogleApiClient() {
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.server_client_id))
                .build()
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
    }

    /**
     * The overlay is shown first. When an account is already cached, the sign-in intent is
     * launched only after the sign-out task completes, so the previous account is cleared before a
     * new one is picked.
     */
    private fun googleSignIn() {
        progressBarVisibility(true)

        val account = GoogleSignIn.getLastSignedInAccount(requireContext())
        if (account != null) {
            googleSignInClient.signOut().addOnCompleteListener(requireActivity()) {
                val signInIntent = googleSignInClient.signInIntent
                startActivityForResult(signInIntent, Constants.GOOGLE_SIGN_IN)
            }
        } else {
            val signInIntent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, Constants.GOOGLE_SIGN_IN)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the Google request code is handled here; every other result goes only to the
        // superclass.
        if (requestCode == Constants.GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        }
    }

    /**
     * getResult rethrows a failed sign-in as ApiException, and the catch hides the overlay. On
     * success the overlay stays visible until the loginResponse observer hides it. A null e-mail
     * or ID token falls back to an empty string, the password slot is empty and no captcha is
     * sent.
     */
    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)

            val uuid: String = pref.retrieveUUId()

            account?.let {
                val loginInfo = LoginInfoBody(
                    uuid,
                    Constants.GOOGLE_TYPE, it.email ?: "",
                    "",
                    it.idToken ?: "",
                    null
                )
                viewModel.login(loginInfo)
            }
        } catch (e: ApiException) {
            progressBarVisibility(false)
        }
    }

    /**
     * Each call builds and starts a fresh animated logo drawable, even when hiding, then toggles
     * the overlay root. With no context the drawable is null, so the image is cleared.
     */
    private fun progressBarVisibility(value: Boolean) {
        binding.pbScreen.apply {
            val drawable = context?.let {
                AnimatedVectorDrawableCompat.create(
                    it,
                    R.drawable.logo_anim
                )
            }
            animLogo.setImageDrawable(drawable)
            drawable?.start()

            root.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    /**
     * Passing false with a null message clears both the error flag and its text.
     */
    private fun setInputError(inputLayout: TextInputLayout, isError: Boolean, message: String?) {
        inputLayout.isErrorEnabled = isError
        inputLayout.error = message
    }

}
