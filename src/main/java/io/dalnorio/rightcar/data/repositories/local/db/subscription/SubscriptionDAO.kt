package io.dalnorio.rightcar.data.repositories.local.db.subscription

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionData
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity

import kotlinx.coroutines.flow.Flow

/**
 * The single subscriptions row (id 0): the setup of profile subscriptions and the ones bought.
 */
@Dao
interface SubscriptionDAO {

    /**
     * Replaces the whole row, so the bought subscriptions are those of the given entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSingleSubscriptionsSetup(subscriptionsDataEntity: SubscriptionsDataEntity)

    @Query("UPDATE subscriptions SET subscriptionsBought = :subscriptions")
    suspend fun updateSubscriptionsBought(subscriptions: List<SubscriptionData>)

    @Query("SELECT * FROM subscriptions")
    fun getAllSubscriptionsSetupFlow(): Flow<List<SubscriptionsDataEntity>>

    @Query("SELECT * FROM subscriptions LIMIT 1")
    fun getFirstSubscriptionsDataEntity(): Flow<SubscriptionsDataEntity>

    @Query("SELECT subscriptionsCommonText FROM subscriptions LIMIT 1")
    fun getSubscriptionsSetupCommonText(): Flow<String>
}
