package io.dalnorio.rightcar.domain.models

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * A document for the reader: the text content is shown offline, otherwise the file link online.
 */
@Parcelize
data class Document(
    val name: String,
    val content: String? = null,
    val fileLink: String? = null
) : Parcelable {

    val title: String get() = name

    fun isNotEmpty(): Boolean = !content.isNullOrBlank() || !fileLink.isNullOrBlank()
}
