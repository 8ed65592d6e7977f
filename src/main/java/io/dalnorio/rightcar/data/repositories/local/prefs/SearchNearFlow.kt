/*
 * Adapts a Preferences flow into a SearchNearFromPrefs flow; each collect call subscribes upstream
 * anew through a fresh SearchNearCollector.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchNearFlow(private val upstream: Flow<Preferences>) :
    Flow<SearchNearFromPrefs> {

    override suspend fun collect(collector: FlowCollector<SearchNearFromPrefs>) {
        upstream.collect(SearchNearCollector(collector))
    }
}
