/*
 * Implements the Factory interface that callers use and forwards each create call to the
 * delegate's get. The two static methods each wrap one new instance of this class in an
 * InstanceFactory, once as a javax.inject.Provider and once as a dagger.internal.Provider, so
 * every get on that provider returns the same instance.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.create;

import dagger.internal.InstanceFactory;

import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData;

import javax.inject.Provider;

/**
 * Adapts the delegate to BookingCreateViewModelFactory.Factory. create takes the date before the
 * interval id and hands them to the delegate in the constructor's order.
 */
public final class BookingCreateViewModelFactory_Factory_Impl implements BookingCreateViewModelFactory.Factory {
  private final BookingCreateViewModelFactory_Factory delegateFactory;

  BookingCreateViewModelFactory_Factory_Impl(BookingCreateViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BookingCreateViewModelFactory create(BookingObjectInnerData objectInfo,
      String selectedDate, String selectedIntervalId) {
    // For example, create(obj, "date", "interval") calls get(obj, "interval", "date"). Both values
    // are Strings, so mixing up their order would still compile.
    return delegateFactory.get(objectInfo, selectedIntervalId, selectedDate);
  }

  public static Provider<BookingCreateViewModelFactory.Factory> create(
      BookingCreateViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new BookingCreateViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<BookingCreateViewModelFactory.Factory> createFactoryProvider(
      BookingCreateViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new BookingCreateViewModelFactory_Factory_Impl(delegateFactory));
  }
}
