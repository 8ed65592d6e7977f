/*
 * Starts the application. applicationInjector builds the Dagger app component. onCreate plants a
 * debug log tree in debug builds, then initialises Firebase, the map SDK and AppMetrica in that
 * order. AppMetrica is activated only if its API key string resource is not blank. Debug builds
 * add an isDebug flag and logging, and crash reporting is off in both build types.
 */
package io.dalnorio.rightcar

import android.content.Context
import com.google.firebase.FirebaseApp
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.dalnorio.rightcar.di.component.AppComponent
import io.dalnorio.rightcar.di.component.DaggerAppComponent
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.initMapSdk
import timber.log.Timber

class App : DaggerApplication() {

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return initializeDaggerComponent()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        if (BuildConfigUtils.isDebugMode()) {
            // Timber for debug
            Timber.plant(Timber.DebugTree())
        }

        FirebaseApp.initializeApp(this)
        initMapSdk()
        initAppMetrica(this)

    }

    /**
     * Binds this App into the builder, injects its members and returns the component, which
     * DaggerApplication then uses as the injector.
     */
    fun initializeDaggerComponent(): AppComponent {
        val appComponent = DaggerAppComponent.builder()
            .application(this)
            .build()
        appComponent.inject(this)
        return appComponent
    }

    private fun initAppMetrica(context: Context) {
        val apiKey = context.resources.getString(R.string.app_metrica_analytics_api_key)
        // With a blank key, both activation and activity auto-tracking are skipped.
        if (apiKey.isNotBlank()) {
            val config = if (BuildConfigUtils.isDebugMode()) {
                AppMetricaConfig.newConfigBuilder(apiKey)
                    .withAdditionalConfig("isDebug", "true")
                    .withLogs()
                    .withCrashReporting(false)
                    .build()
            } else {
                AppMetricaConfig.newConfigBuilder(apiKey)
                    .withCrashReporting(false)
                    .build()
            }
            AppMetrica.activate(context, config)
            AppMetrica.enableActivityAutoTracking(this)
        }
    }
}
