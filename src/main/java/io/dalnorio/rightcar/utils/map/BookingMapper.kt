/*
 * Builds the inner booking-object model from raw booking data plus an optional model, taking most
 * fields straight from the data and the rest from the model.
 */
package io.dalnorio.rightcar.utils.map

import io.dalnorio.rightcar.domain.models.Model
import io.dalnorio.rightcar.domain.models.booking.BookingObjectData
import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData

object BookingMapper {

    fun getObjectInfo(bookingObjectData: BookingObjectData, model: Model?): BookingObjectInnerData =
        with(bookingObjectData) {
            BookingObjectInnerData(
                id,
                model?.name.orEmpty(),
                name,
                type,
                model,
                getAddressData(),
                parameters,
                objectModelDescription,
                getGalleryMediaContent(model?.nameFull),
                isPriority
            )
        }
}
