package io.dalnorio.rightcar.domain.models.inner.multi_rent

import android.content.Context
import android.text.format.DateUtils
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.rentdetails.RentalMileage
import io.dalnorio.rightcar.domain.models.reserve.Limits
import io.dalnorio.rightcar.domain.models.tariffs.TariffData
import java.math.BigDecimal
import java.util.Locale

/**
 * One tick of the rental timer of a kick-sharing object: the status, the seconds shown (left
 * before the free limit, or over it once isOverflowTimer) and what the texts beside it need.
 */
data class RentalStateTimerData(
    val status: String,
    val timerValue: Long,
    val isOverflowTimer: Boolean,
    val rentalLimits: Limits?,
    val tariffContent: TariffData?,
    val isReserved: Boolean,
    val rentTakenDistance: InnerTakenData
) {

    private val statusLowercase: String get() = status.lowercase(Locale.ROOT)

    val isReservedState: Boolean get() = statusLowercase == STATUS_RESERVED

    val isRatedState: Boolean get() = statusLowercase == STATUS_RATE || statusLowercase == STATUS_RATED

    val isTimerRed: Boolean get() = isOverflowTimer

    /**
     * The command button (light) is offered only while the object is reserved.
     */
    val isCommandShows: Boolean get() = isReserved

    val timerText: String get() = DateUtils.formatElapsedTime(timerValue)

    val innerTakenData: InnerTakenData get() = rentTakenDistance

    fun getRentalStateLabel(context: Context): String = when (statusLowercase) {
        STATUS_RESERVED -> context.getString(R.string.object_info_rented_reserved_state_current_label)
        STATUS_RATE, STATUS_RATED -> context.getString(R.string.object_info_rented_rate_state_current_label)
        STATUS_TAKEN -> context.getString(R.string.object_info_rented_taken_state_current_label)
        STATUS_PARK -> context.getString(R.string.object_info_rented_park_state_current_label)
        else -> ""
    }

    /**
     * While reserved or rated: the free minutes and the price after them, or only the price once
     * the free time is over. Empty in other states.
     */
    fun getRentalStateHelper(context: Context): String {
        val paidValue = tariffContent?.getFullReservePaidValue().orEmpty()
        return when {
            isReservedState -> if (isOverflowTimer) {
                context.getString(R.string.object_info_rented_reserved_state_helper_paid_pattern, paidValue)
            } else {
                context.getString(
                    R.string.object_info_rented_reserved_state_helper_free_pattern,
                    "${rentalLimits?.getFreeReserveLimitAsMinutes() ?: 0}", paidValue
                )
            }
            isRatedState -> if (isOverflowTimer) {
                context.getString(R.string.object_info_rented_rate_state_helper_paid_pattern, paidValue)
            } else {
                context.getString(
                    R.string.object_info_rented_rate_state_helper_free_pattern,
                    "${rentalLimits?.getFreeRateLimitAsMinutes() ?: 0}", paidValue
                )
            }
            else -> ""
        }
    }

    /**
     * Distance of a taken or parked rental and its mileage limit.
     */
    data class InnerTakenData(
        val rentalMileageNonZeroFullValue: String?,
        val rentalMileage: RentalMileage?
    ) {
        /**
         * How much mileage is left before the limit, or how far it is passed; null without a
         * limit or a current value.
         */
        fun getHelperText(context: Context): String? {
            val limit = rentalMileage?.mileageLimitAsFloat ?: return null
            val current = rentalMileage.mileageCurrentValueAsFloat ?: return null
            val unit = rentalMileage.unit.orEmpty()
            val difference = limit - current
            val value = BigDecimal(Math.abs(difference).toString()).stripTrailingZeros().toPlainString()
            val valueWithUnit = if (unit.isBlank()) value else "$value $unit"
            return if (difference > 0f) {
                context.getString(R.string.object_info_rented_taken_state_about_mileage_limit_label, valueWithUnit)
            } else {
                context.getString(R.string.object_info_rented_taken_state_about_mileage_limit_over_label, valueWithUnit)
            }
        }
    }

    companion object {
        private const val STATUS_RESERVED = "reserved"
        private const val STATUS_RATE = "rate"
        private const val STATUS_RATED = "rated"
        private const val STATUS_TAKEN = "taken"
        private const val STATUS_PARK = "park"
    }
}
