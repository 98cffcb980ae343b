package com.welribex.stubs

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Stand-in for the Android device that hosts the app: Robolectric is its host here. It does the
 * host's part and no more: Robolectric creates the application from the manifest (BLApp); this
 * starts the API and master-node stand-ins, points the app at them (blapp.baseUrl), sets a default
 * uncaught-exception handler as Android has one, launches the launcher activity, follows the
 * activities the app starts while the main looper runs, then prints the screen's texts and saves a
 * screenshot to target/screen.png. Start: mvn -B test -Dtest=AppHost
 * The tests drive the app through the same helpers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    @After
    fun tearDown() = finish()

    @Test
    fun start() {
        startStubs()
        launch()
        runFor(3000)
        val activity = current!!
        println("Activity: ${activity.javaClass.name}")
        println("Texts: ${texts(activity.window.decorView)}")
        screenshot(activity, File("target/screen.png"))
        println("Screenshot: target/screen.png")
    }

    companion object {
        lateinit var api: ApiStub
        lateinit var master: MasterStub
        /** The activity the app shows now, the last one started. */
        var current: Activity? = null
        /** Intents the app sent out of itself (browser, store, system settings, sign-in). */
        val outside = mutableListOf<Intent>()

        @JvmStatic
        fun startStubs() {
            if (!::api.isInitialized) {
                master = MasterStub.start(0)
                api = ApiStub.start(0, "localhost:${master.port()}")
            }
            System.setProperty("blapp.baseUrl", api.url())
        }

        /** Starts the launcher activity as the device's launcher would. */
        @JvmStatic
        fun launch(): Activity {
            if (Thread.getDefaultUncaughtExceptionHandler() == null)
                Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
            val app = RuntimeEnvironment.getApplication()
            return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        }

        @JvmStatic
        fun start(intent: Intent): Activity {
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            current = activity
            return activity
        }

        /** Runs the main looper until [done] holds or [ms] pass, starting the activities the app asks for. */
        @JvmStatic
        fun runUntil(ms: Long, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + ms
            while (true) {
                // The main looper's clock moves with real time, so the app's delayed work runs too.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                if (next != null) {
                    if (next.component?.className?.startsWith("com.welribex.blapp.") == true) start(next)
                    else outside += next
                    continue
                }
                if (done()) return true
                if (System.currentTimeMillis() > end) return false
                Thread.sleep(20)
            }
        }

        @JvmStatic
        fun runFor(ms: Long) { runUntil(ms) { false } }

        @JvmStatic
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        @JvmStatic
        fun screenshot(activity: Activity, file: File) {
            val root = activity.window.decorView.rootView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** Ends the app's process: Koin goes with it, and the next test starts a fresh app. */
        @JvmStatic
        fun finish() {
            outside.clear()
            current = null
            Thread.setDefaultUncaughtExceptionHandler(null)
            stopKoin()
        }
    }
}
