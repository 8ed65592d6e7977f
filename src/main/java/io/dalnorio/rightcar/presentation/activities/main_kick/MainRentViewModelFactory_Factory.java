/*
 * Builds MainRentViewModelFactory, the type that MainKickActivity_MembersInjector writes into the
 * activity, from a MainRentUseCase and a UserLocationUseCase. get resolves both providers on every
 * call and hands them to newInstance, which constructs a fresh factory each time.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase;

public final class MainRentViewModelFactory_Factory implements Factory<MainRentViewModelFactory> {
    private final Provider<MainRentUseCase> useCaseProvider;
    private final Provider<UserLocationUseCase> userLocationUseCaseProvider;


    public MainRentViewModelFactory_Factory(
            Provider<MainRentUseCase> useCaseProvider,
            Provider<UserLocationUseCase> userLocationUseCaseProvider) {
        this.useCaseProvider = useCaseProvider;
        this.userLocationUseCaseProvider = userLocationUseCaseProvider;
    }

    /**
     * Requests the use case before the location use case, matching the constructor parameter
     * order.
     */
    @Override
    public MainRentViewModelFactory get() {
        return newInstance(useCaseProvider.get(), userLocationUseCaseProvider.get());
    }

    public static MainRentViewModelFactory_Factory create(
            Provider<MainRentUseCase> useCaseProvider,
            Provider<UserLocationUseCase> userLocationUseCaseProvider) {
        return new MainRentViewModelFactory_Factory(useCaseProvider, userLocationUseCaseProvider);
    }

    public static MainRentViewModelFactory newInstance(MainRentUseCase mainRentUseCase, UserLocationUseCase userLocationUseCase) {
        return new MainRentViewModelFactory(mainRentUseCase, userLocationUseCase);
    }
}
