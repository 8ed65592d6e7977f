package io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick

import com.google.android.gms.maps.MapsInitializer
import io.dalnorio.rightcar.data.repositories.local.prefs.BackToMyRentalsFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.FilterFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.GeoPointToggleFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.QrScannerFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import io.dalnorio.rightcar.extensions.changeVisibility
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors MapMultiFragment hands to the map-button flows; each applies one stored button state
 * to the fragment's views.
 */
internal fun kickSharingRegionCollector(fragment: MapMultiFragment): FlowCollector<RegionFromPrefs> =
    RegionPrefsCollector(fragment)

internal fun kickSharingFilterCollector(fragment: MapMultiFragment): FlowCollector<FilterFromPrefs> =
    FilterPrefsCollector(fragment)

internal fun kickSharingGeoPointToggleCollector(fragment: MapMultiFragment): FlowCollector<GeoPointToggleFromPrefs> =
    GeoPointTogglePrefsCollector(fragment)

internal fun kickSharingQrScannerCollector(fragment: MapMultiFragment): FlowCollector<QrScannerFromPrefs> =
    QrScannerPrefsCollector(fragment)

internal fun kickSharingBackToMyRentalsCollector(fragment: MapMultiFragment): FlowCollector<BackToMyRentalsFromPrefs> =
    BackToRentalsPrefsCollector(fragment)

/**
 * The subscription button offers a subscription: it is shown while subscriptions are on sale and
 * none is active.
 */
internal fun allSubscriptionsCollector(fragment: MapMultiFragment) =
    FlowCollector<List<SubscriptionsDataEntity>> { subscriptions ->
        val setup = subscriptions.firstOrNull()
        val isActive = setup?.subscriptionsBought?.firstOrNull()?.isActiveJustNow() == true
        fragment.binding.mapSubscriptionButton.changeVisibility(setup?.isSubscriptionsEnabled == true && !isActive)
    }

/**
 * Runs once when the fragment is created, off the main thread: brings the Maps SDK up so the map
 * view is ready sooner.
 */
internal fun onCreateLoad(fragment: MapMultiFragment) {
    fragment.context?.applicationContext?.let { MapsInitializer.initialize(it) }
}
