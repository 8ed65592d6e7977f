/*
 * Applies each emitted fine state to the fragment. The images go to the fragment's mini gallery,
 * and debtorKiller is shown only while the state offers the pay action.
 */
package io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer

import io.dalnorio.rightcar.extensions.changeVisibility
import kotlinx.coroutines.flow.FlowCollector

/**
 * Draws each fine detail state into the fragment.
 */
class FineDetailScreenStateCollector(
    private val fragment: FineOuterDetailFragment
) : FlowCollector<FineDetailScreenUiState> {

    override suspend fun emit(value: FineDetailScreenUiState) {
        fragment.showFineInfoImagesMiniGallery(value.images)
        fragment.binding.debtorKiller.changeVisibility(value.isPayActionVisible)
    }
}
