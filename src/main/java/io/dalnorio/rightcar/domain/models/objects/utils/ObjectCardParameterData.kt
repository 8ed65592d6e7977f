/*
 * Models one object card parameter line and builds the list a card shows. prepareParametersForShow
 * puts the object's number first as a value-only entry, then appends the server parameters whose
 * value is not blank. The Parcel code writes and reads title, value and icon in that fixed order.
 */
package io.dalnorio.rightcar.domain.models.objects.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One parameter line of an object card: a title, its value and an optional icon.
 */
data class ObjectCardParameterData(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("value")
    val value: String? = null,
    @Expose
    @SerializedName("icon")
    val icon: String? = null
) : Parcelable {

    /**
     * Reads title, value, icon in the order writeToParcel writes them; changing one side alone
     * would swap fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ObjectCardParameterData> {
        override fun createFromParcel(parcel: Parcel) = ObjectCardParameterData(parcel)
        override fun newArray(size: Int): Array<ObjectCardParameterData?> = arrayOfNulls(size)

        /**
         * Parameters with a value, in server order, led by the object's number when it has one.
         */
        fun prepareParametersForShow(
            parameters: List<ObjectCardParameterData>?,
            number: String?
        ): List<ObjectCardParameterData> {
            val result = mutableListOf<ObjectCardParameterData>()
            // A null, empty or blank number adds no leading entry; e.g. number "A123" with
            // parameters [(Speed, "25"), (Range, " ")] gives ["A123", Speed 25], and a null
            // parameter list gives just ["A123"].
            if (!number.isNullOrBlank()) {
                result.add(ObjectCardParameterData(value = number))
            }
            parameters?.filterTo(result) { !it.value.isNullOrBlank() }
            return result
        }
    }
}
