package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select

import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.activities.tariffs.TariffsActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.CarFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job J19, error path: the car is reserved by someone else meanwhile; the stand-in refuses and the
 * tariff screen shows its message and stays open.
 */
@RunWith(RobolectricTestRunner::class)
class CarReserveRefusedTest {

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
    fun carTakenMeanwhileShowsTheServersRefusal() {
        val tariffs = openTariffScreenOf(CarFlow.OTHER_PHONE, 55.7497, 37.625, "B456EK777")
        CarFlow.reserve(BackendStandIn.issueToken("79990000027"), 302)

        AppDriver.click(tariffs.window.decorView, "Reserve")
        assertTrue(CarFlow.dialogShowing("The vehicle is already taken by someone else."))
        assertFalse(tariffs.isFinishing)
    }
}
