package io.dalnorio.rightcar.data.repositories.local.db.adverts

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.dalnorio.rightcar.domain.entities.adverts.AdvertsDataEntity

/**
 * The single adverts row (id 0) from the last successful adverts request.
 */
@Dao
interface AdvertsDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSingleAdverts(advertsDataEntity: AdvertsDataEntity)

    /**
     * Null when no adverts are stored.
     */
    @Query("SELECT * FROM adverts LIMIT 1")
    suspend fun getAdverts(): AdvertsDataEntity?
}
