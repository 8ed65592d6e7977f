/*
 * Implements CourierRepository by passing each network operation unchanged to RestGateway and
 * reading the courier ID from UserPreferences. It keeps no state of its own, so callers get
 * exactly what the gateway returns. Because it is a Singleton, one instance is shared wherever it
 * is injected.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo
import io.dalnorio.rightcar.domain.models.courier.CourierObjectsData

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.first

import timber.log.Timber

@Singleton
class CourierRepositoryImpl @Inject constructor(
    private val restGateway: RestGateway,
    private val userPreferences: UserPreferences
) : CourierRepository {

    init {
        // Logs at error level each time an instance is built; under Singleton scope that marks
        // when the injector first creates it.
        Timber.e("CourierRepositoryImpl init")
    }

    override suspend fun loadCourierPersonalObjects(): NetworkResultNew<CourierObjectsData> =
        restGateway.loadCourierPersonalObjects()

    override suspend fun addCourierPersonalObject(serial: String, number: String): NetworkResultNew<CourierObjectInfo> =
        restGateway.addCourierPersonalObject(serial, number)

    override suspend fun updateCourierPersonalObject(objectId: String, number: String): NetworkResultNew<CourierObjectInfo> =
        restGateway.updateCourierPersonalObject(objectId, number)

    override suspend fun deleteCourierPersonalObject(objectId: String): NetworkResultNew<Boolean> =
        restGateway.deleteCourierPersonalObject(objectId)

    /**
     * No return type is declared here, so it is inferred from the gateway call and must fit the
     * interface's NetworkResultNew<Any>.
     */
    override suspend fun changeCourierPersonalObject(serial: String, number: String, objectId: String, subscriptionId: Long) =
        restGateway.changeCourierPersonalObject(serial, number, objectId, subscriptionId)

    override suspend fun getCourierIDFromPrefs(): String {
        // first() suspends until the preference flow emits, takes that value and stops collecting;
        // a flow that completes without emitting makes it throw NoSuchElementException.
        return userPreferences.getCourierID().first()
    }

    override suspend fun sendCommandToCourierPersonalObject(objectId: String, commandName: String) =
        restGateway.sendCommandToCourierPersonalObject(objectId, commandName)
}
