/*
 * Shows a bottom sheet that lists the documents passed in its arguments. Tapping one sends an
 * analytics event through the host activity and asks the host listener to open it. newInstance
 * stores the bundle in the arguments. onAttach injects the assisted factory and requires the host
 * to implement the listener. onViewCreated builds the adapter, then turns the bundle into a view
 * model whose LiveData feeds the adapter.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import dagger.android.support.AndroidSupportInjection
import io.dalnorio.rightcar.databinding.BottomSheetFragmentDocumentsBinding
import io.dalnorio.rightcar.domain.models.Document
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.presentation.models.bundles.DocumentsBottomDialogBundle
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.adapters.DocumentsAdapter
import io.dalnorio.rightcar.utils.analytics.events.login.LoginScreenAnalyticEvents
import java.net.MalformedURLException
import javax.inject.Inject
import timber.log.Timber

class DocumentsBottomDialogFragment : BaseBottomSheetDialogFragment() {
    /**
     * Safe cast yields null when the host is not a BaseActivity; the safe call at the click site
     * then skips the analytics event.
     */
    private val baseActivity: BaseActivity? by lazy { activity as? BaseActivity }

    /**
     * Set to the host context in onAttach and cleared in onDetach, so clicks after detach open
     * nothing.
     */
    var listener: OnFragmentInteractionListener? = null

    /**
     * Filled by AndroidSupportInjection in onAttach; initViewModel uses it to build a factory
     * around this fragment's bundle.
     */
    @Inject
    lateinit var viewModelFactoryInner: DocumentsBottomViewModelFactory.Factory

    /**
     * Assigned only when the arguments hold a bundle; on the missing-bundle path it stays
     * uninitialized, and reading it throws.
     */
    lateinit var viewModel: DocumentsBottomViewModel

    private lateinit var binding: BottomSheetFragmentDocumentsBinding

    private lateinit var documentsAdapter: DocumentsAdapter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is set before any base-class attach
        // code.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The host must implement the listener; otherwise attaching fails immediately with a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The binding is kept for initViews; attachToParent is false because the fragment manager adds
     * the returned root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = BottomSheetFragmentDocumentsBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initViewModel may call documentsAdapter.updateData on the missing-bundle
        // path, so the adapter must already exist.
        initViews()
        initViewModel()
    }

    private fun initViews() {
        // A MalformedURLException thrown by either call in this block is logged and swallowed, so
        // a bad document keeps the dialog open.
        documentsAdapter = DocumentsAdapter { file ->
            try {
                baseActivity?.sendAnalyticEvent(
                    event = LoginScreenAnalyticEvents
                        .generateLoginPhoneOpenDocumentEvent(
                            documentName = file.title
                        )
                )

                listener?.openDocumentView(document = file)
            } catch (e: MalformedURLException) {
                Timber.e(e)
            }
        }

        binding.documentsRV.apply {
            // Tells RecyclerView that adapter changes do not resize the list itself.
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = documentsAdapter
        }
    }

    private fun initViewModel() {
        // API 33+ uses the typed getParcelable; older versions use the untyped one plus a safe
        // cast, so a wrong type gives null, like missing arguments.
        val documentsListParcelable = arguments?.let { args ->
            if (BuildConfigUtils.isAtLeastT33()) {
                args.getParcelable(EXTRA_DOCUMENTS_LIST, DocumentsBottomDialogBundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(EXTRA_DOCUMENTS_LIST) as? DocumentsBottomDialogBundle
            }
        }
        // Missing bundle: report a non-fatal, show an empty list and skip creating the view model.
        if (documentsListParcelable == null) {
            CrashlyticsUtils.sendThrowableNonFatal(
                errorText = "arguments?.parcelable(EXTRA_DOCUMENTS_LIST) is null"
            )

            documentsAdapter.updateData(data = emptyList())
            return
        }

        val viewModelFactory = viewModelFactoryInner.create(
            documentsBottomDialogBundle = documentsListParcelable
        )
        // Scoped to this fragment, so the same view model survives configuration changes and the
        // factory only runs when none exists yet.
        viewModel = ViewModelProvider(owner = this, factory = viewModelFactory)
            .get(DocumentsBottomViewModel::class.java)

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // never updates a dead binding.
        viewModel.filesList.observe(viewLifecycleOwner) { files ->
            documentsAdapter.updateData(data = files)
        }
    }

    companion object {
        private const val EXTRA_DOCUMENTS_LIST = "documents_list"

        /**
         * Stores the bundle under the key that initViewModel reads back.
         */
        fun newInstance(documentsBottomDialogBundle: DocumentsBottomDialogBundle): DocumentsBottomDialogFragment {
            val args = Bundle().apply {
                putParcelable(EXTRA_DOCUMENTS_LIST, documentsBottomDialogBundle)
            }

            return DocumentsBottomDialogFragment().also {
                it.arguments = args
            }
        }
    }

    interface OnFragmentInteractionListener {
        fun openDocumentView(document: Document)
    }
}
