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

    /**
     * Form of a receipt attached to a rated object: its title and its text.
     */
    constructor(title: String?, url: String?) : this(name = title.orEmpty(), content = url)

    val title: String get() = name

    fun isNotEmpty(): Boolean = !content.isNullOrBlank() || !fileLink.isNullOrBlank()
}
