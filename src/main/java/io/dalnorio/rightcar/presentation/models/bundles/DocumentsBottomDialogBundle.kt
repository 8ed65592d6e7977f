/*
 * Parcelable wrapper for a nullable document list, kept private and read back through a getter.
 */
package io.dalnorio.rightcar.presentation.models.bundles

import android.os.Parcelable
import io.dalnorio.rightcar.domain.models.Document
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentsBottomDialogBundle(private val documents: List<Document>?) : Parcelable {
    fun getDocuments(): List<Document>? = documents
}
