/*
 * Shows the profile's bonus balance under a toolbar with a back button. The host activity must
 * implement OnFragmentInteractionListener, which the fragment uses for the progress dialog and
 * logout. The view model loads the balance by itself; the fragment only renders its progress text,
 * request errors and balance LiveData.
 */
package io.dalnorio.rightcar.presentation.fragments.payments.bonuses

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.databinding.FragmentBonusesBinding
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import javax.inject.Inject

class BonusesFragment : BaseFragment() {

    companion object {
        fun newInstance() = BonusesFragment().apply { arguments = Bundle() }
    }

    @Inject
    lateinit var viewModelFactory: BonusesInfoViewModelFactory
    private lateinit var viewModel: BonusesInfoViewModel
    private lateinit var binding: FragmentBonusesBinding
    private var listener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host without the listener fails at once, so the later listener calls can
        // rely on it until onDetach clears it.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBonusesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarView.setOnBackClickListener { performBackPress() }

        // Needs viewModelFactory to be injected before this point. ViewModelProvider keeps one
        // instance per fragment, so a recreated view observes the same view model and does not
        // start its load again.
        viewModel = ViewModelProvider(this, viewModelFactory)[BonusesInfoViewModel::class.java]
        viewModel.progressDialogText.observe(viewLifecycleOwner) { message ->
            val text = message?.getText(binding.root.context)
            // A null, empty or blank message hides the dialog; any other text shows it.
            if (text.isNullOrBlank()) listener?.hideProgressDialog() else listener?.showProgressDialog(text)
        }
        viewModel.getCurrentRequestError().observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            // Cleared by its tag before being handled; the retry button later runs the callback
            // the view model stored under that same tag.
            viewModel.clearCurrentError(error.requestTag)
            // An invalidated token logs the user out instead of showing a retryable error.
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
        // A null balance shows as empty text.
        viewModel.bonusValue.observe(viewLifecycleOwner) { binding.bonusValue.text = it.orEmpty() }
    }

    interface OnFragmentInteractionListener {
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
    }
}
