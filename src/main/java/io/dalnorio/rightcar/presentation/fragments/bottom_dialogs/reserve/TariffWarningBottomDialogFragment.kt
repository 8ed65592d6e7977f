/*
 * Shows a tariff warning bottom sheet whose title, content and button text come from a
 * DialogSimpleModel stored in the fragment arguments. A boolean argument picks one of two
 * activity-scoped view models, and the button tells that view model to continue the reservation
 * before the sheet closes. Dagger injects both factories in onAttach. onViewCreated then reads the
 * flag once and passes the same value to initViewModel and initViews. Only the matching view model
 * property is ever assigned, so both calls must receive the same flag.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import dagger.android.support.AndroidSupportInjection

import io.dalnorio.rightcar.databinding.BottomSheetFragmentTariffWarningBinding
import io.dalnorio.rightcar.domain.models.inner.DialogSimpleModel
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select.ConstructorSelectedObjectInfoViewModel
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select.ConstructorSelectedObjectInfoViewModelFactory
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectSelectedInfoViewModel
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectSelectedInfoViewModelFactory
import io.dalnorio.rightcar.utils.BuildConfigUtils

import javax.inject.Inject

/**
 * [BottomSheetDialogFragment] to show message "Tariff warning"
 */
class TariffWarningBottomDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Injected in onAttach; used only when the sheet is opened with isConstructor set to true.
     */
    @Inject
    lateinit var viewModelFactory: ConstructorSelectedObjectInfoViewModelFactory

    @Inject
    lateinit var viewModelFactoryOld: ObjectSelectedInfoViewModelFactory

    /**
     * Only one of these two is assigned per instance, depending on isConstructor; reading the
     * other throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ConstructorSelectedObjectInfoViewModel
    private lateinit var viewModelOld: ObjectSelectedInfoViewModel
    lateinit var binding: BottomSheetFragmentTariffWarningBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetFragmentTariffWarningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no stored key the flag is false, so the ObjectSelectedInfoViewModel
        // path is taken.
        val isConstructor = arguments?.getBoolean(EXTRA_IS_CONSTRUCTOR) ?: false
        initViewModel(isConstructor)
        initViews(isConstructor)
        setInitExpandedState(binding.root, true)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factory fields are set before any later
        // callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun initViews(isConstructor: Boolean) {
        arguments?.let {

            // On API 33 and above the typed getParcelable is used; older versions use the untyped
            // call with a safe cast, which yields null if the stored value is not a
            // DialogSimpleModel.
            val dialogData = if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelable(EXTRA_DATA, DialogSimpleModel::class.java)
            } else {
                @Suppress("DEPRECATION") it.getParcelable(EXTRA_DATA) as? DialogSimpleModel
            }

            // When no model is found, the layout's own texts remain, but the button listener below
            // is still attached.
            dialogData?.let { dataModel ->

                with(binding) {
                    val context = binding.root.context
                    bottomDialogTitle.showTextOrGoneView(dataModel.getTitle(context))
                    bottomDialogContent.showTextOrGoneView(dataModel.getContent(context))
                    bottomDialogAction.text = dataModel.getButtonText(context)
                }
            }
        }

        // The click forwards to whichever view model initViewModel created for the same flag, then
        // closes the sheet.
        binding.bottomDialogAction.setOnClickListener {
            if (isConstructor) {
                viewModel.continueReserveObjectAfterTariffWarningShow()
            } else {
                viewModelOld.continueReserveObjectAfterTariffWarningShow()
            }
            dismiss()
        }
    }

    private fun initViewModel(isConstructor: Boolean) {
        if (isConstructor) {
            // The ViewModelProvider is scoped to the host activity, so this gets the activity's
            // existing instance and the continue call reaches the screen that opened the sheet; a
            // detached fragment throws here.
            viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity"),
                viewModelFactory).get(ConstructorSelectedObjectInfoViewModel::class.java)
        } else {
            viewModelOld = ViewModelProvider(activity ?: throw Exception("Invalid Activity"),
                viewModelFactoryOld).get(ObjectSelectedInfoViewModel::class.java)
        }
    }

    companion object {
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_IS_CONSTRUCTOR = "extra_is_constructor"

        /**
         * Packs the model and the flag into arguments so both are read back in onViewCreated;
         * isConstructor defaults to false.
         */
        fun getInstance(
            dialogSimpleModel: DialogSimpleModel,
            isConstructor: Boolean = false
        ): TariffWarningBottomDialogFragment {
            val args = Bundle()
            args.putParcelable(EXTRA_DATA, dialogSimpleModel)
            args.putBoolean(EXTRA_IS_CONSTRUCTOR, isConstructor)

            val fragment =
                TariffWarningBottomDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
