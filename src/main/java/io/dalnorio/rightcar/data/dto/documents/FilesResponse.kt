/*
 * Wraps the document list found under the "files" key as a Message. It converts each entry to a
 * Document when asked. The parcel form stores a presence marker, then the size, then each entry's
 * own fields, so the whole list can be rebuilt in order.
 */
package io.dalnorio.rightcar.data.dto.documents

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.domain.models.Message

data class FilesResponse(
    @Expose
    @SerializedName("files")
    private val documents: List<DocumentResponse>?
): Message(), Parcelable {

    // A leading 0 marks a null list; otherwise the size follows, then each document.
    private constructor(parcel: Parcel): this(
        documents = if (parcel.readInt() == 0) {
            null
        } else {
            // Reads the size, then builds that many DocumentResponse objects in order. Each one
            // takes its own three strings from the same parcel.
            List(parcel.readInt()) { DocumentResponse.CREATOR.createFromParcel(parcel) }
        }
    )

    /**
     * Returns null, not an empty list, when the key was absent or null in the JSON.
     */
    fun getDocuments() = documents?.map { it.toDocument() }

    companion object CREATOR : Parcelable.Creator<FilesResponse> {
        override fun createFromParcel(parcel: Parcel) = FilesResponse(parcel)
        override fun newArray(size: Int): Array<FilesResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 marker. An empty list writes 1 and then 0 with no entries,
        // so it reads back as empty rather than null.
        if (documents == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(documents.size)
        for (document in documents) {
            document.writeToParcel(parcel, flags)
        }
    }
}
