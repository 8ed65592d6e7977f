/*
 * Holds the document list from the dialog bundle as LiveData. A null result from getDocuments
 * becomes an empty list, so observers always receive a non-null list when they first observe.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents

import androidx.lifecycle.MutableLiveData
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.presentation.base.BaseViewModel
import io.dalnorio.rightcar.presentation.models.bundles.DocumentsBottomDialogBundle

class DocumentsBottomViewModel(documentsBottomDialogBundle: DocumentsBottomDialogBundle) :
    BaseViewModel() {

    private val _filesList = MutableLiveData<List<Document>>(
        documentsBottomDialogBundle.getDocuments() ?: emptyList()
    )

    val filesList: MutableLiveData<List<Document>>
        get() = _filesList
}
