/*
 * Combines two constructor search-near flags from each Preferences snapshot into one
 * SearchNearFromPrefs and forwards it downstream.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SearchNearCollector(private val downstream: FlowCollector<SearchNearFromPrefs>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Each flag falls back to false on its own, so a snapshot with only one of the two keys
        // set still emits, with the missing one as false.
        val result = SearchNearFromPrefs(
            searchNearEnabled = value[UserPreferencesImpl.KEY_CONSTRUCTOR_SEARCH_NEAR_ENABLED] ?: false,
            searchNearBtnVisible = value[UserPreferencesImpl.KEY_CONSTRUCTOR_SEARCH_NEAR_BTN_VISIBLE] ?: false,
        )
        downstream.emit(result)
    }
}
