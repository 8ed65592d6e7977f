/*
 * Shows one finished rental: the vehicle name, date, cost and an unpaid label, all read from
 * RentalDetailViewModel's rentalInfo. The rental id travels in the arguments and goes to an
 * injected assisted factory that builds the model. The model's progress flag drives the toolbar
 * spinner. Each request error is cleared by its tag first, then either logs out through the host
 * or is shown with a retry. The host activity must implement OnFragmentInteractionListener.
 */
package io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.databinding.FragmentRentalDetailBinding
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import javax.inject.Inject

/**
 * One finished sharing rental: the vehicle, when it was, what it cost and whether it is paid.
 */
class RentalDetailFragment : DaggerFragment() {

    companion object {
        private const val EXTRA_RENTAL_ID = "rental_id"

        fun newInstance(rentalId: Long) = RentalDetailFragment().apply {
            arguments = bundleOf(EXTRA_RENTAL_ID to rentalId)
        }
    }

    @Inject
    lateinit var viewModelInnerFactory: RentalDetailViewModelFactory.Factory
    private lateinit var viewModel: RentalDetailViewModel

    private lateinit var binding: FragmentRentalDetailBinding
    private var listener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        // DaggerFragment injects viewModelInnerFactory during super.onAttach. A host without the
        // listener fails here.
        super.onAttach(context)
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
        binding = FragmentRentalDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarView.setOnBackClickListener { performBackPress() }

        // Bundle.getLong returns 0 for a missing key, and 0 is also used when there are no
        // arguments, so an absent id reaches the model as 0.
        val rentalId = arguments?.getLong(EXTRA_RENTAL_ID) ?: 0L
        // ViewModelProvider uses the new factory only when this fragment has no model yet. After
        // recreation, the existing model keeps its original id.
        viewModel = ViewModelProvider(this, viewModelInnerFactory.create(rentalId))[RentalDetailViewModel::class.java]

        viewModel.progressBarLoader.observe(viewLifecycleOwner) { show ->
            binding.toolbarView.setProgressVisible(show == true)
        }

        viewModel.getCurrentRequestError().observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            // The error is cleared before it is handled, so it is not handled a second time when
            // the observer attaches again.
            viewModel.clearCurrentError(error.requestTag)
            if (error.failure.isTokenInvalidate) {
                listener?.logout()
            } else {
                // The retry re-runs the failed request, identified by its tag.
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = error.failureAsNetworkResult,
                    rootView = binding.root,
                    activity = requireActivity(),
                    retryClickListener = { viewModel.applyRequestErrorCallback(error.requestTag) }
                )
            }
        }

        viewModel.rentalInfo.observe(viewLifecycleOwner) { rental ->
            rental ?: return@observe
            binding.objectName.text = rental.rentalObjectInfo?.fullNameOfObject
            binding.dateValue.text = rental.dateAndTimeValue
            binding.costValue.text = rental.clearAmountWithCurrency
            // The debt label shows only for a rental that is not paid.
            binding.debtLabel.changeVisibility(!rental.isPaid)
        }
    }

    interface OnFragmentInteractionListener {
        fun logout()
    }
}
