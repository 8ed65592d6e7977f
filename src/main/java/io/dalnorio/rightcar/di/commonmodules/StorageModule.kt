package io.dalnorio.rightcar.di.commonmodules

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room

import dagger.Module
import dagger.Provides

import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase
import io.dalnorio.rightcar.data.repositories.local.db.adverts.AdvertsDAO
import io.dalnorio.rightcar.data.repositories.local.db.profile.ProfileDAO
import io.dalnorio.rightcar.data.repositories.local.db.setup.BookingConfigDAO
import io.dalnorio.rightcar.data.repositories.local.db.setup.SetupDAO
import io.dalnorio.rightcar.data.repositories.local.db.subscription.SubscriptionDAO
import io.dalnorio.rightcar.extensions.getDataStore

import javax.inject.Singleton

/**
 * Local storage: the Room database with its DAOs and the preferences DataStore.
 */
@Module
object StorageModule {

    @Provides
    @Singleton
    fun provideAppRoomDatabase(context: Context): AppRoomDatabase =
        Room.databaseBuilder(context.applicationContext, AppRoomDatabase::class.java, AppRoomDatabase.DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    fun provideProfileDao(appRoomDatabase: AppRoomDatabase): ProfileDAO = appRoomDatabase.profileDao()

    @Provides
    fun provideSetupDao(appRoomDatabase: AppRoomDatabase): SetupDAO = appRoomDatabase.setupDao()

    @Provides
    fun provideBookingConfigDao(appRoomDatabase: AppRoomDatabase): BookingConfigDAO = appRoomDatabase.bookingConfig()

    @Provides
    fun provideAdvertsDao(appRoomDatabase: AppRoomDatabase): AdvertsDAO = appRoomDatabase.advertsDao()

    @Provides
    fun provideSubscriptionDao(appRoomDatabase: AppRoomDatabase): SubscriptionDAO = appRoomDatabase.subscriptionDao()

    @Provides
    fun provideDataStore(context: Context): DataStore<Preferences> = context.getDataStore()
}
