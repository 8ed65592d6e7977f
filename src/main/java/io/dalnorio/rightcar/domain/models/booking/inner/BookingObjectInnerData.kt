/*
 * Carries the data about one bookable object that a booking details screen shows. It exposes the
 * fields through getters and through derived values such as gallery labels, a description fallback
 * and a default position. Parcel support is written by hand. Strings go first, then each nullable
 * nested value behind a 0/1 presence flag, then lists with their size ahead of the elements, then
 * booleans as ints. `Creator` must read these back in exactly the order `writeToParcel` writes
 * them.
 */
package io.dalnorio.rightcar.domain.models.booking.inner

import android.os.Parcel
import android.os.Parcelable

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.Model
import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectCardParameterData
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.utils.StringInner

/**
 * Модель с данными об объекте бронирования для показа на экране конкретики бронирования
 */
data class BookingObjectInnerData(
    private val id: String,
    private val name: String,
    private val number: String,
    private val type: String,
    private val model: Model?,
    private val addressData: AddressData?,
    private val parameters: List<ObjectCardParameterData>?,
    private val objectModelDescription: String?,
    private val galleryMediaContent: List<MediaContent>,
    private val isPriority: Boolean,
    private val isSelected: Boolean = false
) : Parcelable {

    fun getId(): String {
        return id
    }

    fun getName(): String {
        return name
    }

    fun getNumber(): String {
        return number
    }

    fun isPriority(): Boolean {
        return isPriority
    }

    val modelCapacity
        get() = model?.capacityParam

    val modelImageLink
        get() = model?.imageLink

    /**
     * @return [List] [MediaContent] для слайдера с картинками объекта
     */
    fun getGalleryImages(): List<MediaContent> {
        return galleryMediaContent
    }

    /**
     * The number label is always added. If the model capacity parses as an integer, a plural
     * capacity label is inserted in front of it. For example, capacity "5" and number "A1" give
     * [plural label for 5, "A1"]. A missing or non-numeric capacity leaves only the number label.
     */
    fun getGalleryLabels(): List<StringInner> {
        val labels = mutableListOf<StringInner>()

        labels.add(StringInner.createSimpleText(number))

        // The parsed integer selects the plural form, and the raw capacity string is passed as the
        // format argument.
        modelCapacity?.value?.toIntOrNull()?.let { capacity ->
            labels.add(
                0,
                StringInner.createPluralStringRes(R.plurals.booking_capacity_plural, capacity, modelCapacity?.value!!)
            )
        }

        return labels
    }

    fun getType(): String {
        return type
    }

    fun getSubType() = model?.subType


    fun getImgLink(): String {
        // Returns an empty string when there is no model.
        return model?.imageLink ?: ""
    }


    fun getPosition(): LatLngNew {
        // Falls back to a default-constructed `LatLngNew` when there is no address data.
        return addressData?.position ?: LatLngNew()
    }

    fun isSelected(): Boolean {
        return isSelected
    }

    fun getAddressData(): AddressData? {
        return addressData
    }

    /**
     * Метод для получения [List] параметров объекта, подготовленных для показа
     */
    fun getObjectCardParameters(): List<ObjectCardParameterData> {
        // Passes the nullable raw list and the object number to the shared preparation helper
        // rather than returning `parameters` directly.
        return ObjectCardParameterData.prepareParametersForShow(parameters, number)
    }

    fun getBookingDescription(): String {
        val description = objectModelDescription ?: ""

        // The object's own description wins unless it is null or empty. Otherwise the model
        // description is used, then an empty string. For example, "" with a model description of
        // "Sedan" gives "Sedan".
        return description.ifEmpty { model?.description ?: "" }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeString(type)
        // The 0/1 flag tells `createFromParcel` whether a nested `Model` follows in the parcel.
        if (model == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            model.writeToParcel(parcel, flags)
        }
        if (addressData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            addressData.writeToParcel(parcel, flags)
        }
        if (parameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the elements so the reader knows how many to read with
            // `repeat`.
            parcel.writeInt(parameters.size)
            parameters.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(objectModelDescription)
        parcel.writeInt(galleryMediaContent.size)
        // `writeParcelable` records each item's class, which `readParcelable` needs when reading
        // it back.
        galleryMediaContent.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(if (isPriority) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BookingObjectInnerData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BookingObjectInnerData {
            return BookingObjectInnerData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().takeIf { it != 0 }?.let { Model.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let { AddressData.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf { it != 0 }?.let {
                    // The list is built only when the presence flag was non-zero. When the flag is
                    // zero, no count is read.
                    mutableListOf<ObjectCardParameterData>().apply {
                        repeat(parcel.readInt()) {
                            add(ObjectCardParameterData.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                mutableListOf<MediaContent?>().apply {
                    // The list is typed as nullable to fit `readParcelable`, then cast to
                    // `List<MediaContent>`, which is why the unchecked-cast warning is suppressed.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(BookingObjectInnerData::class.java.classLoader))
                    }
                } as List<MediaContent>,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BookingObjectInnerData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingObjectInnerData> = Creator()
    }
}
