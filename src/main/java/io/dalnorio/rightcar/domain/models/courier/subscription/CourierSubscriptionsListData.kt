/*
 * Wraps an optional list of CourierSubscriptionItemData, parsed by Gson, and carries it across a
 * Parcel. A leading flag distinguishes a null list from a present one, including an empty one.
 */
package io.dalnorio.rightcar.domain.models.courier.subscription

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose

import java.util.ArrayList

data class CourierSubscriptionsListData(
    @Expose val items: List<CourierSubscriptionItemData>? = null
) : Parcelable {
    /**
     * Reads the flag written first by writeToParcel; the count and the elements are read inside
     * the letNullable block.
     */
    constructor(parcel: Parcel) : this(
        parcel.readBooleanFromInt().letNullable {
            val count: Int = parcel.readInt()
            ArrayList<CourierSubscriptionItemData>(count).apply {
                repeat(count) {
                    val item = CourierSubscriptionItemData.CREATOR.createFromParcel(parcel)
                    add(item)
                }
            }
        }
    )

    /**
     * Writes whether items is non-null. Only when it is non-null does it write the size and then
     * each item, so a null list costs one value and an empty list writes the flag and then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBooleanToInt(items != null)

        items?.let {
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourierSubscriptionsListData> {
        override fun createFromParcel(parcel: Parcel): CourierSubscriptionsListData {
            return CourierSubscriptionsListData(parcel)
        }

        override fun newArray(size: Int): Array<CourierSubscriptionsListData?> {
            return arrayOfNulls(size)
        }
    }
}
