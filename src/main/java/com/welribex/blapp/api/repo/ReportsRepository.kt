/*
 * Sends crash and user reports to API as multipart forms. Each form carries the stored peer uuid
 * and email and a log text from getAgentLog. That log is the lines of a named file in the app's
 * files directory. When the file is missing or reading fails, it is instead the device details
 * from getDeviceInfo. The file is read synchronously inside the suspend call.
 */
package com.welribex.blapp.api.repo

import android.os.Build
import com.welribex.blapp.PreferenceManager
import com.welribex.blapp.api.API
import com.welribex.blapp.api.model.report.UserReportModel
import com.welribex.blapp.application.BLApp
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.MultipartBody
import retrofit2.Response

class ReportsRepository(
    private val api: API,
    private val pref: PreferenceManager
) {
    suspend fun reportCrash(crash: String): Response<Any> {
        // The log field is built from disk before the request is sent, so a large file delays the
        // call.
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("peer_uuid", pref.retrieveUUId())
            .addFormDataPart("email", pref.getEmail())
            .addFormDataPart("crash", crash)
            .addFormDataPart("log", getAgentLog(BLApp.FILE_NAME))
            .build()
        return api.reportCrash(body)
    }

    suspend fun userReport(message: String): Response<UserReportModel> {
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("peer_uuid", pref.retrieveUUId())
            .addFormDataPart("email", pref.getEmail())
            .addFormDataPart("message", message)
            .addFormDataPart("log", getAgentLog(BLApp.FILE_NAME))
            .build()
        return api.userReport(body)
    }

    private fun getDeviceInfo(): String {
        val sb: StringBuilder = StringBuilder()
        // trimIndent drops the blank first and last lines and the shared indent, so the text ends
        // at the HARDWARE line with no trailing newline.
        sb.append("VERSION_NAME : 2.3.2\n")
            .append("VERSION_CODE : 32\n")
            .append("""
            VERSION.SDK.NUMBER : ${Build.VERSION.SDK_INT}
            BRAND : ${Build.BRAND}
            MODEL : ${Build.MODEL}
            HARDWARE : ${Build.HARDWARE}
            """.trimIndent())
        return sb.toString()
    }

    private fun getAgentLog(fileName: String): String {
        val deviceInfo = getDeviceInfo()
        val sb: StringBuilder = StringBuilder(1000)
        val filePath: String = BLApp.getAppContext().filesDir.toString() + "/" + fileName

        try {
            val file: File = File(filePath)
            // A missing file yields only the device details, not an empty log.
            if (!file.exists()) { return deviceInfo }
            var totalMessages = 0
            FileInputStream(file).run {
                val inputStreamReader = InputStreamReader(this)
                val bufferedReader = BufferedReader(inputStreamReader)
                var receiveString = bufferedReader.readLine()
                while (receiveString != null) {
                    totalMessages += 1
                    sb.append(receiveString)
                    // Lines are rejoined with CRLF, so the last line also ends with one. An
                    // existing empty file returns an empty string, not the device details.
                    sb.append("\r\n")
                    receiveString = bufferedReader.readLine()
                }
                this.close()
                inputStreamReader.close()
                bufferedReader.close()
            }
            BLApp.getAppLogger().logD("BLApp", "getAgentLog() -> msg count: $totalMessages")
        } catch (e: IOException) {
            e.printStackTrace()
            // Lines read before the error are discarded, and only the device details are returned.
            return deviceInfo
        }
        return sb.toString()
    }
}
