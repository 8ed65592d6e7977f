package io.dalnorio.rightcar.presentation.viewmodels.geofences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.AdditionalInfoLoadingRepository
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.FullDescriptionDataSealed
import io.dalnorio.rightcar.presentation.base.BaseViewModel

/**
 * Loads the photos of a geo point before its description sheet opens. The point waits in
 * tempGeoPoint until the load has delivered the sheet data, so a retry after an error loads it
 * again.
 */
class GeoPointInfoLoadingViewModel(
    internal val additionalInfoLoadingRepository: AdditionalInfoLoadingRepository
) : BaseViewModel() {

    internal var tempGeoPoint: GeofenceItem? = null

    internal val _openGeoPointFullInfoBottomFragment = MutableLiveData<FullDescriptionDataSealed?>()
    val openGeoPointFullInfoBottomFragment: LiveData<FullDescriptionDataSealed?> get() = _openGeoPointFullInfoBottomFragment

    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf("geo_point_photos" to { tempGeoPoint?.let { loadGeoPointInfo(it) } })
        )
    }

    fun loadGeoPointInfo(geoPoint: GeofenceItem) {
        tempGeoPoint = geoPoint
        launchAtViewModelScope { loadGeoPointPhotos(this, geoPoint) }
    }

    /**
     * Lets loadGeoPointPhotos show the base view model's default progress text.
     */
    fun showProgressDialog() = showProgressDialog(textMessage = null)

    fun clearOpenGeoPointFullInfoBottomFragmentEvent() {
        _openGeoPointFullInfoBottomFragment.value = null
    }
}
