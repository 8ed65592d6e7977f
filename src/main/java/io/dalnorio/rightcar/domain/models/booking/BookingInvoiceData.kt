/*
 * Holds an invoice's id, status and amount from JSON and parcels them. Id and status go as strings
 * that may be null; the amount follows a 0 or 1 flag and is then written through its own
 * writeToParcel.
 */
package io.dalnorio.rightcar.domain.models.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.tariffs.AmountInfo

/**
 * The invoice of a finished booking.
 */
data class BookingInvoiceData(
    @Expose
    @SerializedName("id")
    val id: String?,
    @Expose
    @SerializedName("status")
    val status: String?,
    @Expose
    @SerializedName("amount")
    val amountInfo: AmountInfo?
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes; a 0 flag leaves amountInfo null and reads nothing
     * more.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else AmountInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
        // Writes the flag first so the reader knows whether amount fields follow.
        if (amountInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amountInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BookingInvoiceData> {
        override fun createFromParcel(parcel: Parcel) = BookingInvoiceData(parcel)
        override fun newArray(size: Int): Array<BookingInvoiceData?> = arrayOfNulls(size)
    }
}
