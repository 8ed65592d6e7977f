/*
 * Declares the adverts source: a server load that returns raw advert responses, and a read of the
 * stored adverts entity, which may be null.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.dto.adverts.AdvertsResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.adverts.AdvertsDataEntity

interface AdvertsRepository {

    suspend fun loadAdverts(): NetworkResultNew<List<AdvertsResponse>>
    suspend fun getLocalAdverts(): AdvertsDataEntity?
}
