package io.dalnorio.rightcar.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import io.dalnorio.rightcar.App
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferencesImpl
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Does the host's part for tests and the start command: opens the launcher activity from the
 * manifest and lets the main looper run while the app talks to the backend stand-in.
 */
object AppDriver {

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Stores a token the stand-in issued, the way the app stores one after login; returns it. */
    fun signIn(phone: String = "79990001122"): String {
        val token = BackendStandIn.issueToken(phone)
        runBlocking { UserPreferencesImpl(app).updateAuthToken(token) }
        return token
    }

    /** Drops a stored token: the DataStore outlives a test in this JVM. */
    fun signOut() {
        runBlocking { UserPreferencesImpl(app).clearAuthToken() }
    }

    /** Records the app's first start as done (the one that shows how-to-use), so a new user's start goes to login. */
    fun firstStartDone() {
        runBlocking { UserPreferencesImpl(app).updateIsFirstAppLaunchComplete() }
    }

    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): ActivityController<Activity> {
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    /** Runs the main looper until [done] holds or [timeoutMs] passes; returns whether it held. */
    fun runUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The next activity the app started, waiting for it while the app works. */
    fun nextStartedActivity(timeoutMs: Long = 10_000): Intent? {
        var next: Intent? = null
        runUntil(timeoutMs) {
            next = shadowOf(app).nextStartedActivity
            next != null
        }
        return next
    }

    /** The texts a user sees under [view]. */
    fun texts(view: android.view.View): List<String> = when {
        view.visibility != android.view.View.VISIBLE -> emptyList()
        view is android.widget.TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the view under [view] that shows [text], as a user would. */
    fun click(view: android.view.View, text: String): Boolean = when {
        view is android.widget.TextView && view.text.toString() == text -> tap(view)
        view is android.view.ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    /** A tap on a text reaches its nearest clickable view, or the list whose row it is in. */
    private fun tap(view: android.view.View): Boolean {
        var target = view
        while (!target.isClickable) {
            val parent = target.parent as? android.view.View ?: break
            if (parent is android.widget.AdapterView<*>) {
                val position = parent.getPositionForView(target)
                return parent.performItemClick(target, position, parent.getItemIdAtPosition(position))
            }
            target = parent
        }
        return target.performClick()
    }

    /** Types [text] into the text field [id] under [view], as a user would. */
    fun type(view: android.view.View, id: Int, text: String) {
        view.findViewById<android.widget.EditText>(id).setText(text)
    }
}
