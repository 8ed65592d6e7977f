/*
 * Exposes CourierMapViewModelFactory_Factory through the CourierMapViewModelFactory.Factory
 * interface, so callers supply only the CourierObjectsInner while the delegate adds the use case.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.map;

import dagger.internal.InstanceFactory;

import io.dalnorio.rightcar.domain.models.inner.CourierObjectsInner;

import javax.inject.Provider;

public final class CourierMapViewModelFactory_Factory_Impl implements CourierMapViewModelFactory.Factory {
  private final CourierMapViewModelFactory_Factory delegateFactory;

  CourierMapViewModelFactory_Factory_Impl(CourierMapViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CourierMapViewModelFactory create(CourierObjectsInner courierObjectsInner) {
    // Forwards the argument, so every call yields a new factory built by the delegate.
    return delegateFactory.get(courierObjectsInner);
  }

  public static Provider<CourierMapViewModelFactory.Factory> create(
      CourierMapViewModelFactory_Factory delegateFactory) {
    // Wraps one adapter instance, so this provider always returns that same adapter.
    return InstanceFactory.create(new CourierMapViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CourierMapViewModelFactory.Factory> createFactoryProvider(
      CourierMapViewModelFactory_Factory delegateFactory) {
    // Has the same behaviour as create, but returns Dagger's Provider type so bindings that expect
    // that type can use it.
    return InstanceFactory.create(new CourierMapViewModelFactory_Factory_Impl(delegateFactory));
  }
}
