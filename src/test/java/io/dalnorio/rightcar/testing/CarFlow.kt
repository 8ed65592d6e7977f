package io.dalnorio.rightcar.testing

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.camera.CameraDaggerActivity
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.activities.tariffs.TariffsActivity
import io.dalnorio.rightcar.presentation.customview.CustomPhotosAddingView
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback.ConstructorRentalStopFeedbackFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalObjectInfoFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select.ConstructorSelectedObjectInfoFragment
import io.dalnorio.rightcar.stubs.maps.MapStandIn
import io.dalnorio.rightcar.utils.rental.flows.CarSharing
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/**
 * The car-sharing user's way in: the app starts from the launcher (the splash loads the setup and
 * the constructor setup), then the car-sharing flow opens as the app opens it.
 */
object CarFlow {

    /** Users of seed_car.json who sent the car level's documents; a test's cars are its own. */
    const val PHONE = "79990000007"
    const val OTHER_PHONE = "79990000017"

    lateinit var token: String
        private set

    /** Signs the user in, lets [before] bring the stand-in's rentals to a state, then opens the flow. */
    fun open(phone: String = PHONE, before: (token: String) -> Unit = {}): ConstructorRentalFlowActivity {
        token = AppDriver.signIn(phone)
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        before(token)
        AppDriver.launch(AppDriver.launcherIntent())
        checkNotNull(AppDriver.nextStartedActivity()) { "the splash went nowhere" }
        return Robolectric.buildActivity(ConstructorRentalFlowActivity::class.java,
            CarSharing.getRequiredActivityIntent(AppDriver.app)).setup().get()
    }

    /** Reserves [objectId] with the packet tariff for the user, as another device of theirs would. */
    fun reserve(token: String, objectId: Int) {
        BackendStandIn.request("POST", "api/v2/objects-reserve?id=$objectId",
            "object_id=$objectId&tariff_id=4&rent_type=packet&sign=0&insurance_id=", "application/x-www-form-urlencoded", token)
    }

    /** Whether a dialog showing [text] is up. */
    fun dialogShowing(text: String): Boolean = AppDriver.runUntil {
        ShadowDialog.getShownDialogs().any { dialog -> dialog.isShowing && text in AppDriver.texts(dialog.window!!.decorView) }
    }

    /** Taps the car's marker on the map, as a user would. */
    fun tapCarOnMap(lat: Double, lon: Double) {
        val marker = { MapStandIn.visibleMarkers().firstOrNull { it.position.latitude == lat && it.position.longitude == lon } }
        check(AppDriver.runUntil { marker() != null }) { "no marker at $lat, $lon" }
        MapStandIn.clickMarker(marker()!!)
    }

    /** The view of the flow's fragment of [type] once it shows [text]; the app's clock runs meanwhile. */
    fun <T : Fragment> screenShowing(flow: ConstructorRentalFlowActivity, type: Class<T>, text: String): View? {
        val view = { flow.supportFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view }
        val looper = shadowOf(android.os.Looper.getMainLooper())
        return if (AppDriver.runUntil { looper.idleFor(java.time.Duration.ofMillis(50)); view()?.let { text in AppDriver.texts(it) } == true }) view() else null
    }

    /** The tariff screen of a car, with the flow it was opened from and the request that opened it. */
    class TariffScreen(val flow: ConstructorRentalFlowActivity, val request: android.content.Intent, val tariffs: TariffsActivity)

    /**
     * Taps the car numbered [number] at [lat], [lon] on the map, opens its tariff screen, chooses 3 hours and
     * 300 km and waits for the price the stand-in computes.
     */
    fun openTariffScreenOf(phone: String, lat: Double, lon: Double, number: String): TariffScreen {
        val flow = open(phone)
        tapCarOnMap(lat, lon)

        val panel = screenShowing(flow, ConstructorSelectedObjectInfoFragment::class.java, "Choose a tariff")
        assertTrue(number in AppDriver.texts(panel!!))
        AppDriver.click(panel, "Choose a tariff")

        val request = shadowOf(flow).nextStartedActivityForResult
        assertEquals(TariffsActivity::class.java.name, request.intent.component?.className)
        val tariffs = Robolectric.buildActivity(TariffsActivity::class.java, request.intent).setup().get()
        val root = tariffs.window.decorView
        AppDriver.click(root, "3 hours")
        AppDriver.click(root, "300 km")
        assertTrue(AppDriver.runUntil { "2400.00 RUB" in AppDriver.texts(root) })
        return TariffScreen(flow, request.intent, tariffs)
    }

    /** With car [carId] taken by the user, confirms the finish and returns the flow with its feedback screen. */
    fun openFeedbackScreen(phone: String, carId: Int): Pair<ConstructorRentalFlowActivity, View> {
        val flow = open(phone) { token ->
            reserve(token, carId)
            BackendStandIn.request("POST", "api/v2/objects-taken-quick?id=$carId", "", "application/x-www-form-urlencoded", token)
        }
        AppDriver.click(screenShowing(flow, ConstructorRentalObjectInfoFragment::class.java, "Finish rental")!!, "Finish rental")
        assertTrue(dialogShowing("Finish the rental?"))
        AppDriver.click(ShadowDialog.getLatestDialog().window!!.decorView, "Finish")
        return flow to screenShowing(flow, ConstructorRentalStopFeedbackFragment::class.java, "Parking photos")!!
    }

    /** Taps the add-photo tile under [screen] and takes the picture with the app's camera screen. */
    fun takePhoto(flow: ConstructorRentalFlowActivity, screen: View) {
        val tiles = find(screen, CustomPhotosAddingView::class.java)!!.let { find(it, RecyclerView::class.java)!! }
        tiles.getChildAt(0).performClick()
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        check(AppDriver.runUntil {
            request = shadowOf(flow).nextStartedActivityForResult
            request?.intent?.component?.className == CameraDaggerActivity::class.java.name
        }) { "no camera" }
        val camera = Robolectric.buildActivity(CameraDaggerActivity::class.java, request!!.intent).setup().get()
        camera.findViewById<View>(R.id.takePicture).performClick()
        check(AppDriver.runUntil { camera.isFinishing }) { "no picture" }
        shadowOf(flow).receiveResult(request!!.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        AppDriver.runUntil(500) { false }
    }

    fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }
}
