/*
 * Runs in one of two modes chosen by its arguments: an object id sets up buying, and a parcelable
 * active subscription sets up showing it; the matching layout is then made visible. All state
 * lives in the activity-scoped CourierSubscriptionViewModel, which the confirmation sheets share.
 * The fragment only forwards taps to the view model or to the host listener and renders the view
 * model's LiveData. A purchase ends by finishing the activity, while cancelling auto-renewal ends
 * with the host hiding the confirmation sheet.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.subscription.main

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentCourierSubscriptionBinding
import io.dalnorio.rightcar.domain.models.courier.subscription.inner.CourierSubscriptionActiveInnerData
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import javax.inject.Inject

/**
 * Courier subscription screen. For buying it lists the subscriptions offered for an object and asks
 * for confirmation before buying; for an active subscription it shows it with its auto-renewal,
 * which can be cancelled (after confirmation) or restored.
 */
class CourierSubscriptionFragment : BaseFragment() {

    companion object {
        private const val EXTRA_OBJECT_ID = "object_id"
        private const val EXTRA_ACTIVE_SUBSCRIPTION = "active_subscription"

        /**
         * Buy mode: only the object id is passed.
         */
        fun newInstanceForBuy(objectId: String) = CourierSubscriptionFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_OBJECT_ID, objectId) }
        }

        /**
         * Show mode: no object id is passed, so setupData loads no offers.
         */
        fun newInstanceForShow(activeSubscription: CourierSubscriptionActiveInnerData) =
            CourierSubscriptionFragment().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_ACTIVE_SUBSCRIPTION, activeSubscription) }
            }
    }

    @Inject
    lateinit var viewModelFactory: CourierSubscriptionViewModelFactory
    private lateinit var viewModel: CourierSubscriptionViewModel

    private lateinit var binding: FragmentCourierSubscriptionBinding
    private lateinit var subscriptionsAdapter: CourierSubscriptionsForBuyAdapter
    /**
     * Host activity, set in onAttach and cleared in onDetach; it shows and hides the progress
     * dialog and the confirmation sheets.
     */
    private var listener: OnFragmentInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            // The host must implement the listener; attaching to any other context fails at once.
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCourierSubscriptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because the observers registered in initViewModel use the
        // subscriptionsAdapter that initViews creates.
        initViews()
        initViewModel()
    }

    private fun initViews() {
        binding.toolbarView.setOnBackClickListener { performBackPress() }

        // A tap passes only the id. The view model marks that item as selected and posts a new
        // list, which comes back through the subscriptionsForBuy observer.
        subscriptionsAdapter = CourierSubscriptionsForBuyAdapter { viewModel.selectSubscription(it.id) }
        binding.subscriptionsRV.adapter = subscriptionsAdapter

        binding.buyAction.setOnClickListener {
            // With no selected subscription the tap does nothing.
            if (viewModel.selectedSubscription != null) listener?.openBottomConfirmationDialog()
        }
        binding.prolongationCancelAction.setOnClickListener {
            // The host shows the confirmation sheet; the request itself starts only from that
            // sheet.
            listener?.showSubscriptionProlongationCancelDialog()
        }
        binding.prolongationRestoreAction.setOnClickListener {
            // Restoring auto-renewal needs no confirmation.
            viewModel.restoreProlongation()
        }
    }

    private fun initViewModel() {
        // Scoped to the activity so the confirmation sheets reach the same view model.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[CourierSubscriptionViewModel::class.java]

        val activeSubscription = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_ACTIVE_SUBSCRIPTION, CourierSubscriptionActiveInnerData::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(EXTRA_ACTIVE_SUBSCRIPTION)
        }
        // Both values may be null. setupData prefers the active subscription, otherwise loads
        // offers for the id, and ignores every call after the first one.
        viewModel.setupData(arguments?.getString(EXTRA_OBJECT_ID), activeSubscription)

        // When both arguments are missing, the buy layout is shown but setupData loads nothing
        // into it.
        binding.forBuyLayout.changeVisibility(activeSubscription == null)
        binding.activeLayout.changeVisibility(activeSubscription != null)

        viewModel.progressDialogText.observe(viewLifecycleOwner) { message ->
            val text = message?.getText(binding.root.context)
            // A null or blank message hides the progress dialog; any other text shows the dialog
            // with that text.
            if (text.isNullOrBlank()) listener?.hideProgressDialog() else listener?.showProgressDialog(text)
        }

        viewModel.getCurrentRequestError().observe(viewLifecycleOwner) { error ->
            error ?: return@observe
            // The error is cleared first so that a re-delivered value is not handled twice.
            viewModel.clearCurrentError(error.requestTag)
            // An invalidated token logs the host out. Otherwise a snackbar offers a retry, and the
            // offers load is the only callback the view model registers for it.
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

        viewModel.subscriptionsForBuy.observe(viewLifecycleOwner) { items ->
            subscriptionsAdapter.updateData(items)
            // An empty list shows the empty text and hides the buy button.
            binding.emptyText.changeVisibility(items.isEmpty())
            binding.buyAction.changeVisibility(items.isNotEmpty())
        }

        viewModel.activeSubscription.observe(viewLifecycleOwner) { subscription ->
            subscription ?: return@observe
            with(binding) {
                activeName.text = subscription.name
                activeAmount.text = subscription.getAmount().orEmpty()
                activeBenefits.text = subscription.benefits.joinToString("\n")
                val date = subscription.nextPaymentDateValue.orEmpty()
                // The pattern depends on the renewal state: with active renewal the date is shown
                // as the next payment, otherwise as the end date. A missing date is filled in as
                // an empty string.
                activeDateValue.text = getString(
                    if (subscription.isProlongationActive) R.string.courier_subscription_next_payment_pattern
                    else R.string.courier_subscription_active_until_pattern,
                    date
                )
                // Exactly one of the cancel and restore buttons is visible.
                prolongationCancelAction.changeVisibility(subscription.isProlongationActive)
                prolongationRestoreAction.changeVisibility(!subscription.isProlongationActive)
            }
        }

        viewModel.buySuccessEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                // Only a true value is acted on, and the event is cleared before the activity
                // finishes.
                viewModel.clearBuySuccessEvent()
                activity?.finish()
            }
        }

        viewModel.hideProlongationCancelDialogEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.clearHideProlongationCancelDialogEvent()
                // This fires whether the cancel request succeeded or failed, because the view
                // model posts the event before it checks the result.
                listener?.hideSubscriptionProlongationCancelDialog()
            }
        }
    }

    /**
     * Implemented by the host activity, which owns the progress dialog, the confirmation sheets
     * and logout.
     */
    interface OnFragmentInteractionListener {
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
        fun openBottomConfirmationDialog()
        fun showSubscriptionProlongationCancelDialog()
        fun hideSubscriptionProlongationCancelDialog()
    }
}
