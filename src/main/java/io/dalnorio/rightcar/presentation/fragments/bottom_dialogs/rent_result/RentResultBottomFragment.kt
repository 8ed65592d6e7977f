/*
 * Shows the summary of a finished rental from a RentSummaryView that newInstance parcels into the
 * arguments. Its message, amount with currency and duration are repackaged into a RentSummary for
 * the data-bound layout. The distance goes straight into its view, and its row hides when empty.
 * The host activity must implement OnFragmentInteractionListener.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.rent_result

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.BottomSheetFragmentRentResultBinding
import io.dalnorio.rightcar.databinding.BottomSheetFragmentRentResultBindingImpl
import io.dalnorio.rightcar.domain.models.RentSummary
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummaryView
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData

/**
 * The summary of a finished rental: message, time, cost and distance.
 */
class RentResultBottomFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFragmentRentResultBinding
    private var listener: OnFragmentInteractionListener? = null

    interface OnFragmentInteractionListener {
        fun onDialogDismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bottom_sheet_fragment_rent_result, container, false)
        // The binding is built directly on the inflated root rather than through the binding
        // class's inflate.
        binding = BottomSheetFragmentRentResultBindingImpl(null, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val summary = getRentSummaryView()
        // A missing summary closes the sheet before the binding variable is set.
        if (summary == null) {
            dismiss()
            return
        }
        // The layout binds the server's summary form; the amount keeps its "value currency" text.
        binding.rentSummmary = RentSummary(
            messageFull = summary.message,
            amount = summary.amountWithCurrency,
            time = summary.duration
        )
        // Applies the new variable at once instead of at the next frame, so the views hold their
        // text before the sheet is expanded.
        binding.executePendingBindings()
        binding.tvRentResultDistance.text = summary.distance
        // A null or empty distance hides the row; the text is set either way.
        binding.llRentResultDistance.changeVisibility(!summary.distance.isNullOrEmpty())
        setInitExpandedState(binding.root, true)
    }

    /**
     * Cancelling is the only way this sheet notifies the host.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDialogDismiss()
    }

    @Suppress("DEPRECATION")
    private fun getRentSummaryView(): RentSummaryView? = arguments?.let {
        // Uses the typed getParcelable from API 33 and the deprecated untyped one below it.
        if (BuildConfigUtils.isAtLeastT33()) it.getParcelable(EXTRA_RENT_SUMMARY, RentSummaryView::class.java)
        else it.getParcelable(EXTRA_RENT_SUMMARY)
    }

    companion object {
        private const val EXTRA_RENT_SUMMARY = "rent_summary"
        private const val EXTRA_ANALYTICS = "analytic_bundle"

        fun newInstance(
            data: RentSummaryView,
            analyticsBundleData: AnalyticsBundleData
        ) = RentResultBottomFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_RENT_SUMMARY, data)
                putParcelable(EXTRA_ANALYTICS, analyticsBundleData)
            }
        }
    }
}
