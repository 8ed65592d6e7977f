/*
 * Implements KickSharingPreRentFinishViewModelFactory.Factory by forwarding each create call,
 * object included, to the delegate's get. Both static methods wrap one new adapter in an
 * InstanceFactory, whose provider hands out that same adapter on each lookup. They differ only in
 * returning the javax.inject or the Dagger Provider type.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish;

import dagger.internal.InstanceFactory;
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo;
import javax.inject.Provider;

/**
 * Adapts the delegate to the KickSharingPreRentFinishViewModelFactory.Factory interface, so
 * callers supply the object when they need a factory.
 */
public final class KickSharingPreRentFinishViewModelFactory_Factory_Impl implements KickSharingPreRentFinishViewModelFactory.Factory {
  private final KickSharingPreRentFinishViewModelFactory_Factory delegateFactory;

  /**
   * Package-private, so code outside this package goes through the static methods.
   */
  KickSharingPreRentFinishViewModelFactory_Factory_Impl(
      KickSharingPreRentFinishViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public KickSharingPreRentFinishViewModelFactory create(ObjectInfo objectInfo) {
    return delegateFactory.get(objectInfo);
  }

  public static Provider<KickSharingPreRentFinishViewModelFactory.Factory> create(
      KickSharingPreRentFinishViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new KickSharingPreRentFinishViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<KickSharingPreRentFinishViewModelFactory.Factory> createFactoryProvider(
      KickSharingPreRentFinishViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new KickSharingPreRentFinishViewModelFactory_Factory_Impl(delegateFactory));
  }
}
