/*
 * Declares suspend operations on a courier's personal objects: listing, adding, updating, deleting
 * and changing them, and sending them commands. Each of these returns a NetworkResultNew. One more
 * member reads the courier ID from preferences.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo
import io.dalnorio.rightcar.domain.models.courier.CourierObjectsData

interface CourierRepository {
    suspend fun loadCourierPersonalObjects(): NetworkResultNew<CourierObjectsData>
    suspend fun addCourierPersonalObject(serial: String, number: String): NetworkResultNew<CourierObjectInfo>
    suspend fun updateCourierPersonalObject(objectId: String, number: String): NetworkResultNew<CourierObjectInfo>
    suspend fun deleteCourierPersonalObject(objectId: String): NetworkResultNew<Boolean>
    suspend fun changeCourierPersonalObject(serial: String, number: String, objectId: String, subscriptionId: Long): NetworkResultNew<Any>
    /**
     * Unlike the other members, this one returns a plain String rather than a NetworkResultNew.
     */
    suspend fun getCourierIDFromPrefs(): String
    suspend fun sendCommandToCourierPersonalObject(objectId: String, commandName: String): NetworkResultNew<Any>
}
