package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select

import android.app.Activity
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.activities.tariffs.TariffsActivity
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalObjectInfoFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.CarFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job J19: a car-sharing user picks a car on the map, opens its constructor tariff, chooses a
 * rental time and a mileage, sees the price the stand-in computes and reserves the car.
 */
@RunWith(RobolectricTestRunner::class)
class CarReserveTest {

    private lateinit var flow: ConstructorRentalFlowActivity
    private lateinit var tariffsRequest: android.content.Intent

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    private fun openTariffScreenOf(phone: String, carId: String, number: String): TariffsActivity {
        flow = CarFlow.open(phone)
        val car = { flow.viewModel.freeObjectsNewLiveData.value.orEmpty().flatMap { marker ->
            when (marker) {
                is FreeMarker.FreeObjectsMarker -> listOf(marker.objectInfo)
                is FreeMarker.FreeObjectsCluster -> marker.objectsList
            }
        }.firstOrNull { it.objectId == carId } }
        assertTrue(AppDriver.runUntil { car() != null })
        flow.viewModel.onMarkerObjectClick(car())

        val panel = CarFlow.screenShowing(flow, ConstructorSelectedObjectInfoFragment::class.java, "Choose a tariff")
        assertTrue(number in AppDriver.texts(panel!!))
        AppDriver.click(panel, "Choose a tariff")

        val request = shadowOf(flow).nextStartedActivityForResult
        assertEquals(TariffsActivity::class.java.name, request.intent.component?.className)
        tariffsRequest = request.intent
        val tariffs = Robolectric.buildActivity(TariffsActivity::class.java, request.intent).setup().get()
        val root = tariffs.window.decorView
        AppDriver.click(root, "3 hours")
        AppDriver.click(root, "300 km")
        assertTrue(AppDriver.runUntil { "2400.00 RUB" in AppDriver.texts(root) })
        return tariffs
    }

    @Test
    fun userReservesACarWithTheConstructorTariff() {
        val tariffs = openTariffScreenOf(CarFlow.PHONE, "301", "A123BC777")
        AppDriver.click(tariffs.window.decorView, "Reserve")
        assertTrue(AppDriver.runUntil { tariffs.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(tariffs).resultCode)

        // The result goes back to the map screen, which now shows the reserved car's rental card.
        shadowOf(flow).receiveResult(tariffsRequest, shadowOf(tariffs).resultCode, shadowOf(tariffs).resultIntent)
        assertNotNull(CarFlow.screenShowing(flow, ConstructorRentalObjectInfoFragment::class.java, "Start inspection"))
        assertTrue(BackendStandIn.requestLog().contains("POST api/v2/objects-calculate-tariff-constructor"))
        assertTrue(BackendStandIn.requestLog().contains("POST api/v2/objects-reserve"))
    }

    @Test
    fun carTakenMeanwhileShowsTheServersRefusal() {
        val tariffs = openTariffScreenOf(CarFlow.OTHER_PHONE, "302", "B456EK777")
        CarFlow.reserve(BackendStandIn.issueToken("79990000027"), 302)

        AppDriver.click(tariffs.window.decorView, "Reserve")
        assertTrue(AppDriver.runUntil {
            ShadowDialog.getLatestDialog()?.window?.decorView
                ?.let { "The vehicle is already taken by someone else." in AppDriver.texts(it) } == true
        })
        assertFalse(tariffs.isFinishing)
    }
}
