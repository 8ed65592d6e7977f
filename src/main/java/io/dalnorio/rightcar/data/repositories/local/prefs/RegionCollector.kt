/*
 * Maps Preferences snapshots to RegionFromPrefs from the shared region keys. The button-visibility
 * field is always false, whatever the store holds.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RegionCollector<T>(private val downstream: FlowCollector<RegionFromPrefs>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        // The literal false fills the visibility slot, so no preference value can make it true
        // here.
        val prefs = RegionFromPrefs(
            preferences[UserPreferencesImpl.KEY_REGION_CHANGE_ENABLED] ?: false,
            false,
            preferences[UserPreferencesImpl.KEY_REGION_ID] ?: "",
            preferences[UserPreferencesImpl.KEY_REGION_CODE] ?: "",
            preferences[UserPreferencesImpl.KEY_REGION_TITLE] ?: ""
        )
        downstream.emit(prefs)
    }
}
