/*
 * A courier enters a vehicle number and, in some modes, an IoT serial for an object; boolean flags
 * in the fragment arguments pick the mode. onAttach requires the host to implement
 * OnFragmentInteractionListener. onViewCreated reads the arguments, configures the views, then
 * builds CourierDataEditViewModel from the object id, previous number and subscription id. Typed
 * text and button clicks go to the view model, and its LiveData drive the progress dialog, error
 * snackbar, button state and a back event that publishes a refresh result.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.object_edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentCourierDataEditBinding
import io.dalnorio.rightcar.extensions.afterTextChanged
import io.dalnorio.rightcar.extensions.changeEnabledState
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.hideKeyBoard
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.extensions.setTextInputType
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import javax.inject.Inject

// This fragment has three cases to use:
// first case is adding a new object
// second case is changing the active object of a subscription
// third case is editing the object serial number

class CourierDataEditFragment() : BaseFragment() {

    @Inject
    lateinit var viewModelFactoryInner: CourierDataEditViewModelFactory.Factory
    private lateinit var viewModel: CourierDataEditViewModel
    private lateinit var binding: FragmentCourierDataEditBinding
    var listener: OnFragmentInteractionListener? = null

    companion object {
        private const val CASE_CHANGE_ACTIVE_OBJECT = "case_change_active_object"
        private const val CASE_ADD_NEW_OBJECT = "case_add_new_object"
        private const val CASE_EDIT_OBJECT_SERIAL_NUMBER = "case_edit_object_serial_number"
        private const val OBJECT_ID = "object_id"
        private const val PREV_NUMBER = "prev_number"
        private const val SUBSCRIPTION_ID = "subscription_id"

        /**
         * Edit mode stores no subscription id, so onViewCreated resolves it to null; the serial
         * field and QR button stay hidden because only the add-new or change-active flags show
         * them.
         */
        fun newInstanceForEdit(objectId: String, previewNumber: String): CourierDataEditFragment {
            val fragment = CourierDataEditFragment()
            val args = Bundle()
            args.putBoolean(CASE_EDIT_OBJECT_SERIAL_NUMBER, true)
            args.putString(OBJECT_ID, objectId)
            args.putString(PREV_NUMBER, previewNumber)
            fragment.arguments = args
            return fragment
        }

        /**
         * Add-new mode stores only its flag, so the factory receives a null object id, an empty
         * number and a null subscription id.
         */
        fun newInstanceForAddNew(): CourierDataEditFragment {
            val fragment = CourierDataEditFragment()
            val args = Bundle()
            args.putBoolean(CASE_ADD_NEW_OBJECT, true)
            fragment.arguments = args
            return fragment
        }

        /**
         * Change-active mode stores no previous number, so the number field starts empty and the
         * factory gets an empty string.
         */
        fun newInstanceForChangeVehicle(
            objectId: String,
            subscriptionId: Long
        ): CourierDataEditFragment {
            val fragment = CourierDataEditFragment()
            val args = Bundle()
            args.putBoolean(CASE_CHANGE_ACTIVE_OBJECT, true)
            args.putString(OBJECT_ID, objectId)
            args.putLong(SUBSCRIPTION_ID, subscriptionId)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the interface fails here with a RuntimeException,
        // before any view is created.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so later callbacks reach no listener through the safe calls.
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCourierDataEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val objectId = arguments?.getString(OBJECT_ID)

        val prevNumber = arguments?.getString(PREV_NUMBER)
        // getLong returns the -1 default when the key is absent, as in edit and add-new modes, and
        // that value is mapped to null for the factory.
        val subId = arguments?.getLong(SUBSCRIPTION_ID, -1)?.let { if (it != -1L) it else null }
        // The edit flag is never read; edit mode is simply the case where neither of these two
        // flags is true.
        val caseAddNew = arguments?.getBoolean(CASE_ADD_NEW_OBJECT) ?: false
        val caseActive = arguments?.getBoolean(CASE_CHANGE_ACTIVE_OBJECT) ?: false

        // initViews registers listeners that call the lateinit viewModel, which is only assigned
        // in initViewModels; this works because those listeners fire on later events, and the
        // setText in initViewModels runs after the assignment.
        initViews(caseAddNew, caseActive)
        initViewModels(objectId, prevNumber, subId)
        initFragmentResultListeners()
    }

    private fun initViews(isAddNewObjectCase: Boolean, isChangeActiveObjectCase: Boolean) = with(binding) {

        toolbarView.setBackVisible(true)
        toolbarView.setOnBackClickListener { performBackPress() }
        qrScanner.setOnClickListener {
            // The keyboard is hidden before the scanner opens; the scan result returns through the
            // request_courier_qr_code listener.
            activity?.hideKeyBoard()
            launchAtViewFragmentScope { listener?.openQrScannerScreen() }
        }
        simInfoAction.setOnClickListener { viewModel.handleSendingAction() }
        inputTextViewNumber.textAreaTIL.setHint(R.string.courier_data_edit_number_hint)
        inputTextViewNumber.textAreaET.run {
            setTextInputType()
            afterTextChanged { text -> viewModel.handleNumberText(text) }
        }
        inputTextViewSerialIoT.textAreaTIL.setHint(R.string.courier_data_edit_serial_iot_hint)
        inputTextViewSerialIoT.textAreaET.run {
            setTextInputType()
            afterTextChanged { text -> viewModel.handleSerialIoTText(text) }
        }

        // Only the add-new and change-active modes use the QR scanner and the serial field; edit
        // mode shows just the number.
        val isEnableAdditionalViews = isAddNewObjectCase || isChangeActiveObjectCase
        qrScanner.changeVisibility(isEnableAdditionalViews)
        inputTextViewSerialIoT.root.changeVisibility(isEnableAdditionalViews)
    }

    private fun initViewModels(
        objectId: String?,
        previewNumber: String?,
        subscriptionId: Long?
    ) {
        val factory: CourierDataEditViewModelFactory =
            this.viewModelFactoryInner.create(objectId, previewNumber.orEmpty(), subscriptionId)

        viewModel =
            ViewModelProvider(this, factory).get(CourierDataEditViewModel::class.java)

        // setText fires afterTextChanged, so the view model receives the previous number as its
        // first number input.
        binding.inputTextViewNumber.textAreaET.setText(previewNumber)

        viewModel.progressDialogText.observe(viewLifecycleOwner) { text ->
            if (text?.getText(binding.root.context).isNullOrBlank()) {
                listener?.hideProgressDialog()
            } else {
                listener?.showProgressDialog(text?.getText(binding.root.context).orEmpty())
            }
        }
        viewModel.getCurrentRequestError().observe(viewLifecycleOwner) { error ->
            error?.let { requestError ->
                viewModel.clearCurrentError(requestError.requestTag)
                if (requestError.failure.isTokenInvalidate()) {
                    listener?.logout()
                } else {
                    BottomDialogsHelper.showErrorCauseDialogSnackBar(
                        networkResult = requestError.failureAsNetworkResult,
                        rootView = binding.root,
                        activity = requireActivity(),
                        retryClickListener = { viewModel.applyRequestErrorCallback(requestError.requestTag) }
                    )
                }
            }
        }
        viewModel.isButtonActiveLiveData.observe(viewLifecycleOwner) { isActive ->
            binding.simInfoAction.changeEnabledState(isActive)
        }
        viewModel.goBackEvent.observe(viewLifecycleOwner) { hasChanges ->
            if (hasChanges) {
                val result = bundleOf("bundle_courier_main_objects_update" to true)
                setFragmentResult("request_courier_main_objects_update", result)
                performBackPress()
            }
        }
    }

    private fun initFragmentResultListeners() {
        setFragmentResultListener("request_courier_qr_code") { _, bundle ->
            val qrCode = bundle.getString("bundle_courier_qr_code")
            // A missing or blank code leaves the field untouched; a valid one sets the text, which
            // reaches handleSerialIoTText through the text watcher.
            if (!qrCode.isNullOrBlank()) {
                binding.inputTextViewSerialIoT.textAreaET.setText(qrCode)
            }
        }
    }

    /**
     * The host implements these calls, so the fragment can drive its progress dialog, logout and
     * QR scanner screen.
     */
    interface OnFragmentInteractionListener {
        fun showProgressDialog(message: String)
        fun hideProgressDialog()
        fun logout()
        fun openQrScannerScreen()
    }

}
