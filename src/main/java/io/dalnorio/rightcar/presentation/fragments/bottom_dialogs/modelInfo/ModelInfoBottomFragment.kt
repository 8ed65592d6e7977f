/*
 * Shows a bottom sheet with a car model's title, images, parameter list and description, taken
 * from a parcelable passed in the fragment arguments. newInstance packs the model and an analytics
 * bundle into arguments. onCreate unpacks the model and dismisses at once if it is missing.
 * onViewCreated then wires the views, fills them from the stored model and sends an open-screen
 * analytics event. Tapping the mini gallery opens a full-screen gallery through an activity-result
 * launcher, and its result is used to move the mini gallery's current item.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.modelInfo

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.BottomSheetFragmentModelInfoBinding
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryObjectData
import io.dalnorio.rightcar.domain.models.inner.modelInfo.ModelShowedInfo
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.adapters.ModelParametersAdapter
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticsBundleData
import io.dalnorio.rightcar.utils.analytics.events.rental.FlowSharingRentalAnalyticsEvent
import io.dalnorio.rightcar.utils.glide.GlideUtils
import io.dalnorio.rightcar.utils.request_contracts.FullGalleryActivityContract
import io.dalnorio.rightcar.utils.request_contracts.FullGalleryActivityInputSettings

class ModelInfoBottomFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFragmentModelInfoBinding
    /**
     * Stays null when the arguments lack a readable model, so every later read goes through a
     * null-safe call.
     */
    private var modelShowedInfo: ModelShowedInfo? = null
    private lateinit var modelParametersAdapter: ModelParametersAdapter

    companion object {

        private const val EXTRA_MODEL_INFO = "model_info"
        const val TAG_FRAGMENT_MODEL_INFO = "bottom-model_info"

        /**
         * The argument keys written here must match the keys read in onCreate and
         * sendOpenScreenAnalyticEvent; "analytic_bundle" is repeated as a literal in both places.
         */
        fun newInstance(
            modelShowedInfo: ModelShowedInfo,
            analyticsBundleData: AnalyticsBundleData
        ) = ModelInfoBottomFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_MODEL_INFO, modelShowedInfo)
            bundle.putParcelable("analytic_bundle", analyticsBundleData)
            arguments = bundle
        }
    }

    @SuppressLint("CheckResult")
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            val modelInfo = if (BuildConfigUtils.isAtLeastT33())
                bundle.getParcelable(EXTRA_MODEL_INFO, ModelShowedInfo::class.java)
            else
                bundle.getParcelable(EXTRA_MODEL_INFO) as? ModelShowedInfo

            modelShowedInfo = modelInfo
        }

        // Without a model there is nothing to show, so the sheet is closed synchronously and the
        // case is reported as non-fatal.
        if (modelShowedInfo == null) {
            CrashlyticsUtils.sendThrowableNonFatal("modelShowedInfo is null")
            dismissNow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentModelInfoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        showModelInfo()
        sendOpenScreenAnalyticEvent()
    }

    /**
     * Must run before showModelInfo, because it creates the lateinit adapter that showModelInfo
     * fills; reading it earlier would throw.
     */
    private fun initViews() = with(binding) {

        dialogClose.setOnClickListener {
            dismiss()
        }

        // The position is the tapped page. A null model falls back to an empty title and an empty
        // image list.
        miniGalleryLayout.setFullGalleryOpenClickListener { position ->
            fullScreenGalleryLauncher.launch(
                FullGalleryActivityInputSettings(
                    GalleryObjectData(
                        modelShowedInfo?.title ?: "",
                        modelShowedInfo?.imagesForShow ?: emptyList(),
                        position
                    ),
                    "model_info_bottom_fragment"
                )
            )
        }

        modelParametersAdapter = ModelParametersAdapter()
        parametersRV.adapter = modelParametersAdapter
        parametersRV.setHasFixedSize(true)
    }

    private fun showModelInfo() = with(binding) {
        modelShowedInfo?.let { info ->
            modelName.changeText(info.title)

            // With no gallery images, a single model image is loaded through Glide, with a
            // broken-image drawable as the default; otherwise only the mini gallery is shown.
            if (info.imagesForShow.isEmpty()) {
                miniGalleryLayout.changeVisibility(false)
                GlideUtils.loadInnerServerImageWithDefaultDrawable(
                    modelImageView,
                    info.modelImageUrl,
                    R.drawable.ic_broken_image_black_48dp,
                    DiskCacheStrategy.ALL
                )
                modelImageView.changeVisibility(true)
            } else {
                miniGalleryLayout.changeVisibility(true)
                modelImageView.changeVisibility(false)
                miniGalleryLayout.updateData(info.imagesForShow)
            }

            // The parameter list is hidden rather than shown empty when the model has no
            // parameters.
            if (info.parameters.isEmpty()) {
                parametersRV.changeVisibility(false)
            } else {
                modelParametersAdapter.updateData(info.parameters)
                parametersRV.changeVisibility(true)
            }

            modelHelperText.showTextOrGoneView(info.description)
        }
    }

    @Suppress("DEPRECATION")
    private fun sendOpenScreenAnalyticEvent() {
        // Uses the same API-33 branching as onCreate. A missing or mistyped bundle means no event
        // is sent.
        val bundleData = arguments?.let { bundle ->
            if (BuildConfigUtils.isAtLeastT33())
                bundle.getParcelable("analytic_bundle", AnalyticsBundleData::class.java)
            else
                bundle.getParcelable("analytic_bundle") as? AnalyticsBundleData
        }
        bundleData?.let { data ->
            sendFragmentAnalyticEvent(
                FlowSharingRentalAnalyticsEvent.generateOpenModelInfoScreenEvent(
                    data.chapter,
                    data.sourceEventNotNull
                )
            )
        }
    }

    /**
     * Registered in a property initializer, so registration happens when the fragment is
     * constructed, before it reaches the created state. A non-null result other than RESULT_OK is
     * passed to the mini gallery as a position, and any failure, including a null result, is
     * reported as non-fatal.
     */
    private val fullScreenGalleryLauncher =
        registerForActivityResult(FullGalleryActivityContract()) { result ->
            if (result != Activity.RESULT_OK) {
                try {
                    binding.miniGalleryLayout.setCurrentItemPosition(result!!)
                } catch (e: Exception) {
                    CrashlyticsUtils.sendThrowableNonFatal(e)
                }
            }
        }
}
