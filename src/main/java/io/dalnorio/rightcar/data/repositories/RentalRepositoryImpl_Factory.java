/*
 * Produces RentalRepositoryImpl instances for Dagger from a GatewayNew and a
 * MapButtonsStateRepository. Both providers stay unresolved until get(), which asks the gateway
 * provider first and then the map buttons one. It hands both to newInstance for the constructor
 * call, so each get() returns a newly constructed repository.
 */
package io.dalnorio.rightcar.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.remote.GatewayNew;

public final class RentalRepositoryImpl_Factory implements Factory<RentalRepositoryImpl> {
  private final Provider<GatewayNew> gatewayNewProvider;

  /**
   * Another repository serves as a dependency here and is resolved at get() time alongside the
   * gateway.
   */
  private final Provider<MapButtonsStateRepository> mapButtonsStateRepositoryProvider;

  public RentalRepositoryImpl_Factory(Provider<GatewayNew> gatewayNewProvider,
      Provider<MapButtonsStateRepository> mapButtonsStateRepositoryProvider) {
    this.gatewayNewProvider = gatewayNewProvider;
    this.mapButtonsStateRepositoryProvider = mapButtonsStateRepositoryProvider;
  }

  @Override
  public RentalRepositoryImpl get() {
    return newInstance(gatewayNewProvider.get(), mapButtonsStateRepositoryProvider.get());
  }

  public static RentalRepositoryImpl_Factory create(Provider<GatewayNew> gatewayNewProvider,
      Provider<MapButtonsStateRepository> mapButtonsStateRepositoryProvider) {
    return new RentalRepositoryImpl_Factory(gatewayNewProvider, mapButtonsStateRepositoryProvider);
  }

  public static RentalRepositoryImpl newInstance(GatewayNew gatewayNew,
      MapButtonsStateRepository mapButtonsStateRepository) {
    return new RentalRepositoryImpl(gatewayNew, mapButtonsStateRepository);
  }
}
