/*
 * Displays an HTML document passed in through the fragment's arguments. newInstance stores the
 * name and content in a Bundle, and onViewCreated reads them back to fill the toolbar title and
 * the web view. The toolbar's back arrow triggers a back press.
 */
package io.dalnorio.rightcar.presentation.fragments.reader.reader_single_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.dalnorio.rightcar.databinding.FragmentReaderWebViewBinding
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.performBackPress

/**
 * Shows a document the app already holds as HTML text, under a toolbar with the document's name.
 */
class ReaderOfflineWebViewFragment : Fragment() {

    companion object {
        private const val EXTRA_NAME_OF_DOCUMENT = "name_of_document"
        private const val EXTRA_CONTENT_OF_DOCUMENT = "content_of_document"

        /**
         * Arguments go through a Bundle rather than fields so they survive when the system
         * recreates the fragment.
         */
        fun newInstance(nameOfDocument: String, contentOfDocument: String) =
            ReaderOfflineWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_NAME_OF_DOCUMENT, nameOfDocument)
                    putString(EXTRA_CONTENT_OF_DOCUMENT, contentOfDocument)
                }
            }
    }

    private lateinit var binding: FragmentReaderWebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentReaderWebViewBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the title and the back arrow are made visible explicitly, since this screen relies
        // on the shared toolbar layout.
        binding.toolbarMain.toolbarInner.apply {
            toolbarTitle.changeText(arguments?.getString(EXTRA_NAME_OF_DOCUMENT))
            toolbarTitle.changeVisibility(true)
            toolbarBackArrowLeft.changeVisibility(true)
            toolbarBackArrowLeft.setOnClickListener { performBackPress() }
        }

        // Loaded with no base URL and no history URL, so the page is rendered from the string
        // alone and relative links have nothing to resolve against; missing content gives an empty
        // page rather than a crash.
        binding.readerWebView.loadDataWithBaseURL(
            null,
            arguments?.getString(EXTRA_CONTENT_OF_DOCUMENT).orEmpty(),
            "text/html",
            "utf-8",
            null
        )
    }
}
