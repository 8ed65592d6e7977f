package io.dalnorio.rightcar.presentation.activities.history.bosh_history

import androidx.annotation.StringRes
import io.dalnorio.rightcar.R

/**
 * One entry of the history selector: the sharing rentals or the bookings.
 */
data class BoShHistoryLoadType(
    val type: Type,
    val isSelected: Boolean = false,
) {
    enum class Type(@StringRes val titleRes: Int) {
        SHARING(R.string.history_load_type_sharing),
        BOOKING(R.string.history_load_type_booking)
    }
}
