package io.dalnorio.rightcar.utils.filters

import io.dalnorio.rightcar.domain.models.Model
import io.dalnorio.rightcar.domain.models.filters.CompanyInfo
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models.FilterModelItem

/**
 * Builds the rows of the models filter from the companies and turns the checked rows into the
 * comma-separated names and ids kept in prefs (the ids go to the "models" query of the free objects).
 */
object FilterUtils {

    private const val SEPARATOR = ","

    fun getFirstModelInfoFromCompaniesByModelName(
        companiesInfo: List<CompanyInfo>?,
        modelName: String
    ): Model? {
        return companiesInfo.orEmpty()
            .flatMap { it.models.orEmpty() }
            .firstOrNull { it.name == modelName }
    }

    /**
     * One row per model of each company, all checked: with no saved filter every model is shown.
     */
    fun getModelsListWithIdsForAdapter(companiesInfo: List<CompanyInfo>?): List<FilterModelItem> {
        return companiesInfo.orEmpty()
            .flatMap { it.models.orEmpty() }
            .mapNotNull { model ->
                model.name?.let { FilterModelItem(modelName = it, modelId = model.id.orEmpty(), isSelected = true) }
            }
    }

    /**
     * first: the model names, second: the model ids.
     */
    fun getPairNamesAndIdsForModels(selectedData: List<FilterModelItem>): Pair<String, String> {
        return Pair(
            selectedData.map { it.modelName }.distinct().joinToString(SEPARATOR),
            selectedData.map { it.modelId }.filter { it.isNotEmpty() }.distinct().joinToString(SEPARATOR)
        )
    }

    fun getSplitPreviewFilterModelNames(previewFilterModelNames: String): List<String> {
        return previewFilterModelNames.split(SEPARATOR)
    }
}
