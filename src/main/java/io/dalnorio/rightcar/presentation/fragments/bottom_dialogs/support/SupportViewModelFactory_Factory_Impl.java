/*
 * Adapts a SupportViewModelFactory_Factory to the SupportViewModelFactory.Factory interface, so
 * callers can pass contacts through create.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support;

import dagger.internal.InstanceFactory;

import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse;

import javax.inject.Provider;

public final class SupportViewModelFactory_Factory_Impl implements SupportViewModelFactory.Factory {
  private final SupportViewModelFactory_Factory delegateFactory;

  SupportViewModelFactory_Factory_Impl(SupportViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SupportViewModelFactory create(ContactsResponse contacts) {
    // The contacts value is passed on unchanged, so each call builds a new SupportViewModelFactory
    // around it.
    return delegateFactory.get(contacts);
  }

  public static Provider<SupportViewModelFactory.Factory> create(
      SupportViewModelFactory_Factory delegateFactory) {
    // InstanceFactory wraps one fixed adapter, so the returned provider gives the same adapter
    // object every time.
    return InstanceFactory.create(new SupportViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SupportViewModelFactory.Factory> createFactoryProvider(
      SupportViewModelFactory_Factory delegateFactory) {
    // Same wrapping as create, but typed as Dagger's own Provider rather than
    // javax.inject.Provider.
    return InstanceFactory.create(new SupportViewModelFactory_Factory_Impl(delegateFactory));
  }
}
