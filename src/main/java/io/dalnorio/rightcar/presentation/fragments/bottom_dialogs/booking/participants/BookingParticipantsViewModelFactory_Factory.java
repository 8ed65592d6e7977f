/*
 * Builds BookingParticipantsViewModelFactory objects that combine runtime arguments with an
 * injected dependency. The booking id and participant list come from the caller of get, and the
 * use case is drawn from the provider at that moment. The _Impl class in this package wraps it
 * behind the Factory interface.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants;

import dagger.internal.Provider;

import io.dalnorio.rightcar.domain.models.booking.BookingParticipantInner;

import java.util.List;

public final class BookingParticipantsViewModelFactory_Factory {
  private final Provider<BookingParticipantsUseCase> useCaseProvider;

  public BookingParticipantsViewModelFactory_Factory(
      Provider<BookingParticipantsUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public BookingParticipantsViewModelFactory get(String bookingId,
      List<BookingParticipantInner> bookingParticipants) {
    // A use case is requested from the provider on every call. Both arguments pass through
    // unchecked, so a null id or list reaches the constructor as is.
    return newInstance(bookingId, bookingParticipants, useCaseProvider.get());
  }

  public static BookingParticipantsViewModelFactory_Factory create(
      Provider<BookingParticipantsUseCase> useCaseProvider) {
    return new BookingParticipantsViewModelFactory_Factory(useCaseProvider);
  }

  public static BookingParticipantsViewModelFactory newInstance(String bookingId,
      List<BookingParticipantInner> bookingParticipants, BookingParticipantsUseCase useCase) {
    return new BookingParticipantsViewModelFactory(bookingId, bookingParticipants, useCase);
  }
}
