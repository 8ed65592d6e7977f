/*
 * Shows one fine invoice, identified by an invoice id passed in the fragment arguments, with a
 * toolbar, a mini gallery of scans and a pay button. onAttach requires the host activity to
 * implement OnFragmentInteractionListener, which then shows and hides the progress dialog. In
 * onViewCreated the view model is built from the injected factory first, since the click handlers
 * set up afterwards call it. The view model's UI state flow goes to
 * FineDetailScreenStateCollector, while LiveData streams drive error snackbars, progress text, a
 * success broadcast and the full-screen gallery launch.
 */
package io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.android.support.DaggerFragment
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.databinding.FragmentFineOuterDetailBinding
import io.dalnorio.rightcar.domain.models.ServerImageInfo
import io.dalnorio.rightcar.domain.models.history.fines.FineItemData
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.launchWhenAtLeastLifecycleStateStarted
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.request_contracts.FullGalleryActivityContract
import io.dalnorio.rightcar.utils.request_contracts.FullGalleryActivityInputSettings
import javax.inject.Inject

class FineOuterDetailFragment : DaggerFragment() {

    lateinit var binding: FragmentFineOuterDetailBinding

    companion object {
        /**
         * Stores the id under EXTRA_INVOICE_ID so initViewModel can read it back, including after
         * the system recreates the fragment from its arguments.
         */
        fun newInstance(invoiceId: Long): FineOuterDetailFragment {
            val args: Bundle = bundleOf(
                EXTRA_INVOICE_ID to invoiceId
            )

            val fragment = FineOuterDetailFragment()
            fragment.arguments = args
            return fragment
        }

        private const val EXTRA_INVOICE_ID = "invoice_id"
    }

    interface OnFragmentInteractionListener {
        fun showProgressDialog(message:String)
        fun hideProgressDialog()
        fun finish()
    }

    /**
     * Set in onAttach and cleared in onDetach, so calls through it are skipped while the fragment
     * is detached.
     */
    private var listener: OnFragmentInteractionListener? = null

    private lateinit var viewModel: FineOuterDetailViewModel

    /**
     * create(invoiceId) yields the ViewModelProvider factory, which is how the invoice id reaches
     * the view model.
     */
    @Inject
    lateinit var viewModelInnerFactoryOuter: FineOuterDetailViewModelFactory.Factory

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started; the result is an image position used to sync the mini
     * gallery.
     */
    private val fullScreenGalleryLauncher = registerForActivityResult(
        FullGalleryActivityContract()
    ) { currentImagePosition ->

        if (currentImagePosition != Activity.RESULT_OK) {
            try {
                // The !! throws on a null position; the catch reports it to Crashlytics as
                // non-fatal instead of crashing the screen.
                binding.miniGalleryLayout.setCurrentItemPosition(currentImagePosition!!)
            } catch (e: Exception) {
                CrashlyticsUtils.sendThrowableNonFatal(e)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Assigned here before any observer or click handler can touch binding, since it is
        // lateinit.
        binding = FragmentFineOuterDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        initViews()
    }

    private fun initViews() {
        binding.toolbarMain.toolbarInner.apply {

            changeVisibility(toolbarTitle, true)
            toolbarTitle.setText(R.string.label_fine)

            changeVisibility(toolbarBackArrowLeft, true)
            toolbarBackArrowLeft.setOnClickListener { performBackPress() }
        }

        binding.miniGalleryLayout.setFullGalleryOpenClickListener { imagePosition ->
            val category = binding.root.context.resources.getString(R.string.label_fine)
            viewModel.handleFullScreenGalleryOpenClick(category, imagePosition)
        }

        binding.debtorKiller.setOnClickListener {
            viewModel.payInvoiceDebtor()
        }
    }

    /*
     Инициализация ViewModel с проверкой необходимых данных
     */
    private fun initViewModel() {
        val invoiceId = arguments?.getLong(EXTRA_INVOICE_ID)

        if (invoiceId == null) {
            performBackPress()
            return
        }

        // A ViewModelProvider scoped to this fragment reuses an existing view model across
        // configuration changes, so the factory only builds one the first time.
        val viewModelFactoryOuter = viewModelInnerFactoryOuter.create(invoiceId)
        val viewModelProvider =
            ViewModelProvider(this, viewModelFactoryOuter)
        viewModel = viewModelProvider.get(FineOuterDetailViewModel::class.java)

        launchWhenAtLeastLifecycleStateStarted {
            // Each emitted screen state is passed to FineDetailScreenStateCollector, which is
            // given this fragment so it can update the views.
            viewModel.fineDetailScreenUiState.collect(FineDetailScreenStateCollector(this@FineOuterDetailFragment))
        }

        // LiveData redelivers its latest value to each new observer, so each handled error is
        // cleared below to keep it from reappearing after the view is recreated; retry reloads the
        // invoice.
        viewModel.fineDataInfoLoadingErrors
            .observe(viewLifecycleOwner) { nrn: NetworkResultNew<FineItemData>? ->

                if (nrn == null) return@observe

                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = nrn,
                    rootView = binding.root,
                    activity = activity,
                    retryClickListener = {
                        viewModel.loadInvoiceInfo()
                    }
                )

                viewModel.clearRentalInvoiceInfoLoadingErrors()

            }

        viewModel.progressDialogText.observe(viewLifecycleOwner) { message ->

            val context = binding.root.context
            val messageText = message?.getText(context)

            // A null or blank text hides the dialog, so one LiveData drives both showing and
            // hiding it.
            if (!messageText.isNullOrBlank()) {
                listener?.showProgressDialog(messageText)
            } else listener?.hideProgressDialog()

        }

        /*
        Обработка ошибки отправки данных
        */
        viewModel.rentalInvoicePayErrors
            .observe(viewLifecycleOwner) { nrn ->

                if (nrn == null) return@observe

                // Unlike the loading error, retry here repeats the payment request.
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = nrn,
                    rootView = binding.root,
                    activity = activity,
                    retryClickListener = {
                        viewModel.payInvoiceDebtor()
                    }
                )

                viewModel.clearRentalInvoicePayErrors()

            }

        // Cleared before the broadcast so a redelivered true does not send the update a second
        // time.
        viewModel.rentalInvoicePaySuccessCallback.observe(viewLifecycleOwner) { success ->

            if (success == true) {
                viewModel.clearRentalInvoicePaySuccessCallback()
                handleSuccessPayDebts()
            }
        }

        // The settings from the view model are wrapped with a fixed source tag before launching;
        // clearing the event afterwards stops the gallery from reopening when the observer is
        // attached again.
        viewModel.openFullScreenGalleryEvent.observe(viewLifecycleOwner) { fullGalleryActivityInputSettings ->

            fullGalleryActivityInputSettings?.let { fgais ->
                fullScreenGalleryLauncher.launch(
                    FullGalleryActivityInputSettings(
                        fgais,
                        "fine_outer_detail_fragment"
                    )
                )
                viewModel.clearOpenFullScreenGalleryEvent()
            }
        }

    }

    /*
    Отображение миниатюр фото со сканами нарушения
    */
    fun showFineInfoImagesMiniGallery(data: List<ServerImageInfo>) {

        // Gallery contents are replaced wholesale by updateData on each call.
        val fineInfoImagesGallery = binding.miniGalleryLayout

        //Если список с данными пустой, то скрываем галлерею
        if (data.isEmpty()) {
            changeVisibility(fineInfoImagesGallery, false)
        } else {
            fineInfoImagesGallery.updateData(data)
            changeVisibility(fineInfoImagesGallery, true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Failing fast here means the host must provide the progress-dialog callbacks before the
        // fragment can attach at all.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Dropped so the fragment no longer holds the detached activity.
        listener = null
    }

    private fun handleSuccessPayDebts() {
        if (context != null) {
            //Отправляем широковещательное сообщение об оплате штрафа
            val intent = Intent("fines_list_update_action")
            // Sent through LocalBroadcastManager, so only receivers inside this app registered for
            // that action receive it.
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        }
    }

}
