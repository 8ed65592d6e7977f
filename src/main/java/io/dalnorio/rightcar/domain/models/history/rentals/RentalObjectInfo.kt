/*
 * Holds the object of a past rental and builds its display name and kind from the raw fields. For
 * a model named "Polo" and number "A123" the full name is "Polo A123"; with no model it is "A123";
 * when both are missing or blank it is an empty string.
 */
package io.dalnorio.rightcar.domain.models.history.rentals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.Model

/**
 * The object of a past rental with its model.
 */
data class RentalObjectInfo(
    @Expose @SerializedName("id") val id: Long = 0,
    @Expose @SerializedName("number") val number: String? = null,
    @Expose @SerializedName("type") val type: String? = null,
    @Expose @SerializedName("model") val model: Model? = null
) {
    /**
     * Model name and number, whichever of them is present.
     */
    val fullNameOfObject: String
        get() = listOfNotNull(model?.name, number).filter { it.isNotBlank() }.joinToString(" ")

    /**
     * Each type check is an exact, case-sensitive comparison, so a null or unknown type makes all
     * three false.
     */
    fun isCarType(): Boolean = type == TYPE_CAR

    fun isScooterType(): Boolean = type == TYPE_SCOOTER

    fun isBicycleType(): Boolean = type == TYPE_BICYCLE

    companion object {
        const val TYPE_CAR = "car"
        const val TYPE_SCOOTER = "scooter"
        const val TYPE_BICYCLE = "bicycle"
    }
}
