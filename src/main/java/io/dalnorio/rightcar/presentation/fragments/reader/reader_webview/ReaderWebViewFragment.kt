/*
 * Shows a document from a link in a web view with the document's name in the toolbar. newInstance
 * stores the link and name in the arguments. onViewCreated fills the toolbar, configures the web
 * view and loads the link. onSaveInstanceState writes the web view's own state into the saved
 * bundle. After recreation that state is restored instead of loading the link again. A progress
 * view stays visible from the start of each page load until it finishes.
 */
package io.dalnorio.rightcar.presentation.fragments.reader.reader_webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import io.dalnorio.rightcar.databinding.FragmentReaderWebViewBinding
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.performBackPress

/**
 * Shows a document from its link in a web view, under a toolbar with the document's name.
 */
class ReaderWebViewFragment : Fragment() {

    /**
     * Argument keys; newInstance writes them and onViewCreated reads them back by the same names.
     */
    companion object {
        private const val EXTRA_FILE_LINK = "file_link"
        private const val EXTRA_NAME_OF_DOCUMENT = "name_of_document"

        fun newInstance(fileLink: String, nameOfDocument: String) = ReaderWebViewFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_FILE_LINK, fileLink)
                putString(EXTRA_NAME_OF_DOCUMENT, nameOfDocument)
            }
        }
    }

    /**
     * Set in onCreateView; onSaveInstanceState checks isInitialized because state can be saved
     * before any view exists.
     */
    private lateinit var binding: FragmentReaderWebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentReaderWebViewBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarMain.toolbarInner.apply {
            toolbarTitle.changeText(arguments?.getString(EXTRA_NAME_OF_DOCUMENT))
            toolbarTitle.changeVisibility(true)
            toolbarBackArrowLeft.changeVisibility(true)
            toolbarBackArrowLeft.setOnClickListener { performBackPress() }
        }

        with(binding.readerWebView) {
            // Built-in zoom with displayZoomControls off gives pinch zoom without the on-screen
            // zoom buttons.
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            // Both callbacks run for every navigation inside the web view, so the progress view
            // follows each page load, not just the first.
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    binding.readerProgress.changeVisibility(true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    binding.readerProgress.changeVisibility(false)
                }
            }
            // restoreState returns null when the bundle holds no usable web view state; only then
            // is the link loaded. A missing link argument becomes an empty string.
            if (savedInstanceState == null || restoreState(savedInstanceState) == null) {
                loadUrl(arguments?.getString(EXTRA_FILE_LINK).orEmpty())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved web view state is what restoreState reads in onViewCreated after recreation.
        if (::binding.isInitialized) {
            binding.readerWebView.saveState(outState)
        }
    }

    /**
     * Implemented by the host activity; the reader asks nothing of it yet.
     */
    interface OnFragmentInteractionListener
}
