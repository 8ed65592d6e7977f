/*
 * Fills the two view model factory fields of a TariffWarningBottomDialogFragment from two
 * providers held by this injector. A caller builds the injector through create, then calls
 * injectMembers with a fragment. Each call asks both providers for a value once, in field order,
 * and assigns the results straight to the fragment's fields. The static inject methods can also
 * set one field alone when the value is already at hand.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve;

import dagger.MembersInjector;
import dagger.internal.Provider;

import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select.ConstructorSelectedObjectInfoViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectSelectedInfoViewModelFactory;

public final class TariffWarningBottomDialogFragment_MembersInjector implements MembersInjector<TariffWarningBottomDialogFragment> {
  /**
   * Supplies the value for the fragment's viewModelFactory field.
   */
  private final Provider<ConstructorSelectedObjectInfoViewModelFactory> viewModelFactoryProvider;

  /**
   * Supplies the value for the fragment's viewModelFactoryOld field, which has a different factory
   * type.
   */
  private final Provider<ObjectSelectedInfoViewModelFactory> viewModelFactoryOldProvider;

  public TariffWarningBottomDialogFragment_MembersInjector(
      Provider<ConstructorSelectedObjectInfoViewModelFactory> viewModelFactoryProvider,
      Provider<ObjectSelectedInfoViewModelFactory> viewModelFactoryOldProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelFactoryOldProvider = viewModelFactoryOldProvider;
  }

  /**
   * Static entry point that does the same as the constructor, so callers can build the injector
   * without naming it with new.
   */
  public static MembersInjector<TariffWarningBottomDialogFragment> create(
      Provider<ConstructorSelectedObjectInfoViewModelFactory> viewModelFactoryProvider,
      Provider<ObjectSelectedInfoViewModelFactory> viewModelFactoryOldProvider) {
    return new TariffWarningBottomDialogFragment_MembersInjector(viewModelFactoryProvider, viewModelFactoryOldProvider);}

  @Override
  public void injectMembers(TariffWarningBottomDialogFragment instance) {
    // The providers are asked again on every injectMembers call, so whether two fragments share
    // one factory depends only on what each provider returns.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModelFactoryOld(instance, viewModelFactoryOldProvider.get());
  }

  public static void injectViewModelFactory(
      TariffWarningBottomDialogFragment instance,
      ConstructorSelectedObjectInfoViewModelFactory viewModelFactory) {
    // Plain field assignment from another class, so the fragment field cannot be private and must
    // be reachable from this package.
    instance.viewModelFactory = viewModelFactory;}

  public static void injectViewModelFactoryOld(
      TariffWarningBottomDialogFragment instance, ObjectSelectedInfoViewModelFactory viewModelFactoryOld) {
    instance.viewModelFactoryOld = viewModelFactoryOld;}
}
