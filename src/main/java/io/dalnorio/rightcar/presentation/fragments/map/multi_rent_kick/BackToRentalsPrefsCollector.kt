/*
 * Collects the back-to-rentals preference flow and shows or hides the fragment's
 * statesManagerButton according to the emitted visibility flag.
 */
package io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick

import io.dalnorio.rightcar.data.repositories.local.prefs.BackToMyRentalsFromPrefs
import io.dalnorio.rightcar.extensions.changeVisibility
import kotlinx.coroutines.flow.FlowCollector

class BackToRentalsPrefsCollector(
    private val fragment: MapMultiFragment
) : FlowCollector<BackToMyRentalsFromPrefs> {

    /**
     * Only the button's visibility changes here; its other state is left alone.
     */
    override suspend fun emit(prefs: BackToMyRentalsFromPrefs) {
        fragment.binding.statesManagerButton.changeVisibility(prefs.isVisibleBtn)
    }
}
