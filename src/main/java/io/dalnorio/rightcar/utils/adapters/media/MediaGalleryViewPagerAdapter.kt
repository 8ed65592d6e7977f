/*
 * Shows each gallery item as one page. bind picks the image link from the content type, GlideUtils
 * loads it with a broken-image drawable on failure, and a tap sends a MediaContentClick wrapping
 * the item to listener. updateData replaces the whole list and redraws.
 */
package io.dalnorio.rightcar.utils.adapters.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemMediaContentImageBinding
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.utils.glide.GlideUtils

/**
 * Pages of a media gallery: images, video previews and advert images. A tap hands the item to
 * listener.
 */
class MediaGalleryViewPagerAdapter(
    private val listener: (mediaContentClick: MediaContentClick) -> Unit
) : RecyclerView.Adapter<MediaGalleryViewPagerAdapter.MediaViewHolder>() {

    private var itemsList: List<MediaContent> = emptyList()

    @Suppress("NotifyDataSetChanged")
    fun updateData(data: List<MediaContent>) {
        // A copy is kept, so the caller's list can change without affecting the pages until the
        // next updateData.
        itemsList = ArrayList(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = ItemMediaContentImageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MediaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount() = itemsList.size

    /**
     * Declared inner so the holder can reach the adapter's listener.
     */
    inner class MediaViewHolder(private val binding: ItemMediaContentImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The when is used as an expression, so it must be exhaustive; a new MediaContent type
         * needs a branch that gives its link.
         */
        fun bind(mediaContent: MediaContent) {
            // A video shows its preview image.
            val imageLink = when (mediaContent) {
                is MediaContent.ImageContent.Remote -> mediaContent.url
                is MediaContent.VideoContent -> mediaContent.previewUrl
                is MediaContent.AdImageContent -> mediaContent.imageUrl
            }
            GlideUtils.loadInnerServerImageWithDefaultDrawable(
                destinationImageView = binding.image,
                imgLink = imageLink,
                errorImageId = R.drawable.ic_full_screen_broken_image
            )
            // The listener is set again on every bind, so a recycled page reports its current
            // item.
            binding.root.setOnClickListener { listener(MediaContentClick(mediaContent)) }
        }
    }
}
