/*
 * Stores a KickSharingPreRentFinishViewModelFactory.Factory into a
 * KickSharingPreRentFinishBottomFragment. injectMembers pulls the factory from the provider
 * captured at construction and passes it to the static injectViewModelInnerFactory, which assigns
 * the field. That static method can also be used alone when the factory is already in hand.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class KickSharingPreRentFinishBottomFragment_MembersInjector implements MembersInjector<KickSharingPreRentFinishBottomFragment> {
  private final Provider<KickSharingPreRentFinishViewModelFactory.Factory> viewModelInnerFactoryProvider;

  public KickSharingPreRentFinishBottomFragment_MembersInjector(
      Provider<KickSharingPreRentFinishViewModelFactory.Factory> viewModelInnerFactoryProvider) {
    this.viewModelInnerFactoryProvider = viewModelInnerFactoryProvider;
  }

  public static MembersInjector<KickSharingPreRentFinishBottomFragment> create(
      Provider<KickSharingPreRentFinishViewModelFactory.Factory> viewModelInnerFactoryProvider) {
    return new KickSharingPreRentFinishBottomFragment_MembersInjector(viewModelInnerFactoryProvider);
  }

  @Override
  public void injectMembers(KickSharingPreRentFinishBottomFragment instance) {
    // Must run before the fragment reads viewModelInnerFactory, since this is the only place in
    // the injector that sets it. The provider is read again on each injection.
    injectViewModelInnerFactory(instance, viewModelInnerFactoryProvider.get());
  }

  public static void injectViewModelInnerFactory(
      KickSharingPreRentFinishBottomFragment instance,
      KickSharingPreRentFinishViewModelFactory.Factory viewModelInnerFactory) {
    instance.viewModelInnerFactory = viewModelInnerFactory;
  }
}
