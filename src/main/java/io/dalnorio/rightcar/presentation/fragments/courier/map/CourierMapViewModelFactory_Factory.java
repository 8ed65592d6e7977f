/*
 * Builds a CourierMapViewModelFactory by combining a CourierObjectsInner given at call time with a
 * CourierMapUseCase taken from an injected provider.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.map;

import dagger.internal.Provider;

import io.dalnorio.rightcar.domain.models.inner.CourierObjectsInner;

public final class CourierMapViewModelFactory_Factory {
  private final Provider<CourierMapUseCase> useCaseProvider;

  public CourierMapViewModelFactory_Factory(Provider<CourierMapUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public CourierMapViewModelFactory get(CourierObjectsInner courierObjectsInner) {
    // The use case is fetched from the provider on each get, after the runtime argument is
    // received.
    return newInstance(courierObjectsInner, useCaseProvider.get());
  }

  public static CourierMapViewModelFactory_Factory create(
      Provider<CourierMapUseCase> useCaseProvider) {
    return new CourierMapViewModelFactory_Factory(useCaseProvider);
  }

  public static CourierMapViewModelFactory newInstance(CourierObjectsInner courierObjectsInner,
      CourierMapUseCase useCase) {
    // Builds the factory directly from both values and does not touch any provider.
    return new CourierMapViewModelFactory(courierObjectsInner, useCase);
  }
}
