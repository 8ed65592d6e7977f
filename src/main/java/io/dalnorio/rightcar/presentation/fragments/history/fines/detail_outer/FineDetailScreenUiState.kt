package io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer

import io.dalnorio.rightcar.domain.models.ServerImageInfo

/**
 * The fine's scan images, and whether the pay button is offered (the fine is not paid yet).
 */
data class FineDetailScreenUiState(
    val images: List<ServerImageInfo> = emptyList(),
    val isPayActionVisible: Boolean = false,
)
