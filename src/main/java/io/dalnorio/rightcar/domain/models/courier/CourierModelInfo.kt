/*
 * Holds a model's name, image link, type and subtype, parsed by Gson from the "name", "img",
 * "type" and "sub_type" keys, and carries them across Parcel boundaries. The fields are private
 * and are reached only through the four getters. The Parcel constructor reads the strings back in
 * the same order that writeToParcel writes them.
 */
package io.dalnorio.rightcar.domain.models.courier

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CourierModelInfo(
    @Expose
    @SerializedName("name")
    private val name: String?,
    @Expose
    @SerializedName("img")
    private val imageLink: String?,
    @Expose
    @SerializedName("type")
    private val type: String?,
    @Expose
    @SerializedName("sub_type")
    private val subType: String?
) : Parcelable {

    fun getName(): String? {
        return name
    }

    fun getImageLink(): String? {
        return imageLink
    }

    fun getType(): String? {
        return type
    }

    fun getSubtype(): String? {
        return subType
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The order here must match the secondary constructor: name, image link, type, then subtype.
     * Null strings are written as null and read back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(imageLink)
        dest.writeString(type)
        dest.writeString(subType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourierModelInfo> {
        override fun createFromParcel(parcel: Parcel): CourierModelInfo {
            return CourierModelInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourierModelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
