/*
 * Turns the app's DataStore Preferences stream into typed settings flows. These cover the push
 * token result, regions, model filters, parking-zone toggles, the QR scanner, nearest-search and
 * back-to-rentals buttons, the full constructor setup and the active rental object id. The token
 * result, the constructor toggle and the constructor QR scanner are read here with map, using
 * fixed defaults for unset keys. The other mappings hand the upstream to dedicated collector or
 * flow classes, so their key reading and defaults live there.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences

import io.dalnorio.rightcar.domain.models.inner.ResultTokenWithErrorData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Mappings from the DataStore's Preferences stream to the values UserPreferencesImpl hands out.
 * Each emits once per Preferences snapshot.
 */

internal fun Flow<Preferences>.mapTokenPushResult(): Flow<ResultTokenWithErrorData> = map { preferences ->
    // An empty string was stored for "none" (saveTokenPushGenerationResult), so it reads back as null.
    ResultTokenWithErrorData(
        preferences[UserPreferencesImpl.KEY_TOKEN_PUSH_VALUE]?.takeIf { it.isNotEmpty() },
        errorMessage = preferences[UserPreferencesImpl.KEY_TOKEN_PUSH_GENERATE_ERROR]?.takeIf { it.isNotEmpty() },
    )
}

/**
 * The flow builder collects the upstream only when this flow is collected, and RegionCollector
 * gets the downstream collector to emit into. Each collector of the result starts its own upstream
 * collection.
 */
internal fun Flow<Preferences>.mapRegionFromPrefs(): Flow<RegionFromPrefs> =
    flow { this@mapRegionFromPrefs.collect(RegionCollector(this)) }

internal fun Flow<Preferences>.mapKickSharingRegionFromPrefs(): Flow<RegionFromPrefs> =
    flow { this@mapKickSharingRegionFromPrefs.collect(KickRegionCollector(this)) }

/**
 * Unlike the two region mappings above, the upstream is handed to a Flow object instead of being
 * collected inside a flow builder.
 */
internal fun Flow<Preferences>.mapConstructorRegionFromPrefs(): Flow<RegionFromPrefs> =
    ConstructorRegionFlow(this)

internal fun Flow<Preferences>.mapKickSharingFilterFromPrefs(): Flow<FilterFromPrefs> =
    KickFilterFlow(this)

internal fun Flow<Preferences>.mapConstructorFilterFromPrefs(): Flow<FilterFromPrefs> =
    ConstructorFilterFlow(this)

internal fun Flow<Preferences>.mapKickSharingGeoPointToggleFromPrefs(): Flow<GeoPointToggleFromPrefs> =
    GeoPointToggleFlow(this)

/**
 * Same defaults as the kick-sharing toggle: activated when unset, enabled and visible not.
 */
internal fun Flow<Preferences>.mapConstructorGeoPointToggleFromPrefs(): Flow<GeoPointToggleFromPrefs> =
    map { preferences ->
        GeoPointToggleFromPrefs(
            preferences[UserPreferencesImpl.KEY_CONSTRUCTOR_GEO_POINT_TOGGLE_ENABLED] ?: false,
            preferences[UserPreferencesImpl.KEY_CONSTRUCTOR_GEO_POINT_TOGGLE_BTN_VISIBLE] ?: false,
            preferences[UserPreferencesImpl.KEY_CONSTRUCTOR_GEO_POINT_TOGGLE_ACTIVATED] ?: true
        )
    }

/**
 * Unset keys read as false, so QrScannerFromPrefs.isVisibleBtn stays false until both the enabled
 * key and the button key are stored as true.
 */
internal fun Flow<Preferences>.mapConstructorQrScannerFromPrefs(): Flow<QrScannerFromPrefs> =
    map { preferences ->
        QrScannerFromPrefs(
            preferences[UserPreferencesImpl.KEY_CONSTRUCTOR_QR_SCANNER_ENABLED] ?: false,
            preferences[UserPreferencesImpl.KEY_CONSTRUCTOR_QR_SCANNER_BTN_VISIBLE] ?: false
        )
    }

internal fun Flow<Preferences>.mapKickSharingQrScannerFromPrefs(): Flow<QrScannerFromPrefs> =
    KickQrScannerBtnVisibleFlow(this)

internal fun Flow<Preferences>.mapConstructorSearchNearFromPrefs(): Flow<SearchNearFromPrefs> =
    SearchNearFlow(this)

internal fun Flow<Preferences>.mapKickSharingBackToMyRentalsFromPrefs(): Flow<BackToMyRentalsFromPrefs> =
    KickBackToMyRentalsBtnVisibleFlow(this)

internal fun Flow<Preferences>.mapConstructorBackToMyRentalsFromPrefs(): Flow<BackToMyRentalsFromPrefs> =
    ConstructorBackToMyRentalsBtnVisibleFlow(this)

internal fun Flow<Preferences>.mapConstructorSetupFull(): Flow<String> =
    ConstructorSetupFullFlow(this)

internal fun Flow<Preferences>.mapActiveRentalObjectId(): Flow<Long> =
    ActiveRentalObjectIdFlow(this)
