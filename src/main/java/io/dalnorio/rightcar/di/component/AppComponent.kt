/*
 * Declares the root Dagger graph: the listed modules feed one singleton-scoped component that
 * extends AndroidInjector<App>, so inject(App) is its entry point. Callers get it through the
 * nested builder, which needs the App before build.
 */
package io.dalnorio.rightcar.di.component

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import io.dalnorio.rightcar.App
import io.dalnorio.rightcar.di.commonmodules.AppBindModule
import io.dalnorio.rightcar.di.commonmodules.AppModule
import io.dalnorio.rightcar.di.commonmodules.ConstantsModule
import io.dalnorio.rightcar.di.commonmodules.NetworkModule
import io.dalnorio.rightcar.di.commonmodules.StorageModule
import io.dalnorio.rightcar.di.modules.ActivitiesModule
import io.dalnorio.rightcar.di.modules.FragmentsModule

import javax.inject.Singleton

/**
 * The application graph. App builds it in initializeDaggerComponent and injects itself with it.
 */
@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppBindModule::class,
        AppModule::class,
        NetworkModule::class,
        ConstantsModule::class,
        StorageModule::class,
        ActivitiesModule::class,
        FragmentsModule::class,
    ]
)
interface AppComponent : AndroidInjector<App> {

    @Component.Builder
    interface Builder {

        /**
         * Binds the given App into the graph as an instance; the component also serves that same
         * object wherever a Context is asked for.
         */
        @BindsInstance
        fun application(app: App): Builder

        fun build(): AppComponent
    }
}
