/*
 * Collects the region preference flow and, on every emission, hands its titleRegionIfEnabled value
 * to the mapRegions view through showTextOrGoneView.
 */
package io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick

import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import kotlinx.coroutines.flow.FlowCollector

class RegionPrefsCollector(
    private val fragment: MapMultiFragment
) : FlowCollector<RegionFromPrefs> {

    override suspend fun emit(prefs: RegionFromPrefs) {
        fragment.binding.mapRegions.showTextOrGoneView(prefs.titleRegionIfEnabled)
    }
}
