/*
 * Implements FineOuterDetailViewModelFactory.Factory by handing each invoice id to
 * FineOuterDetailViewModelFactory_Factory.get. The static methods wrap one new instance in a
 * provider so the interface can be injected.
 */
package io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Lets callers create a FineOuterDetailViewModelFactory from only an invoice id.
 */
public final class FineOuterDetailViewModelFactory_Factory_Impl implements FineOuterDetailViewModelFactory.Factory {
  private final FineOuterDetailViewModelFactory_Factory delegateFactory;

  FineOuterDetailViewModelFactory_Factory_Impl(FineOuterDetailViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FineOuterDetailViewModelFactory create(long invoiceId) {
    // Each call returns a new factory.
    return delegateFactory.get(invoiceId);
  }

  /**
   * Each call wraps a new instance. This method and createFactoryProvider differ only in the
   * Provider type they return.
   */
  public static Provider<FineOuterDetailViewModelFactory.Factory> create(
      FineOuterDetailViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new FineOuterDetailViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FineOuterDetailViewModelFactory.Factory> createFactoryProvider(
      FineOuterDetailViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new FineOuterDetailViewModelFactory_Factory_Impl(delegateFactory));
  }
}
