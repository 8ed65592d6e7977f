/*
 * Keeps rental-flow state for the current flow type and fills it from network calls made through
 * gatewayNew. One ObjectRentFlowRentalData instance holds the filtered companies, free objects and
 * personal objects for a single flow type. It is replaced whenever updateCurrentObjectRentFlowType
 * receives a different type, so lists cached for the earlier flow are dropped. The load methods
 * call the gateway and, on success, push the data into that instance or into the shared companies
 * and geofence caches, and the getters read back what was cached. loadFreeObjects and
 * loadCompanies dereference the flow data with !!, so updateCurrentObjectRentFlowType has to run
 * before them.
 */
package io.dalnorio.rightcar.data.repositories

import androidx.lifecycle.MutableLiveData

import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.filters.CompanyInfo
import io.dalnorio.rightcar.domain.models.geofence.Geofence
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.inner.multi_rent.ObjectRentFlowRentalData
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeMarkersData
import io.dalnorio.rightcar.domain.models.objects.my.CanAddRentalData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.domain.models.region.Regions
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Singleton scope gives one instance per injection graph, so the flow data, the companies list and
 * the geofence cache are shared by every caller.
 */
@Singleton
class RentalRepositoryImpl @Inject constructor(
    private val gatewayNew: GatewayNew,
    private val mapButtonsStateRepository: MapButtonsStateRepository,
) : RentalRepository {

    init {
        Timber.e("RentalRepositoryImpl init")
    }

    ///////////////////// Companies filtered

    private var currentObjectRentFlowRentalData: ObjectRentFlowRentalData? = null

    /**
     * Companies from the last successful loadCompanies, independent of flow type; it survives flow
     * switches and is cleared only by changeRegion.
     */
    private var commonCompaniesInfoList: List<CompanyInfo>? = null

    override fun updateCurrentObjectRentFlowType(
        objectRentFlowType: ObjectRentFlowType
    ) {
        // The same type keeps the existing instance and its cached lists, while a different type
        // or no data yet builds a new instance from the type alone.
        if (currentObjectRentFlowRentalData?.objectRentFlowType != objectRentFlowType) {
            currentObjectRentFlowRentalData = ObjectRentFlowRentalData(
                objectRentFlowType = objectRentFlowType
            )
        }
    }

    override fun getCanAddMoreRentalInfo(): CanAddRentalData? =
        currentObjectRentFlowRentalData?.canAddRentalData

    override fun getFilteredCompaniesData(): List<CompanyInfo>? {
        val filteredCompaniesInfoList =
            currentObjectRentFlowRentalData?.filteredCompaniesInfoList
        // An empty cached list counts as missing, the same as null, so the method falls through to
        // the common list.
        if (!filteredCompaniesInfoList.isNullOrEmpty()) {
            return filteredCompaniesInfoList
        }

        // Fall back to the common companies list and cache it as the filtered one
        if (!commonCompaniesInfoList.isNullOrEmpty()) {
            // Once the common list is non-empty, flow data must exist; the value returned is
            // whatever updateFilteredCompaniesInfoList derives from the common list, not the raw
            // list.
            return currentObjectRentFlowRentalData!!
                .updateFilteredCompaniesInfoList(
                    commonCompaniesInfoList
                )
        }

        return null
    }

    /**
     * Starts empty, so the first non-empty geofence list from the server is always posted.
     */
    private var commonGeofencesData: List<GeofenceItem> = listOf()

    private val _geofencesCommonLiveData = MutableLiveData<List<GeofenceItem>>()

    override fun getGeofencesCommonLiveData() = _geofencesCommonLiveData

    /**
     * These cached getters return an empty list both when no flow data exists and when nothing was
     * cached.
     */
    override fun getCachedFreeObjectsFilteredList(): List<FreeMarker> =
        currentObjectRentFlowRentalData?.filteredFreeObjectsList ?: listOf()

    override fun getCachedPersonalObjectsFilteredList(): List<ObjectInfo> =
        currentObjectRentFlowRentalData?.filteredPersonalObjectsList ?: listOf()

    override fun getCachedAnotherPersonalObjectsFilteredList(): List<ObjectInfo> =
        currentObjectRentFlowRentalData?.filteredAnotherPersonalObjectsList ?: listOf()


    override suspend fun loadPersonalObjects(
    ): NetworkResultNew<ObjectsMyInfoData> {
        val result = gatewayNew.getPersonalObjects()
        // The raw response is returned either way; on failure, or with no flow data, the cached
        // personal lists stay as they were.
        if (result.isSuccess) {
            currentObjectRentFlowRentalData?.updateFilteredPersonalObjectsList(result.data)
        }
        return result
    }

    override suspend fun loadFreeObjects(): NetworkResultNew<ObjectsFreeMarkersData> {
        val objectRentFlowType = currentObjectRentFlowRentalData!!.objectRentFlowType
        // Model filter ids come from saved preferences, read through mapButtonsStateRepository for
        // this flow type.
        val filterModelIds =
            objectRentFlowType.getFilterModelIdsFromPrefs(mapButtonsStateRepository)

        // coordsData is passed as null, so the request carries no coordinates.
        val result = gatewayNew.getFreeObjects(
            objectRentFlowType = objectRentFlowType,
            filterModelIds = filterModelIds,
            coordsData = null
        )

        return if (result.isSuccess) {

            val freeMarkers =
                currentObjectRentFlowRentalData!!.updateFilteredFreeObjectsList(result.data)

            // Unlike loadPersonalObjects, the caller gets the filtered markers rather than the raw
            // response.
            NetworkResultNew(
                data = ObjectsFreeMarkersData(freeMarkers)
            )
        } else {
            // Only the failure is carried over into the new result; any data in the response is
            // dropped.
            NetworkResultNew(failure = result.failure)
        }
    }

    override suspend fun loadGeofences(): NetworkResultNew<Geofence> {
        val result = gatewayNew.getGeofences()

        if (result.isSuccess) {
            val geofences = result.data?.geofences
            // Posts only when the list changed by equality; a null list is cached as empty but
            // posted as null, and postValue lets this run off the main thread.
            if (geofences != commonGeofencesData) {
                commonGeofencesData = geofences ?: listOf()

                _geofencesCommonLiveData.postValue(geofences)
            }
        }

        return result
    }

    override suspend fun loadCompanies(returnFilteredResult: Boolean): NetworkResultNew<CompaniesResponse> {
        val result = gatewayNew.getCompanies()
        if (result.isSuccess) {

            // Saved before filtering so getFilteredCompaniesData can later rebuild the filtered
            // list from it.
            commonCompaniesInfoList = result.data?.companiesInfo

            val filteredCompanies =
                currentObjectRentFlowRentalData!!.updateFilteredCompaniesInfoList(
                    result.data?.companiesInfo
                )

            // With false, the caller receives the unfiltered server list, though the filtered one
            // is still cached.
            if (returnFilteredResult) {
                return result.copy(
                    data = CompaniesResponse(filteredCompanies)
                )
            }
        }

        return result
    }

    override suspend fun loadRegions(): NetworkResultNew<Regions> = gatewayNew.getRegions()


    override suspend fun changeRegion(region: Region): NetworkResultNew<Message> {
        val result = gatewayNew.changeRegion(region.id.toInt())
        // After a successful switch, the common list is cleared, so getFilteredCompaniesData
        // cannot fall back to the previous region's companies until loadCompanies runs again.
        if (result.isSuccess) {
            commonCompaniesInfoList = null
            currentObjectRentFlowRentalData?.updateFilteredCompaniesInfoList(null)
        }

        return result
    }
}
