/*
 * Models a tariff offered before reservation: id, type, texts, prices and constructor time and
 * mileage options, plus a local isSelected flag that is not read from JSON. The type string
 * decides whether it counts as a minute, packet or constructor tariff by comparison with the
 * companion constants. isEqualTariff compares two tariffs while ignoring selection, and the
 * hand-written Parcel code writes every field, including isSelected, in one fixed order.
 */
package io.dalnorio.rightcar.domain.models.tariffs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A tariff offered for an object before it is reserved. Callers read the values both as
 * properties and through getters, so each property has a getter function beside it.
 */
data class Tariffs(
    @Expose
    @SerializedName("id")
    @get:JvmName("tariffIdValue")
    val tariffId: String,
    @Expose
    @SerializedName("type")
    @get:JvmName("tariffTypeValue")
    val tariffType: String? = null,
    @Expose
    @SerializedName("warning")
    @get:JvmName("tariffWarningValue")
    val tariffWarning: String? = null,
    @Expose
    @SerializedName("content")
    @get:JvmName("tariffContentValue")
    val tariffContent: String? = null,
    @Expose
    @SerializedName("benefits")
    @get:JvmName("tariffBenefitsValue")
    val tariffBenefits: List<String>? = null,
    @Expose
    @SerializedName("data")
    @get:JvmName("tariffDataValue")
    val tariffData: TariffData? = null,
    var isSelected: Boolean = false,
    @Expose
    @SerializedName("times")
    val times: List<TariffConstructorOption>? = null,
    @Expose
    @SerializedName("mileages")
    val mileages: List<TariffConstructorOption>? = null
) : Parcelable {

    fun getTariffId(): String = tariffId

    fun getTariffType(): String? = tariffType

    fun getTariffWarning(): String? = tariffWarning

    fun getTariffContent(): String? = tariffContent

    fun getTariffBenefits(): List<String>? = tariffBenefits

    fun getTariffData(): TariffData? = tariffData

    /**
     * True only for an exact, case-sensitive match of the constant; a null type makes all three
     * type checks false.
     */
    @get:JvmName("isMinuteTypeValue")
    val isMinuteType: Boolean get() = tariffType == TYPE_MINUTES

    @get:JvmName("isPacketTypeValue")
    val isPacketType: Boolean get() = tariffType == TYPE_PACKET

    @get:JvmName("isConstructorTypeValue")
    val isConstructorType: Boolean get() = tariffType == TYPE_CONSTRUCTOR

    fun isMinuteType(): Boolean = isMinuteType

    fun isPacketType(): Boolean = isPacketType

    fun isConstructorType(): Boolean = isConstructorType

    /**
     * The same tariff whether or not it is the selected one.
     */
    fun isEqualTariff(other: Tariffs?): Boolean = other != null && copy(isSelected = false) == other.copy(isSelected = false)

    /**
     * Reads fields in writeToParcel order: the id with !!, which holds for parcels this class
     * wrote because tariffId is non-null; tariffData behind a 0/1 marker; isSelected as an int;
     * then times and mileages as typed lists.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else TariffData.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.createTypedArrayList(TariffConstructorOption.CREATOR),
        parcel.createTypedArrayList(TariffConstructorOption.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tariffId)
        parcel.writeString(tariffType)
        parcel.writeString(tariffWarning)
        parcel.writeString(tariffContent)
        parcel.writeStringList(tariffBenefits)
        if (tariffData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tariffData.writeToParcel(parcel, flags)
        }
        // isSelected is parcelled even though it is not in JSON, so the selection survives a
        // parcel round trip.
        parcel.writeInt(if (isSelected) 1 else 0)
        // A null times or mileages list is written so that createTypedArrayList reads it back as
        // null.
        parcel.writeTypedList(times)
        parcel.writeTypedList(mileages)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tariffs> {
        /**
         * Values of tariffType that the minute, packet and constructor checks compare against.
         */
        const val TYPE_MINUTES = "minutes"
        const val TYPE_PACKET = "packet"
        const val TYPE_CONSTRUCTOR = "constructor"

        override fun createFromParcel(parcel: Parcel) = Tariffs(parcel)
        override fun newArray(size: Int): Array<Tariffs?> = arrayOfNulls(size)
    }
}
