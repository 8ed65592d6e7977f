/*
 * Implements the assisted Factory interface: create(bundle) forwards to the delegate's get, so
 * each call returns a new ConstructorRentalStopFeedbackViewModelFactory with use cases fetched at
 * that moment. The static create and createFactoryProvider each wrap one new instance in an
 * InstanceFactory, typed as a javax.inject provider and a dagger.internal provider, and that
 * provider returns the same instance every time.
 */
package io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback;

import dagger.internal.InstanceFactory;

import io.dalnorio.rightcar.presentation.models.bundles.SharingRentalStopPhotosBundle;

import javax.inject.Provider;

/**
 * Lets callers create a ConstructorRentalStopFeedbackViewModelFactory from only the bundle. The use
 * cases come from the delegate.
 */
public final class ConstructorRentalStopFeedbackViewModelFactory_Factory_Impl implements ConstructorRentalStopFeedbackViewModelFactory.Factory {
  private final ConstructorRentalStopFeedbackViewModelFactory_Factory delegateFactory;

  ConstructorRentalStopFeedbackViewModelFactory_Factory_Impl(
      ConstructorRentalStopFeedbackViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ConstructorRentalStopFeedbackViewModelFactory create(SharingRentalStopPhotosBundle bundleData) {
    // The bundle goes through unchanged.
    return delegateFactory.get(bundleData);
  }

  public static Provider<ConstructorRentalStopFeedbackViewModelFactory.Factory> create(
      ConstructorRentalStopFeedbackViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new ConstructorRentalStopFeedbackViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ConstructorRentalStopFeedbackViewModelFactory.Factory> createFactoryProvider(
      ConstructorRentalStopFeedbackViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new ConstructorRentalStopFeedbackViewModelFactory_Factory_Impl(delegateFactory));
  }
}
