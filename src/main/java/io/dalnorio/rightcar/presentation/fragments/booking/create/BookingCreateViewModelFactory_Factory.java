/*
 * Builds BookingCreateViewModelFactory instances. get takes the object, interval id and date from
 * its caller and asks both providers for use cases, then passes all five to newInstance. The
 * static create wraps the two providers in a new instance of this class, and newInstance calls the
 * constructor directly.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.create;

import dagger.internal.Provider;

import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData;

/**
 * Combines the object, interval and date given by the caller with the two use cases taken from
 * the providers. The arguments follow the constructor's order: object, interval, date.
 */
public final class BookingCreateViewModelFactory_Factory {
  private final Provider<BookingCreateUseCase> useCaseProvider;

  private final Provider<BookingCreateUiStateUseCase> uiStateUseCaseProvider;

  public BookingCreateViewModelFactory_Factory(Provider<BookingCreateUseCase> useCaseProvider,
      Provider<BookingCreateUiStateUseCase> uiStateUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.uiStateUseCaseProvider = uiStateUseCaseProvider;
  }

  /**
   * Both providers are asked again on each call, so whether the use cases are shared depends on
   * how they are bound in Dagger.
   */
  public BookingCreateViewModelFactory get(BookingObjectInnerData objectInfo, String intervalId,
      String selectedDate) {
    return newInstance(objectInfo, intervalId, selectedDate, useCaseProvider.get(), uiStateUseCaseProvider.get());
  }

  public static BookingCreateViewModelFactory_Factory create(
      Provider<BookingCreateUseCase> useCaseProvider,
      Provider<BookingCreateUiStateUseCase> uiStateUseCaseProvider) {
    return new BookingCreateViewModelFactory_Factory(useCaseProvider, uiStateUseCaseProvider);
  }

  public static BookingCreateViewModelFactory newInstance(BookingObjectInnerData objectInfo,
      String intervalId, String selectedDate, BookingCreateUseCase useCase,
      BookingCreateUiStateUseCase uiStateUseCase) {
    return new BookingCreateViewModelFactory(objectInfo, intervalId, selectedDate, useCase, uiStateUseCase);
  }
}
