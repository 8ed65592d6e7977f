/*
 * Parcelable bundle of a booking id, an object id and an optional handover certificate type.
 */
package io.dalnorio.rightcar.presentation.models.bundles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookingRentalStopPhotosBundle(
    val bookingId: String,
    val objectId: String,
    val handoverCertificateType: String?,
) : Parcelable {
    /**
     * True only when both ids contain non-whitespace text.
     */
    fun isNotEmpty() = bookingId.isNotBlank() && objectId.isNotBlank()
    fun withCertificateType() = !handoverCertificateType.isNullOrBlank()
}
