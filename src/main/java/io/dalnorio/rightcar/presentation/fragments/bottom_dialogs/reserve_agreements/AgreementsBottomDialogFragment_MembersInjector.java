/*
 * Sets the single viewModelFactory field of an AgreementsBottomDialogFragment from one held
 * provider. The provider is asked for a value on every injectMembers call, and the result is
 * written straight into the fragment field.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve_agreements;

import dagger.MembersInjector;
import dagger.internal.Provider;

import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectSelectedInfoViewModelFactory;

public final class AgreementsBottomDialogFragment_MembersInjector implements MembersInjector<AgreementsBottomDialogFragment> {
  private final Provider<ObjectSelectedInfoViewModelFactory> viewModelFactoryProvider;

  public AgreementsBottomDialogFragment_MembersInjector(
      Provider<ObjectSelectedInfoViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AgreementsBottomDialogFragment> create(
      Provider<ObjectSelectedInfoViewModelFactory> viewModelFactoryProvider) {
    // Does the same as the constructor and wraps the given provider without checking it.
    return new AgreementsBottomDialogFragment_MembersInjector(viewModelFactoryProvider);}

  @Override
  public void injectMembers(AgreementsBottomDialogFragment instance) {
    // If the provider returns null, the fragment field is set to null with no check here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      AgreementsBottomDialogFragment instance,
      ObjectSelectedInfoViewModelFactory viewModelFactory) {
    // Direct field write, so the fragment field must not be private.
    instance.viewModelFactory = viewModelFactory;}
}
