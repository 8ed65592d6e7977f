/*
 * Caches one rental flow's server data after filtering it by objectRentFlowType through
 * RentVehiclesFilterUtils. Each update method replaces its own cached values from a fresh
 * response. The setters are private, so callers read the fields and refresh them only through
 * these methods. Free objects become map markers after filtering, while the user's objects are
 * split into this flow's list and the other flow's list.
 */
package io.dalnorio.rightcar.domain.models.inner.multi_rent

import io.dalnorio.rightcar.domain.models.filters.CompanyInfo
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoordsData
import io.dalnorio.rightcar.domain.models.objects.my.CanAddRentalData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.utils.filters.RentVehiclesFilterUtils
import io.dalnorio.rightcar.utils.map.ObjectsMapper.toListOfFreeMarkers
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

/**
 * Server data of one rental flow, kept filtered to what the flow supports: companies, free objects
 * as map markers, the user's objects of this flow and of the other one.
 */
class ObjectRentFlowRentalData(
    val objectRentFlowType: ObjectRentFlowType
) {
    var canAddRentalData: CanAddRentalData? = null
        private set

    var filteredCompaniesInfoList: List<CompanyInfo>? = null
        private set

    /**
     * This list is empty until updateFilteredFreeObjectsList runs, and it is rebuilt in full on
     * each call.
     */
    var filteredFreeObjectsList: List<FreeMarker> = emptyList()
        private set

    var filteredPersonalObjectsList: List<ObjectInfo> = emptyList()
        private set

    var filteredAnotherPersonalObjectsList: List<ObjectInfo> = emptyList()
        private set

    /**
     * Null clears the cached companies.
     */
    fun updateFilteredCompaniesInfoList(companies: List<CompanyInfo>?): List<CompanyInfo>? {
        filteredCompaniesInfoList = RentVehiclesFilterUtils.getFilteredCompaniesList(companies, objectRentFlowType)
        return filteredCompaniesInfoList
    }

    fun updateFilteredFreeObjectsList(freeObjectsData: ObjectsFreeCoordsData?): List<FreeMarker> {
        filteredFreeObjectsList = RentVehiclesFilterUtils
            .getFilteredFreeObjects(freeObjectsData?.objects, objectRentFlowType)
            .toListOfFreeMarkers()
        return filteredFreeObjectsList
    }

    fun updateFilteredPersonalObjectsList(objectsMyInfoData: ObjectsMyInfoData?) {
        // A null response still replaces all three cached values, and canAddRentalData becomes
        // null.
        val personalObjects = objectsMyInfoData?.objects.orEmpty()
        canAddRentalData = objectsMyInfoData?.canAddRentalData
        filteredPersonalObjectsList =
            RentVehiclesFilterUtils.getFilteredPersonalObjects(personalObjects, objectRentFlowType).orEmpty()
        // The other flow's objects are taken from the unfiltered personal list, not from this
        // flow's filtered result.
        filteredAnotherPersonalObjectsList = objectRentFlowType.getAnotherRentalFlowObjectsList(personalObjects)
    }
}
