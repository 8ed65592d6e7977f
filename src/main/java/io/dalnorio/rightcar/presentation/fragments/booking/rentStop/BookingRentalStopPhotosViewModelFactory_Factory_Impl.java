/*
 * Implements the nested Factory interface by forwarding create to a
 * BookingRentalStopPhotosViewModelFactory_Factory, which supplies the repositories. Both static
 * methods wrap one new Impl in InstanceFactory, so the returned provider hands out that same
 * instance on every get. They differ only in the Provider type they declare: javax.inject or
 * dagger.internal.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.rentStop;

import dagger.internal.InstanceFactory;

import io.dalnorio.rightcar.presentation.models.bundles.BookingRentalStopPhotosBundle;

import javax.inject.Provider;

/**
 * Lets callers create a BookingRentalStopPhotosViewModelFactory from only the bundle. The
 * repositories come from the delegate.
 */
public final class BookingRentalStopPhotosViewModelFactory_Factory_Impl implements BookingRentalStopPhotosViewModelFactory.Factory {
  private final BookingRentalStopPhotosViewModelFactory_Factory delegateFactory;

  /**
   * Package-private; code outside the package gets instances through the static methods.
   */
  BookingRentalStopPhotosViewModelFactory_Factory_Impl(
      BookingRentalStopPhotosViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BookingRentalStopPhotosViewModelFactory create(BookingRentalStopPhotosBundle bundleData) {
    return delegateFactory.get(bundleData);
  }

  public static Provider<BookingRentalStopPhotosViewModelFactory.Factory> create(
      BookingRentalStopPhotosViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new BookingRentalStopPhotosViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BookingRentalStopPhotosViewModelFactory.Factory> createFactoryProvider(
      BookingRentalStopPhotosViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new BookingRentalStopPhotosViewModelFactory_Factory_Impl(delegateFactory));
  }
}
