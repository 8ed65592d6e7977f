/*
 * Maps one document entry from JSON into a Document, accepting several alternate key names for
 * each field. It carries the same three fields through a Parcel.
 */
package io.dalnorio.rightcar.data.dto.documents

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.domain.models.Document

data class DocumentResponse(
    @Expose
    @SerializedName(value = "title", alternate = ["receipt_title"])
    private val title: String,
    @Expose
    @SerializedName(value = "content", alternate = ["receipt_text", "text"])
    private val content: String?,
    @Expose
    @SerializedName(value = "file", alternate = ["filename"])
    private val fileLink: String?
): Parcelable {

    /**
     * The field order must match writeToParcel: title, content, file link. Only the title is
     * asserted non-null, because content and link may have been written as null.
     */
    private constructor(parcel: Parcel): this(
        title = parcel.readString()!!,
        content = parcel.readString(),
        fileLink = parcel.readString()
    )

    fun toDocument() = Document(
        name = title,
        content = content,
        fileLink = fileLink
    )

    companion object CREATOR : Parcelable.Creator<DocumentResponse> {
        override fun createFromParcel(parcel: Parcel) = DocumentResponse(parcel)
        override fun newArray(size: Int): Array<DocumentResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * A null content or link is written as null, and readString returns it as null on the way
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(fileLink)
    }
}
