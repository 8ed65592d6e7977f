/*
 * Passes the request for the courier's personal objects straight to CourierRepository. The map
 * view model runs it on the IO dispatcher and reads success, data and failure from the
 * NetworkResultNew it returns.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.map

import io.dalnorio.rightcar.data.repositories.CourierRepository
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.courier.CourierObjectsData
import javax.inject.Inject

/**
 * Reloads the courier's personal objects for the map.
 */
class CourierMapUseCase @Inject constructor(
    private val courierRepository: CourierRepository
) {
    suspend fun loadCourierPersonalObjects(): NetworkResultNew<CourierObjectsData> =
        courierRepository.loadCourierPersonalObjects()
}
