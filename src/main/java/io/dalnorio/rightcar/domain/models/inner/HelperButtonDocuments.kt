/*
 * Describes the documents helper button for one object, which may carry an acceptance statement,
 * and returns a fixed icon and title resource from getters.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.Document

data class HelperButtonDocuments(
    private val tag: String = "documents",
    val objectId: Long,
    val acceptanceStatement: Document? = null,
) : HelperButtonDataSealed() {

    val drawableRes: Int
        get() = R.drawable.ic_helper_documents

    val titleRes: Int
        get() = R.string.object_info_rented_state_rental_helper_documents_label
}
