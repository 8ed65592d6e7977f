package io.dalnorio.rightcar.di.commonmodules

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides

import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase

import javax.inject.Singleton

/**
 * Local storage: the Room database (the repositories take their DAOs from it).
 */
@Module
object StorageModule {

    @Provides
    @Singleton
    fun provideAppRoomDatabase(context: Context): AppRoomDatabase =
        Room.databaseBuilder(context.applicationContext, AppRoomDatabase::class.java, AppRoomDatabase.DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()
}
