/*
 * A dialog that asks the server for a captcha image, shows it and sends the typed answer back
 * through a LoginViewModel shared with the parent fragment. onStart requests an image of fixed
 * size. The captchaResponse observer decodes the returned JPEG into the image view and keeps its
 * id in lastId. OK sends lastId with the typed text and closes the dialog, Refresh asks for a new
 * image, and Cancel only closes. Back presses and outside touches cannot close it.
 */
package com.welribex.blapp.ui.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.welribex.blapp.R
import com.welribex.blapp.api.ApiResponse
import com.welribex.blapp.api.model.login.CaptchaResponseModel
import com.welribex.blapp.application.BLApp
import com.welribex.blapp.decodeImage
import com.welribex.blapp.network.NetworkStatus
import com.welribex.blapp.ui.models.LoginViewModel
import com.telridor.lib.common.ILogger

class CaptchaDialogFragment : DialogFragment() {

    private lateinit var mLogger: ILogger

    /**
     * Scoped to the parent fragment so requests and answers reach the instance the parent
     * observes. requireParentFragment throws if the dialog was not shown by a fragment.
     */
    private val viewModel: LoginViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Stays empty until the first successful response, so pressing OK before then sends an empty
     * id.
     */
    private lateinit var lastId: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.layout_captcha_dialog, container, false)
        mLogger = BLApp.getAppLogger()
        lastId = ""
        isCancelable = false

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners(view)

        viewModel.captchaResponse.observe(viewLifecycleOwner) { response: ApiResponse<CaptchaResponseModel> ->
            if (response.code == NetworkStatus.SUCCESS) {
                val body = response.body
                if (body != null) {
                    lastId = body.id
                    // The result may be null, and setImageBitmap(null) clears the image view.
                    val bitmap: Bitmap? = decodeImage(body.image_jpeg)
                    val imageView: ImageView? = view.findViewById<View>(R.id.image) as? ImageView
                    imageView?.setImageBitmap(bitmap)
                }
            } else {
                // On failure the old image and lastId are kept, so an answer is still paired with
                // the previous captcha.
                mLogger.logI("BLApp", "Captcha request error -> [" + response.code.toString() + "/" + response.message + "]")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mLogger.logI("BLApp", "Request captcha")
        // onStart runs each time the dialog becomes visible again, so every return fetches a new
        // captcha that replaces the shown one.
        viewModel.captcha(CAPTCHA_WIDTH, CAPTCHA_HEIGHT)
    }

    private fun setupClickListeners(view: View) {
        val buttonOk = view.findViewById<Button>(R.id.buttonOk)
        buttonOk?.setOnClickListener(
            { v: View? ->
                val et = view.findViewById<View>(R.id.edit) as? EditText
                // If the field is absent, et?.text is null and toString() gives the text "null".
                val answer = et?.text.toString()
                mLogger.logI("BLApp", "Set captcha answer (id = $lastId)")
                viewModel.setCaptchaAnswer(lastId, answer)
                dismiss()
            })

        val buttonCancel = view.findViewById<Button>(R.id.buttonCancel)
        buttonCancel?.setOnClickListener { v: View? ->
            dismiss()
        }

        val buttonRefresh = view.findViewById<ImageButton>(R.id.buttonRefresh)
        buttonRefresh?.setOnClickListener { v: View? ->
            mLogger.logI("BLApp", "Refreshing captcha")
            viewModel.captcha(CAPTCHA_WIDTH, CAPTCHA_HEIGHT)
        }
    }

    companion object {
        const val TAG: String = "CaptchaDialogFragment"

        /**
         * Used by both the onStart request and the Refresh button, so every image is requested at
         * the same size.
         */
        const val CAPTCHA_WIDTH: Int = 350
        const val CAPTCHA_HEIGHT: Int = 120
    }
}
