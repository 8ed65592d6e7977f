package io.dalnorio.rightcar.presentation.activities.booking

import android.view.View
import androidx.room.Room
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase
import io.dalnorio.rightcar.presentation.fragments.booking.search.BookingSearchViewModel
import io.dalnorio.rightcar.presentation.fragments.booking.searchMap.BookingSearchMapFragment
import io.dalnorio.rightcar.stubs.maps.MapStandIn
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Booking home and search: a signed-in user opens the booking flow, the config is fetched and
 * stored, the user picks tomorrow and searches; the seed's cars not booked then reach the list and
 * the map.
 */
@RunWith(RobolectricTestRunner::class)
class BookingSearchTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun carsFreeForTheChosenDayReachTheSearchList() {
        AppDriver.signIn(phone = "79990000001")
        val activity = BookingSteps.openBooking()

        // The main screen asks for the config and keeps it in Room.
        val configDao = Room.databaseBuilder(AppDriver.app, AppRoomDatabase::class.java, AppRoomDatabase.DATABASE_NAME)
            .build().bookingConfig()
        assertTrue(AppDriver.runUntil { runBlocking { configDao.getBookingCommonConfig() } != null })
        assertEquals("14", runBlocking { configDao.getBookingCommonConfig() }!!.maxDaysForwardFromCurrentDate)

        // Tomorrow; the seed books car 302 for all of tomorrow's work hours.
        val search = with(BookingSteps) { activity.searchTomorrow() }
        val viewModel = ViewModelProvider(search)[BookingSearchViewModel::class.java]
        assertEquals("08:00", viewModel.bookingSearchUiState.value.workingTimeFrom)
        val root = search.requireView()
        assertTrue(AppDriver.runUntil { viewModel.bookingSearchUiState.value.isBookingObjectsVisible })
        assertEquals(listOf("301"), viewModel.bookingSearchUiState.value.bookingObjects.map { it.getId() })
        assertTrue(AppDriver.runUntil { AppDriver.texts(root.findViewById(R.id.bookingObjectsRV)).contains("A123BC777") })
        assertTrue(AppDriver.texts(root.findViewById(R.id.bookingObjectsRV)).contains("Kia Rio"))

        // The same free cars on the map.
        root.findViewById<View>(R.id.goToMapBtn).performClick()
        assertTrue(AppDriver.runUntil { activity.supportFragmentManager.fragments.any { it is BookingSearchMapFragment && it.view != null } })
        val markers = { MapStandIn.visibleMarkers().map { it.title } }
        assertTrue(markers().toString(), AppDriver.runUntil { markers() == listOf("Kia Rio") })

        val log = BackendStandIn.requestLog()
        assertTrue(log.contains("GET api/v3/bookings/config"))
        assertTrue(log.contains("POST api/v3/bookings/search-work-hours"))
        assertTrue(log.contains("POST api/v3/bookings/search-objects"))
        assertNotNull(log.find { it == "GET api/v3/bookings" })
    }
}
