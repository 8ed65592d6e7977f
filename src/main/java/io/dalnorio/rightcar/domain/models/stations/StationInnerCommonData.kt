package io.dalnorio.rightcar.domain.models.stations

import android.os.Parcelable
import io.dalnorio.rightcar.domain.models.ServerImageInfo
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import kotlinx.parcelize.Parcelize

/**
 * What the station sheet shows: the station, its free objects and its photos.
 */
@Parcelize
data class StationInnerCommonData(
    val stationItem: StationItem,
    val stationObjects: List<ObjectsFreeCoords>,
    val stationImages: List<ServerImageInfo>
) : Parcelable
