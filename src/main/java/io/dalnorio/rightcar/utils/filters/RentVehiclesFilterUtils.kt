/*
 * Filters rental object and company lists down to the entries whose type and rental type the given
 * ObjectRentFlowType accepts through isModelSupported, turning a missing type or rental type into
 * an empty string before that check. The active-rental variant also picks which object is active,
 * marks it and reports that choice through a callback.
 */
package io.dalnorio.rightcar.utils.filters

import io.dalnorio.rightcar.domain.models.Model
import io.dalnorio.rightcar.domain.models.filters.CompanyInfo
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

object RentVehiclesFilterUtils {

    fun getFilteredFreeObjects(
        objectsList: List<ObjectsFreeCoords>?,
        objectRentFlowType: ObjectRentFlowType
    ): List<ObjectsFreeCoords>? {
        // Input order is kept, and the result is null only when objectsList is null.
        return objectsList?.filter {
            objectRentFlowType.isModelSupported(it.type ?: "", it.rentalType ?: "")
        }
    }

    fun getFilteredPersonalObjects(
        list: List<ObjectInfo>?,
        objectRentFlowType: ObjectRentFlowType
    ): List<ObjectInfo>? {
        return list?.filter {
            objectRentFlowType.isModelSupported(it.type ?: "", it.getRentalType() ?: "")
        }
    }

    fun getFilteredRentalObjectsWithActive(
        objectsList: List<ObjectInfo>?,
        objectRentFlowType: ObjectRentFlowType,
        activeRentalObjectId: Long?,
        onUpdateActiveRentalObjectId: (newActiveRentalObjectId: Long?) -> Unit
    ): List<ObjectInfo> {
        val filteredRentalObjects = objectsList?.filter {
            objectRentFlowType.isModelSupported(
                it.type ?: "",
                it.getRentalType() ?: ""
            )
        }
        return if (!filteredRentalObjects.isNullOrEmpty()) {
            val filteredIds = filteredRentalObjects.map { it.objectId }
            // The stored active id is kept only while it still belongs to a filtered object;
            // otherwise the first filtered object becomes active and apply passes its id to
            // onUpdateActiveRentalObjectId before it is used. For example, filtered ids 5 and 9
            // with stored id 3 give 5, and the callback receives 5.
            val id = if (activeRentalObjectId == null || !filteredIds.contains(activeRentalObjectId)) {
                // default active value
                filteredIds.first().apply(onUpdateActiveRentalObjectId)
            } else {
                activeRentalObjectId
            }

            // isActiveRental is set to true on objects whose objectId equals the chosen id and to
            // false on every other object.
            return filteredRentalObjects.map {
                it.copy(isActiveRental = it.objectId == id)
            }
        } else {
            // With nothing left after filtering, the callback is told there is no active object
            // and an empty list is returned rather than null.
            onUpdateActiveRentalObjectId.invoke(null)
            emptyList()
        }
    }

    fun getFilteredCompaniesList(
        companiesList: List<CompanyInfo>?,
        objectRentFlowType: ObjectRentFlowType
    ): List<CompanyInfo>? {
        // Null or empty input is returned as it is; otherwise each company keeps only its
        // supported models, and companies left with none are dropped, so the result can still be
        // empty.
        return if (!companiesList.isNullOrEmpty()) {
            companiesList.mapNotNull { companyInfo ->
                val filteredModelsList = companyInfo.models?.filter {
                    objectRentFlowType.isModelSupported(it.type.orEmpty(), it.rentalType.orEmpty())
                }
                if (!filteredModelsList.isNullOrEmpty()) {
                    companyInfo.copy(models = filteredModelsList)
                } else {
                    null
                }
            }
        } else {
            companiesList
        }
    }
}
