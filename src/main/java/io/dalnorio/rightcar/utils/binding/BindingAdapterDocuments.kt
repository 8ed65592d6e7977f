/*
 * Pushes a document list into the RecyclerView's DocumentsListAdapter, which must already be
 * attached or the cast throws.
 */
package io.dalnorio.rightcar.utils.binding

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.domain.models.documents.File
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.adapters.DocumentsListAdapter

@BindingAdapter("listOfDocuments")
fun bindRecyclerViewForDocumentsListView(recyclerView: RecyclerView, data: List<File>?) {
    (recyclerView.adapter as DocumentsListAdapter).submitList(data)
    // Null or empty data is still submitted first, which clears old rows, and only then is the
    // view hidden.
    if (!data.isNullOrEmpty()) {
        recyclerView.changeVisibility(View.VISIBLE)
    } else {
        recyclerView.changeVisibility(View.GONE)
    }
}
