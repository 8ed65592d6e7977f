/*
 * Builds DocumentsBottomViewModel from a bundle supplied at runtime. Dagger generates the Factory
 * implementation. The fragment calls create with its argument bundle and hands the result to
 * ViewModelProvider, which calls getViewModel to construct the view model.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory
import io.dalnorio.rightcar.presentation.models.bundles.DocumentsBottomDialogBundle

class DocumentsBottomViewModelFactory @AssistedInject constructor(
    @Assisted(DOCUMENTS_BUNDLE)
    private val documentsBottomDialogBundle: DocumentsBottomDialogBundle
) : BaseViewModelFactory<DocumentsBottomViewModel>() {

    override fun getViewModel() = DocumentsBottomViewModel(
        documentsBottomDialogBundle = documentsBottomDialogBundle
    )

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted(DOCUMENTS_BUNDLE) documentsBottomDialogBundle: DocumentsBottomDialogBundle
        ): DocumentsBottomViewModelFactory
    }

    companion object {
        /**
         * Names the assisted parameter; the constructor and Factory.create must use the same
         * identifier so Dagger pairs them.
         */
        private const val DOCUMENTS_BUNDLE = "documents_bundle"
    }
}
