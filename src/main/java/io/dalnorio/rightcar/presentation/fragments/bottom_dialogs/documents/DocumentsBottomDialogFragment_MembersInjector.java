/*
 * Injects the DocumentsBottomViewModelFactory.Factory into a DocumentsBottomDialogFragment. The
 * provider given at construction is read once per injectMembers call, and its value is stored
 * through injectViewModelFactoryInner, which writes the fragment field directly.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DocumentsBottomDialogFragment_MembersInjector implements MembersInjector<DocumentsBottomDialogFragment> {
  private final Provider<DocumentsBottomViewModelFactory.Factory> viewModelFactoryInnerProvider;

  public DocumentsBottomDialogFragment_MembersInjector(
      Provider<DocumentsBottomViewModelFactory.Factory> viewModelFactoryInnerProvider) {
    this.viewModelFactoryInnerProvider = viewModelFactoryInnerProvider;
  }

  public static MembersInjector<DocumentsBottomDialogFragment> create(
      Provider<DocumentsBottomViewModelFactory.Factory> viewModelFactoryInnerProvider) {
    return new DocumentsBottomDialogFragment_MembersInjector(viewModelFactoryInnerProvider);
  }

  @Override
  public void injectMembers(DocumentsBottomDialogFragment instance) {
    injectViewModelFactoryInner(instance, viewModelFactoryInnerProvider.get());
  }

  /**
   * Public static, so the single field can be set without an injector instance. The field is
   * assigned directly, so it cannot be private in the fragment.
   */
  public static void injectViewModelFactoryInner(DocumentsBottomDialogFragment instance,
      DocumentsBottomViewModelFactory.Factory viewModelFactoryInner) {
    instance.viewModelFactoryInner = viewModelFactoryInner;
  }
}
