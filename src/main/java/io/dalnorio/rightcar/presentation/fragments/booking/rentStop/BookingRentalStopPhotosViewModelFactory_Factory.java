/*
 * Builds BookingRentalStopPhotosViewModelFactory for the assisted path. The two repository
 * providers are fixed once, through the constructor or create. get then pairs them with the bundle
 * each caller passes. Every get asks both providers again, so whether repositories are shared
 * depends on how those providers are scoped. get goes through the static newInstance to reach the
 * constructor.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.rentStop;

import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.BookingRentalRepository;
import io.dalnorio.rightcar.data.repositories.BookingRepository;
import io.dalnorio.rightcar.presentation.models.bundles.BookingRentalStopPhotosBundle;

/**
 * Combines a BookingRentalStopPhotosBundle given by the caller with the two repositories taken
 * from the providers.
 */
public final class BookingRentalStopPhotosViewModelFactory_Factory {
  private final Provider<BookingRepository> bookingRepositoryProvider;

  private final Provider<BookingRentalRepository> bookingRentalRepositoryProvider;

  public BookingRentalStopPhotosViewModelFactory_Factory(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<BookingRentalRepository> bookingRentalRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.bookingRentalRepositoryProvider = bookingRentalRepositoryProvider;
  }

  /**
   * Called by BookingRentalStopPhotosViewModelFactory_Factory_Impl.create with the caller's
   * bundle.
   */
  public BookingRentalStopPhotosViewModelFactory get(BookingRentalStopPhotosBundle bundleData) {
    return newInstance(bundleData, bookingRepositoryProvider.get(), bookingRentalRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; it keeps the same provider order.
   */
  public static BookingRentalStopPhotosViewModelFactory_Factory create(
      Provider<BookingRepository> bookingRepositoryProvider,
      Provider<BookingRentalRepository> bookingRentalRepositoryProvider) {
    return new BookingRentalStopPhotosViewModelFactory_Factory(bookingRepositoryProvider, bookingRentalRepositoryProvider);
  }

  public static BookingRentalStopPhotosViewModelFactory newInstance(
      BookingRentalStopPhotosBundle bundleData, BookingRepository bookingRepository,
      BookingRentalRepository bookingRentalRepository) {
    return new BookingRentalStopPhotosViewModelFactory(bundleData, bookingRepository, bookingRentalRepository);
  }
}
