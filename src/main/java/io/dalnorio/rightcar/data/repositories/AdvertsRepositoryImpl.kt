/*
 * Loads adverts through RestGateway. After a successful load it builds three media lists, picked
 * by each response's isForBookingMain, isForBookingSearch and isForMenu flags. The lists are kept
 * as one AdvertsDataEntity, both in a memory field and in the Room database. Reads return that
 * memory field, so a load replaces what later reads see without a database query. The DAO is taken
 * from the database once in init.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.dto.adverts.AdvertsResponse
import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase
import io.dalnorio.rightcar.data.repositories.local.db.adverts.AdvertsDAO
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.domain.entities.adverts.AdvertsDataEntity
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.utils.map.MediaMapper
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdvertsRepositoryImpl @Inject constructor(
    appRoomDatabase: AppRoomDatabase,
    private val restGateway: RestGateway
) : AdvertsRepository {

    private var cachedAdvertsDataEntity: AdvertsDataEntity? = null
    private val advertsDao: AdvertsDAO

    override suspend fun loadAdverts(): NetworkResultNew<List<AdvertsResponse>> {
        val nrn: NetworkResultNew<List<AdvertsResponse>> = restGateway.getAdverts()
        // A success with null data is still saved, which gives an entity whose three lists are all
        // null.
        if (nrn.isSuccess) saveAdvertsToDb(nrn.data)
        return nrn
    }

    override suspend fun getLocalAdverts(): AdvertsDataEntity? {
        // Only the first call reads the database; later calls reuse the memory copy. Null while
        // no adverts were saved.
        cachedAdvertsDataEntity ?: run {
            cachedAdvertsDataEntity = advertsDao.getAdverts()
        }
        return cachedAdvertsDataEntity
    }

    init {
        Timber.e("AdvertsRepositoryImpl init")
        advertsDao = appRoomDatabase.advertsDao()
    }


    private fun mediaContentsFor(
        adverts: List<AdvertsResponse>?,
        predicate: (AdvertsResponse) -> Boolean
    ): List<MediaContent>? {
        // Only the first matching response counts. Its supported items are mapped, and any item
        // the mapper returns null for is dropped. For example, two menu responses with 3 and 2
        // items yield at most 3 menu entries, all taken from the first response.
        return adverts?.firstOrNull(predicate)?.getSupportedItems()?.mapNotNull { s ->
            MediaMapper.getMediaContentFromAdvertItemResponse(s)
        }
    }

    private suspend fun saveAdvertsToDb(adverts: List<AdvertsResponse>?) {
        val menuAdverts = mediaContentsFor(adverts, AdvertsResponse::isForMenu)
        val searchAdverts = mediaContentsFor(adverts, AdvertsResponse::isForBookingSearch)
        val mainAdverts = mediaContentsFor(adverts, AdvertsResponse::isForBookingMain)
        val entity = AdvertsDataEntity(
            adverts = mainAdverts,
            advertsForMenu = menuAdverts,
            advertsForSearch = searchAdverts
        )
        // The field is set before the insert, so the memory copy already holds the new entity even
        // if the insert throws.
        cachedAdvertsDataEntity = entity
        advertsDao.insertSingleAdverts(entity)
    }
}
