/*
 * Maps each Preferences snapshot from upstream to the active rental object id and forwards it
 * downstream, emitting -1 whenever the key is absent.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ActiveRentalObjectIdCollector(private val downstream: FlowCollector<Long>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        downstream.emit(
            value[UserPreferencesImpl.KEY_ACTIVE_RENTAL_OBJECT_ID] ?: -1
        )
    }
}
