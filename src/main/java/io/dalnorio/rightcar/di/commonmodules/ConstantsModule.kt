package io.dalnorio.rightcar.di.commonmodules

import dagger.Module
import dagger.Provides
import io.dalnorio.rightcar.BuildConfig
import io.dalnorio.rightcar.di.scopes.PreferencesInfo

/**
 * Constants the graph hands out. The base URL is BuildConfig.BASE_URL unless the system property
 * "rightcar.base_url" names another server (the local backend stand-in, for runs and tests).
 */
@Module
object ConstantsModule {

    const val tokenPrefix = "Bearer"

    private const val PREFERENCES_NAME = "rightcar_preferences"

    @Provides
    fun provideBaseUrl(): String = System.getProperty("rightcar.base_url") ?: BuildConfig.BASE_URL

    @Provides
    @PreferencesInfo
    fun providePreferencesName(): String = PREFERENCES_NAME
}
