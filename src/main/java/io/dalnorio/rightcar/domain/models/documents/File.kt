package io.dalnorio.rightcar.domain.models.documents

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A document file in the documents list: its title and file name.
 */
data class File(
    @Expose
    @SerializedName("title")
    private val title: String? = null,
    @Expose
    @SerializedName("filename")
    private val filename: String? = null
) {
    val titleValue: String get() = title.orEmpty()

    val filenameValue: String get() = filename.orEmpty()
}
