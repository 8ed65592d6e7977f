/*
 * Adapts a Preferences flow into a BackToMyRentalsFromPrefs flow; each collect call starts its own
 * upstream collection through a new KickBackToMyRentalsBtnVisibleCollector.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KickBackToMyRentalsBtnVisibleFlow(private val upstream: Flow<Preferences>) :
    Flow<BackToMyRentalsFromPrefs> {

    override suspend fun collect(collector: FlowCollector<BackToMyRentalsFromPrefs>) {
        upstream.collect(KickBackToMyRentalsBtnVisibleCollector(collector))
    }
}
