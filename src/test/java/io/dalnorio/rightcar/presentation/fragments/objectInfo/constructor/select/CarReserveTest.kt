package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select

import android.app.Activity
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A car-sharing user picks a car on the map, opens its constructor tariff, chooses a
 * rental time and a mileage, sees the price the stand-in computes and reserves the car.
 */
@RunWith(RobolectricTestRunner::class)
class CarReserveTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun userReservesACarWithTheConstructorTariff() {
        val screen = CarFlow.openTariffScreenOf(CarFlow.PHONE, 55.7601, 37.6105, "A123BC777")
        val tariffs = screen.tariffs
        AppDriver.click(tariffs.window.decorView, "Reserve")
        assertTrue(AppDriver.runUntil { tariffs.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(tariffs).resultCode)

        // The result goes back to the map screen, which now shows the reserved car's rental card.
        shadowOf(screen.flow).receiveResult(screen.request, shadowOf(tariffs).resultCode, shadowOf(tariffs).resultIntent)
        assertNotNull(CarFlow.screenShowing(screen.flow, ConstructorRentalObjectInfoFragment::class.java, "Start inspection"))
        assertNotNull(CarFlow.screenShowing(screen.flow, ConstructorRentalObjectInfoFragment::class.java, "Free reservation: 20 min, then 5.0 RUB"))
        assertTrue(BackendStandIn.requestLog().contains("POST api/v2/objects-calculate-tariff-constructor"))
        assertTrue(BackendStandIn.requestLog().contains("POST api/v2/objects-reserve"))
    }
}
