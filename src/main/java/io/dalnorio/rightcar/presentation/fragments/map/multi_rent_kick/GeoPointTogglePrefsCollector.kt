/*
 * Collects the geo-point toggle preference flow, updates the parking button's visibility and
 * activated state, and shows or hides parking zones on the map to match the toggle.
 */
package io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick

import io.dalnorio.rightcar.data.repositories.local.prefs.GeoPointToggleFromPrefs
import io.dalnorio.rightcar.extensions.changeVisibility
import kotlinx.coroutines.flow.FlowCollector

class GeoPointTogglePrefsCollector(
    private val fragment: MapMultiFragment
) : FlowCollector<GeoPointToggleFromPrefs> {

    override suspend fun emit(prefs: GeoPointToggleFromPrefs) {
        fragment.binding.btnParkingLayout.apply {
            changeVisibility(prefs.isVisibleBtn)
            isActivated = prefs.isToggleActive
        }

        // This step is skipped while someMap is null, so toggle changes emitted before the map
        // exists never reach its zones.
        fragment.someMap?.updateParkingMapZonesVisible(prefs.isToggleActive)
    }
}
