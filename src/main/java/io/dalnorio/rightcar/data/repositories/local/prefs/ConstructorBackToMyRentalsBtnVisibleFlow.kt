/*
 * Adapts a Preferences flow into a BackToMyRentalsFromPrefs flow; each collect call subscribes
 * upstream anew through a fresh ConstructorBackToMyRentalsBtnVisibleCollector, giving one emission
 * per upstream snapshot.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConstructorBackToMyRentalsBtnVisibleFlow(private val upstream: Flow<Preferences>) :
    Flow<BackToMyRentalsFromPrefs> {

    override suspend fun collect(collector: FlowCollector<BackToMyRentalsFromPrefs>) {
        upstream.collect(ConstructorBackToMyRentalsBtnVisibleCollector(collector))
    }
}
