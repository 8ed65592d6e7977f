/*
 * Builds MainRentUseCase objects from six data-layer dependencies: a general Repository,
 * UserPreferences, GatewayNew, and the rental, profile and map-buttons-state repositories. The
 * constructor and create only store the providers. get resolves each provider once, in parameter
 * order, and passes the results to newInstance, the one place that calls the MainRentUseCase
 * constructor. Every get call constructs a new MainRentUseCase, so any reuse of a single instance
 * has to come from whatever wraps this factory.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository;
import io.dalnorio.rightcar.data.repositories.ProfileRepository;
import io.dalnorio.rightcar.data.repositories.RentalRepository;
import io.dalnorio.rightcar.data.repositories.Repository;
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences;
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew;

public final class MainRentUseCase_Factory implements Factory<MainRentUseCase> {
    private final Provider<Repository> repositoryProvider;
    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<GatewayNew> gatewayNewProvider;
    private final Provider<RentalRepository> rentalRepositoryProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<MapButtonsStateRepository> mapButtonsStateRepositoryProvider;

    /**
     * Stores providers without resolving them, so creating the factory constructs no repository;
     * nothing is checked for null here.
     */
    public MainRentUseCase_Factory(Provider<Repository> repositoryProvider,
                                   Provider<UserPreferences> userPreferencesProvider,
                                   Provider<GatewayNew> gatewayNewProvider,
                                   Provider<RentalRepository> rentalRepositoryProvider,
                                   Provider<ProfileRepository> profileRepositoryProvider,
                                   Provider<MapButtonsStateRepository> mapButtonsStateRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.gatewayNewProvider = gatewayNewProvider;
        this.rentalRepositoryProvider = rentalRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.mapButtonsStateRepositoryProvider = mapButtonsStateRepositoryProvider;
    }

    /**
     * Asks all six providers on each call; if any of them throws, no MainRentUseCase is built and
     * the exception reaches the caller.
     */
    @Override
    public MainRentUseCase get() {
        return newInstance(
                repositoryProvider.get(),
                userPreferencesProvider.get(),
                gatewayNewProvider.get(),
                rentalRepositoryProvider.get(),
                profileRepositoryProvider.get(),
                mapButtonsStateRepositoryProvider.get());
    }

    /**
     * Does the same as the constructor and returns the concrete factory type rather than an
     * interface.
     */
    public static MainRentUseCase_Factory create(Provider<Repository> repositoryProvider,
                                                 Provider<UserPreferences> userPreferencesProvider,
                                                 Provider<GatewayNew> gatewayNewProvider,
                                                 Provider<RentalRepository> rentalRepositoryProvider,
                                                 Provider<ProfileRepository> profileRepositoryProvider,
                                                 Provider<MapButtonsStateRepository> mapButtonsStateRepositoryProvider) {
        return new MainRentUseCase_Factory(
                repositoryProvider,
                userPreferencesProvider,
                gatewayNewProvider,
                rentalRepositoryProvider,
                profileRepositoryProvider,
                mapButtonsStateRepositoryProvider);
    }

    /**
     * Lets code that already holds the six dependencies build the use case without providers; get
     * also routes through here, so both paths share one constructor call.
     */
    public static MainRentUseCase newInstance(Repository repository,
                                              UserPreferences userPreferences,
                                              GatewayNew gatewayNew,
                                              RentalRepository rentalRepository,
                                              ProfileRepository profileRepository,
                                              MapButtonsStateRepository mapButtonsStateRepository) {
        return new MainRentUseCase(
                repository,
                userPreferences,
                gatewayNew,
                rentalRepository,
                profileRepository,
                mapButtonsStateRepository);
    }
}
