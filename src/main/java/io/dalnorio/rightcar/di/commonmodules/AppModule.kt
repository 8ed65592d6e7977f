/*
 * Tells Dagger which implementation to hand out for each of five requested types. The @Binds
 * methods have no body: Dagger reads the parameter as the source, so a request for the return type
 * is served by whatever the graph provides for the parameter type.
 */
package io.dalnorio.rightcar.di.commonmodules

import android.content.Context

import dagger.Binds
import dagger.Module

import io.dalnorio.rightcar.App
import io.dalnorio.rightcar.data.repositories.BookingRentalRepository
import io.dalnorio.rightcar.data.repositories.BookingRentalRepositoryImpl
import io.dalnorio.rightcar.data.repositories.Repository
import io.dalnorio.rightcar.data.repositories.RepositoryImpl
import io.dalnorio.rightcar.data.repositories.local.prefs.PreferencesHelper
import io.dalnorio.rightcar.data.repositories.local.prefs.PreferencesHelperImpl
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferencesImpl

/**
 * Bindings AppBindModule does not hold: the application as Context, the local repository and the
 * two preference stores. Internal because UserPreferencesImpl is.
 */
@Module
internal interface AppModule {

    /**
     * Any class that injects Context receives the App instance, so App must itself be obtainable
     * from the graph.
     */
    @Binds
    fun bindApp_to_Context(app: App): Context

    @Binds
    fun bindRepositoryImpl_to_Repository(repositoryImpl: RepositoryImpl): Repository

    @Binds
    fun bindUserPreferencesImpl_to_UserPreferences(userPreferencesImpl: UserPreferencesImpl): UserPreferences

    @Binds
    fun bindPreferencesHelperImpl_to_PreferencesHelper(preferencesHelperImpl: PreferencesHelperImpl): PreferencesHelper

    @Binds
    fun bindBookingRentalRepositoryImpl_to_BookingRentalRepository(
            bookingRentalRepositoryImpl: BookingRentalRepositoryImpl,
    ): BookingRentalRepository
}
