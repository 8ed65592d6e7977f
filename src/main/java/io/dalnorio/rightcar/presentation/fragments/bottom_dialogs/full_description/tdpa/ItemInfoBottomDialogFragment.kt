/*
 * Shows a bottom sheet for one FullDescriptionDataSealed, with a title, a shortened description,
 * an address card and a mini image gallery. newInstance stores the model in the arguments bundle
 * under ITEM_INFO, and onViewCreated reads it back before filling the views. If no usable model is
 * found, the sheet reports this and dismisses itself. Tapping the mini gallery opens a full-screen
 * gallery, and the position it returns is pushed back into the mini gallery.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.full_description.tdpa

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.dalnorio.rightcar.databinding.BottomSheetFragmentTitDesPhoRouInfoBinding
import io.dalnorio.rightcar.domain.models.ServerImageInfo
import io.dalnorio.rightcar.domain.models.inner.FullDescriptionDataSealed
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryObjectData
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.ellipsize
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import io.dalnorio.rightcar.utils.request_contracts.FullGalleryActivityContract
import io.dalnorio.rightcar.utils.request_contracts.FullGalleryActivityInputSettings

class ItemInfoBottomDialogFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFragmentTitDesPhoRouInfoBinding
    private lateinit var fullDescriptionDataSealed: FullDescriptionDataSealed

    /**
     * The launcher is created as a field initializer because AndroidX requires
     * registerForActivityResult to be called before the fragment is started.
     */
    private val fullScreenGalleryLauncher =
        registerForActivityResult(FullGalleryActivityContract()) { resultPosition: Int? ->
            if (resultPosition == Activity.RESULT_OK) {
                return@registerForActivityResult
            }

            // A null position makes the !! throw. That exception, and any failure inside
            // setCurrentItemPosition, is reported as non-fatal instead of crashing the sheet.
            try {
                binding.miniGalleryLayout.setCurrentItemPosition(resultPosition!!)
            } catch (e: Exception) {
                CrashlyticsUtils.sendThrowableNonFatal(e)
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            BottomSheetFragmentTitDesPhoRouInfoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setInitExpandedState(binding.root, true)

        arguments?.let {
            val fullDescriptionDataSealedInDialog =
                if (BuildConfigUtils.isAtLeastT33()) {
                    it.getParcelable<FullDescriptionDataSealed>(ITEM_INFO, FullDescriptionDataSealed::class.java)
                } else {
                    it.getParcelable<Parcelable>(ITEM_INFO) as? FullDescriptionDataSealed
                }

            // initViews reads the lateinit field, so it must run after this assignment. The early
            // return skips the report and dismiss below.
            if (fullDescriptionDataSealedInDialog != null) {
                fullDescriptionDataSealed = fullDescriptionDataSealedInDialog

                initViews()

                return
            }
        }

        // Reached when the arguments are missing, or when they hold no FullDescriptionDataSealed
        // under ITEM_INFO.
        CrashlyticsUtils.sendThrowableNonFatal("ITEM_INFO is null")
        dismiss()
    }

    private fun initViews() =
        with(binding) {
            // Each tap builds a new GalleryObjectData. It uses an empty title when getTitle
            // returns null and passes the tapped index as the starting image.
            miniGalleryLayout.setFullGalleryOpenClickListener { indexForShow ->
                val galleryObjectData = GalleryObjectData(
                    fullDescriptionDataSealed.getTitle(requireContext()) ?: "",
                    fullDescriptionDataSealed.getImages(),
                    indexForShow
                )

                fullScreenGalleryLauncher.launch(
                    FullGalleryActivityInputSettings(
                        galleryObjectData,
                        "station_info_bottom_fragment"
                    )
                )
            }

            dialogClose.setOnClickListener {
                dismiss()
            }

            dialogTitle.changeText(fullDescriptionDataSealed.getTitle(requireContext()))

            dialogDescription.showTextOrGoneView(
                fullDescriptionDataSealed.getDescription().ellipsize(maxLength = 100)
            )

            addressCardView.setFullAddress(
                fullDescriptionDataSealed.getAddressData(),
                requireActivity()
            )

            showImagesWithMiniGallery(fullDescriptionDataSealed.getImages())
        }

    private fun showImagesWithMiniGallery(
        imagesList: List<ServerImageInfo>
    ) {
        binding.miniGalleryLayout.apply {
            // An empty list hides the gallery and skips updateData, so an empty gallery is never
            // shown.
            if (imagesList.isEmpty()) {
                changeVisibility(false)

                return
            }

            updateData(imagesList)

            changeVisibility(true)
        }
    }

    companion object {
        private const val ITEM_INFO = "item_info"

        /**
         * The model goes into the arguments bundle rather than a field, because the fragment
         * manager restores arguments when the fragment is recreated.
         */
        fun newInstance(fullDescriptionDataSealed: FullDescriptionDataSealed) =
            ItemInfoBottomDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ITEM_INFO, fullDescriptionDataSealed)
                }
            }
    }
}
