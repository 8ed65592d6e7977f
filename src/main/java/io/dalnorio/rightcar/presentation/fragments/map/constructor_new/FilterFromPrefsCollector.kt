/*
 * Applies each emitted filter preference to the filter button. Its visibility follows
 * isVisibleBtn, and its activated state follows isFiltersActivated.
 */
package io.dalnorio.rightcar.presentation.fragments.map.constructor_new

import io.dalnorio.rightcar.data.repositories.local.prefs.FilterFromPrefs
import io.dalnorio.rightcar.extensions.changeVisibility

import kotlinx.coroutines.flow.FlowCollector

internal class FilterFromPrefsCollector(
    private val fragment: MapConstructorFragment
) : FlowCollector<FilterFromPrefs> {

    override suspend fun emit(prefs: FilterFromPrefs) {
        fragment.binding.btnFilterLayout.apply {
            changeVisibility(prefs.isVisibleBtn)
            // The activated state is set even while the button is hidden, so it is already correct
            // when the button shows again.
            isActivated = prefs.isFiltersActivated
        }
    }
}
