/*
 * Drives the map's control buttons. It passes the use case's preference flows through for
 * kick-sharing and constructor modes, and runs the two region network calls. loadRegions and
 * changeRegion each send an analytics event picked by isCarSharing and show a progress dialog.
 * They then run the use case call on the IO dispatcher, publish the outcome through a private
 * SingleLiveEvent and clear the dialog. Observers see each event only through a read-only getter,
 * and a matching clear method calls call() on the backing event.
 */
package io.dalnorio.rightcar.presentation.viewmodels.map.buttons

import io.dalnorio.rightcar.data.repositories.local.prefs.BackToMyRentalsFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.FilterFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.GeoPointToggleFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.QrScannerFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.SearchNearFromPrefs
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.domain.models.region.Regions
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.presentation.usecases.MapButtonsSettingsUseCase
import io.dalnorio.rightcar.utils.analytics.events.rental.map.CarSharingRentalMapAnalyticsEvent
import io.dalnorio.rightcar.utils.analytics.events.rental.map.KickSharingRentalMapAnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

class MapButtonsViewModel(
    internal val useCase: MapButtonsSettingsUseCase
) : BaseViewModel() {

    /**
     * Each flow is handed through from the use case unchanged, mostly in kick-sharing and
     * constructor pairs; search-near has only a constructor flow.
     */
    val kickSharingRegionFromPrefsFlow: Flow<RegionFromPrefs> = useCase.kickSharingRegionFromPrefsFlow
    val constructorRegionFromPrefsFlow: Flow<RegionFromPrefs> = useCase.constructorRegionFromPrefsFlow
    val kickSharingGeoPointToggleFromPrefsFlow: Flow<GeoPointToggleFromPrefs> = useCase.kickSharingGeoPointToggleFromPrefsFlow
    val constructorGeoPointToggleFromPrefsFlow: Flow<GeoPointToggleFromPrefs> = useCase.constructorGeoPointToggleFromPrefsFlow
    val constructorSearchNearFromPrefsFlow: Flow<SearchNearFromPrefs> = useCase.constructorSearchNearFromPrefsFlow
    val kickSharingQrScannerFromPrefsFlow: Flow<QrScannerFromPrefs> = useCase.kickSharingQrScannerFromPrefsFlow
    val constructorQrScannerFromPrefsFlow: Flow<QrScannerFromPrefs> = useCase.constructorQrScannerFromPrefsFlow
    val kickSharingBackToMyRentalsFromPrefsFlow: Flow<BackToMyRentalsFromPrefs> = useCase.kickSharingBackToMyRentalsFromPrefsFlow
    val constructorBackToMyRentalsFromPrefsFlow: Flow<BackToMyRentalsFromPrefs> = useCase.constructorBackToMyRentalsFromPrefsFlow
    val kickSharingFilterFromPrefsFlow: Flow<FilterFromPrefs> = useCase.kickSharingFilterFromPrefsFlow
    val constructorFilterFromPrefsFlow: Flow<FilterFromPrefs> = useCase.constructorFilterFromPrefsFlow

    /**
     * Receives only failed results of loadRegions; successful loads go to the selector intent
     * instead.
     */
    private val _regionsErrorRequestSingleData = SingleLiveEvent<NetworkResultNew<Regions>?>()
    val regionsErrorRequestSingleData: SingleLiveEvent<NetworkResultNew<Regions>?>
        get() = _regionsErrorRequestSingleData

    private val _changeRegionErrorRequestSingleData = SingleLiveEvent<NetworkResultNew<Message>?>()
    val changeRegionErrorRequestSingleData: SingleLiveEvent<NetworkResultNew<Message>?>
            get() = _changeRegionErrorRequestSingleData

    /**
     * Holds the fetched region list paired with the code returned by getLocalRegionCode.
     */
    private val _openRegionsSelectorDialogIntent = SingleLiveEvent<Pair<List<Region>, String>?>()
    val openRegionsSelectorDialogIntent: SingleLiveEvent<Pair<List<Region>, String>?>
        get() = _openRegionsSelectorDialogIntent

    /**
     * Only ever posted with true, and only after changeRegion succeeds.
     */
    private val _reloadObjectsAfterChangeRegionEvent = SingleLiveEvent<Boolean?>()
    val reloadObjectsAfterChangeRegionEvent: SingleLiveEvent<Boolean?>
        get() = _reloadObjectsAfterChangeRegionEvent

    init {
        Timber.e("MapButtonsViewModel init")
    }

    /**
     * Fire-and-forget write through the use case; no result or error is surfaced to observers.
     */
    fun updateParkingZonesState(isActivated: Boolean) {
        launchAtViewModelScope {
            useCase.updateParkingZonesState(isActivated)
        }
    }

    fun loadRegions(isCarSharing: Boolean) {
        // The click event is sent before any network work starts, so it is logged even when the
        // load later fails.
        startSendingAnalyticsCustomEvent(
            if (isCarSharing) {
                CarSharingRentalMapAnalyticsEvent.generateRegionClickEvent()
            } else {
                KickSharingRentalMapAnalyticsEvent.generateRegionClickEvent()
            }
        )

        launchAtViewModelScope {
            showProgressDialog()

            launch {
                // Starting async and awaiting it at once runs the request on IO while this
                // coroutine suspends until the result arrives.
                val regionsDeferred = async(Dispatchers.IO) { useCase.loadRegions() }
                val respNew = regionsDeferred.await()

                if (!respNew.isSuccess()) {
                    // Compares with the value currently held, so a result equal to one already
                    // held is not posted again.
                    if (_regionsErrorRequestSingleData.value != respNew) {
                        _regionsErrorRequestSingleData.postValue(respNew)
                    }
                } else {
                    // A success with null data or null regions posts nothing; the progress dialog
                    // is still cleared below.
                    respNew.data?.regions?.let { regions ->
                        launchAtViewModelScope {
                            // The local region code is read in a separate coroutine started
                            // through launchAtViewModelScope, and only then is the pair built.
                            useCase.getLocalRegionCode().let { localCode ->
                                val pair = Pair<List<Region>, String>(regions, localCode)

                                if (_openRegionsSelectorDialogIntent.value != pair) {
                                    _openRegionsSelectorDialogIntent.postValue(pair)
                                }
                            }
                        }
                    }
                }

                // Reached on both the failure and success branches.
                clearProgressDialog()
            }
        }
    }

    fun changeRegion(region: Region, isCarSharing: Boolean) {
        launchAtViewModelScope {
            showProgressDialog()

            // Analytics label: title, else code, else id
            val title = region.title ?: region.code
                ?: region.id.toString()

            // The label falls back step by step: a region with null title and null code and id 7
            // is reported as "7".
            startSendingAnalyticsCustomEvent(
                if (isCarSharing) {
                    CarSharingRentalMapAnalyticsEvent
                        .generateChangeRegionClickEvent(title)
                } else {
                    KickSharingRentalMapAnalyticsEvent
                        .generateChangeRegionClickEvent(title)
                }
            )

            launch {
                // Same async-then-await pattern as loadRegions: the region change request runs on
                // IO.
                val changeDeferred = async(Dispatchers.IO) { useCase.changeRegion(region) }
                val respNew = changeDeferred.await()

                if (!respNew.isSuccess()) {
                    if (_changeRegionErrorRequestSingleData.value != respNew) {
                        _changeRegionErrorRequestSingleData.postValue(respNew)
                    }
                } else {
                    // On success the response body is ignored; only the reload signal is posted.
                    _reloadObjectsAfterChangeRegionEvent.postValue(true)
                }

                clearProgressDialog()
            }
        }
    }

    /**
     * Each of the four clear methods only calls call() on its backing event; the effect of that is
     * defined by SingleLiveEvent.
     */
    fun clearRegionsErrorRequestSingleData() {
        _regionsErrorRequestSingleData.call()
    }

    fun clearChangeRegionErrorRequestSingleData() {
        _changeRegionErrorRequestSingleData.call()
    }

    fun clearRegionsSelectorDialogIntent() {
        _openRegionsSelectorDialogIntent.call()
    }

    fun clearReloadObjectsAfterChangeRegionEvent() {
        _reloadObjectsAfterChangeRegionEvent.call()
    }
}
