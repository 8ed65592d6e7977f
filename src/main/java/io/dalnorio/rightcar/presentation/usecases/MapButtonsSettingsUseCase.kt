/*
 * Exposes the saved map button settings as flows, kept separately for kick sharing mode and
 * constructor mode, and handles loading and switching regions. The flows come straight from
 * MapButtonsStateRepository, so this class holds no state of its own. A region change goes to the
 * remote gateway first. Only if that succeeds does it reset local filters, store the region and
 * update the profile region through Repository.
 */
package io.dalnorio.rightcar.presentation.usecases

import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.local.prefs.BackToMyRentalsFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.FilterFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.GeoPointToggleFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.QrScannerFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.SearchNearFromPrefs
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.domain.models.region.Regions

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class MapButtonsSettingsUseCase @Inject constructor(
    private val gatewayNew: GatewayNew,
    private val repository: Repository,
    private val mapButtonsStateRepository: MapButtonsStateRepository,
) {

    /**
     * Each flow is taken from the repository once, at construction, and passed on unchanged. The
     * kickSharing and constructor pairs read separate saved state for the two map modes.
     */
    val kickSharingRegionFromPrefsFlow: Flow<RegionFromPrefs> =
        mapButtonsStateRepository.kickSharingRegionFromPrefsFlow
    val constructorRegionFromPrefsFlow: Flow<RegionFromPrefs> =
        mapButtonsStateRepository.constructorRegionFromPrefsFlow

    val kickSharingGeoPointToggleFromPrefsFlow: Flow<GeoPointToggleFromPrefs> =
        mapButtonsStateRepository.kickSharingGeoPointToggleFromPrefsFlow
    val constructorGeoPointToggleFromPrefsFlow: Flow<GeoPointToggleFromPrefs> =
        mapButtonsStateRepository.constructorGeoPointToggleFromPrefsFlow

    val kickSharingQrScannerFromPrefsFlow: Flow<QrScannerFromPrefs> =
        mapButtonsStateRepository.kickSharingQrScannerFromPrefsFlow
    val constructorQrScannerFromPrefsFlow: Flow<QrScannerFromPrefs> =
        mapButtonsStateRepository.constructorQrScannerFromPrefsFlow

    val kickSharingBackToMyRentalsFromPrefsFlow: Flow<BackToMyRentalsFromPrefs> =
        mapButtonsStateRepository.kickSharingBackToMyRentalsFromPrefsFlow
    val constructorBackToMyRentalsFromPrefsFlow: Flow<BackToMyRentalsFromPrefs> =
        mapButtonsStateRepository.constructorBackToMyRentalsFromPrefsFlow

    val kickSharingFilterFromPrefsFlow: Flow<FilterFromPrefs> =
        mapButtonsStateRepository.kickSharingFilterFromPrefsFlow
    val constructorFilterFromPrefsFlow: Flow<FilterFromPrefs> =
        mapButtonsStateRepository.constructorFilterFromPrefsFlow

    /**
     * Search-near has only a constructor flow, with no kick sharing counterpart.
     */
    val constructorSearchNearFromPrefsFlow: Flow<SearchNearFromPrefs> =
        mapButtonsStateRepository.constructorSearchNearFromPrefsFlow

    suspend fun getLocalRegionCode() = mapButtonsStateRepository.getLocalRegionCode()

    suspend fun loadRegions(): NetworkResultNew<Regions> = gatewayNew.getRegions()

    /**
     * Returns the gateway response in both the failure and success paths, so callers get the
     * server message either way.
     */
    suspend fun changeRegion(region: Region): NetworkResultNew<Message> {
        val response = gatewayNew.changeRegion(region.id.toInt())

        // On failure it returns early, leaving filters, the stored region and the profile as they
        // were.
        if (response.isSuccess.not()) {
            return response
        }

        // Saved filters are cleared before the new region is recorded, so no filter state carries
        // over to the new region.
        mapButtonsStateRepository.clearAllFiltersModelInfo()
        mapButtonsStateRepository.updateRegionInfo(region)

        // A null title or code is sent as an empty string. Latitude and longitude are passed as
        // they are.
        repository.updateProfileRegion(
            region.title ?: "",
            region.code ?: "",
            region.lat,
            region.lon
        )

        return response
    }

    /**
     * Only the kick sharing geo point toggle is written here. The constructor toggle is left
     * unchanged.
     */
    suspend fun updateParkingZonesState(isActivated: Boolean) {
        mapButtonsStateRepository.updateKickSharingGeoPointToggleBtnActivate(isActivated)
    }
}
