/*
 * Forwards the constructor setup string stored in each Preferences snapshot downstream,
 * substituting an empty string when the key is absent.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ConstructorSetupFullCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(
            value[UserPreferencesImpl.KEY_CONSTRUCTOR_SETUP_FULL] ?: ""
        )
    }
}
