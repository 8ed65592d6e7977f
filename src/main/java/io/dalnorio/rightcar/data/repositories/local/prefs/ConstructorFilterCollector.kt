/*
 * Converts each Preferences snapshot from an upstream flow into a FilterFromPrefs and forwards it
 * to the wrapped downstream collector. It uses the shared filter-enabled key plus the
 * constructor-specific keys for button visibility, model ids and model names.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ConstructorFilterCollector<T>(private val downstream: FlowCollector<FilterFromPrefs>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {


        // T is unconstrained, so any value that is not Preferences fails this cast with
        // ClassCastException before anything reaches downstream.
        val preferences = value as Preferences
        // Absent keys fall back to false or an empty string, so an empty store yields (false,
        // false, "", "").
        val prefs = FilterFromPrefs(
            preferences[UserPreferencesImpl.KEY_FILTER_MODELS_ENABLED] ?: false,
            preferences[UserPreferencesImpl.KEY_CONSTRUCTOR_FILTER_MODELS_BTN_VISIBLE] ?: false,
            preferences[UserPreferencesImpl.KEY_CONSTRUCTOR_FILTER_MODELS_MODEL_IDS] ?: "",
            preferences[UserPreferencesImpl.KEY_CONSTRUCTOR_FILTER_MODELS_MODEL_NAMES] ?: ""
        )
        downstream.emit(prefs)
    }
}
