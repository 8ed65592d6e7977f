/*
 * Cold Flow<FilterFromPrefs> over a Preferences flow. Nothing is read until collect runs, and then
 * each upstream snapshot becomes one FilterFromPrefs through a ConstructorFilterCollector.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConstructorFilterFlow(private val upstream: Flow<Preferences>) :
    Flow<FilterFromPrefs> {
    override suspend fun collect(collector: FlowCollector<FilterFromPrefs>) {
        upstream.collect(ConstructorFilterCollector(collector))
    }


}
