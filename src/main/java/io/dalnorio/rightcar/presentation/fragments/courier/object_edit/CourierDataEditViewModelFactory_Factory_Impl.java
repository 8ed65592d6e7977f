/*
 * Adapts CourierDataEditViewModelFactory_Factory to the CourierDataEditViewModelFactory.Factory
 * interface. Callers pass the object id, preview number and subscription id, and the delegate
 * supplies the repository.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.object_edit;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CourierDataEditViewModelFactory_Factory_Impl implements CourierDataEditViewModelFactory.Factory {
  private final CourierDataEditViewModelFactory_Factory delegateFactory;

  CourierDataEditViewModelFactory_Factory_Impl(
      CourierDataEditViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CourierDataEditViewModelFactory create(String objectId, String previewNumber,
      Long subscriptionId) {
    // The argument order must match the delegate's get, because two of the parameters are Strings
    // and a swap would still compile.
    return delegateFactory.get(objectId, previewNumber, subscriptionId);
  }

  public static Provider<CourierDataEditViewModelFactory.Factory> create(
      CourierDataEditViewModelFactory_Factory delegateFactory) {
    // The returned provider hands out this one adapter on every call.
    return InstanceFactory.create(new CourierDataEditViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CourierDataEditViewModelFactory.Factory> createFactoryProvider(
      CourierDataEditViewModelFactory_Factory delegateFactory) {
    // Works like create but returns the Dagger Provider type.
    return InstanceFactory.create(new CourierDataEditViewModelFactory_Factory_Impl(delegateFactory));
  }
}
