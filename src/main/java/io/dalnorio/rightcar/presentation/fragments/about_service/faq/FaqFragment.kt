/*
 * Shows the FAQ screen through view binding and feeds it from FaqListViewModel. The host activity
 * must implement OnFragmentInteractionListener, which onAttach enforces; the host handles the
 * progress dialog and logout. onViewCreated attaches the adapter before the observers start. It
 * then observes progress text, request errors and the FAQ items on the view lifecycle, so the
 * observers stop when the view is destroyed.
 */
package io.dalnorio.rightcar.presentation.fragments.about_service.faq

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.FragmentFaqBinding
import io.dalnorio.rightcar.databinding.ItemFaqBinding
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import javax.inject.Inject

/**
 * The list of questions; a tap on a question shows or hides its answer.
 */
class FaqFragment : BaseFragment() {

    companion object {
        /**
         * The arguments bundle is empty because the screen takes no parameters.
         */
        fun newInstance() = FaqFragment().apply { arguments = Bundle() }
    }

    @Inject
    lateinit var viewModelFactory: FaqListViewModelFactory
    private lateinit var viewModel: FaqListViewModel
    private lateinit var binding: FragmentFaqBinding
    /**
     * Null outside attach and detach, so every call goes through ?. and is dropped after detach.
     */
    private var listener: OnFragmentInteractionListener? = null
    private val faqAdapter = FaqAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // Fails at once when the host lacks the interface, rather than silently losing
            // progress and logout calls.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFaqBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarView.setOnBackClickListener { performBackPress() }
        binding.faqRV.adapter = faqAdapter

        // The injected factory must already be set here. ViewModelProvider keeps the same
        // FaqListViewModel across configuration changes, so its init load does not run again on
        // rotation.
        viewModel = ViewModelProvider(this, viewModelFactory)[FaqListViewModel::class.java]
        viewModel.progressDialogText.observe(viewLifecycleOwner) { message ->
            val text = message?.getText(binding.root.context)
            // A null or blank message hides the dialog; any other text shows it.
            if (text.isNullOrBlank()) listener?.hideProgressDialog() else listener?.showProgressDialog(text)
        }
        viewModel.getCurrentRequestError().observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            viewModel.clearCurrentError(error.requestTag)
            // An invalid token logs the user out instead of showing an error. Any other failure
            // shows a snackbar whose retry reruns the callback registered under the request's tag.
            if (error.failure.isTokenInvalidate) {
                listener?.logout()
            } else {
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = error.failureAsNetworkResult,
                    rootView = binding.root,
                    activity = requireActivity(),
                    retryClickListener = { viewModel.applyRequestErrorCallback(error.requestTag) }
                )
            }
        }
        viewModel.faqItems.observe(viewLifecycleOwner) { faqAdapter.updateData(it) }
    }

    interface OnFragmentInteractionListener {
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
    }

    private class FaqAdapter : RecyclerView.Adapter<FaqAdapter.Holder>() {
        private var items: List<Pair<String, String>> = emptyList()

        @Suppress("NotifyDataSetChanged")
        fun updateData(data: List<Pair<String, String>>) {
            // Copies the list, so later changes to the caller's list do not reach the adapter
            // until updateData is called again.
            items = data.toList()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])

        override fun getItemCount() = items.size

        class Holder(private val binding: ItemFaqBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: Pair<String, String>) {
                binding.question.text = item.first
                binding.answer.text = item.second
                // Each bind collapses the answer. A recycled row therefore never shows another
                // question's expanded answer, and an opened answer comes back closed after
                // scrolling away.
                binding.answer.changeVisibility(false)
                binding.root.setOnClickListener {
                    // Toggles the answer based on its current visibility: it is shown unless it is
                    // visible now.
                    binding.answer.changeVisibility(binding.answer.visibility != View.VISIBLE)
                }
            }
        }
    }
}
