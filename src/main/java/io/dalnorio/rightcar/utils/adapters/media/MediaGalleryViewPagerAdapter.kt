package io.dalnorio.rightcar.utils.adapters.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemMediaContentImageBinding
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.domain.models.media.MediaContentClick
import io.dalnorio.rightcar.utils.glide.GlideUtils

/**
 * Pages of a media gallery: images, video previews and advert images. A tap reports the item.
 */
class MediaGalleryViewPagerAdapter(
    private val onMediaContentClick: (MediaContentClick) -> Unit
) : RecyclerView.Adapter<MediaGalleryViewPagerAdapter.MediaHolder>() {

    private var items: List<MediaContent> = emptyList()

    fun updateData(data: List<MediaContent>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MediaHolder(ItemMediaContentImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        val content = items[position]
        val imageUrl = when (content) {
            is MediaContent.ImageContent.Remote -> content.url
            is MediaContent.VideoContent -> content.previewUrl
            is MediaContent.AdImageContent -> content.imageUrl
        }
        GlideUtils.loadInnerServerImageWithDefaultDrawable(holder.binding.image, imageUrl)
        holder.binding.image.setOnClickListener { onMediaContentClick(MediaContentClick(content)) }
    }

    class MediaHolder(val binding: ItemMediaContentImageBinding) : RecyclerView.ViewHolder(binding.root)
}
