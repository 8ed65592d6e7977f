package io.dalnorio.rightcar.domain.models.inner.map

import android.os.Parcelable
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.extensions.map.LatLngNew
import kotlinx.parcelize.Parcelize

/**
 * A marker of free objects on the map: one object, or a cluster of objects standing at (about) the
 * same place.
 */
sealed class FreeMarker : Parcelable {

    abstract val objectId: Long

    abstract val location: LatLngNew?

    abstract val isSelected: Boolean

    @Parcelize
    data class FreeObjectsMarker(
        override val objectId: Long,
        override val location: LatLngNew?,
        override val isSelected: Boolean,
        val objectInfo: ObjectsFreeCoords
    ) : FreeMarker() {

        fun copy(isObjectSelected: Boolean) = copy(isSelected = isObjectSelected)
    }

    /**
     * objectId is the cluster's own id, not the id of one of its objects.
     */
    @Parcelize
    data class FreeObjectsCluster(
        override val objectId: Long,
        override val location: LatLngNew,
        override val isSelected: Boolean,
        val objectsList: List<ObjectsFreeCoords>
    ) : FreeMarker() {

        fun copy(isClusterObjectSelected: Boolean) = copy(isSelected = isClusterObjectSelected)

        val objectsCount: Int
            get() = objectsList.size
    }
}
