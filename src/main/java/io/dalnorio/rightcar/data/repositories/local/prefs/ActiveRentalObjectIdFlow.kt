/*
 * Exposes a Preferences flow as a Long flow; every collect call starts a fresh upstream collection
 * wrapped in a new ActiveRentalObjectIdCollector.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveRentalObjectIdFlow(private val upstream: Flow<Preferences>) :
    Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(ActiveRentalObjectIdCollector(collector))
    }
}
