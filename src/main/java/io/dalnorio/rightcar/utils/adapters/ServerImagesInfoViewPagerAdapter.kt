/*
 * Feeds a ViewPager2 one page per server image. updateData replaces the list and redraws every
 * page, and each bind asks GlideUtils to load the image's url into the page, with a broken-image
 * drawable on failure.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemMediaContentImageBinding
import io.dalnorio.rightcar.domain.models.ServerImageInfo
import io.dalnorio.rightcar.utils.glide.GlideUtils

/**
 * Pages of server images for a ViewPager2.
 */
class ServerImagesInfoViewPagerAdapter :
    RecyclerView.Adapter<ServerImagesInfoViewPagerAdapter.ImageViewHolder>() {

    /**
     * Empty until the first updateData, so the pager shows no pages.
     */
    private var itemsList: List<ServerImageInfo> = emptyList()

    @Suppress("NotifyDataSetChanged")
    fun updateData(data: List<ServerImageInfo>) {
        // A copy is kept, so later changes to the caller's list don't reach the pager until
        // updateData runs again.
        itemsList = ArrayList(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = ItemMediaContentImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount() = itemsList.size

    class ImageViewHolder(private val binding: ItemMediaContentImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs again each time a recycled page shows another image.
         */
        fun bind(imageInfo: ServerImageInfo) {
            GlideUtils.loadInnerServerImageWithDefaultDrawable(
                destinationImageView = binding.image,
                imgLink = imageInfo.url,
                errorImageId = R.drawable.ic_full_screen_broken_image
            )
        }
    }
}
