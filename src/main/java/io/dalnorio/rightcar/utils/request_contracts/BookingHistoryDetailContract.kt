package io.dalnorio.rightcar.utils.request_contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import io.dalnorio.rightcar.extensions.DEEPLINK_BOOKING_VIEW
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingActivity

/**
 * Opens a booking by its id in the booking screen, through the booking-view link that screen
 * already handles, and reports whether the booking changed there.
 */
class BookingHistoryDetailContract : ActivityResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent =
        BookingActivity.newInstance(context).apply {
            data = Uri.Builder()
                .scheme(context.packageName)
                .authority(DEEPLINK_BOOKING_VIEW)
                .appendQueryParameter("booking_id", input)
                .build()
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK && intent?.getBooleanExtra(EXTRA_RESULT_IS_DATA_CHANGED, false) == true

    companion object {
        const val EXTRA_RESULT_IS_DATA_CHANGED = "is_data_changed"
    }
}
