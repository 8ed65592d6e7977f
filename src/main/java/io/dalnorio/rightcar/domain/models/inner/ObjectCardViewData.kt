/*
 * Builds the data a vehicle card shows (image link, model name and parameter list) from any of
 * four source types. Each companion extension copies those three values from its source into a new
 * instance. The plain overloads only call the matching extension. A null name or link from a
 * source is stored as is and turned into an empty string only when it is read.
 */
package io.dalnorio.rightcar.domain.models.inner

import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectCardParameterData

data class ObjectCardViewData(
    private val modelName: String?,
    private val serverImageLink: String?,

    val parameters: List<ObjectCardParameterData>,
) {
    /**
     * A null link from the source reads as an empty string, so callers always get a String.
     */
    val imageLink: String
        get() = serverImageLink ?: ""

    /**
     * Follows the same rule as imageLink, so a null model name comes back as an empty string.
     */
    fun getModelName(): String = modelName ?: ""


    companion object {

        /**
         * ObjectInfo gives its values through getter calls, while ObjectsFreeCoords and
         * CourierObjectInfo expose them as properties.
         */
        fun ObjectInfo.getObjectCardViewData(): ObjectCardViewData {
            val imageLink = this.getModelImageLink()
            val modelName = this.getModelName()
            val objectCardParameters = this.getObjectCardParameters()
            return ObjectCardViewData(
                modelName = modelName,
                serverImageLink = imageLink,
                parameters = objectCardParameters
            )
        }

        fun ObjectsFreeCoords.getObjectCardViewData(): ObjectCardViewData {
            val imageLink = this.modelImageLink
            val modelName = this.modelName
            val objectCardParameters = this.objectCardParameters
            return ObjectCardViewData(
                modelName = modelName,
                serverImageLink = imageLink,
                parameters = objectCardParameters
            )
        }

        fun BookingObjectInnerData.getObjectCardViewData(): ObjectCardViewData {
            val imageLink = this.getImgLink()
            val modelName = this.getName()
            val objectCardParameters = this.getObjectCardParameters()
            return ObjectCardViewData(
                modelName = modelName,
                serverImageLink = imageLink,
                parameters = objectCardParameters
            )
        }

        // Plain forms, as callers write ObjectCardViewData.getObjectCardViewData(item).
        @JvmName("getObjectCardViewDataOf")
        fun getObjectCardViewData(objectInfo: ObjectInfo) = objectInfo.getObjectCardViewData()

        /**
         * These overloads can share one JVM name because each takes a different parameter type, so
         * their JVM signatures still differ.
         */
        @JvmName("getObjectCardViewDataOf")
        fun getObjectCardViewData(objectsFreeCoords: ObjectsFreeCoords) = objectsFreeCoords.getObjectCardViewData()

        @JvmName("getObjectCardViewDataOf")
        fun getObjectCardViewData(bookingObject: BookingObjectInnerData) = bookingObject.getObjectCardViewData()

        @JvmName("getObjectCardViewDataOf")
        fun getObjectCardViewData(courierObject: CourierObjectInfo) = courierObject.getObjectCardViewData()

        /**
         * Courier objects map the same way, and a null name or link passes through unchanged.
         */
        fun CourierObjectInfo.getObjectCardViewData(): ObjectCardViewData {
            val serverImageLink = this.serverImageLink
            val modelName = this.modelName
            val objectCardParameters = this.objectCardParameters
            return ObjectCardViewData(
                modelName = modelName,
                serverImageLink = serverImageLink,
                parameters = objectCardParameters
            )
        }
    }
}
