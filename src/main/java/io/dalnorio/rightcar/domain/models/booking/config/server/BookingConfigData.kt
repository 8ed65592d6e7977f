/*
 * Models a booking configuration read by Gson, with the nested rate and stop configs taken from
 * the JSON keys "rate" and "stop". It converts parts of itself into the inner config entities used
 * elsewhere. It is also carried between Android components as a Parcelable. Each optional nested
 * BookingConfigRate is written after a 0 or 1 presence marker, so createFromParcel must read the
 * fields in exactly the order writeToParcel writes them.
 */
package io.dalnorio.rightcar.domain.models.booking.config.server

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigCommonInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRateInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRentStopInner

data class BookingConfigData(
    @Expose val maxDaysForwardFromCurrentDate: String?,
    @Expose val slotTimeSeconds: String?,
    @Expose val slotAmount: String?,
    @Expose val maxSlotsCount: String?,
    @SerializedName("rate") @Expose val rateConfig: BookingConfigRate?,
    @SerializedName("stop") @Expose val rentStopConfig: BookingConfigRate?
) : Parcelable {

    /**
     * Only maxDaysForwardFromCurrentDate goes into the common config; the three slot fields are
     * not passed on.
     */
    fun getBookingCommonConfig(): BookingConfigCommonInner {
        return BookingConfigCommonInner(maxDaysForwardFromCurrentDate)
    }

    fun getRateConfig(): BookingConfigRateInner? {
        return rateConfig?.toConfigRateInner()
    }

    /**
     * Both nested configs share the BookingConfigRate type, so the stop config is converted
     * through toConfigRentStopInner instead.
     */
    fun getRentStopConfig(): BookingConfigRentStopInner? {
        return rentStopConfig?.toConfigRentStopInner()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(maxDaysForwardFromCurrentDate)
            writeString(slotTimeSeconds)
            writeString(slotAmount)
            writeString(maxSlotsCount)
            // Writing 0 marks an absent config, and writing 1 means its fields follow, so the
            // reader can tell null apart from a present value.
            if (rateConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rateConfig.writeToParcel(parcel, flags)
            }
            if (rentStopConfig == null) {
                writeInt(0)
            } else {
                writeInt(1)
                rentStopConfig.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookingConfigData> {
        override fun createFromParcel(parcel: Parcel): BookingConfigData {
            return BookingConfigData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BookingConfigRate.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BookingConfigRate.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BookingConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
