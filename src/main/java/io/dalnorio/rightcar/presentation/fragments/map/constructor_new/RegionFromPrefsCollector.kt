/*
 * Passes the region title from each emitted RegionFromPrefs to the map regions view through
 * showTextOrGoneView.
 */
package io.dalnorio.rightcar.presentation.fragments.map.constructor_new

import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.extensions.showTextOrGoneView

import kotlinx.coroutines.flow.FlowCollector

internal class RegionFromPrefsCollector(
    private val fragment: MapConstructorFragment
) : FlowCollector<RegionFromPrefs> {

    override suspend fun emit(prefs: RegionFromPrefs) {
        // The value is taken as is, with no check here, and the extension decides between showing
        // the text and hiding the view.
        val titleRegionIfEnabled = prefs.titleRegionIfEnabled
        fragment.binding.mapRegions.showTextOrGoneView(titleRegionIfEnabled)
    }
}
