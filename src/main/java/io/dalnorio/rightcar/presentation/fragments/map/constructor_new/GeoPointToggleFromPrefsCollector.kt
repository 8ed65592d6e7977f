/*
 * Mirrors the parking toggle preference on the map screen. The parking button's visibility and
 * activated state follow each emission, and the same isToggleActive value sets whether the map
 * shows parking zones.
 */
package io.dalnorio.rightcar.presentation.fragments.map.constructor_new

import io.dalnorio.rightcar.data.repositories.local.prefs.GeoPointToggleFromPrefs
import io.dalnorio.rightcar.extensions.changeVisibility

import kotlinx.coroutines.flow.FlowCollector

internal class GeoPointToggleFromPrefsCollector(
    private val fragment: MapConstructorFragment
) : FlowCollector<GeoPointToggleFromPrefs> {

    override suspend fun emit(prefs: GeoPointToggleFromPrefs) {
        fragment.binding.btnParkingLayout.apply {
            changeVisibility(prefs.isVisibleBtn)
            isActivated = prefs.isToggleActive
        }
        // someMap is nullable. If it is null, the zone update is skipped for this emission, but
        // the button has still been updated.
        fragment.someMap?.updateParkingMapZonesVisible(prefs.isToggleActive)
    }
}
