/*
 * Holds the lock type string of an object and carries it through a Parcel by hand, writing and
 * reading that single nullable string in the same position.
 */
package io.dalnorio.rightcar.domain.models.objects.my

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The lock of an object; type is one of the LockTypeEnum values.
 */
data class LockObjectInfo(
    @Expose
    @SerializedName("type")
    private val type: String? = null
) : Parcelable {

    fun getLockType(): String? = type

    /**
     * Reads back the one string writeToParcel writes, so a null type round-trips as null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LockObjectInfo> {
        override fun createFromParcel(parcel: Parcel) = LockObjectInfo(parcel)
        override fun newArray(size: Int): Array<LockObjectInfo?> = arrayOfNulls(size)
    }
}
