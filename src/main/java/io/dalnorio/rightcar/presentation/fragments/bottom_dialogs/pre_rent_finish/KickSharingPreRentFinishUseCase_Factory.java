/*
 * Acts as a Dagger Factory for KickSharingPreRentFinishUseCase: each get asks the GatewayNew
 * provider for a gateway and builds a new use case around it.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.remote.GatewayNew;

public final class KickSharingPreRentFinishUseCase_Factory implements Factory<KickSharingPreRentFinishUseCase> {
  private final Provider<GatewayNew> gatewayNewProvider;

  public KickSharingPreRentFinishUseCase_Factory(Provider<GatewayNew> gatewayNewProvider) {
    this.gatewayNewProvider = gatewayNewProvider;
  }

  @Override
  public KickSharingPreRentFinishUseCase get() {
    return newInstance(gatewayNewProvider.get());
  }

  public static KickSharingPreRentFinishUseCase_Factory create(
      Provider<GatewayNew> gatewayNewProvider) {
    return new KickSharingPreRentFinishUseCase_Factory(gatewayNewProvider);
  }

  /**
   * Constructor wrapper that lets a caller pass a ready gateway without any provider.
   */
  public static KickSharingPreRentFinishUseCase newInstance(GatewayNew gatewayNew) {
    return new KickSharingPreRentFinishUseCase(gatewayNew);
  }
}
