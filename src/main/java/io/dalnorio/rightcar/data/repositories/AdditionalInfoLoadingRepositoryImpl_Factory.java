/*
 * Builds AdditionalInfoLoadingRepositoryImpl objects for Dagger from a single GatewayNew
 * dependency. The provider is held unresolved. Each get() call asks it for a gateway and passes
 * that to newInstance, which calls the repository constructor, so every call yields a separate
 * repository object.
 */
package io.dalnorio.rightcar.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.remote.GatewayNew;

public final class AdditionalInfoLoadingRepositoryImpl_Factory implements Factory<AdditionalInfoLoadingRepositoryImpl> {
  private final Provider<GatewayNew> gatewayNewProvider;

  public AdditionalInfoLoadingRepositoryImpl_Factory(Provider<GatewayNew> gatewayNewProvider) {
    this.gatewayNewProvider = gatewayNewProvider;
  }

  @Override
  public AdditionalInfoLoadingRepositoryImpl get() {
    // The gateway is fetched only here, not when the factory itself is built.
    return newInstance(gatewayNewProvider.get());
  }

  public static AdditionalInfoLoadingRepositoryImpl_Factory create(Provider<GatewayNew> gatewayNewProvider) {
    return new AdditionalInfoLoadingRepositoryImpl_Factory(gatewayNewProvider);
  }

  public static AdditionalInfoLoadingRepositoryImpl newInstance(GatewayNew gatewayNew) {
    return new AdditionalInfoLoadingRepositoryImpl(gatewayNew);
  }
}
