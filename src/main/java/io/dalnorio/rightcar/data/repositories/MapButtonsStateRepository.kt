/*
 * Declares the stored state of the map buttons for two modes, constructor and kick-sharing. Each
 * button's state is exposed as a Flow that callers observe, and suspend update and clear methods
 * write that state back, each returning a Boolean. The setup methods take enabled, activated and
 * visible flags for several buttons across both modes, so one call sets many stored values at
 * once.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.BackToMyRentalsFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.FilterFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.GeoPointToggleFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.QrScannerFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.SearchNearFromPrefs
import io.dalnorio.rightcar.domain.models.region.Region

import kotlinx.coroutines.flow.Flow

interface MapButtonsStateRepository {
    /**
     * This region flow has no mode prefix and sits alongside the separate constructor and
     * kick-sharing region flows.
     */
    val regionFromPrefsFlow: Flow<RegionFromPrefs>
    val constructorQrScannerFromPrefsFlow: Flow<QrScannerFromPrefs>
    val constructorSearchNearFromPrefsFlow: Flow<SearchNearFromPrefs>
    val constructorFilterFromPrefsFlow: Flow<FilterFromPrefs>
    val constructorRegionFromPrefsFlow: Flow<RegionFromPrefs>
    val constructorGeoPointToggleFromPrefsFlow: Flow<GeoPointToggleFromPrefs>
    val constructorBackToMyRentalsFromPrefsFlow: Flow<BackToMyRentalsFromPrefs>
    /**
     * The kick-sharing set has no search-near flow, which matches
     * updateKickSharingMapButtonsVisibleState taking no search-near flag.
     */
    val kickSharingFilterFromPrefsFlow: Flow<FilterFromPrefs>
    val kickSharingRegionFromPrefsFlow: Flow<RegionFromPrefs>
    val kickSharingGeoPointToggleFromPrefsFlow: Flow<GeoPointToggleFromPrefs>
    val kickSharingQrScannerFromPrefsFlow: Flow<QrScannerFromPrefs>
    val kickSharingBackToMyRentalsFromPrefsFlow: Flow<BackToMyRentalsFromPrefs>

    suspend fun clearConstructorFilterModelInfo(): Boolean
    suspend fun clearKickSharingFilterModelInfo(): Boolean
    /**
     * Filters can be cleared for one mode or for both at once.
     */
    suspend fun clearAllFiltersModelInfo(): Boolean

    suspend fun getLocalRegionCode(): String

    /**
     * Model names and model IDs each arrive as a single String, not as lists.
     */
    suspend fun updateConstructorFilterModelInfo(modelNames: String, modelIds: String): Boolean
    suspend fun updateKickSharingFilterModelInfo(modelNames: String, modelIds: String): Boolean

    /**
     * The region is passed as a whole domain object, while getLocalRegionCode returns only its
     * String code.
     */
    suspend fun updateRegionInfo(region: Region): Boolean

    suspend fun updateConstructorMapButtonsVisibleState(
        isRegionBtnVisible: Boolean,
        isFilterButtonVisible: Boolean,
        isQrScannerBtnVisible: Boolean,
        isSearchNearBtnVisible: Boolean,
        isBackToMyRentalsBtnVisible: Boolean
    ): Boolean

    suspend fun updateKickSharingMapButtonsVisibleState(
        isRegionBtnVisible: Boolean,
        isFilterButtonVisible: Boolean,
        isQrScannerBtnVisible: Boolean,
        isBackToMyRentalsBtnVisible: Boolean
    ): Boolean

    suspend fun updateKickSharingGeoPointToggleBtnActivate(isActivate: Boolean): Boolean

    /**
     * Sets only whether the filter and region buttons are enabled; their visibility is set
     * separately by the update methods.
     */
    suspend fun setupRegionAndFilterEnabledState(isFilterEnabled: Boolean, isRegionEnabled: Boolean): Boolean

    suspend fun setupMobileSetupFromConstructor(
        isKickGeoPointToggleEnabled: Boolean,
        isKickGeoPointToggleActivated: Boolean,
        isKickGeoPointToggleBtnVisible: Boolean,
        isConstructorGeoPointToggleEnabled: Boolean,
        isConstructorGeoPointToggleActivated: Boolean,
        isConstructorGeoPointToggleBtnVisible: Boolean,
        isConstructorQrScannerEnabled: Boolean,
        isConstructorSearchNearEnabled: Boolean,
    ): Boolean
}
