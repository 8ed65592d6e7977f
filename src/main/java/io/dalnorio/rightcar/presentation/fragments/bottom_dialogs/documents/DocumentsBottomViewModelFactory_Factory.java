/*
 * Supplies DocumentsBottomViewModelFactory objects built only from a DocumentsBottomDialogBundle.
 * It holds no injected dependencies, so one shared instance serves every caller.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents;

import io.dalnorio.rightcar.presentation.models.bundles.DocumentsBottomDialogBundle;

public final class DocumentsBottomViewModelFactory_Factory {
  public DocumentsBottomViewModelFactory_Factory() {
  }

  public DocumentsBottomViewModelFactory get(DocumentsBottomDialogBundle documentsBottomDialogBundle) {
    return newInstance(documentsBottomDialogBundle);
  }

  public static DocumentsBottomViewModelFactory_Factory create() {
    // Returns the holder's single instance rather than a new object on each call.
    return InstanceHolder.INSTANCE;
  }

  public static DocumentsBottomViewModelFactory newInstance(
      DocumentsBottomDialogBundle documentsBottomDialogBundle) {
    return new DocumentsBottomViewModelFactory(documentsBottomDialogBundle);
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE on first access to this class, thread-safely and
   * without locking in create.
   */
  private static final class InstanceHolder {
    static final DocumentsBottomViewModelFactory_Factory INSTANCE = new DocumentsBottomViewModelFactory_Factory();
  }
}
