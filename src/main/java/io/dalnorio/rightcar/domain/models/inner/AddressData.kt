/*
 * Holds an address line, an optional description and an optional map position, and writes them to
 * and reads them from an Android Parcel. The parcel order is address, description, a 0/1 flag,
 * then the position's own fields. The private constructor reads in that same order, so both sides
 * must change together.
 */
package io.dalnorio.rightcar.domain.models.inner

import android.os.Parcel
import android.os.Parcelable
import io.dalnorio.rightcar.extensions.map.LatLngNew

/**
 * Address of an object or a place on the map: the address line, an optional description of how
 * to find it and its position.
 */
data class AddressData(
    val address: String?,
    private val description: String?,
    val position: LatLngNew?
) : Parcelable {

    /**
     * A null description reads as an empty string here, while the parcel still carries the null.
     */
    fun getDescription(): String = description.orEmpty()

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else LatLngNew.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(description)
        // The flag tells the reader whether position fields follow, since a null position writes
        // nothing else.
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            position.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AddressData> {
        override fun createFromParcel(parcel: Parcel) = AddressData(parcel)
        override fun newArray(size: Int): Array<AddressData?> = arrayOfNulls(size)

        fun create(
            address: String?,
            description: String? = null,
            position: LatLngNew? = null
        ): AddressData = AddressData(address, description, position)
    }
}
