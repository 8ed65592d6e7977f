/*
 * Acts as a thin layer between the courier main screen and CourierRepository. Each suspend
 * function forwards its arguments and returns the repository's result unchanged, with the network
 * operations wrapped in NetworkResultNew.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.main

import io.dalnorio.rightcar.data.repositories.CourierRepository
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.courier.CourierObjectsData

import javax.inject.Inject

class CourierMainUseCase @Inject constructor(
    private val courierRepository: CourierRepository
) {
    suspend fun getCourierIDFromPrefs(): String? =
        courierRepository.getCourierIDFromPrefs()

    suspend fun loadCourierPersonalObjects(): NetworkResultNew<CourierObjectsData> =
        courierRepository.loadCourierPersonalObjects()

    suspend fun deleteCourierPersonalObject(objectId: String): NetworkResultNew<Boolean> =
        courierRepository.deleteCourierPersonalObject(objectId)

    /**
     * The payload type is Any, so callers cannot rely on a specific response shape from this
     * method.
     */
    suspend fun sendCommandToCourierPersonalObject(objectId: String, commandName: String): NetworkResultNew<Any> =
        courierRepository.sendCommandToCourierPersonalObject(objectId, commandName)
}
