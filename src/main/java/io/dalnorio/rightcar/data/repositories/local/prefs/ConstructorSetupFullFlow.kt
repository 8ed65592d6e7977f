/*
 * Turns a Preferences flow into a String flow; each collect call runs a new upstream collection
 * through a fresh ConstructorSetupFullCollector.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConstructorSetupFullFlow(private val upstream: Flow<Preferences>) :
    Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ConstructorSetupFullCollector(collector))
    }
}
