/*
 * Converts lists of map objects into free-object markers, merging objects whose approximate
 * coordinates coincide into clusters. Booking and courier objects are first reshaped into
 * ObjectsFreeCoords. toListOfFreeMarkers then groups them by approximate location, emitting a
 * plain marker for each lone object and a cluster for every larger group.
 */
package io.dalnorio.rightcar.utils.map

import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.inner.map.getApproximateCoordinates
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.extensions.map.LatLngNew

object ObjectsMapper {

    /**
     * An object id that is not numeric falls back to 0, so all such markers share id 0.
     */
    private fun ObjectsFreeCoords.toFreeObjectsMarker() = FreeMarker.FreeObjectsMarker(
        objectId.toLongOrNull() ?: 0,
        location,
        isSelected,
        this
    )

    /**
     * Coordinates are stored as strings, and the same name fills both nameShort and name.
     */
    private fun BookingObjectInnerData.toObjectFreeCoords() = ObjectsFreeCoords(
        getId(),
        getPosition().latitude.toString(),
        getPosition().longitude.toString(),
        getType(),
        subType = getSubType(),
        number = getNumber(),
        nameShort = getName(),
        name = getName(),
        imageLink = getImgLink(),
        isSelected = isSelected()
    )

    fun List<ObjectsFreeCoords>?.toListOfFreeMarkers(): List<FreeMarker> {
        if (this.isNullOrEmpty()) return emptyList()

        // A single object can never be clustered, so grouping is skipped entirely.
        if (this.size == 1) return listOf(this.first().toFreeObjectsMarker())

        // Cluster ids count up from 0 in each call, in the order groups first appear: the first
        // two multi-object groups get 0 and 1, unrelated to object ids. Objects without a location
        // are grouped under a default LatLngNew().
        var clusterId = 0L

        // Objects whose approximate coordinates coincide are merged into one cluster
        return this
            .groupBy {
                (it.location ?: LatLngNew())
                    .getApproximateCoordinates()
            }
            .map { freeMarkersGroup ->
                if (freeMarkersGroup.value.size == 1) {
                    freeMarkersGroup.value.first()
                        .toFreeObjectsMarker()
                } else {
                    // A cluster sits at the group's approximate coordinates, starts unselected and
                    // keeps all of its member objects.
                    FreeMarker.FreeObjectsCluster(
                        clusterId++,
                        LatLngNew(freeMarkersGroup.key.latitude, freeMarkersGroup.key.longitude),
                        false,
                        freeMarkersGroup.value
                    )
                }
            }
    }

    fun generateFreeMarkersListFromBookingObjects(bookingObjects: List<BookingObjectInnerData>): List<FreeMarker> =
        bookingObjects.map { it.toObjectFreeCoords() }.toListOfFreeMarkers()

    fun generateFreeMarkersListFromCourierPersonalObjects(courierObject: List<CourierObjectInfo>): List<FreeMarker> =
        courierObject.map { it.toObjectFreeCoords() }.toListOfFreeMarkers()
}
