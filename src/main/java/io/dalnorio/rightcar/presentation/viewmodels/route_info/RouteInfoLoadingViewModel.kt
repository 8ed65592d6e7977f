/*
 * Loads the route photos of the selected object, then opens one of two outcomes. The screen calls
 * setupSelectedRouteInfoAndStartRequest, which stores the object id and address and starts
 * loadRoutePhotos. On failure, the error is recorded under REQUEST_ROUTE_PHOTOS. The callback
 * registered in init under that key reruns loadRoutePhotos with the stored selection. Each outcome
 * event has its own clear method, which the screen calls after handling it.
 */
package io.dalnorio.rightcar.presentation.viewmodels.route_info

import androidx.lifecycle.LiveData
import io.dalnorio.rightcar.data.repositories.AdditionalInfoLoadingRepository
import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.inner.FullDescriptionDataSealed
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The route to an object's address: with photos of the way there it opens the route sheet,
 * without them it hands the address position to another maps app.
 */
class RouteInfoLoadingViewModel(
    private val additionalInfoLoadingRepository: AdditionalInfoLoadingRepository
) : BaseViewModel() {

    /**
     * Both are kept after the request so a retry from the error callback can repeat it.
     */
    private var selectedObjectId: String? = null
    private var selectedAddressData: AddressData? = null

    private val _openRouteFullInfoBottomFragment = SingleLiveEvent<FullDescriptionDataSealed.RouteFullDescriptionData>()
    val openRouteFullInfoBottomFragment: LiveData<FullDescriptionDataSealed.RouteFullDescriptionData> get() = _openRouteFullInfoBottomFragment

    private val _openRouteWithAnotherApp = SingleLiveEvent<LatLngNew>()
    val openRouteWithAnotherApp: LiveData<LatLngNew> get() = _openRouteWithAnotherApp

    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(REQUEST_ROUTE_PHOTOS to { loadRoutePhotos() })
        )
    }

    fun setupSelectedRouteInfoAndStartRequest(bookingObjectId: String?, addressData: AddressData?) {
        selectedObjectId = bookingObjectId
        selectedAddressData = addressData
        loadRoutePhotos()
    }

    private fun loadRoutePhotos() {
        // Without an object id nothing happens, not even the progress dialog.
        val objectId = selectedObjectId ?: return
        val addressData = selectedAddressData
        showProgressDialog()
        launchAtViewModelScope {
            val result = withContext(Dispatchers.IO) { additionalInfoLoadingRepository.getRoutePhotos(objectId) }
            // Cleared before the branches, so the dialog closes on success and on failure alike.
            clearProgressDialog()
            if (!result.isSuccess) {
                addNewRequestError(result.failure, REQUEST_ROUTE_PHOTOS)
                return@launchAtViewModelScope
            }
            // A null data or an empty items list both count as "no photos".
            val images = result.data?.items.orEmpty()
            if (images.isNotEmpty()) {
                _openRouteFullInfoBottomFragment.postValue(
                    FullDescriptionDataSealed.generateRouteFullDescriptionData(addressData, images)
                )
            } else {
                // With no photos and a null address or position, neither event is posted and the
                // screen gets nothing.
                addressData?.position?.let { _openRouteWithAnotherApp.postValue(it) }
            }
        }
    }

    fun clearOpenRouteFullInfoBottomFragmentEvent() {
        _openRouteFullInfoBottomFragment.call()
    }

    fun clearOpenRouteWithAnotherAppEvent() {
        _openRouteWithAnotherApp.call()
    }

    companion object {
        private const val REQUEST_ROUTE_PHOTOS = "route_photos"
    }
}
