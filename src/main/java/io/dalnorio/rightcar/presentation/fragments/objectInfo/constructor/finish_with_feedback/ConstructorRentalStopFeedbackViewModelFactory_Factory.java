/*
 * Keeps providers for the two use cases and builds ConstructorRentalStopFeedbackViewModelFactory
 * from a caller's bundle plus one value from each provider. get reads both providers and passes
 * everything to newInstance, which calls the constructor directly; create only wraps the two
 * providers in a new instance.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback;

import dagger.internal.Provider;

import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle;
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase;

/**
 * Combines a SharingRentalStopPhotosBundle given by the caller with the use cases taken from the
 * providers.
 */
public final class ConstructorRentalStopFeedbackViewModelFactory_Factory {
  /**
   * Provider for the stop feedback use case, read in get.
   */
  private final Provider<ConstructorRentalStopFeedbackUseCase> useCaseProvider;

  /**
   * Provider for the location use case, read in get.
   */
  private final Provider<UserLocationUseCase> userLocationUseCaseProvider;

  public ConstructorRentalStopFeedbackViewModelFactory_Factory(
      Provider<ConstructorRentalStopFeedbackUseCase> useCaseProvider,
      Provider<UserLocationUseCase> userLocationUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.userLocationUseCaseProvider = userLocationUseCaseProvider;
  }

  public ConstructorRentalStopFeedbackViewModelFactory get(SharingRentalStopPhotosBundle bundleData) {
    // The use cases are fetched on each get call, not once at construction.
    return newInstance(bundleData, useCaseProvider.get(), userLocationUseCaseProvider.get());
  }

  public static ConstructorRentalStopFeedbackViewModelFactory_Factory create(
      Provider<ConstructorRentalStopFeedbackUseCase> useCaseProvider,
      Provider<UserLocationUseCase> userLocationUseCaseProvider) {
    // No provider is read here; reading waits until get.
    return new ConstructorRentalStopFeedbackViewModelFactory_Factory(useCaseProvider, userLocationUseCaseProvider);
  }

  /**
   * Takes ready values and does no provider lookups.
   */
  public static ConstructorRentalStopFeedbackViewModelFactory newInstance(
      SharingRentalStopPhotosBundle bundleData, ConstructorRentalStopFeedbackUseCase useCase,
      UserLocationUseCase userLocationUseCase) {
    return new ConstructorRentalStopFeedbackViewModelFactory(bundleData, useCase, userLocationUseCase);
  }
}
