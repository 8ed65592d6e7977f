/*
 * Keeps the search-near button's visibility in step with the isVisibleBtn flag of each emitted
 * SearchNearFromPrefs.
 */
package io.dalnorio.rightcar.presentation.fragments.map.constructor_new

import io.dalnorio.rightcar.data.repositories.local.prefs.SearchNearFromPrefs
import io.dalnorio.rightcar.extensions.changeVisibility

import kotlinx.coroutines.flow.FlowCollector

internal class SearchNearFromPrefsCollector(
    private val fragment: MapConstructorFragment
) : FlowCollector<SearchNearFromPrefs> {

    /**
     * Each emission overwrites the visibility, so the latest preference value decides whether the
     * button shows.
     */
    override suspend fun emit(prefs: SearchNearFromPrefs) {
        fragment.binding.mapBtnSearchNear.apply {
            changeVisibility(prefs.isVisibleBtn)
        }
    }
}
