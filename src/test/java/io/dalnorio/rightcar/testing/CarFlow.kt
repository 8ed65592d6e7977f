package io.dalnorio.rightcar.testing

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.camera.CameraDaggerActivity
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.customview.CustomPhotosAddingView
import io.dalnorio.rightcar.stubs.maps.MapStandIn
import io.dalnorio.rightcar.utils.rental.flows.CarSharing
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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
