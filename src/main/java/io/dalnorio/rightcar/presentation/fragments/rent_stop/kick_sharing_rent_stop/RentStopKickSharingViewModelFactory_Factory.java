/*
 * Creates RentStopKickSharingViewModelFactory from a caller-given ObjectInfo and a GatewayNew
 * pulled from the provider. get reads the provider on every call and passes both values to
 * newInstance, which only calls the constructor, while create just stores the provider.
 */
package io.dalnorio.rightcar.presentation.fragments.rent_stop.kick_sharing_rent_stop;

import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.remote.GatewayNew;
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo;

/**
 * Not a dagger Factory, because get needs an ObjectInfo from the caller while GatewayNew comes
 * from the provider.
 */
public final class RentStopKickSharingViewModelFactory_Factory {
  private final Provider<GatewayNew> gatewayNewProvider;

  public RentStopKickSharingViewModelFactory_Factory(Provider<GatewayNew> gatewayNewProvider) {
    this.gatewayNewProvider = gatewayNewProvider;
  }

  public RentStopKickSharingViewModelFactory get(ObjectInfo objectInfo) {
    // The provider is queried here, not in the constructor, so each new factory gets whatever
    // instance the provider's scoping yields at that moment.
    return newInstance(objectInfo, gatewayNewProvider.get());
  }

  public static RentStopKickSharingViewModelFactory_Factory create(
      Provider<GatewayNew> gatewayNewProvider) {
    return new RentStopKickSharingViewModelFactory_Factory(gatewayNewProvider);
  }

  public static RentStopKickSharingViewModelFactory newInstance(ObjectInfo objectInfo,
      GatewayNew gatewayNew) {
    return new RentStopKickSharingViewModelFactory(objectInfo, gatewayNew);
  }
}
