/*
 * Creates CommandViewModelFactory objects from two caller-supplied navigation data values plus two
 * gateways taken from injected providers. get fetches both gateways at call time and hands
 * everything to newInstance. newInstance passes them to the constructor in the order: sharing
 * data, booking data, GatewayNew, RestGateway.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands;

import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.remote.GatewayNew;
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway;
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandBookingData;
import io.dalnorio.rightcar.domain.models.inner.navigation.CommandSharingData;

public final class CommandViewModelFactory_Factory {
  private final Provider<GatewayNew> gatewayNewProvider;

  private final Provider<RestGateway> restGatewayProvider;

  public CommandViewModelFactory_Factory(Provider<GatewayNew> gatewayNewProvider,
      Provider<RestGateway> restGatewayProvider) {
    this.gatewayNewProvider = gatewayNewProvider;
    this.restGatewayProvider = restGatewayProvider;
  }

  public CommandViewModelFactory get(CommandSharingData commandSharingData,
      CommandBookingData commandBookingData) {
    // Both providers are consulted on every call, so each created factory holds whatever gateways
    // the providers return at that moment. The two data arguments, including null, are passed on
    // unchanged.
    return newInstance(commandSharingData, commandBookingData, gatewayNewProvider.get(), restGatewayProvider.get());
  }

  public static CommandViewModelFactory_Factory create(
      Provider<GatewayNew> gatewayNewProvider,
      Provider<RestGateway> restGatewayProvider) {
    return new CommandViewModelFactory_Factory(gatewayNewProvider, restGatewayProvider);
  }

  /**
   * Can be called with already resolved gateways, bypassing the providers entirely.
   */
  public static CommandViewModelFactory newInstance(CommandSharingData commandSharingData,
      CommandBookingData commandBookingData, GatewayNew gatewayNew, RestGateway restGateway) {
    return new CommandViewModelFactory(commandSharingData, commandBookingData, gatewayNew, restGateway);
  }
}
