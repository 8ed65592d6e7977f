/*
 * Collects the filter preference flow and mirrors each emitted value on btnFilterLayout, setting
 * both its visibility and its activated state.
 */
package io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick

import io.dalnorio.rightcar.data.repositories.local.prefs.FilterFromPrefs
import io.dalnorio.rightcar.extensions.changeVisibility
import kotlinx.coroutines.flow.FlowCollector

class FilterPrefsCollector(
    private val fragment: MapMultiFragment
) : FlowCollector<FilterFromPrefs> {

    override suspend fun emit(prefs: FilterFromPrefs) {
        fragment.binding.btnFilterLayout.apply {
            changeVisibility(prefs.isVisibleBtn)
            // Activation is set even when the layout is hidden, so it is already correct when the
            // layout is shown again.
            isActivated = prefs.isFiltersActivated
        }
    }
}
