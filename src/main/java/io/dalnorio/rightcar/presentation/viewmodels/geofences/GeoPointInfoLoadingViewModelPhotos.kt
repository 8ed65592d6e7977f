/*
 * Fetches a geofence's photos on the IO dispatcher and posts a full-description model for the
 * bottom sheet, or records a request error under the "geo_point_photos" key.
 */
package io.dalnorio.rightcar.presentation.viewmodels.geofences

import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.FullDescriptionDataSealed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal suspend fun GeoPointInfoLoadingViewModel.loadGeoPointPhotos(
	scope: CoroutineScope,
	geoPoint: GeofenceItem
) {
	val geofenceId = geoPoint.geofenceId

	// With no id there is no request and no progress dialog, and the pending tempGeoPoint is
	// dropped.
	if (geofenceId.isNullOrBlank()) {
		tempGeoPoint = null
		return
	}

	showProgressDialog()

	val deferred = scope.async(Dispatchers.IO) {
		additionalInfoLoadingRepository.getGeoPointPhotos(geofenceId)
	}

	val nrn = deferred.await()
	if (nrn.isSuccess) {
		val data = FullDescriptionDataSealed.generateGeoPointFullDescriptionData(
			geoPoint,
			nrn.data?.items ?: emptyList()
		)

		// An unchanged result is not posted again, and tempGeoPoint then stays set.
		if (_openGeoPointFullInfoBottomFragment.value != data) {
			_openGeoPointFullInfoBottomFragment.postValue(data)
			tempGeoPoint = null
		}
		clearProgressDialog()
	} else {
		clearProgressDialog()
		addNewRequestError(nrn.failure, "geo_point_photos")
	}
}
