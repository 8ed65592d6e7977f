package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemMediaContentImageBinding
import io.dalnorio.rightcar.domain.models.ServerImageInfo
import io.dalnorio.rightcar.utils.glide.GlideUtils

/**
 * Pages of a small gallery of server images.
 */
class ServerImagesInfoViewPagerAdapter : RecyclerView.Adapter<ServerImagesInfoViewPagerAdapter.ImageHolder>() {

    private var items: List<ServerImageInfo> = emptyList()

    fun updateData(data: List<ServerImageInfo>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageHolder(ItemMediaContentImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        GlideUtils.loadInnerServerImageWithDefaultDrawable(holder.binding.image, items[position].url)
    }

    class ImageHolder(val binding: ItemMediaContentImageBinding) : RecyclerView.ViewHolder(binding.root)
}
