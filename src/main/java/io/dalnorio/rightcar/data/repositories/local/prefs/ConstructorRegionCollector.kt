/*
 * Maps each Preferences snapshot to a RegionFromPrefs for downstream. It reads the shared region
 * keys (change-enabled, id, code, title) and the constructor-specific button-visibility key.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ConstructorRegionCollector<T>(private val downstream: FlowCollector<RegionFromPrefs>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked, so a value that is not Preferences throws here.
        val preferences = value as Preferences
        // Missing keys default to false or "". For example, a store holding only region id "7"
        // yields (false, false, "7", "", "").
        val prefs = RegionFromPrefs(
            preferences[UserPreferencesImpl.KEY_REGION_CHANGE_ENABLED] ?: false,
            preferences[UserPreferencesImpl.KEY_CONSTRUCTOR_REGION_BNT_VISIBLE] ?: false,
            preferences[UserPreferencesImpl.KEY_REGION_ID] ?: "",
            preferences[UserPreferencesImpl.KEY_REGION_CODE] ?: "",
            preferences[UserPreferencesImpl.KEY_REGION_TITLE] ?: ""
        )
        downstream.emit(prefs)
    }
}
