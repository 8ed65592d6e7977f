/*
 * Shows the models that the map's objects can be filtered by. The logic lives in
 * FilterModelsViewModel, which is made through the injected factory. getInstance keeps the
 * companies response on the instance and puts the rent-flow name and analytics data into the
 * arguments. onViewCreated builds the adapter and then the view model, whose LiveData drive the
 * list, the select-all checkbox, the model-info request and the close after a save. Clicks go only
 * to the view model, and the host activity receives the resulting openModelInfoBottomFragment and
 * updateFilters calls.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import io.dalnorio.rightcar.databinding.BottomSheetFragmentFilterModelsBinding
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.inner.modelInfo.ModelShowedInfo
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType
import javax.inject.Inject

/**
 * Filter of the map's objects by model. Saving stores the checked models for the current rental
 * flow and asks the host to reload the objects.
 */
class FilterModelsBottomDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach. initViewModel reads it, so injection has to
     * happen before the view is created.
     */
    @Inject
    lateinit var viewModelFactory: FilterModelsViewModelFactory
    private lateinit var viewModel: FilterModelsViewModel
    private lateinit var binding: BottomSheetFragmentFilterModelsBinding
    private lateinit var filterModelsAdapter: FilterModelsAdapter
    /**
     * The host activity, set in onAttach and cleared in onDetach, so events that arrive after
     * detach reach nobody.
     */
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Kept in memory only: the response is not parcelable, and a sheet recreated without it
     * closes itself.
     */
    private var companiesResponse: CompaniesResponse? = null

    /**
     * The host activity must implement this: updateFilters runs when a save closes the sheet, and
     * openModelInfoBottomFragment runs when a row's info is tapped.
     */
    interface OnFragmentInteractionListener {
        fun updateFilters()
        fun openModelInfoBottomFragment(modelShowedInfo: ModelShowedInfo, analyticsBundleData: AnalyticsBundleData)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // A host that does not implement the interface fails at attach with RuntimeException
        // instead of losing callbacks later.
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
        binding = BottomSheetFragmentFilterModelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter comes first because the observers registered in initViewModel call
        // filterModelsAdapter.updateData, which would throw on an uninitialised lateinit. The
        // adapter's lambdas read viewModel only when clicked, after initViewModel has set it.
        initViews()
        initViewModel()
        setInitExpandedState(binding.root, true)
    }

    private fun initViews() {
        filterModelsAdapter = FilterModelsAdapter(
            onItemChecked = { item, isChecked -> viewModel.handlerForItemClicked(item, isChecked) },
            onModelInfoClick = { viewModel.handleOnModelInfoClickListener(it) }
        )
        binding.modelsRV.adapter = filterModelsAdapter
        binding.selectAllAction.setOnClickListener { viewModel.manageFilterCheckboxForModels() }
        binding.bottomDialogAction.setOnClickListener { viewModel.saveFilters() }
        binding.bottomDialogClose.setOnClickListener { dismiss() }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory)[FilterModelsViewModel::class.java]
        // The flow type arrives as the enum name written by getInstance; with no arguments the
        // view model gets null.
        viewModel.initSelectedObjectRentFlowType(arguments?.getString(EXTRA_RENT_FLOW_TYPE))
        viewModel.putCompaniesResponse(companiesResponse)

        viewModel.filterModelsListLiveData.observe(viewLifecycleOwner) {
            // A null list is shown as an empty one.
            filterModelsAdapter.updateData(it.orEmpty())
        }
        viewModel.filterState.observe(viewLifecycleOwner) {
            // Checked only for SELECTED_ALL; every other state unchecks the box.
            binding.selectAllAction.isChecked = it == FilterModelsViewModel.FilterModelsSelectorState.SELECTED_ALL
        }
        viewModel.modelInfoShowEvent.observe(viewLifecycleOwner) { modelShowedInfo ->
            if (modelShowedInfo != null) {
                // Cleared before the host is called because LiveData replays its last value to a
                // new observer. Without this, a recreated view would open the model info again.
                viewModel.clearModelInfoShowEvent()
                // Arguments without analytics data fall back to an empty AnalyticsBundleData.
                listener?.openModelInfoBottomFragment(modelShowedInfo, analyticsBundleData() ?: AnalyticsBundleData())
            }
        }
        viewModel.dismissListener.observe(viewLifecycleOwner) {
            if (it == true) {
                // Cleared first for the same replay reason. The host then reloads its objects
                // before the sheet closes.
                viewModel.clearDismissListener()
                listener?.updateFilters()
                dismiss()
            }
        }
    }

    /**
     * Uses the untyped getParcelable on every API level, hence the deprecation suppression.
     */
    @Suppress("DEPRECATION")
    private fun analyticsBundleData(): AnalyticsBundleData? = arguments?.getParcelable(EXTRA_ANALYTICS)

    companion object {
        private const val EXTRA_RENT_FLOW_TYPE = "rent_flow_type"
        private const val EXTRA_ANALYTICS = "analytic_bundle"

        // The rent-flow type is stored by its enum name, which initViewModel reads back as a
        // String.
        fun getInstance(
            companiesResponse: CompaniesResponse,
            objectRentFlowType: ObjectRentFlowType,
            analyticsBundleData: AnalyticsBundleData
        ) = FilterModelsBottomDialogFragment().apply {
            this.companiesResponse = companiesResponse
            arguments = Bundle().apply {
                putString(EXTRA_RENT_FLOW_TYPE, objectRentFlowType.name)
                putParcelable(EXTRA_ANALYTICS, analyticsBundleData)
            }
        }
    }
}
