/*
 * Holds a booking interval from the server and turns it into the two screen models, one with the
 * price and one without. Id and title are private, so callers reach them only through these
 * conversions, which replace a null title with an empty string. Parcelling writes id, title, a 0
 * or 1 flag and then the amount's own fields.
 */
package io.dalnorio.rightcar.domain.models.booking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalInner
import io.dalnorio.rightcar.domain.models.booking.inner.BookingIntervalWithAmountInner
import io.dalnorio.rightcar.domain.models.tariffs.AmountInfo

/**
 * A booking interval as the server sends it; the price comes only with the slots search.
 */
data class BookingIntervalData(
    @Expose
    @SerializedName("id")
    private val id: String,
    @Expose
    @SerializedName("title")
    private val title: String?,
    @Expose
    @SerializedName("amount")
    private val amountInfo: AmountInfo? = null
) : Parcelable {

    /**
     * Drops the amount and leaves isSelected at its default false.
     */
    fun asBookingIntervalInner(): BookingIntervalInner = BookingIntervalInner(
        id = id,
        title = title.orEmpty()
    )

    /**
     * Passes amountInfo unchanged, so it stays null when the server sent no price.
     */
    fun asBookingIntervalWithAmountInner(): BookingIntervalWithAmountInner = BookingIntervalWithAmountInner(
        id = id,
        title = title.orEmpty(),
        amountInfo = amountInfo
    )

    /**
     * Order matches writeToParcel; the id read is asserted non-null, and a 0 flag means no amount
     * follows.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else AmountInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The flag is needed because the amount writes its fields straight into this parcel rather
        // than as a value that can be null.
        if (amountInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amountInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BookingIntervalData> {
        override fun createFromParcel(parcel: Parcel) = BookingIntervalData(parcel)
        override fun newArray(size: Int): Array<BookingIntervalData?> = arrayOfNulls(size)
    }
}
