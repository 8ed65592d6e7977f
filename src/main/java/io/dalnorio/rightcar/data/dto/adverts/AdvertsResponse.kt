/*
 * A group of adverts tagged with a placement string, matched case-insensitively against app-menu,
 * booking-search or booking-list. getSupportedItems drops items whose media fails the support
 * check. Parcelling writes the placement, a presence flag for the list, then the count and each
 * item in order.
 */
package io.dalnorio.rightcar.data.dto.adverts

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

data class AdvertsResponse(
    @Expose
    private val placement: String,
    @Expose
    private val items: List<AdvertItemResponse>?
) : Parcelable {

    fun isForMenu(): Boolean {
        return placement.equals("app-menu", true)
    }

    fun isForBookingSearch(): Boolean {
        return placement.equals("booking-search", true)
    }

    fun isForBookingMain(): Boolean {
        return placement.equals("booking-list", true)
    }

    fun getSupportedItems(): List<AdvertItemResponse>? {
        // Returns null, not an empty list, when items was absent. An empty list stays empty.
        return items?.filter {
            it.isSupportedMedia()
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null
        else ArrayList<AdvertItemResponse>().apply {
            // The size is read only after the flag is 1, matching the writer, which emits the
            // count just before the items.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(AdvertItemResponse.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placement)
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            with(parcel) {
                writeInt(items.size)
                for (media in items) {
                    media.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdvertsResponse> {
        override fun createFromParcel(parcel: Parcel): AdvertsResponse {
            return AdvertsResponse(parcel)
        }

        override fun newArray(size: Int): Array<AdvertsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
