/*
 * Shows rent commands as small tiles with a title and an image loaded through GlideUtils, and
 * passes the tapped command to listener. updateData builds a DiffUtil callback in which both
 * identity and contents are plain equality, then stores a copy of the new list and dispatches the
 * result.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemCommandMiniBinding
import io.dalnorio.rightcar.domain.models.additionalCommands.RentCommand
import io.dalnorio.rightcar.utils.glide.GlideUtils

/**
 * Small command tiles (icon and title). A tap passes the tapped command to listener.
 */
class CommandMiniAdapter(
    private val listener: (command: RentCommand) -> Unit
) : RecyclerView.Adapter<CommandMiniAdapter.CommandMiniHolder>() {

    private var itemsList: List<RentCommand> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommandMiniHolder {
        val binding = ItemCommandMiniBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommandMiniHolder(binding)
    }

    override fun onBindViewHolder(holder: CommandMiniHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int = itemsList.size

    fun updateData(data: List<RentCommand>) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = itemsList.size

            override fun getNewListSize(): Int = data.size

            // Identity is full equality, so any change in a command's fields shows up as a removal
            // plus an insertion, not an in-place update. areContentsTheSame is only reached for
            // equal items, so it always returns true.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition] == data[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition] == data[newItemPosition]
        })
        // toList copies, so the adapter keeps its own snapshot of the commands.
        itemsList = data.toList()
        result.dispatchUpdatesTo(this)
    }

    inner class CommandMiniHolder(private val binding: ItemCommandMiniBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(command: RentCommand) {
            binding.commandTitle.text = command.title
            // The command's bundled defaultDrawable is passed as errorImageId, next to the server
            // image link.
            GlideUtils.loadInnerServerImageWithDefaultDrawable(
                destinationImageView = binding.commandImage,
                imgLink = command.urlDrawable,
                errorImageId = command.defaultDrawable
            )
            // Set on every bind so a recycled tile reports the command it now shows.
            binding.root.setOnClickListener { listener(command) }
        }
    }
}
