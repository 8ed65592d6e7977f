/*
 * Holds a document's title and type string and tells whether the type names one of two handover
 * certificates. It can be written to a Parcel and read back.
 */
package io.dalnorio.rightcar.data.dto.documents

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class DocumentMiniResponse (
    @Expose
    private val title: String,
    @Expose
    private val type: String
) : Parcelable {

    /**
     * The !! calls rely on writeToParcel having written two non-null strings. A parcel holding
     * nulls here throws.
     */
    private constructor(parcel: Parcel): this(
        title = parcel.readString()!!,
        type = parcel.readString()!!
    )

    /**
     * Case is ignored, so an upper-case type also matches. The sharing check needs the exact
     * shorter name, so a booking type never passes it.
     */
    fun isBookingHandoverCertificate() = type.equals("object_handover_certificate_booking", true)

    fun isSharingHandoverCertificate() = type.equals("object_handover_certificate", true)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<DocumentMiniResponse> {
        override fun createFromParcel(parcel: Parcel) = DocumentMiniResponse(parcel)
        override fun newArray(size: Int): Array<DocumentMiniResponse?> = arrayOfNulls(size)
    }
}
