/*
 * Describes one courier object parsed by Gson, with its id, number, coordinates, device serial and
 * version, card parameters, commands, model and subscription state, and makes it Parcelable.
 * Derived properties turn the raw fields into display forms. These include a position with a
 * fallback when coordinates are missing, commands wrapped as enabled ServerCommands, parameters
 * prepared together with the number, and an ObjectsFreeCoords copy. writeToParcel and the Parcel
 * constructor must keep the same field order. Each nullable number, list or nested object is
 * preceded by a 0/1 presence int.
 */
package io.dalnorio.rightcar.domain.models.courier

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.dalnorio.rightcar.domain.models.Command
import io.dalnorio.rightcar.domain.models.additionalCommands.RentCommand
import io.dalnorio.rightcar.domain.models.courier.subscription.CourierSubscriptionActiveItemData
import io.dalnorio.rightcar.domain.models.courier.subscription.CourierSubscriptionBuyTimerData
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectCardParameterData
import io.dalnorio.rightcar.extensions.map.LatLngNew

data class CourierObjectInfo(
    @Expose
    private val id: String,

    @Expose
    @SerializedName("number")
    @get:JvmName("numberValue")
    val number: String?,

    @Expose
    @SerializedName("lat")
    private val latitude: Double?,

    @Expose
    @SerializedName("lon")
    private val longitude: Double?,

    @Expose
    @SerializedName("iot_serial")
    @get:JvmName("serialValue")
    val serial: String?,

    @Expose
    @SerializedName("iot_version")
    private val versionIoT: String?,

    @Expose
    @SerializedName("parameters")
    private val parameters: List<ObjectCardParameterData>? = null,

    @Expose
    @SerializedName("commands")
    private val commandList: List<Command>? = null,

    @Expose
    @SerializedName("model")
    private val modelInfo: CourierModelInfo?,

    @Expose
    @SerializedName("subscription")
    private val subscription: CourierSubscriptionActiveItemData? = null,

    @Expose
    @SerializedName("wait_subscription")
    private val subscriptionTimerData: CourierSubscriptionBuyTimerData? = null
) : Parcelable {

    val objectId: String
        get() = id

    /**
     * The property getters for number and serial are renamed numberValue and serialValue on the
     * JVM, so these explicit getNumber and getSerial functions do not clash with them. Both pairs
     * return the same value.
     */
    fun getNumber(): String? {
        return number
    }

    fun getSerial(): String? {
        return serial
    }

    val versionIot: String?
        get() = versionIoT

    val serverImageLink: String?
        get() = modelInfo?.getImageLink()

    val modelName: String?
        get() = modelInfo?.getName()

    /**
     * The parameters may be null, and preparation is passed the number as well, so the result
     * depends on both fields.
     */
    val objectCardParameters: List<ObjectCardParameterData>
        get() = ObjectCardParameterData.prepareParametersForShow(parameters, number)

    val activeSubscription: CourierSubscriptionActiveItemData?
        get() = subscription

    val subscriptionBuyTimer: CourierSubscriptionBuyTimerData?
        get() = subscriptionTimerData

    /**
     * Missing coordinates become the string "0.0". The model's type goes into `type` and its
     * subtype into `subType`.
     */
    fun toObjectFreeCoords(): ObjectsFreeCoords {
        return ObjectsFreeCoords(
            id = id,
            lat = latitude?.toString() ?: "0.0",
            lon = longitude?.toString() ?: "0.0",
            type = modelInfo?.getType(),
            subType = modelInfo?.getSubtype(),
            number = number,
            name = modelName,
            imageLink = serverImageLink
        )
    }

    /**
     * Each Command becomes an enabled ServerCommand, and a null title becomes an empty name. A
     * null commandList yields an empty list, not null. A new list is built on every read.
     */
    val commands: List<RentCommand.ServerCommand>
        get() {
            return commandList?.map {
                RentCommand.ServerCommand(
                    name = it.title ?: "",
                    imageLink = it.iconUrl,
                    command = it,
                    enabled = true
                )
            } ?: emptyList()
        }

    /**
     * Both coordinates must be present. For example, lat 55.7 with lon null gives the no-argument
     * LatLngNew rather than a half-filled point. Unlike toObjectFreeCoords, no "0.0" is
     * substituted here.
     */
    val position: LatLngNew
        get() {
            return if (latitude != null && longitude != null) {
                LatLngNew(latitude, longitude)
            } else {
                LatLngNew()
            }
        }

    /**
     * Kotlin evaluates these arguments left to right, so the reads happen in the order
     * writeToParcel writes. A presence int of 0 means null and that no value follows, so the value
     * read is skipped. For lists, a count is read next, then that many elements.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<ObjectCardParameterData>().apply {
            repeat(parcel.readInt()) {
                add(ObjectCardParameterData.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<Command>().apply {
            repeat(parcel.readInt()) {
                add(Command.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else CourierModelInfo.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CourierSubscriptionActiveItemData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else CourierSubscriptionBuyTimerData.CREATOR.createFromParcel(parcel)
    )

    /**
     * For example, latitude null and longitude 37.6 writes int 0, then int 1 and double 37.6. The
     * reader sees 0 and skips readDouble, then sees 1 and reads the double. Adding or reordering a
     * field needs the same change in the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(number)
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        dest.writeString(serial)
        dest.writeString(versionIoT)
        if (parameters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the elements so that the reader's repeat knows how many
            // to create. An empty list writes 1 then 0 and comes back empty, not null.
            dest.writeInt(parameters.size)
            parameters.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (commandList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commandList.size)
            commandList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (modelInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            modelInfo.writeToParcel(dest, flags)
        }
        if (subscription == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subscription.writeToParcel(dest, flags)
        }
        if (subscriptionTimerData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subscriptionTimerData.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * expects. CourierObjectsData calls createFromParcel on it directly.
     */
    companion object CREATOR : Parcelable.Creator<CourierObjectInfo> {
        override fun createFromParcel(parcel: Parcel): CourierObjectInfo {
            return CourierObjectInfo(parcel)
        }

        override fun newArray(size: Int): Array<CourierObjectInfo?> {
            return arrayOfNulls(size)
        }
    }
}
