/*
 * Declares the contract for rental data. It covers suspend loads of regions, free objects,
 * geofences, personal objects and companies wrapped in NetworkResultNew, changing the region, and
 * reading, updating and clearing the active rental object id. Non-suspend getters expose cached or
 * filtered lists and a MutableLiveData of geofence items, so the implementation keeps state
 * between calls.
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

interface ConstructorRentalRepository {

    /**
     * Because this returns MutableLiveData rather than LiveData, any holder of it can post
     * geofence lists as well as observe them.
     */
    fun getGeofencesCommonLiveData(): MutableLiveData<List<GeofenceItem>>

    suspend fun updateActiveRentalObjectId(objectId: Long)

    suspend fun loadRegions(): NetworkResultNew<Regions>
    suspend fun changeRegion(region: Region): NetworkResultNew<Message>
    suspend fun loadFreeObjects(): NetworkResultNew<ObjectsFreeMarkersData>
    suspend fun loadGeofences(): NetworkResultNew<Geofence>
    suspend fun loadPersonalObjects(): NetworkResultNew<ObjectsMyInfoData>

    /**
     * The flag defaults to false, so a plain loadCompanies() call passes false.
     */
    suspend fun loadCompanies(returnFilteredResult: Boolean = false): NetworkResultNew<CompaniesResponse>

    fun getFilteredCompaniesData(): List<CompanyInfo>?
    fun getCanAddMoreRentalInfo(): CanAddRentalData?
    suspend fun getActiveRentalObjectId(): Long?
    fun getCachedPersonalObjectsFilteredList(): List<ObjectInfo>
    /**
     * These cached-list getters return non-null lists, unlike getFilteredCompaniesData and
     * getCanAddMoreRentalInfo, which may return null.
     */
    fun getCachedAnotherPersonalObjectsFilteredList(): List<ObjectInfo>
    fun getCachedFreeObjectsFilteredList(): List<FreeMarker>
    suspend fun clearActiveRentalObjectId()
    fun updateCurrentObjectRentFlowType(objectRentFlowType: ObjectRentFlowType)

}
