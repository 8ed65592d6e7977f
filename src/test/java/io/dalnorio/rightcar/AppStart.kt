package io.dalnorio.rightcar

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.dalnorio.rightcar.presentation.activities.how_to_use.HowToUseActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): Robolectric as the host creates the app from its manifest and
 * opens the launcher activity against the backend stand-in; the app goes where it goes (on from
 * how-to-use, a first start's screen, by its action). Each activity and fragment shown is printed,
 * and each screen is saved under target/screenshots/.
 * -Drightcar.signed_in=true starts with a user signed in with a token the stand-in issued;
 * -Drightcar.location=LAT,LNG puts the device there, with location permission granted.
 * Not a test (surefire runs it only when named with -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        println("backend stand-in at " + BackendStandIn.start())
        if (System.getProperty("rightcar.signed_in") == "true") AppDriver.signIn(phone = "79990000001")
        if (System.getProperty("rightcar.location") != null) {
            shadowOf(AppDriver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        var intent = AppDriver.launcherIntent()
        val folder = File("target/screenshots").apply { mkdirs() }
        for (step in 1..5) {
            val activity = AppDriver.launch(intent).get()
            AppDriver.runUntil(2000) { false }
            println("SHOWN activity ${activity.javaClass.name}")
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { printFragment(it, "  ") }
            val shot = File(folder, "%02d-%s.png".format(step, activity.javaClass.simpleName))
            screenshot(activity, shot)
            println("SCREENSHOT ${shot.path}")
            if (activity is HowToUseActivity) activity.findViewById<View>(R.id.howToUseAction).performClick()  // read on, as a user would
            intent = AppDriver.nextStartedActivity(5000) ?: break
            if (intent.component == null) {
                println("STARTED outside the app: $intent")
                break
            }
        }
        println("backend requests: " + BackendStandIn.requestLog())
    }

    private fun printFragment(fragment: Fragment, indent: String) {
        if (!fragment.isVisible) return
        println("SHOWN ${indent}fragment ${fragment.javaClass.name}")
        fragment.childFragmentManager.fragments.forEach { printFragment(it, "$indent  ") }
    }

    private fun screenshot(activity: Activity, file: File) {
        val root: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
