/*
 * Implements BookingParticipantsViewModelFactory.Factory by forwarding create(bookingId,
 * participants) to the delegate's get, which builds a new view-model factory each time. Both
 * static methods wrap one new adapter in an InstanceFactory, whose get returns that same adapter
 * on every call. The two static methods differ only in whether the result is typed as
 * javax.inject.Provider or dagger.internal.Provider.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants;

import dagger.internal.InstanceFactory;

import io.dalnorio.rightcar.domain.models.booking.BookingParticipantInner;

import java.util.List;

import javax.inject.Provider;

public final class BookingParticipantsViewModelFactory_Factory_Impl implements BookingParticipantsViewModelFactory.Factory {
  private final BookingParticipantsViewModelFactory_Factory delegateFactory;

  /**
   * Package-private, so outside code obtains the adapter only through the static methods.
   */
  BookingParticipantsViewModelFactory_Factory_Impl(
      BookingParticipantsViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BookingParticipantsViewModelFactory create(String bookingId,
      List<BookingParticipantInner> bookingParticipants) {
    return delegateFactory.get(bookingId, bookingParticipants);
  }

  public static Provider<BookingParticipantsViewModelFactory.Factory> create(
      BookingParticipantsViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new BookingParticipantsViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BookingParticipantsViewModelFactory.Factory> createFactoryProvider(
      BookingParticipantsViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new BookingParticipantsViewModelFactory_Factory_Impl(delegateFactory));
  }
}
