/*
 * Describes a helper button for booking documents, holding the booking id and an optional
 * acceptance statement and supplying a fixed icon and label resource.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.Document

data class HelperButtonBookingDocuments(
    private val tag: String = "documents_booking",
    val bookingId: String,
    val acceptanceStatement: Document? = null
) : HelperButtonDataSealed() {
    fun getDrawableRes(): Int {
        return R.drawable.ic_helper_documents
    }

    fun getTitleRes(): Int {
        return R.string.object_info_rented_state_rental_helper_documents_label
    }
}
