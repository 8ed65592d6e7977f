/*
 * Builds a FilterFromPrefs from each Preferences snapshot and forwards it downstream. The enabled
 * flag uses the same key as the constructor variant, while visibility, model ids and model names
 * use kick-specific keys.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class KickFilterCollector<T>(private val downstream: FlowCollector<FilterFromPrefs>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {

        // A value that is not Preferences fails this unchecked cast.
        val preferences = value as Preferences
        // Absent keys become false or "". Changing the shared enabled key therefore affects both
        // filter variants.
        val prefs = FilterFromPrefs(
            preferences[UserPreferencesImpl.KEY_FILTER_MODELS_ENABLED] ?: false,
            preferences[UserPreferencesImpl.KEY_KICK_FILTER_MODELS_BTN_VISIBLE] ?: false,
            preferences[UserPreferencesImpl.KEY_KICK_FILTER_MODELS_MODEL_IDS] ?: "",
            preferences[UserPreferencesImpl.KEY_KICK_FILTER_MODELS_MODEL_NAMES] ?: ""
        )
        downstream.emit(prefs)
    }
}
