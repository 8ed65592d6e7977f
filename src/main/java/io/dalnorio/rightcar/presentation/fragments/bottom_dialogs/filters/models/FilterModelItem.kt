package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models

/**
 * One row of the model filter: a model of one company. Rows of different companies can share a
 * model name; they are checked and unchecked together.
 */
data class FilterModelItem(
    val modelName: String,
    val modelId: String = "",
    val isSelected: Boolean = false
)
