/*
 * Builds one MapObjectRentFlowTypeInfo per available vehicle flow type, flagged relative to the
 * flow type given in the constructor, and publishes the list on mapRentFlowTypes.
 * updateAvailableVehicleTypes and updateAnotherPersonalObjectsCachedData only store their inputs,
 * and handleMapVehicleTypesButtons reads both, so it reflects current data only when called after
 * them.
 */
package io.dalnorio.rightcar.utils.managers

import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.domain.models.VehicleInfo
import io.dalnorio.rightcar.domain.models.inner.profile.MapObjectRentFlowTypeInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.utils.rental.flows.CarSharing
import io.dalnorio.rightcar.utils.rental.flows.KickSharing
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

class VehicleTypeChangeManager(private val objectRentFlowType: ObjectRentFlowType) {

    private val _mapRentFlowTypes: MutableLiveData<List<MapObjectRentFlowTypeInfo>> =
        MutableLiveData()
    val mapRentFlowTypes: MutableLiveData<List<MapObjectRentFlowTypeInfo>>
        get() = _mapRentFlowTypes

    private var availableVehicleTypes: List<ObjectRentFlowType> = emptyList()

    private var _anotherPersonalObjectsCachedData = listOf<ObjectInfo>()

    fun updateAvailableVehicleTypes(vehicleTypes: List<VehicleInfo>?) {
        // A null or empty list leaves the previously stored types in place.
        if (!vehicleTypes.isNullOrEmpty()) {
            availableVehicleTypes = ObjectRentFlowType.getObjectRentTypesFromVehicles(vehicleTypes)
        }
    }

    fun updateAnotherPersonalObjectsCachedData(anotherPersonalObjects: List<ObjectInfo>) {
        _anotherPersonalObjectsCachedData = anotherPersonalObjects
    }

    fun handleMapVehicleTypesButtons() {
        _anotherPersonalObjectsCachedData.let { anotherPersonalObjects ->
            if (availableVehicleTypes.isNotEmpty() && availableVehicleTypes.size != 1) {
                val availableAnotherCarSharingObjects =
                    anotherPersonalObjects.filter { CarSharing.isModelSupported(it.type ?: "", it.getRentalType() ?: "") }
                val availableKickSharingObjects =
                    anotherPersonalObjects.filter { KickSharing.isModelSupported(it.type ?: "", it.getRentalType() ?: "") }

                // An entry is selected when it equals the constructor's flow type. It is active
                // only when it is a car sharing or kick sharing type other than the current one
                // and the cached objects hold at least one object that type supports; any other
                // type is never active. E.g. with current CarSharing and one kick sharing object
                // cached, CarSharing is selected and inactive, and KickSharing is active.
                val infoList = availableVehicleTypes.map {
                    MapObjectRentFlowTypeInfo(
                        type = it,
                        isActive = if (it is CarSharing) {
                            (it != objectRentFlowType) && availableAnotherCarSharingObjects.isNotEmpty()
                        } else {
                            (it is KickSharing) && (it != objectRentFlowType) && availableKickSharingObjects.isNotEmpty()
                        },
                        selected = it == objectRentFlowType
                    )
                }
                // postValue can be called off the main thread; observers receive the list later on
                // the main thread.
                _mapRentFlowTypes.postValue(infoList)
            } else {
                _mapRentFlowTypes.postValue(emptyList())
            }
        }
    }
}
