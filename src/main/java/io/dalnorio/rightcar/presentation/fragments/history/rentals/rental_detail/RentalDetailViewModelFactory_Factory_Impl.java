/*
 * Implements the assisted Factory interface by forwarding each create(rentalId) to the delegate's
 * get, so every call gives a new RentalDetailViewModelFactory. The two static methods each wrap
 * one new instance in an InstanceFactory, typed once as a javax.inject provider and once as a
 * dagger.internal provider, and that provider hands back the same instance every time.
 */
package io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Lets callers create a RentalDetailViewModelFactory from only a rental id. The repository comes
 * from the delegate.
 */
public final class RentalDetailViewModelFactory_Factory_Impl implements RentalDetailViewModelFactory.Factory {
  private final RentalDetailViewModelFactory_Factory delegateFactory;

  RentalDetailViewModelFactory_Factory_Impl(RentalDetailViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RentalDetailViewModelFactory create(long rentalId) {
    return delegateFactory.get(rentalId);
  }

  public static Provider<RentalDetailViewModelFactory.Factory> create(
      RentalDetailViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new RentalDetailViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RentalDetailViewModelFactory.Factory> createFactoryProvider(
      RentalDetailViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new RentalDetailViewModelFactory_Factory_Impl(delegateFactory));
  }
}
