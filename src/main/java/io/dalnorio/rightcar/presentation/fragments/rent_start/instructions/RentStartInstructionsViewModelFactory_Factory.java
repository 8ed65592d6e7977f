/*
 * Builds RentStartInstructionsViewModelFactory instances by combining the object and rated flag
 * given by the caller with a GatewayNew and a UserPreferences taken from the two providers. The
 * adapter class calls get, which reads both providers and hands all four values to newInstance,
 * while create only wraps the providers.
 */
package io.dalnorio.rightcar.presentation.fragments.rent_start.instructions;

import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences;
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew;
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo;

/**
 * Not a dagger Factory, because get needs the object and the rated flag from the caller while the
 * gateway and the preferences come from the providers.
 */
public final class RentStartInstructionsViewModelFactory_Factory {
  /**
   * Read on each get call rather than here, so the provider's own scoping decides whether gateways
   * are shared between factories.
   */
  private final Provider<GatewayNew> gatewayNewProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public RentStartInstructionsViewModelFactory_Factory(Provider<GatewayNew> gatewayNewProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.gatewayNewProvider = gatewayNewProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public RentStartInstructionsViewModelFactory get(ObjectInfo objectInfo,
      boolean isRatedStateEnabled) {
    // Each call asks both providers again; newInstance receives caller values first, then provider
    // values, in constructor order.
    return newInstance(objectInfo, isRatedStateEnabled, gatewayNewProvider.get(),
        userPreferencesProvider.get());
  }

  public static RentStartInstructionsViewModelFactory_Factory create(
      Provider<GatewayNew> gatewayNewProvider, Provider<UserPreferences> userPreferencesProvider) {
    return new RentStartInstructionsViewModelFactory_Factory(gatewayNewProvider,
        userPreferencesProvider);
  }

  public static RentStartInstructionsViewModelFactory newInstance(ObjectInfo objectInfo,
      boolean isRatedStateEnabled, GatewayNew gatewayNew, UserPreferences userPreferences) {
    return new RentStartInstructionsViewModelFactory(objectInfo, isRatedStateEnabled, gatewayNew,
        userPreferences);
  }
}
