/*
 * Builds SupportViewModelFactory objects from a ContactsResponse passed at call time, with no
 * other dependencies.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support;

import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse;

public final class SupportViewModelFactory_Factory {
  public SupportViewModelFactory_Factory() {
  }

  public SupportViewModelFactory get(ContactsResponse contacts) {
    return newInstance(contacts);
  }

  public static SupportViewModelFactory_Factory create() {
    // Returns the one shared instance, which the JVM creates lazily when the holder class is first
    // initialised.
    return InstanceHolder.INSTANCE;
  }

  public static SupportViewModelFactory newInstance(ContactsResponse contacts) {
    return new SupportViewModelFactory(contacts);
  }

  private static final class InstanceHolder {
    static final SupportViewModelFactory_Factory INSTANCE = new SupportViewModelFactory_Factory();
  }
}
