package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select

import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.CarFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Error path of reserving a car: the car is reserved by someone else meanwhile; the stand-in refuses and the
 * tariff screen shows its message and stays open.
 */
@RunWith(RobolectricTestRunner::class)
class CarReserveRefusedTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun carTakenMeanwhileShowsTheServersRefusal() {
        val tariffs = CarFlow.openTariffScreenOf(CarFlow.OTHER_PHONE, 55.7497, 37.625, "B456EK777").tariffs
        CarFlow.reserve(BackendStandIn.issueToken("79990000027"), 302)

        AppDriver.click(tariffs.window.decorView, "Reserve")
        assertTrue(CarFlow.dialogShowing("The vehicle is already taken by someone else."))
        assertFalse(tariffs.isFinishing)
    }
}
