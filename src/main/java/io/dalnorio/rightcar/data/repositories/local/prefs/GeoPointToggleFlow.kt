/*
 * Cold Flow<GeoPointToggleFromPrefs>. collect routes every upstream Preferences snapshot through a
 * GeoPointToggleCollector that wraps the caller's collector.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GeoPointToggleFlow(private val upstream: Flow<Preferences>) :
    Flow<GeoPointToggleFromPrefs> {
    override suspend fun collect(collector: FlowCollector<GeoPointToggleFromPrefs>) {
        upstream.collect(GeoPointToggleCollector(collector))
    }
}
