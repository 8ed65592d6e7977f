package io.dalnorio.rightcar.domain.models.inner.views

/**
 * An item of a history list, told apart by id; separatorName groups items under one header
 * (e.g. a month).
 */
data class CommonHistoryItemData(
    val id: String,
    val separatorName: String
)
