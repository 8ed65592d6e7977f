/*
 * Prepares a RentalDetailFragment by setting its Android injector and its
 * RentalDetailViewModelFactory.Factory from two held providers. injectMembers sets the Android
 * injector first, through the shared DaggerFragment injector, and then writes
 * viewModelInnerFactory directly. Both providers are asked once per call.
 */
package io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

public final class RentalDetailFragment_MembersInjector implements MembersInjector<RentalDetailFragment> {
  /**
   * Supplies the dispatching injector that the DaggerFragment base logic stores on the fragment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the assisted factory that the fragment keeps in viewModelInnerFactory.
   */
  private final Provider<RentalDetailViewModelFactory.Factory> viewModelInnerFactoryProvider;

  public RentalDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RentalDetailViewModelFactory.Factory> viewModelInnerFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelInnerFactoryProvider = viewModelInnerFactoryProvider;
  }

  public static MembersInjector<RentalDetailFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<RentalDetailViewModelFactory.Factory> viewModelInnerFactoryProvider) {
    return new RentalDetailFragment_MembersInjector(androidInjectorProvider, viewModelInnerFactoryProvider);}

  @Override
  public void injectMembers(RentalDetailFragment instance) {
    // The base-class field is set through DaggerFragment_MembersInjector rather than written here.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelInnerFactory(instance, viewModelInnerFactoryProvider.get());
  }

  public static void injectViewModelInnerFactory(RentalDetailFragment instance,
      RentalDetailViewModelFactory.Factory viewModelInnerFactory) {
    // Direct assignment, so the fragment field must be reachable from this package.
    instance.viewModelInnerFactory = viewModelInnerFactory;}
}
