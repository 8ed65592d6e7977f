/*
 * Holds a working-hours pair of start and end strings, filled from JSON through the Gson `@Expose`
 * fields, and passes it between Android components as a Parcelable. `writeToParcel` writes `from`
 * and then `to`, and `Creator` reads them back in that same order.
 */
package io.dalnorio.rightcar.domain.models.booking.config.server

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

data class BookingConfigWorkingTime(
    @Expose
    private val from: String,
    @Expose
    private val to: String
) : Parcelable {


    /**
     * @return время начала работы
     */
    fun getWorkHoursFrom(): String {
        return from
    }

    /**
     * @return время окончания работы
     */
    fun getWorkHoursTo(): String {
        return to
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is the parcel layout, so it must match the read order in `createFromParcel`.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(from)
        dest.writeString(to)
    }

    class Creator : Parcelable.Creator<BookingConfigWorkingTime> {

        override fun newArray(size: Int): Array<BookingConfigWorkingTime?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the two strings in the order they were written. The `!!` assertions match the
         * non-null constructor parameters.
         */
        override fun createFromParcel(source: Parcel): BookingConfigWorkingTime {
            return BookingConfigWorkingTime(
                source.readString()!!,
                source.readString()!!
            )

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingConfigWorkingTime> = Creator()
    }
}
