/*
 * Turns each Preferences snapshot into a GeoPointToggleFromPrefs of three flags (enabled, button
 * visible, activated) and emits it to the wrapped collector.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GeoPointToggleCollector<T>(private val downstream: FlowCollector<GeoPointToggleFromPrefs>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as Preferences

        // Activated defaults to true when its key is absent, unlike the other two flags, so an
        // empty store gives (false, false, true).
        val prefs = GeoPointToggleFromPrefs(
            preferences[UserPreferencesImpl.KEY_KICK_GEO_POINT_TOGGLE_ENABLED] ?: false,
            preferences[UserPreferencesImpl.KEY_KICK_GEO_POINT_TOGGLE_BTN_VISIBLE] ?: false,
            preferences[UserPreferencesImpl.KEY_KICK_GEO_POINT_TOGGLE_ACTIVATED] ?: true
        )
        downstream.emit(prefs)

    }
}
