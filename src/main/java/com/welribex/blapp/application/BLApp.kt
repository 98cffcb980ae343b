/*
 * Sets up process-wide state at startup: it keeps the application instance and a file logger in
 * companion fields, then starts Koin with the preference, network and view-model modules. Other
 * classes, such as the notification builder and config updater, fetch the logger through
 * getAppLogger when they are built.
 */
package com.welribex.blapp.application

import android.app.Application
import android.content.Context
import com.welribex.blapp.di.networkModule
import com.welribex.blapp.di.prefModule
import com.welribex.blapp.di.viewModels
import com.telridor.lib.common.ILogger
import com.telridor.lib.common.Logger
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class BLApp : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this

        mLogger = Logger("${filesDir.path}/${FILE_NAME}")
        mLogger.logI(TAG, "Starting Application v2.3.2")

        startKoin {
            androidContext(this@BLApp)
            modules(
                listOf(
                    prefModule,
                    networkModule,
                    viewModels
                )
            )
        }

    }

    companion object {
        const val FILE_NAME = "welribex.log"
        const val TAG = "BLApp"

        /**
         * Both lateinit fields are set only in onCreate, so the getters throw
         * UninitializedPropertyAccessException if called before it runs.
         */
        private lateinit var mContext: BLApp
        private lateinit var mLogger: ILogger

        fun getAppContext() = mContext
        fun getAppLogger() = mLogger
    }
}
