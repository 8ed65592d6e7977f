/*
 * Keeps providers for both gateways and turns an invoice id into a
 * FineOuterDetailViewModelFactory. FineOuterDetailViewModelFactory_Factory_Impl calls get once for
 * each id it receives.
 */
package io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer;

import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.remote.GatewayNew;
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway;

/**
 * Combines an invoice id given by the caller with the gateways taken from their providers.
 */
public final class FineOuterDetailViewModelFactory_Factory {
  private final Provider<RestGateway> restGatewayProvider;

  private final Provider<GatewayNew> gatewayNewProvider;

  public FineOuterDetailViewModelFactory_Factory(Provider<RestGateway> restGatewayProvider,
      Provider<GatewayNew> gatewayNewProvider) {
    this.restGatewayProvider = restGatewayProvider;
    this.gatewayNewProvider = gatewayNewProvider;
  }

  /**
   * Both providers are asked at every call, so each new factory receives whatever instances their
   * scopes hand out.
   */
  public FineOuterDetailViewModelFactory get(long invoiceId) {
    return newInstance(invoiceId, restGatewayProvider.get(), gatewayNewProvider.get());
  }

  /**
   * Only stores the providers. Nothing is drawn from them until get is called.
   */
  public static FineOuterDetailViewModelFactory_Factory create(
      Provider<RestGateway> restGatewayProvider, Provider<GatewayNew> gatewayNewProvider) {
    return new FineOuterDetailViewModelFactory_Factory(restGatewayProvider, gatewayNewProvider);
  }

  /**
   * Builds the factory directly from ready instances, without going through the providers.
   */
  public static FineOuterDetailViewModelFactory newInstance(long invoiceId, RestGateway restGateway,
      GatewayNew gatewayNew) {
    return new FineOuterDetailViewModelFactory(invoiceId, restGateway, gatewayNew);
  }
}
