package io.dalnorio.rightcar.presentation.activities.splash;

import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.AdvertsRepository;
import io.dalnorio.rightcar.data.repositories.NotificationRepository;
import io.dalnorio.rightcar.data.repositories.ProfileRepository;
import io.dalnorio.rightcar.data.repositories.RentalFlowsRepository;
import io.dalnorio.rightcar.data.repositories.local.prefs.PreferencesHelper;
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences;

/**
 * Combines the isNeedOpenHowToUse flag given by the caller with the preferences and repositories
 * taken from the providers.
 */
public final class SplashScreenViewModelFactory_Factory {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AdvertsRepository> advertsRepositoryProvider;

  private final Provider<RentalFlowsRepository> rentalFlowsRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public SplashScreenViewModelFactory_Factory(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AdvertsRepository> advertsRepositoryProvider,
      Provider<RentalFlowsRepository> rentalFlowsRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.advertsRepositoryProvider = advertsRepositoryProvider;
    this.rentalFlowsRepositoryProvider = rentalFlowsRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  public SplashScreenViewModelFactory get(boolean isNeedOpenHowToUse) {
    // The dependencies are fetched on each get call, not once at construction.
    return newInstance(isNeedOpenHowToUse, preferencesHelperProvider.get(), userPreferencesProvider.get(), profileRepositoryProvider.get(), advertsRepositoryProvider.get(), rentalFlowsRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  public static SplashScreenViewModelFactory_Factory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AdvertsRepository> advertsRepositoryProvider,
      Provider<RentalFlowsRepository> rentalFlowsRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new SplashScreenViewModelFactory_Factory(preferencesHelperProvider, userPreferencesProvider, profileRepositoryProvider, advertsRepositoryProvider, rentalFlowsRepositoryProvider, notificationRepositoryProvider);
  }

  public static SplashScreenViewModelFactory newInstance(boolean isNeedOpenHowToUse,
      PreferencesHelper preferencesHelper, UserPreferences userPreferences,
      ProfileRepository profileRepository, AdvertsRepository advertsRepository,
      RentalFlowsRepository rentalFlowsRepository,
      NotificationRepository notificationRepository) {
    return new SplashScreenViewModelFactory(isNeedOpenHowToUse, preferencesHelper, userPreferences, profileRepository, advertsRepository, rentalFlowsRepository, notificationRepository);
  }
}
