/*
 * get asks the provider for a repository on every call and passes it, with the caller's id, to
 * newInstance, which calls the constructor directly. create only wraps a provider in a new
 * instance and reads nothing from it.
 */
package io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail;

import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.RentalHistoryRepository;

/**
 * Combines a rental id given by the caller with a RentalHistoryRepository taken from the provider.
 */
public final class RentalDetailViewModelFactory_Factory {
  private final Provider<RentalHistoryRepository> repositoryProvider;

  public RentalDetailViewModelFactory_Factory(Provider<RentalHistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public RentalDetailViewModelFactory get(long rentalId) {
    // Example: get(42) returns a factory whose view models all load rental 42.
    return newInstance(rentalId, repositoryProvider.get());
  }

  public static RentalDetailViewModelFactory_Factory create(
      Provider<RentalHistoryRepository> repositoryProvider) {
    return new RentalDetailViewModelFactory_Factory(repositoryProvider);
  }

  public static RentalDetailViewModelFactory newInstance(long rentalId,
      RentalHistoryRepository repository) {
    return new RentalDetailViewModelFactory(rentalId, repository);
  }
}
