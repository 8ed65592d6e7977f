/*
 * Represents one bookable slot as read by Gson, with start_unix, amount and interval_id mapped
 * onto differently named properties, and converts it into a BookingSlotInner. In the Parcel it
 * writes id, start, startUnix, the AmountInfo fields through AmountInfo's own writeToParcel, and
 * then intervalId. The private constructor reads them back in the same order.
 */
package io.dalnorio.rightcar.domain.models.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.booking.inner.BookingSlotInner
import io.dalnorio.rightcar.domain.models.tariffs.AmountInfo

data class BookingSlotData(
    @Expose private val id: String,
    @Expose private val start: String,
    @Expose
    @SerializedName("start_unix")
    private val startUnix: String?,
    @Expose
    @SerializedName("amount")
    val amountInfo: AmountInfo,
    @Expose
    @SerializedName("interval_id")
    val intervalId: String,
) : Parcelable {

    /**
     * AmountInfo is read inline through its CREATOR, so its fields sit between startUnix and
     * intervalId. A change to AmountInfo's parcel layout shifts what is read as intervalId.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            AmountInfo.CREATOR.createFromParcel(parcel),
            parcel.readString()!!
    )

    /**
     * Copies every field across and always starts the slot unselected.
     */
    fun asBookingSlotInner(): BookingSlotInner {
        return BookingSlotInner(
            id = id,
            start = start,
            startUnix = startUnix,
            intervalId = intervalId,
            amountInfo = amountInfo,
            isSelected = false
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(start)
        // startUnix may be null here; readString returns that null on the way back.
        parcel.writeString(startUnix)
        amountInfo.writeToParcel(parcel, flags)
        parcel.writeString(intervalId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingSlotData> {
            override fun createFromParcel(parcel: Parcel) = BookingSlotData(parcel)

            override fun newArray(size: Int): Array<BookingSlotData?> = arrayOfNulls(size)
        }
    }
}
