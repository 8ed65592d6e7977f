/*
 * Holds one free rental object as Gson reads it from JSON and as it passes between Android
 * components as a Parcelable. Raw fields stay private strings, and public getters turn them into
 * coordinates, vehicle type checks, battery numbers and card parameters each time they are read.
 * Every battery getter goes through getBatteryPercent. isSelected is the one mutable flag.
 */
package io.dalnorio.rightcar.domain.models.objects.free

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.inner.SelectedObject
import io.dalnorio.rightcar.domain.models.inner.SelectedObjectForMap
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectBatteryLevel
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectCardParameterData
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectEnergy
import io.dalnorio.rightcar.domain.models.objects.utils.getBatteryState
import io.dalnorio.rightcar.domain.models.objects.utils.regexOnlyDigit
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.utils.rental.vehicles.VehicleUtils
import io.dalnorio.rightcar.utils.rental.vehicles.subtypes.ObjectVehicleSubType
import io.dalnorio.rightcar.utils.rental.vehicles.types.Bicycle
import io.dalnorio.rightcar.utils.rental.vehicles.types.Car
import io.dalnorio.rightcar.utils.rental.vehicles.types.ObjectVehicleType
import io.dalnorio.rightcar.utils.rental.vehicles.types.Scooter
import kotlinx.parcelize.Parcelize

/**
 * Lat and lon arrive as strings and are parsed only in location; parameters has no SerializedName,
 * so its JSON key is the field name, and isSelected has no Expose.
 */
@Parcelize
data class ObjectsFreeCoords(
    @Expose
    @SerializedName("id")
    private val id: String,
    
    @Expose
    @SerializedName("lat")
    private val lat: String? = "0",
    
    @Expose
    @SerializedName("lon")
    private val lon: String? = "0",
    
    @Expose
    @SerializedName("type")
    val type: String? = "",
    
    @Expose
    @SerializedName("rental_flow")
    val rentalType: String? = "",
    
    @Expose
    @SerializedName("sub_type")
    val subType: String? = "",
    
    @Expose
    @SerializedName("number")
    val number: String? = "",
    
    @Expose
    @SerializedName("name")
    private val name: String? = "",
    
    @Expose
    @SerializedName("name_short")
    private val nameShort: String? = "",
    
    @Expose
    @SerializedName("img_thumb")
    private val imageLink: String? = null,
    
    @Expose
    @SerializedName("energy")
    private val energy: ObjectEnergy? = null,
    
    @Expose
    private val parameters: List<ObjectCardParameterData>? = null,
    var isSelected: Boolean = false
): Parcelable {
    
    val objectId: String
        get() = id
    
    val modelName: String?
        get() = name
    
    val modelImageLink: String?
        get() = imageLink
    
    val objectVehicleType: ObjectVehicleType
        get() = ObjectVehicleType.getObjectVehicleType(type)
    
    val markerLabel: String
        get() = nameShort ?: ""
    
    /**
     * Both coordinates must parse as doubles or the whole location is null: lat "52.1" with lon
     * "abc" gives null, never half a point.
     */
    val location: LatLngNew?
        get() {
            val latDouble = lat?.toDoubleOrNull()
            val lonDouble = lon?.toDoubleOrNull()
            return if (latDouble != null && lonDouble != null) LatLngNew(latDouble, lonDouble) else null
        }
    
    /**
     * The battery percent goes in as an Int, which is null when no number can be read, beside the
     * raw type, subtype and fuel text.
     */
    val universalEnergyValue: Int
        get() = VehicleUtils.getUniversalEnergyValue(type, subType, fuel, getBatteryPercent(true).toIntOrNull())
    
    val fuel: String
        get() = energy?.pretty.orEmpty()
    
    fun getBatteryPercent(returnOnlyValue: Boolean = false): String {
        val value = energy?.percent.orEmpty()
        
        return if (returnOnlyValue) {
            // Keeps only the first match of regexOnlyDigit; with no match the null result becomes
            // the text "null", which toIntOrNull later maps to null.
            regexOnlyDigit.find(value)?.value.toString()
        } else {
            value
        }
    }
    
    val batteryState: ObjectBatteryLevel
        get() = getBatteryState(getBatteryPercent(true))

    /**
     * The ready energy text, e.g. the time or distance left on the battery.
     */
    fun getBatteryTime(): String = energy?.pretty.orEmpty()

    val batteryPercentInt: Int?
        get() = getBatteryPercent(true).toIntOrNull()

    /**
     * The property getter already compiles to getBatteryPercentInt on the JVM, so this function
     * needs another JVM name to avoid a clash; both return the same value.
     */
    @JvmName("batteryPercentIntValue")
    fun getBatteryPercentInt(): Int? = batteryPercentInt

    val isObjectBicycle: Boolean
        get() = objectVehicleType is Bicycle

    val isObjectScooter: Boolean
        get() = objectVehicleType is Scooter

    val isObjectCar: Boolean
        get() = objectVehicleType is Car

    /**
     * A scooter without a motor (mechanic subtype) has no battery to show.
     */
    val isObjectScooterMuscle: Boolean
        get() = isObjectScooter && ObjectVehicleSubType.isSubtypeMechanic(subType)

    /**
     * Renamed on the JVM for the same reason: the property getter already takes the name
     * isObjectScooterMuscle.
     */
    @JvmName("isObjectScooterMuscleValue")
    fun isObjectScooterMuscle(): Boolean = isObjectScooterMuscle
    
    val objectCardParameters: List<ObjectCardParameterData>
        get() = ObjectCardParameterData.prepareParametersForShow(parameters, number)
    
    val selectedObject: SelectedObject
        get() = SelectedObject(id)
    
    /**
     * A missing or unparsable location falls back to a default LatLngNew, so the map model always
     * gets coordinates, together with this whole object.
     */
    fun getSelectedObjectForMap(isNeedDrawMarker: Boolean) =
        SelectedObjectForMap(
            objectId = id,
            objectCoordinates = location ?: LatLngNew(),
            isNeedDrawMarker = isNeedDrawMarker,
            objectsFreeCoords = this
        )
}
