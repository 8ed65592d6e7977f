/*
 * A parcelable result of a finished booking rental, which the booking screens show. Its subtype
 * copies the display fields from a full booking.
 */
package io.dalnorio.rightcar.domain.models.inner.navigation

import android.os.Parcelable
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData
import kotlinx.parcelize.Parcelize

/**
 * What the booking screens show once a booking's rental has been finished.
 */
sealed class BookingFinishResultSealed : Parcelable {

    @Parcelize
    data class BookingFinishResult(
        val modelName: String?,
        val number: String?,
        val timeStart: String?,
        val timeEnd: String?,
        val amountValueWithCurrency: String?,
    ) : BookingFinishResultSealed() {

        companion object {
            /**
             * Copies five fields by name, so timeDateStart and timeDateEnd become timeStart and
             * timeEnd. The values are taken as they are, with no formatting.
             */
            fun getBookingFinishResultFromBookingFullInfo(bookingFullInfo: BookingItemFullData) =
                BookingFinishResult(
                    modelName = bookingFullInfo.modelName,
                    number = bookingFullInfo.number,
                    timeStart = bookingFullInfo.timeDateStart,
                    timeEnd = bookingFullInfo.timeDateEnd,
                    amountValueWithCurrency = bookingFullInfo.amountValueWithCurrency,
                )
        }
    }
}
