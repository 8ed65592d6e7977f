package io.dalnorio.rightcar.presentation.activities.history

import android.app.Activity
import android.view.View
import io.dalnorio.rightcar.presentation.activities.history.bosh_history.BoShHistoryActivity
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.activities.history.rental_detail.SharingHistoryDetailActivity
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import io.dalnorio.rightcar.testing.MainDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Rentals and bookings history: the seed's user opens "My rentals" from the drawer, sees the
 * finished rentals the stand-in holds with their tariff amounts, opens one, and switches to the
 * bookings.
 */
@RunWith(RobolectricTestRunner::class)
class BoShHistoryTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    /**
     * Waits until every given text appears in the activity's content; their order and any other
     * texts do not matter.
     */
    private fun shows(activity: Activity, vararg texts: String) = AppDriver.runUntil {
        AppDriver.texts(activity.findViewById<View>(android.R.id.content)).containsAll(texts.toList())
    }

    @Test
    fun finishedRentalsAndBookingsShowAndARentalOpens() {
        val intent = MainDrawer.tap(MainDrawer.start(), "My rentals")
        assertEquals(BoShHistoryActivity::class.java.name, intent.component?.className)
        val history = AppDriver.launch(intent).get()
        // 90 minutes of the car at 12.00 a minute (unpaid), 24 minutes of the scooter at 50.00 + 7.50 a minute.
        assertTrue(shows(history, "Kia Rio A123BC777", "1080.00 RUB", "Not paid", "Ninebot Max G30 S-0101", "230.00 RUB"))

        assertTrue(AppDriver.click(history.findViewById(android.R.id.content), "Kia Rio A123BC777"))
        val detailIntent = AppDriver.nextStartedActivity()
        assertEquals(SharingHistoryDetailActivity::class.java.name, detailIntent?.component?.className)
        val detail = AppDriver.launch(detailIntent!!).get()
        // The detail must repeat the list's amount: 1080.00 is 90 minutes × 12.00, and the
        // scooter's 230.00 is 50.00 plus 24 × 7.50.
        val detailShown = shows(detail, "Kia Rio A123BC777", "1080.00 RUB")
        // The screen's texts are printed before the assertion, so a failure leaves them in the
        // test output.
        println("DETAIL " + AppDriver.texts(detail.findViewById(android.R.id.content)))
        assertTrue(detailShown)

        // The history activity is still live, so its content takes the Bookings tap after the
        // detail was opened.
        assertTrue(AppDriver.click(history.findViewById(android.R.id.content), "Bookings"))
        val bookingsShown = shows(history, "Volkswagen Polo")
        println("BOOKINGS " + AppDriver.texts(history.findViewById(android.R.id.content)))
        assertTrue(bookingsShown)

        val log = BackendStandIn.requestLog()
        assertTrue(log.contains("GET api/v3/rentals-archive"))
        assertTrue(log.contains("GET api/v3/rentals-archive/view"))
        assertTrue(log.contains("GET api/v3/bookings"))
    }

    @Test
    fun aRefusedFirstPageOffersRetryAndARefusedSessionLogsOut() {
        val main = MainDrawer.start()
        // Only the next rentals-archive call fails with 500, so the first page shows Retry and the
        // retried call succeeds.
        BackendStandIn.failNext("api/v3/rentals-archive", status = 500)
        val history = AppDriver.launch(MainDrawer.tap(main, "My rentals")).get()
        val content = history.findViewById<View>(android.R.id.content)
        assertTrue(AppDriver.runUntil { "Retry" in AppDriver.texts(content) })
        assertTrue(AppDriver.click(content, "Retry"))
        assertTrue(shows(history, "Kia Rio A123BC777"))

        // A 401 on bookings counts as a refused session, and the app must then start
        // LoginActivity.
        BackendStandIn.failNext("api/v3/bookings", status = 401)
        assertTrue(AppDriver.click(content, "Bookings"))
        assertEquals(LoginActivity::class.java.name, AppDriver.nextStartedActivity()?.component?.className)
    }
}
