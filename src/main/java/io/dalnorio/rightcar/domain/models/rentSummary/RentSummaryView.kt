package io.dalnorio.rightcar.domain.models.rentSummary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the rent result dialog shows once a rental of objectId has stopped.
 */
@Parcelize
data class RentSummaryView(
    val objectId: String,
    val message: String?,
    val amountWithCurrency: String?,
    val duration: String?,
    val distance: String?
) : Parcelable
