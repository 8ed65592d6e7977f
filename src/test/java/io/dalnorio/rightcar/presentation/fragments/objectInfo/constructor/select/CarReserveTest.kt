package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select

import android.app.Activity
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.activities.tariffs.TariffsActivity
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalObjectInfoFragment
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.CarFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

    private fun openTariffScreenOf(phone: String, lat: Double, lon: Double, number: String): TariffsActivity {
        flow = CarFlow.open(phone)
        CarFlow.tapCarOnMap(lat, lon)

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
        val tariffs = openTariffScreenOf(CarFlow.PHONE, 55.7601, 37.6105, "A123BC777")
        AppDriver.click(tariffs.window.decorView, "Reserve")
        assertTrue(AppDriver.runUntil { tariffs.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(tariffs).resultCode)

        // The result goes back to the map screen, which now shows the reserved car's rental card.
        shadowOf(flow).receiveResult(tariffsRequest, shadowOf(tariffs).resultCode, shadowOf(tariffs).resultIntent)
        assertNotNull(CarFlow.screenShowing(flow, ConstructorRentalObjectInfoFragment::class.java, "Start inspection"))
        assertTrue(BackendStandIn.requestLog().contains("POST api/v2/objects-calculate-tariff-constructor"))
        assertTrue(BackendStandIn.requestLog().contains("POST api/v2/objects-reserve"))
    }
}
