/*
 * Backs a bottom-sheet filter where the user picks which car models to show. A CompaniesResponse
 * handed to putCompaniesResponse fills filterModelsListLiveData with model items, pre-checking the
 * names saved earlier for the current rent flow type. filterState is derived from that list and
 * drives the select-all toggle. Item clicks and the toggle post edited copies of the list.
 * saveFilters writes the selection through the flow type to MapButtonsStateRepository and only
 * then posts a dismiss. initSelectedObjectRentFlowType should run before the other calls, because
 * a null flow type makes saved names read as empty and makes a save store nothing or clear every
 * model filter.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.inner.modelInfo.ModelShowedInfo
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.base.SingleLiveEvent
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.filters.FilterUtils
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

class FilterModelsViewModel(
    private val mapButtonsStateRepository: MapButtonsStateRepository
) : BaseViewModel() {

    /**
     * Null until initSelectedObjectRentFlowType runs; every prefs read and write below goes
     * through it.
     */
    var selectedObjectRentFlowType: ObjectRentFlowType? = null
    /**
     * Kept only for model-info lookups; it is null until a non-null response arrives.
     */
    private var companiesResponse: CompaniesResponse? = null

    private val _dismissListener = MutableLiveData<Boolean>()
    val dismissListener: LiveData<Boolean>
        get() = _dismissListener

    private val _modelInfoShowEvent = SingleLiveEvent<ModelShowedInfo>()
    val modelInfoShowEvent: SingleLiveEvent<ModelShowedInfo>
        get() = _modelInfoShowEvent

    val filterModelsListLiveData = MutableLiveData<List<FilterModelItem>>()
    /**
     * Recomputed on each list post: with 1 of 3 items selected it gives SELECTED_PART. An empty
     * list gives UNSELECTED_ALL because the first branch already matches.
     */
    val filterState: LiveData<FilterModelsSelectorState> =
        filterModelsListLiveData.map { modelsList ->
            when {
                modelsList.filter { it.isSelected }.isEmpty() -> {
                    FilterModelsSelectorState.UNSELECTED_ALL
                }
                modelsList.filter { it.isSelected }.size == modelsList.size -> {
                    FilterModelsSelectorState.SELECTED_ALL
                }
                else -> FilterModelsSelectorState.SELECTED_PART
            }
        }

    fun initSelectedObjectRentFlowType(objectRentFlowTypeName: String?) {
        selectedObjectRentFlowType =
            ObjectRentFlowType.getObjectRentTypeByName(objectRentFlowTypeName)
    }

    fun putCompaniesResponse(companiesResponse: CompaniesResponse?) {
        if (companiesResponse != null) {
            initValues(companiesResponse)
        } else {
            // this situation should never happen, but when it does somehow happen, user shouldn't get stuck but we should be notified
            CrashlyticsUtils.sendThrowableNonFatal("putCompaniesResponse companiesResponse = null")
            // Dismisses the sheet so the user is not left with an empty dialog.
            _dismissListener.postValue(true)
        }
    }

    fun manageFilterCheckboxForModels() {
        // The toggle clears everything only when all items are checked; a partial or empty
        // selection selects all. A mapped LiveData updates only while observed, so its value is
        // null before the first list post or while it has no observer.
        when (filterState.value) {
            FilterModelsSelectorState.SELECTED_ALL -> {
                resetAllCheckBoxes()
            }
            FilterModelsSelectorState.SELECTED_PART,
            FilterModelsSelectorState.UNSELECTED_ALL -> {
                selectAllCheckBoxes()
            }
            null -> {
                CrashlyticsUtils.sendThrowableNonFatal("manageFilterCheckboxForModels filterState.value is null")
            }
        }
    }

    fun handlerForItemClicked(item: FilterModelItem, isSelected: Boolean) {
        // Items are matched by modelName, so all entries sharing a name flip together. A null or
        // empty list posts nothing.
        filterModelsListLiveData.value?.toList()?.let { currentList ->
            if (currentList.isNotEmpty()) {
                val newList =
                    currentList.map { if (it.modelName == item.modelName) it.copy(isSelected = isSelected) else it }
                filterModelsListLiveData.postValue(newList)
            }
        }
    }

    fun handleOnModelInfoClickListener(item: FilterModelItem) {
        // Does nothing when no model info is found for the name or no response has been stored
        // yet.
        FilterUtils.getFirstModelInfoFromCompaniesByModelName(companiesResponse?.companiesInfo, item.modelName)
            ?.run {
                val modelShowedInfo = ModelShowedInfo(
                    name = getName().orEmpty(),
                    description = getDescription().orEmpty(),
                    imageUrl = getImageLink(),
                    optionsList = getParameters() ?: listOf(),
                    photoList = getImages()
                )
                // An info equal to the last posted one is not posted again.
                if (_modelInfoShowEvent.value != modelShowedInfo) {
                    _modelInfoShowEvent.postValue(modelShowedInfo)
                }
            }
    }

    private fun initValues(companiesResponse: CompaniesResponse) {
        this.companiesResponse = companiesResponse
        val models = returnModelsFromCompanies(companiesResponse)
        // The callback runs inside a coroutine once the saved names are read, so the list is
        // posted asynchronously.
        getCurrentFilterModelNames { previewFilterModelNames ->
            val postModels = if (previewFilterModelNames.isNotEmpty() && models.isNotEmpty()) {
                // The saved names arrive as one string and are split here. Any model missing from
                // it ends up unchecked. When nothing is saved or there are no models, the list is
                // posted as built, with its own selection flags.
                val splitPreviewFilterModelNames =
                    FilterUtils.getSplitPreviewFilterModelNames(previewFilterModelNames)
                models.map { it.copy(isSelected = it.modelName in splitPreviewFilterModelNames) }
            } else models
            filterModelsListLiveData.postValue(postModels)
        }
    }

    private fun returnModelsFromCompanies(data: CompaniesResponse): List<FilterModelItem> {
        return FilterUtils.getModelsListWithIdsForAdapter(data.companiesInfo)
    }

    fun saveFilters() {
        // Dismissing reloads the objects with the saved filter (and clears this view model), so
        // it waits for the save.
        launchAtViewModelScope {
            saveFiltersToPrefs()
            _dismissListener.postValue(true)
        }
    }

    fun clearDismissListener() {
        // Uses setValue, so it must be called on the main thread.
        _dismissListener.value = false
    }

    fun clearModelInfoShowEvent() {
        _modelInfoShowEvent.call()
    }

    private fun resetAllCheckBoxes() {
        filterModelsListLiveData.value?.toList()?.let { currentList ->
            if (currentList.isNotEmpty()) {
                val newList = currentList.map { it.copy(isSelected = false) }
                filterModelsListLiveData.postValue(newList)
            }
        }
    }

    private fun selectAllCheckBoxes() {
        filterModelsListLiveData.value?.toList()?.let { currentList ->
            if (currentList.isNotEmpty()) {
                val newList = currentList.map { it.copy(isSelected = true) }
                filterModelsListLiveData.postValue(newList)
            }
        }
    }

    // Here we collect info about all selected models and save it to prefs
    private suspend fun saveFiltersToPrefs() {
        val selectedData =
            filterModelsListLiveData.value?.filter { it.isSelected }
        // An empty selection saves nothing and leaves the previous filter in prefs.
        if (!selectedData.isNullOrEmpty()) {
            // For example, 2 of 5 checked stores the names and ids of those 2.
            if (selectedData.size < filterModelsListLiveData.value!!.size) { // If number of selected isn't equal to number filtered - we initialize FilterFields and put it to shared prefs
                val savedPairData = FilterUtils.getPairNamesAndIdsForModels(selectedData)
                putCurrentFilterModelData(savedPairData)
            } else { // If number of selected is equal number filtered - we reset FilterFields
                // All 5 of 5 checked clears the stored model filter, so no model filtering
                // applies.
                if (selectedData.size == filterModelsListLiveData.value!!.size) {
                    clearCurrentFilterModelData()
                }
            }
        }
    }

    private fun getCurrentFilterModelNames(onPreviewFiltersReady: (String) -> Unit) {
        launchAtViewModelScope {
            val previewFilterModelNames =
                selectedObjectRentFlowType?.getFilterModelNamesFromPrefs(mapButtonsStateRepository)
            // Passes an empty string when there is no flow type or nothing is saved.
            onPreviewFiltersReady(previewFilterModelNames ?: "")
        }
    }

    private suspend fun putCurrentFilterModelData(savedPairData: Pair<String, String>) {
        selectedObjectRentFlowType?.putFilterModelAndNamesToPrefs(
            mapButtonsStateRepository,
            savedPairData.first,
            savedPairData.second
        )
    }

    private suspend fun clearCurrentFilterModelData() {
        // Without a flow type, this falls back to clearing the model info of every filter.
        selectedObjectRentFlowType?.clearFilterModelAndNamesFromPrefs(mapButtonsStateRepository)
            ?: mapButtonsStateRepository.clearAllFiltersModelInfo()
    }

    enum class FilterModelsSelectorState {
        SELECTED_ALL, SELECTED_PART, UNSELECTED_ALL
    }

}
