/*
 * Shows or hides the map screen's states manager button to match isVisibleBtn in each emitted
 * back-to-my-rentals preference.
 */
package io.dalnorio.rightcar.presentation.fragments.map.constructor_new

import io.dalnorio.rightcar.data.repositories.local.prefs.BackToMyRentalsFromPrefs
import io.dalnorio.rightcar.extensions.changeVisibility

import kotlinx.coroutines.flow.FlowCollector

internal class BackToMyRentalsFromPrefsCollector(
    private val fragment: MapConstructorFragment
) : FlowCollector<BackToMyRentalsFromPrefs> {

    /**
     * Reads fragment.binding on every emission, so collection must only run while the fragment's
     * view exists.
     */
    override suspend fun emit(prefs: BackToMyRentalsFromPrefs) {
        fragment.binding.statesManagerButton.apply {
            changeVisibility(prefs.isVisibleBtn)
        }
    }
}
