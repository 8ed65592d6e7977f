/*
 * Parcelable pair of a numeric object id and an optional handover certificate type.
 */
package io.dalnorio.rightcar.presentation.models.bundles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SharingRentalStopPhotosBundle(
    val objectId: Long,
    val handoverCertificateType: String?,
) : Parcelable {
    /**
     * Only an id of 0 counts as empty; negatives pass.
     */
    fun isNotEmpty() = objectId != 0L
    fun withCertificateType() = !handoverCertificateType.isNullOrBlank()
}
