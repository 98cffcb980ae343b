/*
 * Provides standalone helpers: thread sleeping, checks for VPN, running services and
 * battery-optimisation exemption, browser launching, decoding of error bodies and base64 images,
 * modal dialogs, and size, time and language formatting. The functions share no state and read
 * only their arguments or the Context they receive. The battery pair works together:
 * batteryOptimizationIntent calls isBatteryOptimizationIgnored to choose which settings screen to
 * open.
 */
package com.welribex.blapp

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.welribex.blapp.api.model.ErrorModel
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import kotlin.math.log10
import kotlin.math.pow

/**
 * Sleep the current thread.
 * @param timeout Time in ms to sleep
 * @return true if interrupted
 */
fun interruptedWait(timeout: Int):Boolean {
    // Thread.sleep clears the thread's interrupted status when it throws, and this catch does not
    // set it again, so callers learn of the interruption only through the true result.
    return try {
        Thread.sleep(timeout.toLong())
        false
    } catch (e: InterruptedException) {
        true
    }
}

@SuppressLint("ServiceCast")
/* Check network connectivity with VPN */
fun vpnIsActive(context: Context): Boolean {
    try {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 only the active network is checked; a missing network or capabilities object
        // counts as no VPN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = cm.activeNetwork ?: return false
            val caps = cm.getNetworkCapabilities(activeNetwork) ?: return false
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }
        // Below API 23 every known network is scanned, and any one with VPN transport yields true.
        @Suppress("DEPRECATION")
        for (network in cm.allNetworks) {
            val caps = cm.getNetworkCapabilities(network) ?: continue
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                return true
        }
    } catch (ignored: Exception) { }

    // Reached when no VPN was found or any system call threw, so an error reads as no VPN.
    return false
}

/**
 * Check if a service is running
 * @return true if running
 */
@Suppress("DEPRECATION")
fun serviceIsRunning(context: Context, serviceName: String): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Integer.MAX_VALUE asks for every service the system reports, and the match is on the
    // component's full class name, so serviceName must include the package.
    val services = manager.getRunningServices(Integer.MAX_VALUE)

    for (service in services) {
        if (serviceName == service.service.className)
            return true
    }

    return false
}

/**
 * Check if app is whitelisted from Android Battery Optimisation
 */
fun Context.isBatteryOptimizationIgnored(): Boolean {
    // Below API 23 there is no exemption to query, so false is returned.
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val pm: PowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        pm.isIgnoringBatteryOptimizations(packageName)
    } else false
}

/**
 * If the app is already exempt, the general settings list opens with no package data; otherwise
 * the exemption request is made for this package.
 */
fun Context.batteryOptimizationIntent(): Intent =
    if (isBatteryOptimizationIgnored()) Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
    else Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).setData(Uri.parse("package:$packageName"))

/**
 * Open Url on Browser
 * @param url to open
 */
fun Context.openWebBrowser(url: String?) {
    try {
        // A null or malformed url, or no app able to handle the view intent, lands in the catch
        // and shows a toast instead.
        val uri: Uri = Uri.parse(url)
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an activity, such as
        // an application or service context.
        startActivity(Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
        Toast.makeText(this, getString(R.string.fail_to_open), Toast.LENGTH_LONG).show()
    }
}

/**
 * Reads the body's source with a new Moshi adapter for ErrorModel; a null body passes through the
 * safe calls as null, and any read or JSON error is caught and also gives null.
 */
fun ResponseBody?.convertErrorBody(): ErrorModel? {
    return try {
        this?.source()?.let {
            val moshiAdapter = Moshi.Builder().build().adapter(ErrorModel::class.java)
            moshiAdapter.fromJson(it)

        }
    } catch (e: Exception) {
        null
    }
}

fun createModalDialog(context: Context, text: String, buttonAction: (() -> Unit)? = null, buttonTitle: String? = null): Dialog {
    val inflater = LayoutInflater.from(context)
    // The parent is null because the AlertDialog supplies the container through setView.
    val view = inflater.inflate(R.layout.layout_modal_dialog, null)

    val dialog = AlertDialog.Builder(context)
        .setView(view)
        .create()

    // Safe casts and calls skip the text or button setup when a view is missing, rather than
    // throwing.
    val textView = view.findViewById<View>(R.id.text) as? TextView
    textView?.text = text

    val button = view.findViewById<Button>(R.id.button)
    button?.apply {
        buttonTitle?.let { this.text = it }
        // The dialog is dismissed before the optional action runs; without an action the button
        // only closes it.
        setOnClickListener {
            dialog.dismiss()
            buttonAction?.invoke()
        }
    }
    // Back presses and outside taps do not close the dialog, so the user leaves it only through
    // the button.
    dialog.setCancelable(false)

    // A transparent window background shows only the inflated layout's own drawing instead of the
    // default dialog frame.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    return dialog
}

/**
 * Built the same way as createModalDialog, but both button labels are required; each button
 * dismisses the dialog first and then runs its own optional action, and back or outside taps again
 * do not cancel it.
 */
fun createModalDialog2(context: Context, text: String, btnCancelText: String, actionCancel: (() -> Unit)? = null, btnOkText: String, actionOk: (() -> Unit)? = null): Dialog {
    val inflater = LayoutInflater.from(context)
    val view = inflater.inflate(R.layout.layout_modal_dialog_2_buttons, null)

    val dialog = AlertDialog.Builder(context)
        .setView(view)
        .create()

    val textView = view.findViewById<View>(R.id.text) as? TextView
    textView?.text = text

    val buttonCancel = view.findViewById<Button>(R.id.buttonCancel)
    buttonCancel?.apply {
        this.text = btnCancelText
        setOnClickListener {
            dialog.dismiss()
            actionCancel?.invoke()
        }
    }
    val buttonOK = view.findViewById<Button>(R.id.buttonOk)
    buttonOK?.apply {
        this.text = btnOkText
        setOnClickListener {
            dialog.dismiss()
            actionOk?.invoke()
        }
    }

    dialog.setCancelable(false)

    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    return dialog
}

fun formatSize (sizeInBytes: String): String {
    // Unparseable text and any value at or below zero both give "0 B".
    val bytes = sizeInBytes.toDoubleOrNull() ?: return "0 B"
    if (bytes <= 0) {
        return "0 B"
    }
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    // The unit index is the base-1024 logarithm truncated toward zero: 1536 gives 1, so the output
    // is 1536 / 1024 = "1.50 KB". A value below 1, such as 0.5, truncates to 0 and prints in B.
    // String.format uses the default locale, so the decimal separator follows the device settings.
    val digitGroups = (log10(bytes) / log10(1024.0)).toInt()
    return String.format("%.2f %s", (bytes / 1024.0.pow(digitGroups)), units[digitGroups])
}

fun formatTime (timeInSec: String): String {
    // Input must be an integer string, or toInt throws NumberFormatException. 3725 gives 3725 /
    // 3600 = 1 hour, 125 / 60 = 2 minutes and 3725 % 60 = 5 seconds, so "1h 2m 5s"; hours are not
    // capped at 24.
    val sec  = timeInSec.toInt()
    val hours  = sec / 3600
    val minutes =  sec % 3600 / 60
    val seconds =  sec % 60

    return String.format("%dh %dm %ds", hours, minutes, seconds)
}

fun decodeImage (base64String: String): Bitmap {
    // Base64.DEFAULT decodes standard-alphabet base64 and tolerates line breaks in the input.
    val imageBytes = Base64.decode(base64String, Base64.DEFAULT)
    return BitmapFactory.decodeByteArray(imageBytes , 0, imageBytes .size)
}

fun langCode (language: String): String {
    // Only the exact display name Русский maps to "ru"; every other string gives "en".
    return if (language == "Русский")
        "ru"
    else
        "en"
}

fun codeLang (code: String): String {
    // The inverse of langCode: only "ru" maps back to Русский, and every other code shows as
    // English.
    return if (code == "ru")
        "Русский"
    else
        "English"
}
