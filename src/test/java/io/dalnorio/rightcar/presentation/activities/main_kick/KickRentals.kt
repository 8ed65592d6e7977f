package io.dalnorio.rightcar.presentation.activities.main_kick

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing.ObjectsMultiRentFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** The kick-sharing rental tests' common steps: the seed user's rentals and the main screen. */
object KickRentals {

    const val PHONE = "79990000001"

    /** What another device of the seed user asks the stand-in (e.g. a rental held before this run). */
    fun ask(method: String, path: String, form: String = ""): String {
        val connection = URL(BackendStandIn.baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer $token")
        if (method == "POST") {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
        return stream.bufferedReader().use { it.readText() }
    }

    private val token by lazy { BackendStandIn.issueToken(PHONE) }

    fun reserve(objectId: Long, tariffId: Int = 1) =
        ask("POST", "api/v2/objects-reserve?id=$objectId", "object_id=$objectId&tariff_id=$tariffId&rent_type=minutes&sign=0&insurance_id=")

    fun take(objectId: Long) = ask("POST", "api/v2/objects-taken-quick?id=$objectId")

    /** The seed user opens the app from the launcher and lands on the kick-sharing main screen. */
    fun openMainScreen(): MainKickActivity {
        AppDriver.signIn(phone = PHONE)
        AppDriver.launch(AppDriver.launcherIntent())
        val next = AppDriver.nextStartedActivity()
        assertEquals(MainKickActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(MainKickActivity::class.java, next).setup().get()
    }

    /** The rentals card once it shows [text]. */
    fun rentalsCard(main: MainKickActivity, text: String): ObjectsMultiRentFragment {
        var card: ObjectsMultiRentFragment? = null
        AppDriver.runUntil {
            card = main.supportFragmentManager.fragments.filterIsInstance<ObjectsMultiRentFragment>().firstOrNull()
            card?.view?.let { text in AppDriver.texts(it) } == true
        }
        return card ?: error("no rentals card showing $text")
    }

    /** The fragment of type [T] shown by [activity], waiting for it while the app works. */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T {
        var found: T? = null
        AppDriver.runUntil {
            found = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
            found != null
        }
        return found ?: error("${T::class.java.simpleName} not shown")
    }

    /** The latest dialog once it shows [text]. */
    fun dialogShowing(text: String): Dialog {
        var dialog: Dialog? = null
        AppDriver.runUntil {
            dialog = ShadowDialog.getLatestDialog()
            dialog?.isShowing == true && text in AppDriver.texts(dialog!!.window!!.decorView)
        }
        return dialog ?: error("no dialog with $text")
    }

    fun clickId(root: View, id: Int) {
        check(root.findViewById<View>(id).performClick()) { "nothing happens on a click" }
        AppDriver.runUntil(500) { false }
    }
}
