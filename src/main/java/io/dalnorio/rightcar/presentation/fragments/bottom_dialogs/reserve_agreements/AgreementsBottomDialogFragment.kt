/*
 * Shows a bottom sheet that lists reservation agreement texts, and lets the user continue the
 * reservation only after ticking a checkbox. The texts are ten string resources, cut to the length
 * set by an integer resource, and handed to an AgreementsAdapter. The action button calls the
 * activity-scoped ObjectSelectedInfoViewModel to resume the reservation, then dismisses the sheet.
 * onViewCreated must build the view model, then the adapter, and only then push the data, because
 * initAndShowData writes into the adapter that initViews creates.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve_agreements

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator

import dagger.android.support.AndroidSupportInjection

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.BottomSheetFragmentAgreementsBinding
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectSelectedInfoViewModel
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectSelectedInfoViewModelFactory
import io.dalnorio.rightcar.utils.adapters.AgreementsAdapter

import javax.inject.Inject

/**
 * [BottomSheetDialogFragment] to show items list with agreements and components.
 */
class AgreementsBottomDialogFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ObjectSelectedInfoViewModelFactory
    /**
     * Assigned in initViewModel from the activity scope, so it is the same instance the host
     * screen uses.
     */
    lateinit var viewModel: ObjectSelectedInfoViewModel

    private lateinit var agreementsAdapter: AgreementsAdapter
    lateinit var binding: BottomSheetFragmentAgreementsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFragmentAgreementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initViews()
        // Must follow initViews, which creates agreementsAdapter; calling it earlier would hit an
        // uninitialized lateinit property.
        initAndShowData()
        setInitExpandedState(binding.root, true)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun initViews() {
        agreementsAdapter = AgreementsAdapter()
        with(binding.rvAgreements) {
            adapter = agreementsAdapter
            itemAnimator = DefaultItemAnimator()
        }
        binding.bottomDialogAction.setOnClickListener {
            viewModel.continueReserveObjectAfterReserveAgreementsShow()
            dismiss()
        }
        // Each click copies the checkbox state to the button, so unticking disables continuing
        // again; the state before any click comes from the layout.
        binding.checkboxAgreements.setOnClickListener {
            binding.bottomDialogAction.isEnabled = binding.checkboxAgreements.isChecked
        }
    }

    private fun initAndShowData() {
        val allItems = listOf(
            resources.getString(R.string.bottom_dialog_reserve_agreements_item_text_0),
            resources.getString(R.string.bottom_dialog_reserve_agreements_item_text_1),
            resources.getString(R.string.bottom_dialog_reserve_agreements_item_text_2),
            resources.getString(R.string.bottom_dialog_reserve_agreements_item_text_3),
            resources.getString(R.string.bottom_dialog_reserve_agreements_item_text_4),
            resources.getString(R.string.bottom_dialog_reserve_agreements_item_text_5),
            resources.getString(R.string.bottom_dialog_reserve_agreements_item_text_6),
            resources.getString(R.string.bottom_dialog_reserve_agreements_item_text_7),
            resources.getString(R.string.bottom_dialog_reserve_agreements_item_text_8),
            resources.getString(R.string.bottom_dialog_reserve_agreements_item_text_9),
        )
        // The count must lie in 1..10. For example, 4 shows items 0 to 3, while 0, a negative
        // value or 11 gives an empty list instead of an out-of-range subList.
        val itemsCount = resources.getInteger(R.integer.reserve_agreements_count)
        val items = if (itemsCount in 1..allItems.size) {
            allItems.subList(0, itemsCount)
        } else {
            emptyList()
        }
        agreementsAdapter.updateData(items)
    }

    private fun initViewModel() {
        // Throws if the fragment has no activity; otherwise it shares the activity's view model
        // instance.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity"), viewModelFactory)
            .get(ObjectSelectedInfoViewModel::class.java)
    }

    companion object {

        /**
         * The arguments bundle stays empty because nothing in this sheet reads arguments.
         */
        fun getInstance(): AgreementsBottomDialogFragment {
            val args = Bundle()

            val fragment =
                AgreementsBottomDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
