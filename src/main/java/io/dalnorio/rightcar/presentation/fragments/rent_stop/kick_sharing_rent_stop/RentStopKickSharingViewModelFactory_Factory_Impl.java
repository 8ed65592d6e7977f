/*
 * Implements the assisted create(objectInfo) by forwarding to the delegate's get, which supplies
 * GatewayNew itself. Both static methods wrap a single new adapter in an InstanceFactory, whose
 * get returns that same adapter each time. They differ only in whether the result is typed as a
 * javax.inject or a dagger.internal Provider.
 */
package io.dalnorio.rightcar.presentation.fragments.rent_stop.kick_sharing_rent_stop;

import dagger.internal.InstanceFactory;
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo;
import javax.inject.Provider;

/**
 * Adapts the delegate to the RentStopKickSharingViewModelFactory.Factory interface, so callers
 * supply the object when they need a factory.
 */
public final class RentStopKickSharingViewModelFactory_Factory_Impl implements RentStopKickSharingViewModelFactory.Factory {
  private final RentStopKickSharingViewModelFactory_Factory delegateFactory;

  /**
   * Package-private, so instances come from the static methods below.
   */
  RentStopKickSharingViewModelFactory_Factory_Impl(
      RentStopKickSharingViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RentStopKickSharingViewModelFactory create(ObjectInfo objectInfo) {
    return delegateFactory.get(objectInfo);
  }

  public static Provider<RentStopKickSharingViewModelFactory.Factory> create(
      RentStopKickSharingViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new RentStopKickSharingViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RentStopKickSharingViewModelFactory.Factory> createFactoryProvider(
      RentStopKickSharingViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new RentStopKickSharingViewModelFactory_Factory_Impl(delegateFactory));
  }
}
