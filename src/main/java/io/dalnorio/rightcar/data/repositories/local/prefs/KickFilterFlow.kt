/*
 * Cold Flow<FilterFromPrefs>. Collecting it collects upstream through a KickFilterCollector,
 * emitting one filter per Preferences snapshot.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class KickFilterFlow(private val upstream: Flow<Preferences>) : Flow<FilterFromPrefs> {
    override suspend fun collect(collector: FlowCollector<FilterFromPrefs>) {
        upstream.collect(KickFilterCollector(collector))
    }


}
