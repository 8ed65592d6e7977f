/*
 * Adapts DocumentsBottomViewModelFactory_Factory to the DocumentsBottomViewModelFactory.Factory
 * interface that the dialog fragment receives. create(bundle) forwards to the delegate's get,
 * which builds a new view-model factory on each call. The static methods wrap one adapter in an
 * InstanceFactory, so every get on the returned provider yields that same adapter.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents;

import dagger.internal.InstanceFactory;

import io.dalnorio.rightcar.presentation.models.bundles.DocumentsBottomDialogBundle;

import javax.inject.Provider;

public final class DocumentsBottomViewModelFactory_Factory_Impl implements DocumentsBottomViewModelFactory.Factory {
  private final DocumentsBottomViewModelFactory_Factory delegateFactory;

  DocumentsBottomViewModelFactory_Factory_Impl(
      DocumentsBottomViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DocumentsBottomViewModelFactory create(
      DocumentsBottomDialogBundle documentsBottomDialogBundle) {
    return delegateFactory.get(documentsBottomDialogBundle);
  }

  public static Provider<DocumentsBottomViewModelFactory.Factory> create(
      DocumentsBottomViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new DocumentsBottomViewModelFactory_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as dagger.internal.Provider, the provider type that
   * DocumentsBottomDialogFragment_MembersInjector takes.
   */
  public static dagger.internal.Provider<DocumentsBottomViewModelFactory.Factory> createFactoryProvider(
      DocumentsBottomViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new DocumentsBottomViewModelFactory_Factory_Impl(delegateFactory));
  }
}
