/*
 * Shows step-by-step instructions for a reserved kick-sharing object in a pager and turns the last
 * step's button into the start of the rental. onViewCreated reads the object from the arguments
 * and finishes the activity when it is missing. Otherwise it builds the view model from the object
 * and a boolean resource, fills the pager, then subscribes to the view model. Progress text goes
 * to the host; analytics events and request errors are sent or shown here. When the view model
 * signals the return to the map, the activity finishes with a result asking the caller to refresh
 * objects.
 */
package io.dalnorio.rightcar.presentation.fragments.rent_start.instructions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentRentStartInstructionsBinding
import io.dalnorio.rightcar.domain.models.inner.lockType.LockTypeEnum
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.adapters.instructions.InstructionsViewPagerAdapter
import io.dalnorio.rightcar.utils.dialogs.BottomDialogsHelper
import io.dalnorio.rightcar.utils.rental.vehicles.instructions.InstructionsUtils
import io.dalnorio.rightcar.utils.request_contracts.KickSharingRentStartActivityContract
import javax.inject.Inject

/**
 * The rent start instructions of a reserved kick-sharing object. The last step's button starts
 * the rental (reserved -> taken, or reserved -> rated when the acceptance act is on); on success the
 * activity finishes with RESULT_OK and "is_need_update_objects_info" = true.
 */
class RentStartInstructionsFragment : BaseFragment() {

    /**
     * The host must implement these, or onAttach throws.
     */
    interface OnFragmentInteractionListener {
        fun showProgressDialog(text: String)
        fun hideProgressDialog()
        fun openInstructionsHideDialog()
    }

    @Inject
    lateinit var viewModelFactory: RentStartInstructionsViewModelFactory.Factory

    private lateinit var viewModel: RentStartInstructionsViewModel

    private lateinit var binding: FragmentRentStartInstructionsBinding

    private var listener: OnFragmentInteractionListener? = null

    /**
     * Created with the fragment, filled in initViews, and its itemCount drives the next-or-start
     * logic.
     */
    private val instructionsAdapter = InstructionsViewPagerAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) listener = context
        else throw RuntimeException("$context must implement OnFragmentInteractionListener")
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
        binding = FragmentRentStartInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val objectInfo = getObjectInfo()
        // Without an object the activity finishes, and viewModel stays uninitialized, so nothing
        // below may run.
        if (objectInfo == null) {
            requireActivity().finish()
            return
        }
        // The factory receives the object and the boolean resource, which the class comment ties
        // to the acceptance act path.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory.create(
                objectInfo,
                resources.getBoolean(R.bool.turn_on_the_crutch_of_the_acceptance_act_in_kicksharing)
            )
        )[RentStartInstructionsViewModel::class.java]

        initViews(objectInfo)
        initObservers()
    }

    /**
     * Called by the host when the user chose not to see the instructions any more.
     */
    fun hideInstructions() {
        // Needs viewModel, so it only works after onViewCreated has run with an object.
        viewModel.updateInstructionHideSettings(true)
    }

    private fun initViews(objectInfo: ObjectInfo) {
        binding.toolbarView.apply {
            setBackVisible(true)
            setOnBackClickListener { performBackPress() }
        }

        // Picks the enum entry whose lock type equals the object's; no match falls back to
        // NON_LOCK.
        val lockType = LockTypeEnum.values().firstOrNull { it.getTypeLock() == objectInfo.getLockType() }
            ?: LockTypeEnum.NON_LOCK
        val instructions = InstructionsUtils.generateInstructionsForSharing(
            requireContext(),
            objectInfo.getObjectVehicleType(),
            lockType,
            true,
            objectInfo.getMechanicLockCode()
        )
        // Data is set before the adapter is attached, and the indicator is bound after, so it sees
        // the full page count.
        instructionsAdapter.updateData(instructions)
        binding.viewPager2.adapter = instructionsAdapter
        binding.wormDotsIndicator.setViewPager2(binding.viewPager2)
        // The button label follows each page change; the direct call below sets it for the first
        // page.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateActionButton()
        })
        updateActionButton()

        binding.btnAction.setOnClickListener {
            // With 3 pages, positions 0 and 1 move to the next page and position 2 starts the
            // rental.
            val position = binding.viewPager2.currentItem
            if (position < instructionsAdapter.itemCount - 1) {
                binding.viewPager2.currentItem = position + 1
            } else {
                viewModel.startRent()
            }
        }
        binding.btnHideInstructions.setOnClickListener { listener?.openInstructionsHideDialog() }
    }

    private fun updateActionButton() {
        // Uses >= so an empty adapter, where itemCount - 1 is -1, shows the start label. With 3
        // pages only position 2 is last.
        val isLast = binding.viewPager2.currentItem >= instructionsAdapter.itemCount - 1
        binding.btnAction.setText(
            if (isLast) R.string.rent_start_instructions_start else R.string.rent_start_instructions_next
        )
    }

    private fun initObservers() {
        viewModel.progressDialogText.observe(viewLifecycleOwner) {
            val text = it?.getText(binding.root.context)
            // A null or blank text hides the host's progress dialog; any other text shows it.
            if (text.isNullOrBlank()) listener?.hideProgressDialog() else listener?.showProgressDialog(text)
        }
        viewModel.sendAnalyticsCustomEvent.observe(viewLifecycleOwner) {
            if (it != null) {
                // Cleared before sending, so the event is sent once.
                viewModel.clearSendAnalyticsCustomEvent()
                sendFragmentAnalyticEvent(it)
            }
        }
        viewModel.getCurrentRequestError().observe(viewLifecycleOwner) { data ->
            data?.let {
                // Cleared by tag before the dialog is shown; retry reruns the call registered
                // under that tag.
                viewModel.clearCurrentError(it.requestTag)
                BottomDialogsHelper.showErrorCauseDialogSnackBar(
                    networkResult = it.failureAsNetworkResult,
                    rootView = binding.root,
                    activity = activity,
                    retryClickListener = { _ -> viewModel.applyRequestErrorCallback(it.requestTag) }
                )
            }
        }
        viewModel.onMapReturnIntent.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.clearOnMapReturnIntent()
                requireActivity().apply {
                    // RESULT_OK with the update flag set to true tells the caller to refresh
                    // objects; the activity then finishes.
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(KickSharingRentStartActivityContract.EXTRA_RESULT_IS_NEED_UPDATE, true)
                    )
                    finish()
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun getObjectInfo(): ObjectInfo? = arguments?.let {
        // API 33 and later use the typed getParcelable; older versions use the deprecated call
        // with a safe cast, so a wrong type gives null.
        if (BuildConfigUtils.isAtLeastT33()) it.getParcelable(ARG_OBJECT_INFO, ObjectInfo::class.java)
        else it.getParcelable<Parcelable>(ARG_OBJECT_INFO) as? ObjectInfo
    }

    companion object {
        private const val ARG_OBJECT_INFO = "object_info"

        fun newInstance(objectInfo: ObjectInfo) = RentStartInstructionsFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_OBJECT_INFO, objectInfo) }
        }
    }
}
