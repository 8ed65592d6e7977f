/*
 * Dagger assisted-injection factory that combines a how-to-use flag supplied at runtime with
 * injected preferences and repositories to build SplashScreenViewModel. The activity gets the
 * generated Factory, calls create with a resource flag, and hands the result to ViewModelProvider.
 * getViewModel then passes every dependency into a new view model.
 */
package io.dalnorio.rightcar.presentation.activities.splash

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.data.repositories.AdvertsRepository
import io.dalnorio.rightcar.data.repositories.NotificationRepository
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.RentalFlowsRepository
import io.dalnorio.rightcar.data.repositories.local.prefs.PreferencesHelper
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class SplashScreenViewModelFactory @AssistedInject constructor (
    @Assisted(tag) private val isNeedOpenHowToUse:Boolean,
    private val preferencesHelper: PreferencesHelper,
    private val userPreferences: UserPreferences,
    private val profileRepository: ProfileRepository,
    private val advertsRepository: AdvertsRepository,
    private val rentalFlowsRepository: RentalFlowsRepository,
    private val notificationRepository: NotificationRepository
):BaseViewModelFactory<SplashScreenViewModel>() {

    companion object{
        /**
         * The same tag labels the assisted Boolean in both the constructor and Factory.create;
         * Dagger pairs them by type and tag, so changing one without the other breaks code
         * generation.
         */
        private const val tag = "tagged"
    }

    @AssistedFactory
    interface Factory{
        /**
         * Dagger generates the implementation; every other constructor argument comes from the
         * graph.
         */
        fun create(@Assisted(tag) isNeedOpenHowToUse:Boolean): SplashScreenViewModelFactory
    }

    /**
     * Each call builds a new instance; any reuse is left to ViewModelProvider.
     */
    override fun getViewModel(): SplashScreenViewModel {
        return SplashScreenViewModel(
            isNeedOpenHowToUse = isNeedOpenHowToUse,
            userPreferences = userPreferences,
            preferencesHelper = preferencesHelper,
            profileRepository = profileRepository,
            advertsRepository = advertsRepository,
            rentalFlowsRepository = rentalFlowsRepository,
            notificationRepository = notificationRepository
        )
    }
}
