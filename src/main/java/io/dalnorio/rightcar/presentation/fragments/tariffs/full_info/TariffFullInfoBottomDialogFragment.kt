/*
 * Shows one tariff in a bottom sheet, passed in as a Parcelable argument: a title built from the
 * tariff name, a list of price details, a list of benefits and a close button. newInstance puts
 * the arguments in place. onViewCreated reads them back and fills the views, or dismisses the
 * sheet if the tariff is missing.
 */
package io.dalnorio.rightcar.presentation.fragments.tariffs.full_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.databinding.BottomSheetFragmentTariffFullInfoBinding
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.adapters.AgreementsAdapter
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffDetailsAdapterForCard
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData

/**
 * Everything about one tariff: its price lines and what it includes.
 */
class TariffFullInfoBottomDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: BottomSheetFragmentTariffFullInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFragmentTariffFullInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tariffFullInfo = getTariffFullInfo()
        // Without the argument there is nothing to show, so the sheet closes before any view is
        // bound.
        if (tariffFullInfo == null) {
            dismiss()
            return
        }
        binding.bottomDialogTitle.text = tariffFullInfo.getTariffNameWithPattern(binding.root.context)
        binding.tariffDetailsRV.adapter = TariffDetailsAdapterForCard().apply { updateData(tariffFullInfo.tariffDetails) }
        // The benefits label is hidden when the list is empty; the list itself still gets an
        // adapter, with no items.
        binding.tariffBenefitsLabel.changeVisibility(tariffFullInfo.tariffBenefits.isNotEmpty())
        binding.tariffBenefitsRV.adapter = AgreementsAdapter().apply { updateData(tariffFullInfo.tariffBenefits) }
        binding.bottomDialogClose.setOnClickListener { dismiss() }
        setInitExpandedState(binding.root, true)
    }

    @Suppress("DEPRECATION")
    private fun getTariffFullInfo(): TariffFullInfo? = arguments?.let {
        // The typed getParcelable overload exists only from API 33. Otherwise the deprecated
        // untyped call is used, which the suppression covers.
        if (BuildConfigUtils.isAtLeastT33()) it.getParcelable(EXTRA_TARIFF_FULL_INFO, TariffFullInfo::class.java)
        else it.getParcelable(EXTRA_TARIFF_FULL_INFO)
    }

    companion object {
        private const val EXTRA_TARIFF_FULL_INFO = "tariff_full_info"
        private const val EXTRA_ANALYTICS = "analytic_bundle"

        fun newInstance(
            tariffFullInfo: TariffFullInfo,
            analyticsBundleData: AnalyticsBundleData
        ) = TariffFullInfoBottomDialogFragment().apply {
            // Arguments, unlike constructor parameters, are restored when the system recreates the
            // fragment.
            arguments = Bundle().apply {
                putParcelable(EXTRA_TARIFF_FULL_INFO, tariffFullInfo)
                putParcelable(EXTRA_ANALYTICS, analyticsBundleData)
            }
        }
    }
}
