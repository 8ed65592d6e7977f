/*
 * Turns the caller-facing create(objectInfo, isRatedStateEnabled) into the delegate's get, which
 * adds the gateway and preferences from its providers. Each static method wraps one new adapter in
 * an InstanceFactory, so every get on the returned provider yields that same adapter. The two
 * methods differ only in returning the javax.inject or the dagger.internal Provider type.
 */
package io.dalnorio.rightcar.presentation.fragments.rent_start.instructions;

import dagger.internal.InstanceFactory;
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo;
import javax.inject.Provider;

/**
 * Adapts the delegate to the RentStartInstructionsViewModelFactory.Factory interface.
 */
public final class RentStartInstructionsViewModelFactory_Factory_Impl implements RentStartInstructionsViewModelFactory.Factory {
  private final RentStartInstructionsViewModelFactory_Factory delegateFactory;

  /**
   * Package-private, so instances come from the static methods below.
   */
  RentStartInstructionsViewModelFactory_Factory_Impl(
      RentStartInstructionsViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RentStartInstructionsViewModelFactory create(ObjectInfo objectInfo,
      boolean isRatedStateEnabled) {
    return delegateFactory.get(objectInfo, isRatedStateEnabled);
  }

  public static Provider<RentStartInstructionsViewModelFactory.Factory> create(
      RentStartInstructionsViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new RentStartInstructionsViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RentStartInstructionsViewModelFactory.Factory> createFactoryProvider(
      RentStartInstructionsViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new RentStartInstructionsViewModelFactory_Factory_Impl(delegateFactory));
  }
}
