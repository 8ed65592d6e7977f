/*
 * Holds the map's object list. It starts from the objects passed in at creation and is replaced
 * after each successful reload through CourierMapUseCase. A failed reload is reported under a
 * single callback key, and the init block maps that key to the same reload, so the snackbar's
 * retry repeats it.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo
import io.dalnorio.rightcar.domain.models.inner.CourierObjectsInner
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Starts with the objects the main screen passed in and refreshes them from the server when the
 * screen is shown again.
 */
class CourierMapViewModel(
    courierObjectsInner: CourierObjectsInner,
    private val useCase: CourierMapUseCase
) : BaseViewModel() {

    private val _courierObjects = MutableLiveData(courierObjectsInner.items)
    val courierObjects: LiveData<List<CourierObjectInfo>>
        get() = _courierObjects

    init {
        networkErrorResultsManager.updateRequestCallbacks(
            mapOf(CALLBACK_KEY to { loadCourierObjects() })
        )
    }

    fun handleOnResumeFragment() {
        loadCourierObjects()
    }

    private fun loadCourierObjects() {
        launchAtViewModelScope {
            showProgressBarLoader()
            val result = async(Dispatchers.IO) { useCase.loadCourierPersonalObjects() }.await()
            // The loader is hidden before the result is checked, so it goes away on success and on
            // failure alike.
            clearProgressBarLoader()
            if (result.isSuccess) {
                // A success that carries no data posts an empty list, which clears every marker
                // from the map.
                _courierObjects.postValue(result.data?.allItems ?: emptyList())
            } else {
                addNewRequestError(result.failure, CALLBACK_KEY)
            }
        }
    }

    companion object {
        private const val CALLBACK_KEY = "courier_map_objects"
    }
}
