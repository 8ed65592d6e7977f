/*
 * Cold Flow<RegionFromPrefs> over a Preferences flow. Collecting it collects upstream through a
 * ConstructorRegionCollector, so each snapshot produces one RegionFromPrefs.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConstructorRegionFlow(private val upstream: Flow<Preferences>) :
    Flow<RegionFromPrefs> {
    override suspend fun collect(collector: FlowCollector<RegionFromPrefs>) {
        upstream.collect(ConstructorRegionCollector(collector))
    }

}
