/*
 * Every waiting helper polls through AppDriver.runUntil instead of sleeping, and wraps the wait in
 * an assertion so a timeout fails the test with a message. waitFor builds on shown, and
 * searchTomorrow chains waitFor, the search view model and the list wait into one step.
 */
package io.dalnorio.rightcar.presentation.activities.booking

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingActivity
import io.dalnorio.rightcar.presentation.fragments.booking.search.BookingSearchFragment
import io.dalnorio.rightcar.presentation.fragments.booking.search.BookingSearchViewModel
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.utils.rental.flows.Booking
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** Steps the booking job tests share: a signed-in user opens the booking flow and searches. */
object BookingSteps {

    /**
     * Recomputed on every read from the current clock and default locale, so a run that crosses
     * midnight gets a different value in later reads.
     */
    val tomorrow: String
        get() = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
            .format(Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)))

    /** The booking flow's activity, opened by the intent the app uses for the Booking flow. */
    fun openBooking(): BookingActivity =
        Robolectric.buildActivity(BookingActivity::class.java, Booking.getRequiredActivityIntent(AppDriver.app))
            .setup().get() as BookingActivity

    /**
     * Returns the first fragment of type T whose view exists; fragments not yet created or already
     * destroyed are skipped.
     */
    inline fun <reified T : Fragment> BookingActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }

    /**
     * Inline with a reified type so filterIsInstance and the failure message can use T at runtime.
     */
    inline fun <reified T : Fragment> BookingActivity.waitFor(): T {
        assertTrue("${T::class.simpleName} not shown", AppDriver.runUntil { shown<T>() != null })
        return shown<T>()!!
    }

    /** Searches the cars free tomorrow (the date as the date picker hands it back). */
    fun BookingActivity.searchTomorrow(): BookingSearchFragment {
        // The search button appears only after the booking home is laid out.
        assertTrue(AppDriver.runUntil { findViewById<View>(R.id.searchBtn) != null })
        findViewById<View>(R.id.searchBtn).performClick()
        val search = waitFor<BookingSearchFragment>()
        val viewModel = ViewModelProvider(search)[BookingSearchViewModel::class.java]
        // Feeds the date straight into the view model in the format the picker returns, skipping
        // the picker dialog.
        viewModel.handleDatePickerResult(tomorrow)
        // The search action is enabled only once the view model accepts the date.
        assertTrue(AppDriver.runUntil { viewModel.bookingSearchUiState.value.isSearchActionEnabled })
        search.requireView().findViewById<View>(R.id.searchAction).performClick()
        // Returns only after the result list shows some text, so callers can read results at once.
        assertTrue(AppDriver.runUntil { AppDriver.texts(search.requireView().findViewById(R.id.bookingObjectsRV)).isNotEmpty() })
        return search
    }

    /** Taps the row of [list] that shows [text]; false when no row shows it. */
    fun clickRow(list: RecyclerView, text: String): Boolean {
        // Only attached children are checked, which for a RecyclerView are the laid-out rows; a
        // matching row scrolled out of view is not found.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in AppDriver.texts(it) }
        return row?.performClick() ?: false
    }

    /** Answers yes to the confirmation dialog shown. */
    fun confirm() {
        // The lambda is re-evaluated on each poll and picks the first AlertDialog that is still
        // showing.
        val dialog = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing } }
        assertTrue(AppDriver.runUntil { dialog() != null })
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    fun waitForRow(root: View, listId: Int, text: String): RecyclerView {
        val list = root.findViewById<RecyclerView>(listId)
        // On timeout the message names the list's resource entry and lists the texts it showed.
        assertTrue("no row \"$text\" in ${list.resources.getResourceEntryName(listId)}: ${AppDriver.texts(list)}",
            AppDriver.runUntil { text in AppDriver.texts(list) })
        return list
    }
}
