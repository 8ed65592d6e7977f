/*
 * Builds CourierDataEditViewModelFactory objects from three values given per call, an object id, a
 * preview number and a subscription id, plus a CourierRepository taken from an injected provider.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.object_edit;

import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.CourierRepository;

public final class CourierDataEditViewModelFactory_Factory {
  private final Provider<CourierRepository> courierRepositoryProvider;

  public CourierDataEditViewModelFactory_Factory(
      Provider<CourierRepository> courierRepositoryProvider) {
    this.courierRepositoryProvider = courierRepositoryProvider;
  }

  public CourierDataEditViewModelFactory get(String objectId, String previewNumber,
      Long subscriptionId) {
    // The repository provider is asked on each get, and the runtime values are passed on in the
    // same order.
    return newInstance(objectId, previewNumber, subscriptionId, courierRepositoryProvider.get());
  }

  public static CourierDataEditViewModelFactory_Factory create(
      Provider<CourierRepository> courierRepositoryProvider) {
    return new CourierDataEditViewModelFactory_Factory(courierRepositoryProvider);
  }

  /**
   * subscriptionId is a boxed Long, so a null value reaches the factory constructor unchanged.
   */
  public static CourierDataEditViewModelFactory newInstance(String objectId, String previewNumber,
      Long subscriptionId, CourierRepository courierRepository) {
    return new CourierDataEditViewModelFactory(objectId, previewNumber, subscriptionId, courierRepository);
  }
}
