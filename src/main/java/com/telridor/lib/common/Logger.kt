/*
 * Writes formatted log lines to one file through a buffered writer that is kept open across calls.
 * The level methods format the message with the US locale and pass it to writeMsg. writeMsg
 * reopens the file when it is missing, empty or at the size cap, and writes a system-info header
 * in that case. It then appends a timestamped line and flushes; being synchronized, lines from
 * different threads never interleave.
 */
package com.telridor.lib.common

import android.os.Build
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class Logger (fullPath : String)
    : ILogger {
    private val mDateFormat : SimpleDateFormat
    private var mBufferedWriter: BufferedWriter? = null
    private var mFileWriter: FileWriter? = null
    private val mLogFile: File
    /**
     * Header of OS, build and device details, written at the top of each freshly started or
     * emptied file.
     */
    private var mSysInfo: String

    companion object {
        private const val INFO = "I"
        private const val WARN = "W"
        private const val ERROR = "E"
        private const val DEBUG = "D"
        const val LOG_SIZE: Long = 10 * 1024 * 1024 // 10 Mb
        private const val TAG = "Logger"
    }

    init {
        mDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS", Locale.US)
        mLogFile = File(fullPath)
        mSysInfo = "OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")"
        mSysInfo += "\nOS API Level: " + Build.VERSION.SDK_INT
        mSysInfo += "\nDevice: " + Build.DEVICE
        mSysInfo += "\nModel (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")"
        mSysInfo += "\nTelridor version: 1.7"
        createOrRewindLogFile()
    }

    @Synchronized
    private fun writeMsg(level: String, tag: String, msg: String) {
        val threadName = Thread.currentThread().name
        val paddedName = Utils.padName(threadName, 32)
        logToLogcat(paddedName, msg)
        try {
            // A file at or over LOG_SIZE is reopened without append, so its content is discarded;
            // a zero length means nothing has been written yet, so the header goes first.
            if (!mLogFile.exists() || mLogFile.length() >= LOG_SIZE || mLogFile.length() == 0L) {
                createOrRewindLogFile()
                mBufferedWriter?.append(mSysInfo)
                mBufferedWriter?.newLine()
            }
            val currentDateTime = mDateFormat.format(Calendar.getInstance().time)
            // Line layout is the date-time, the thread name padded to 32 characters, then
            // level/tag and the message.
            val logMsg = String.format(Locale.US, "%s %s %s/%s: %s", currentDateTime, paddedName, level, tag, msg)
            mBufferedWriter?.append(logMsg)
            mBufferedWriter?.newLine()
            // Flushing after every line keeps the file current if the process dies, at the cost of
            // one write per message.
            mBufferedWriter?.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun createOrRewindLogFile() {
        try {
            val created = mLogFile.createNewFile()
            if (!created) {
                String.format(Locale.US, "Log file '%s' is already exists", mLogFile.absoluteFile.absolutePath)
            }
            // Old writers are closed before new ones are opened so each reopen does not leave the
            // previous file handle open.
            if (mBufferedWriter != null) {
                mBufferedWriter!!.close()
            }
            if (mFileWriter != null) {
                mFileWriter!!.close()
            }
            // Append while under the size limit, otherwise start the file over
            val append = mLogFile.length() < LOG_SIZE
            mFileWriter = FileWriter(mLogFile, append)
            mBufferedWriter = BufferedWriter(mFileWriter!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun logI(tag: String, format: String, vararg args: Any?) {
        // An IOException from writing is caught inside writeMsg, but a format string that does not
        // match its args throws here, to the caller.
        val strMsg = String.format(Locale.US, format, *args)
        writeMsg(INFO, tag, strMsg)
    }

    override fun logW(tag: String, format: String, vararg args: Any?) {
        val strMsg = String.format(Locale.US, format, *args)
        writeMsg(WARN, tag, strMsg)
    }

    override fun logE(tag: String, format: String, vararg args: Any?) {
        val strMsg = String.format(Locale.US, format, *args)
        writeMsg(ERROR, tag, strMsg)
    }

    override fun logD(tag: String, format: String, vararg args: Any?) {
    }


    private fun logToLogcat(threadName: String, msg: String) {
    }

}
