/*
 * Maps Preferences snapshots to RegionFromPrefs using the kick-specific button-visibility key.
 * Region id, code, title and change-enabled come from the same keys as the constructor variant, so
 * both report the same region.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class KickRegionCollector<T>(private val downstream: FlowCollector<RegionFromPrefs>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as Preferences
        // Missing keys default to false or "". For example, code "AB" alone yields (false, false,
        // "", "AB", "").
        val prefs = RegionFromPrefs(
            preferences[UserPreferencesImpl.KEY_REGION_CHANGE_ENABLED] ?: false,
            preferences[UserPreferencesImpl.KEY_KICK_REGION_BNT_VISIBLE] ?: false,
            preferences[UserPreferencesImpl.KEY_REGION_ID] ?: "",
            preferences[UserPreferencesImpl.KEY_REGION_CODE] ?: "",
            preferences[UserPreferencesImpl.KEY_REGION_TITLE] ?: ""
        )
        downstream.emit(prefs)
    }
}
