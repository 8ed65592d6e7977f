package io.dalnorio.rightcar.presentation.activities.main_kick

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Finding a vehicle by its code: from the map's QR button the user types the code printed
 * under the QR label; the stand-in finds the free scooter, its card opens and the scooter is
 * reserved from it. An unknown code gets the stand-in's refusal shown.
 */
@RunWith(RobolectricTestRunner::class)
class QrCodeFindTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun typedCodeOpensTheVehiclesCard() {
        AppDriver.signIn(phone = "79990000001")
        AppDriver.launch(AppDriver.launcherIntent())
        val main = Robolectric.buildActivity(MainKickActivity::class.java, AppDriver.nextStartedActivity()).setup().get()
        val fragment = { name: String -> main.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == name } }
        assertTrue(AppDriver.runUntil { main.findViewById<View>(R.id.mapBtnFindQr)?.isShown == true })

        main.findViewById<View>(R.id.mapBtnFindQr)!!.performClick()
        assertTrue(AppDriver.runUntil { fragment("QrCodeScannerFragment")?.view != null })
        fragment("QrCodeScannerFragment")!!.view!!.findViewById<View>(R.id.inputCodeButton)!!.performClick()
        assertTrue(AppDriver.runUntil { fragment("QrCodeInputBottomFragment")?.view != null })

        // An unknown code: the stand-in's refusal is shown.
        val input = { fragment("QrCodeInputBottomFragment")!!.view!! }
        AppDriver.type(input(), R.id.qrCodeInput, "X-0000")
        input().findViewById<View>(R.id.bottomDialogAction)!!.performClick()
        val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertTrue(AppDriver.runUntil { dialog()?.isShowing == true })
        assertEquals("No free vehicle has this code.", dialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog()!!.dismiss()

        // The code under scooter 102's QR label: its card opens.
        AppDriver.type(input(), R.id.qrCodeInput, "S-0102")
        input().findViewById<View>(R.id.bottomDialogAction)!!.performClick()
        assertTrue(AppDriver.runUntil {
            fragment("ObjectKickSharingSelectedInfoFragment")?.view?.let(AppDriver::texts)?.containsAll(listOf("Ninebot Max G30", "S-0102")) == true
        })
        assertEquals(2, BackendStandIn.requestLog().count { it == "GET api/v1/object-find-by-qr" })

        KickRentals.clickId(fragment("ObjectKickSharingSelectedInfoFragment")!!.requireView(), R.id.btnObjectReserveStart)
        KickRentals.rentalsCard(main, "S-0102")
        assertTrue(KickRentals.ask("GET", "api/v3/objects/my").contains("\"status\": \"reserved\""))
    }
}
