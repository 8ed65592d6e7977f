/*
 * Declares the kick-sharing map's data source. Suspending load calls fetch personal objects, free
 * objects, geofences, companies and regions, while non-suspending getters hand back what the
 * repository holds. Setting the current rental flow does not suspend, and changing region is a
 * server call that answers with a plain Message.
 */
package io.dalnorio.rightcar.data.repositories

import androidx.lifecycle.MutableLiveData

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.filters.CompanyInfo
import io.dalnorio.rightcar.domain.models.geofence.Geofence
import io.dalnorio.rightcar.domain.models.geofence.GeofenceItem
import io.dalnorio.rightcar.domain.models.inner.map.FreeMarker
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeMarkersData
import io.dalnorio.rightcar.domain.models.objects.my.CanAddRentalData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.domain.models.region.Regions
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

/**
 * Objects, zones, companies and regions of the kick-sharing map, filtered for the current rental
 * flow (set with updateCurrentObjectRentFlowType before loading).
 */
interface RentalRepository {

    fun updateCurrentObjectRentFlowType(objectRentFlowType: ObjectRentFlowType)

    fun getCanAddMoreRentalInfo(): CanAddRentalData?

    fun getFilteredCompaniesData(): List<CompanyInfo>?

    fun getGeofencesCommonLiveData(): MutableLiveData<List<GeofenceItem>>

    /**
     * These three getters do not suspend and never return null, unlike the nullable companies and
     * can-add getters.
     */
    fun getCachedFreeObjectsFilteredList(): List<FreeMarker>

    fun getCachedPersonalObjectsFilteredList(): List<ObjectInfo>

    fun getCachedAnotherPersonalObjectsFilteredList(): List<ObjectInfo>

    /**
     * Each load goes to the server and returns the raw answer in NetworkResultNew; the getters
     * above only read what the repository keeps.
     */
    suspend fun loadPersonalObjects(): NetworkResultNew<ObjectsMyInfoData>

    suspend fun loadFreeObjects(): NetworkResultNew<ObjectsFreeMarkersData>

    suspend fun loadGeofences(): NetworkResultNew<Geofence>

    /**
     * With needToDoFiltering the answer holds only the companies of the current flow.
     */
    suspend fun loadCompanies(needToDoFiltering: Boolean): NetworkResultNew<CompaniesResponse>

    /**
     * Regions come back as one list, and changeRegion sends the chosen one back to the server.
     */
    suspend fun loadRegions(): NetworkResultNew<Regions>

    suspend fun changeRegion(region: Region): NetworkResultNew<Message>
}
