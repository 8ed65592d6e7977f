/*
 * Keeps rental-screen state for the current rental flow type and backs it with network loads
 * through GatewayNew. Per-flow filtered lists of companies, free objects and personal objects live
 * in one ObjectRentFlowRentalData. That object is replaced whenever the flow type changes. Shared
 * caches hold the unfiltered companies and the geofences, and the active rental object id is
 * cached in memory and persisted in UserPreferences. Call updateCurrentObjectRentFlowType before
 * loadFreeObjects, loadCompanies or getFilteredCompaniesData with cached companies, because those
 * dereference the flow data with !!.
 */
package io.dalnorio.rightcar.data.repositories

import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.filters.CompanyInfo
import io.dalnorio.rightcar.domain.models.geofence.Geofence
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.multi_rent.ObjectRentFlowRentalData
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeMarkersData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.domain.models.region.Regions
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType
import kotlinx.coroutines.flow.first
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConstructorRentalRepositoryImpl @Inject constructor(
    private val gatewayNew: GatewayNew,
    private val userPreferences: UserPreferences,
    private val mapButtonsStateRepository: MapButtonsStateRepository
) : ConstructorRentalRepository {
    /**
     * Null until updateCurrentObjectRentFlowType first runs; while null, the list getters return
     * null or empty lists.
     */
    private var currentObjectRentFlowRentalData: ObjectRentFlowRentalData? = null

    // local cache
    private var cachedActiveRentalObjectId: Long? = null

    // companies cache
    private var commonCompaniesInfoList: List<CompanyInfo>? = null

    /**
     * Last geofence list posted, kept so that loadGeofences can skip posting an equal list.
     */
    private var commonGeofencesData: List<GeofenceItem> = mutableListOf()
    private val _geofencesCommonLiveData = MutableLiveData<List<GeofenceItem>>()

    init {
        Timber.e("ConstructorRentalRepositoryImpl init")
    }

    override fun updateCurrentObjectRentFlowType(objectRentFlowType: ObjectRentFlowType) {
        // Passing the same type keeps the existing data and its filtered lists; a different type
        // starts with fresh data.
        if (currentObjectRentFlowRentalData?.objectRentFlowType != objectRentFlowType) {
            currentObjectRentFlowRentalData = ObjectRentFlowRentalData(objectRentFlowType)
        }
    }

    override fun getCanAddMoreRentalInfo() = currentObjectRentFlowRentalData?.canAddRentalData

    override fun getFilteredCompaniesData(): List<CompanyInfo>? {
        // A non-empty filtered list is reused; otherwise it is rebuilt from the common companies
        // cache, which requires the flow data to be set.
        if (!currentObjectRentFlowRentalData?.filteredCompaniesInfoList.isNullOrEmpty()) {
            return currentObjectRentFlowRentalData?.filteredCompaniesInfoList
        } else if (!commonCompaniesInfoList.isNullOrEmpty()) {
            return currentObjectRentFlowRentalData!!.updateFilteredCompaniesInfoList(commonCompaniesInfoList)
        }

        return null // no company data
    }

    override fun getGeofencesCommonLiveData() = _geofencesCommonLiveData

    /**
     * With no flow type set, callers get an empty list rather than null.
     */
    override fun getCachedFreeObjectsFilteredList() = currentObjectRentFlowRentalData?.filteredFreeObjectsList ?: emptyList()

    override fun getCachedPersonalObjectsFilteredList() = currentObjectRentFlowRentalData?.filteredPersonalObjectsList ?: emptyList()
    override fun getCachedAnotherPersonalObjectsFilteredList() =
        currentObjectRentFlowRentalData?.filteredAnotherPersonalObjectsList ?: emptyList()

    // User preferences
    override suspend fun updateActiveRentalObjectId(objectId: Long) {
        // Skips the preference write when the id is unchanged.
        if (cachedActiveRentalObjectId == null || cachedActiveRentalObjectId != objectId) {
            cachedActiveRentalObjectId = objectId
            userPreferences.saveActiveRentalObjectId(objectId)
        }
    }

    override suspend fun clearActiveRentalObjectId() {
        // Stores the -1 marker in memory too, so getActiveRentalObjectId returns null without
        // reading preferences.
        cachedActiveRentalObjectId = -1
        userPreferences.saveActiveRentalObjectId(-1)
    }

    override suspend fun getActiveRentalObjectId(): Long? {
        // Only the first call reads preferences, taking the first value of their Flow and caching
        // it. For example, a stored -1 returns null and later calls read the cache.
        val objectId = cachedActiveRentalObjectId ?: userPreferences.getActiveRentalObjectId().first().apply { cachedActiveRentalObjectId = this }
        return if (objectId == -1L) null else objectId
    }

    // API REST
    override suspend fun loadPersonalObjects(): NetworkResultNew<ObjectsMyInfoData> {
        val networkResult = gatewayNew.getPersonalObjects()
        // On failure the filtered personal list keeps its previous contents.
        if (networkResult.isSuccess) currentObjectRentFlowRentalData?.updateFilteredPersonalObjectsList(networkResult.data)

        return networkResult
    }

    override suspend fun loadFreeObjects(): NetworkResultNew<ObjectsFreeMarkersData> {
        // Requires a flow type to be set; the type also supplies the model filter ids saved
        // through the map buttons state.
        val rentalFlowType = currentObjectRentFlowRentalData!!.objectRentFlowType

        val networkResultObjectsFreeMarkers = gatewayNew.getFreeObjects(
            rentalFlowType,
            rentalFlowType.getFilterModelIdsFromPrefs(mapButtonsStateRepository),
            null
        )

        // On success the caller receives the filtered list wrapped in new marker data, not the raw
        // response; on failure only the failure is passed on.
        return if (networkResultObjectsFreeMarkers.isSuccess) {
            NetworkResultNew(
                ObjectsFreeMarkersData(currentObjectRentFlowRentalData!!.updateFilteredFreeObjectsList(networkResultObjectsFreeMarkers.data))
            )
        } else NetworkResultNew(failure = networkResultObjectsFreeMarkers.failure)
    }

    override suspend fun loadGeofences(): NetworkResultNew<Geofence> {
        val responseGeofences = gatewayNew.getGeofences()

        if (responseGeofences.isSuccess) {
            val geofenceList = responseGeofences.data?.geofences

            if (geofenceList != commonGeofencesData) {
                commonGeofencesData = geofenceList ?: emptyList()
                // postValue lets this run off the main thread; LiveData delivers the value to
                // observers on the main thread.
                _geofencesCommonLiveData.postValue(geofenceList)
            }
        }

        return responseGeofences
    }

    override suspend fun loadCompanies(returnFilteredResult: Boolean): NetworkResultNew<CompaniesResponse> {

        val networkResult = gatewayNew.getCompanies()
        if (networkResult.isSuccess) {
            commonCompaniesInfoList = networkResult.data?.companiesInfo
            // The filtered list is refreshed even when returnFilteredResult is false, so
            // getFilteredCompaniesData sees the new data.
            val filteredCompanies = currentObjectRentFlowRentalData!!.updateFilteredCompaniesInfoList(networkResult.data?.companiesInfo)

            if (returnFilteredResult) {
                // copy keeps the other fields of the result and swaps in only the filtered
                // companies.
                return networkResult.copy(data = CompaniesResponse(companiesInfo = filteredCompanies))
            }
        }

        return networkResult
    }

    override suspend fun loadRegions(): NetworkResultNew<Regions> {
        return gatewayNew.getRegions()
    }

    override suspend fun changeRegion(region: Region): NetworkResultNew<Message> {
        val networkResult = gatewayNew.changeRegion(region.id.toInt())
        if (networkResult.isSuccess) {
            // After a region change the companies cache is emptied and null is passed to the
            // flow's filtered company update. getFilteredCompaniesData then has no common list to
            // rebuild from until loadCompanies runs again.
            commonCompaniesInfoList = null

            currentObjectRentFlowRentalData?.updateFilteredCompaniesInfoList(commonCompaniesInfoList)
        }

        return networkResult
    }
}
