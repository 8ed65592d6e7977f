/*
 * Shows a document passed in the launching intent, either in a web view fragment for offline
 * content or in one that loads an online link. onCreate reads the Document extra. On newer
 * platforms it uses the typed getParcelableExtra, and otherwise the deprecated untyped form with a
 * safe cast. It then hands two method references to Document.handleContent, which picks the one to
 * invoke. Each opener first looks up its fragment by tag, so a fragment the fragment manager
 * already holds after recreation is reused rather than added to R.id.container a second time.
 * getReaderDocumentView builds the intent that starts this activity.
 */
package io.dalnorio.rightcar.presentation.activities.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.fragments.reader.reader_single_fragment.ReaderOfflineWebViewFragment
import io.dalnorio.rightcar.presentation.fragments.reader.reader_webview.ReaderWebViewFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils

class ReaderActivity : BaseActivity(), ReaderWebViewFragment.OnFragmentInteractionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base)

        val document = if(BuildConfigUtils.isAtLeastT33()) {
            intent.getParcelableExtra(EXTRA_DOCUMENT, Document::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_DOCUMENT) as? Document
        }

        // A missing or wrongly typed extra gives null, so nothing is added to the container and
        // the activity shows an empty layout.
        if(document != null) {
            document.handleContent(
                context = this,
                handleOfflineContent = ::openReaderOfflineWebViewFragment,
                openOnlineReaderLink = ::openReaderPdfWebViewFragment,
            )
        }
    }


    /**
     * The url becomes the fragment's fileLink argument, and the name is passed along unchanged.
     */
    private fun openReaderPdfWebViewFragment(nameOfDocument: String, url: String) {
        var fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_READER_PDF_WEB_VIEW)
        if(fragment == null) {
            fragment = ReaderWebViewFragment.newInstance(fileLink = url, nameOfDocument = nameOfDocument)
            supportFragmentManager.beginTransaction().add(R.id.container, fragment,
                FRAGMENT_READER_PDF_WEB_VIEW
            ).commit()
        }
    }

    private fun openReaderOfflineWebViewFragment(nameOfDocument: String, contentOfDocument : String) {
        var fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_READER_OFFLINE_TEXT_WEB_VIEW)
        if(fragment == null) {
            fragment = ReaderOfflineWebViewFragment.newInstance(nameOfDocument = nameOfDocument, contentOfDocument = contentOfDocument)
            supportFragmentManager.beginTransaction().add(R.id.container, fragment,
                FRAGMENT_READER_OFFLINE_TEXT_WEB_VIEW
            ).commit()
        }
    }

    companion object {
        /**
         * The key is private, so callers must build the intent through getReaderDocumentView for
         * the extra to be found.
         */
        private const val EXTRA_DOCUMENT = "document_info"

        const val FRAGMENT_READER_OFFLINE_TEXT_WEB_VIEW = "fragment_reader_offline_text_web_view"
        const val FRAGMENT_READER_PDF_WEB_VIEW = "fragment_reader_pdf_web_view"

        fun getReaderDocumentView(context: Context, document: Document) =
            Intent(context, ReaderActivity::class.java).apply {
                putExtra(EXTRA_DOCUMENT, document)
            }
    }
}
