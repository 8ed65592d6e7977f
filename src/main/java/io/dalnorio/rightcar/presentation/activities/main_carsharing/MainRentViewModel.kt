package io.dalnorio.rightcar.presentation.activities.main_carsharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.dto.google.GoogleDirectionRouteResponse
import io.dalnorio.rightcar.domain.models.AcceptanceStatement
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowUseCase
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * View model of the older car-sharing host screen, with what its screens (select, inspection, stop
 * photos) call: the rented car, reloaded by the update timer, and what they hand to the host.
 */
class MainRentViewModel(private val useCase: ConstructorRentalFlowUseCase) : BaseViewModel() {

    private val _rentedObjectInfo = MutableLiveData<ObjectInfo>()
    val rentedObjectInfo: LiveData<ObjectInfo> get() = _rentedObjectInfo
    val selectedObjectInfo = MutableLiveData<ObjectInfo?>()
    val directionRoute = MutableLiveData<GoogleDirectionRouteResponse?>()
    val acceptanceStatementRentData = MutableLiveData<AcceptanceStatement>()
    val isRentStopPhotosMode = MutableLiveData<Boolean>()

    /**
     * Loads the user's rentals now and then every 30 seconds; the rented car is the active one,
     * else the first.
     */
    fun startTimerForUpdates() = startFirstTimerForUpdate(initialDelayInSeconds = 0) {
        launchAtViewModelScope {
            val objects = async(Dispatchers.IO) { useCase.loadPersonalObjects() }.await().data?.objects.orEmpty()
            val activeId = useCase.getActiveRentalObjectId()
            (objects.firstOrNull { it.objectId == activeId } ?: objects.firstOrNull())?.let { _rentedObjectInfo.value = it }
        }
    }

    fun updateSelectedObjectWithObjectInfo(objectInfo: ObjectInfo?) {
        selectedObjectInfo.value = objectInfo
    }

    fun setDirectionRoute(googleDirectionRoute: GoogleDirectionRouteResponse?) {
        directionRoute.value = googleDirectionRoute
    }

    fun putAcceptanceStatementRentData(acceptanceStatement: AcceptanceStatement) {
        acceptanceStatementRentData.value = acceptanceStatement
    }

    fun updateRentStopPhotosMode(isEnabled: Boolean) {
        isRentStopPhotosMode.value = isEnabled
    }
}
