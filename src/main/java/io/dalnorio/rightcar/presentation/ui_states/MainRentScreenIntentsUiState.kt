package io.dalnorio.rightcar.presentation.ui_states

import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.stations.StationItem

/**
 * One-shot navigation intents of a main map screen. A set field asks the activity to open the
 * screen; the view model clears it again once the activity has acted.
 */
data class MainRentScreenIntentsUiState(
    val openDriverNavigationIntent: Boolean? = null,
    val openQrScannerIntent: Boolean? = null,
    val openOfficeInfoFragmentIntent: GeofenceItem? = null,
    val openGeoPointInfoFragmentIntent: GeofenceItem? = null,
    val openStationInfoFragmentIntent: StationItem? = null,
    val openClusterItemsFragmentIntent: FreeMarker.FreeObjectsCluster? = null,
    val filterOpenIntentLiveData: CompaniesResponse? = null,
)
