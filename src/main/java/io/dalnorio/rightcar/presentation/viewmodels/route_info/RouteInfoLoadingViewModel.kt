package io.dalnorio.rightcar.presentation.viewmodels.route_info

import io.dalnorio.rightcar.data.repositories.AdditionalInfoLoadingRepository
import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.inner.FullDescriptionDataSealed
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Handles a tap on an object's address: loads the photos of the way to the object and opens the
 * route info sheet with them; when there are no photos (or no object id) the address is handed to
 * another app for the route.
 */
class RouteInfoLoadingViewModel(
    private val additionalInfoLoadingRepository: AdditionalInfoLoadingRepository
) : BaseViewModel() {

    private val _openRouteFullInfoBottomFragment = SingleLiveEvent<FullDescriptionDataSealed>()
    val openRouteFullInfoBottomFragment: SingleLiveEvent<FullDescriptionDataSealed>
        get() = _openRouteFullInfoBottomFragment

    private val _openRouteWithAnotherApp = SingleLiveEvent<LatLngNew>()
    val openRouteWithAnotherApp: SingleLiveEvent<LatLngNew>
        get() = _openRouteWithAnotherApp

    /**
     * Kept until the request succeeds, so the network retry callback repeats it.
     */
    private var selectedObjectId: String? = null
    private var selectedAddressData: AddressData? = null

    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(
                ROUTE_PHOTOS to { loadRoutePhotos() },
            )
        )
    }

    fun setupSelectedRouteInfoAndStartRequest(bookingObjectId: String?, addressData: AddressData?) {
        selectedObjectId = bookingObjectId
        selectedAddressData = addressData
        loadRoutePhotos()
    }

    private fun loadRoutePhotos() {
        val addressData = selectedAddressData ?: return
        val objectId = selectedObjectId

        if (objectId.isNullOrBlank()) {
            openWithAnotherApp(addressData)
            return
        }

        showProgressDialog()
        launchAtViewModelScope {
            val nrn = async(Dispatchers.IO) {
                additionalInfoLoadingRepository.getRoutePhotos(objectId)
            }.await()

            if (nrn.isSuccess) {
                val images = nrn.data?.items.orEmpty()
                if (images.isEmpty()) {
                    openWithAnotherApp(addressData)
                } else {
                    _openRouteFullInfoBottomFragment.postValue(
                        FullDescriptionDataSealed.RouteFullDescriptionData(
                            addressData = addressData,
                            images = images,
                        )
                    )
                }
                clearProgressDialog()
            } else {
                clearProgressDialog()
                addNewRequestError(nrn.failure, ROUTE_PHOTOS)
            }
        }
    }

    private fun openWithAnotherApp(addressData: AddressData) {
        addressData.position?.let { _openRouteWithAnotherApp.postValue(it) }
    }

    fun clearOpenRouteFullInfoBottomFragmentEvent() {
        _openRouteFullInfoBottomFragment.call()
    }

    fun clearOpenRouteWithAnotherAppEvent() {
        _openRouteWithAnotherApp.call()
    }

    companion object {
        private const val ROUTE_PHOTOS = "route_photos"
    }
}
