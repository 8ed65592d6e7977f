/*
 * Opens the filling station's card on the map, launches the gallery from its zoom button and
 * returns to the card. The gallery activity is built by hand from the intent the card started for
 * a result. It is recreated to stand for a screen turn, and its result is fed back to the main
 * screen. The card's pager must then land on the page the user left open.
 */
package io.dalnorio.rightcar.presentation.activities.gallery

import android.app.Activity
import androidx.viewpager2.widget.ViewPager2
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.main_kick.KickRentals
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.full_description.tdpa.ItemInfoBottomDialogFragment
import io.dalnorio.rightcar.stubs.maps.MapStandIn
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The full-screen gallery: the filling station's card shows its photos, the zoom button opens
 * them full screen, and the photo the user leaves the gallery at is the one the card shows afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryJobTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun zonePhotoOpensFullScreenAndReturnsItsPosition() {
        val main = KickRentals.openMainScreen()
        val zone = { MapStandIn.visibleMarkers().firstOrNull { it.title == "Filling station" } }
        assertTrue(AppDriver.runUntil { zone() != null })
        MapStandIn.clickMarker(zone()!!)
        val card = KickRentals.shown<ItemInfoBottomDialogFragment>(main).requireView()
        val cardPhotos = card.findViewById<ViewPager2>(R.id.viewPager2)
        assertTrue(AppDriver.runUntil { cardPhotos.adapter?.itemCount == 2 })
        KickRentals.clickId(card, R.id.imageFullScreen)

        // The zoom button starts the gallery for a result; this captured intent both builds the
        // gallery and later routes its result back.
        val opened = shadowOf(main).nextStartedActivityForResult
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, opened.intent).setup()
        var gallery = controller.get()
        val pages = gallery.findViewById<ViewPager2>(R.id.viewPager2)
        assertTrue(AppDriver.runUntil {
            pages.adapter?.itemCount == 2 && "Filling station" in AppDriver.texts(gallery.window.decorView)
        })
        assertTrue(AppDriver.runUntil { "GET media/filling-1.png" in BackendStandIn.requestLog() })

        // The user swipes to the second photo, turns the screen and goes back.
        pages.currentItem = 1
        // Recreation checks that the chosen page survives a configuration change before back is
        // pressed.
        gallery = controller.recreate().get()
        gallery.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
        // A default of -1 makes a missing extra fail instead of passing as page 0.
        assertEquals(1, shadowOf(gallery).resultIntent.getIntExtra("selected_position", -1))
        // Robolectric does not pass results between activities built on their own, so the result
        // is handed to the main screen by hand.
        shadowOf(main).receiveResult(opened.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
        assertTrue(AppDriver.runUntil { cardPhotos.currentItem == 1 })
    }
}
