/*
 * Shows a gallery's images full screen in a paged view, with a dot indicator and a toolbar that
 * carries the gallery title and a back arrow. newInstance puts the gallery into the fragment's
 * arguments as a parcelable, and onViewCreated reads it back, fills the adapter and opens the
 * chosen page. The binding exists only between onCreateView and onDestroyView, so onViewCreated
 * and getCurrentPosition both check for it before using it.
 */
package io.dalnorio.rightcar.presentation.fragments.gallery

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.dalnorio.rightcar.databinding.FragmentGalleryFullScreenBinding
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryObjectData
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.adapters.ServerImagesInfoViewPagerAdapter

/**
 * Shows the images of a gallery one per page, opened at the chosen one. The host reads the page
 * shown through getCurrentPosition.
 */
class GalleryFullScreenFragment : Fragment() {

    companion object {
        private const val EXTRA_GALLERY_OBJECT_DATA = "gallery_object_data"

        /**
         * The data goes into the arguments under the key that onViewCreated reads, so the
         * framework keeps it when it recreates the fragment.
         */
        fun newInstance(galleryObjectData: GalleryObjectData) = GalleryFullScreenFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_GALLERY_OBJECT_DATA, galleryObjectData) }
        }
    }

    private var binding: FragmentGalleryFullScreenBinding? = null

    /**
     * The adapter is created once per fragment instance, so it outlives view recreation and is
     * attached again to each new pager.
     */
    private val imagesAdapter = ServerImagesInfoViewPagerAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentGalleryFullScreenBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When BuildConfigUtils.isAtLeastT33 holds, the typed lookup is used. Otherwise the
        // deprecated untyped lookup runs with a safe cast, so a missing value or a value of
        // another type gives null.
        val galleryObjectData = arguments?.let { args ->
            if (BuildConfigUtils.isAtLeastT33()) {
                args.getParcelable(EXTRA_GALLERY_OBJECT_DATA, GalleryObjectData::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(EXTRA_GALLERY_OBJECT_DATA) as? GalleryObjectData
            }
        }
        // Missing gallery data gives an empty list, which leaves the pager empty and the dots
        // hidden.
        val images = galleryObjectData?.images.orEmpty()

        val binding = binding ?: return
        binding.toolbarMain.toolbarInner.apply {
            toolbarTitle.changeText(galleryObjectData?.title)
            toolbarTitle.changeVisibility(true)
            toolbarBackArrowLeft.changeVisibility(true)
            toolbarBackArrowLeft.setOnClickListener { performBackPress() }
        }

        binding.viewPager2.adapter = imagesAdapter
        imagesAdapter.updateData(images)
        binding.wormDotsIndicator.setViewPager2(binding.viewPager2)
        // The dots appear only when there is more than one page: one image hides them, and two or
        // more show them.
        binding.wormDotsIndicator.changeVisibility(images.size > 1)

        // A restored pager keeps its own page; the chosen image is opened only the first time.
        val position = galleryObjectData?.position ?: 0
        // A position outside the list is ignored. With 3 images, position 5 leaves the pager on
        // page 0. The jump to a valid position is made without animation.
        if (savedInstanceState == null && position in images.indices) {
            binding.viewPager2.setCurrentItem(position, false)
        }
    }

    override fun onDestroyView() {
        // Dropping the binding frees the destroyed view and makes getCurrentPosition return 0
        // until a new view exists.
        binding = null
        super.onDestroyView()
    }

    /**
     * The page shown; 0 while there is no view.
     */
    fun getCurrentPosition(): Int = binding?.viewPager2?.currentItem ?: 0
}
