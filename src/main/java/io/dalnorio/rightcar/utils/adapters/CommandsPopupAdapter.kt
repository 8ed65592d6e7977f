/*
 * Binds server-side rent commands into popup rows with a name and an image, and reports taps
 * through onCommandClick. updateData replaces the list reference and redraws every row, with no
 * diffing.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemCommandPopupBinding
import io.dalnorio.rightcar.domain.models.additionalCommands.RentCommand
import io.dalnorio.rightcar.utils.glide.GlideUtils

/**
 * The extra commands of a rented vehicle, listed in the "more" popup.
 */
class CommandsPopupAdapter(
    private val onCommandClick: (RentCommand.ServerCommand) -> Unit
) : RecyclerView.Adapter<CommandsPopupAdapter.CommandHolder>() {

    private var items: List<RentCommand.ServerCommand> = emptyList()

    fun updateData(data: List<RentCommand.ServerCommand>) {
        // Kept by reference, not copied.
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommandHolder(ItemCommandPopupBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CommandHolder, position: Int) {
        val command = items[position]
        holder.binding.commandName.text = command.title
        GlideUtils.loadInnerServerImageWithDefaultDrawable(
            holder.binding.commandImage,
            command.urlDrawable,
            command.defaultDrawable
        )
        // Android does not deliver clicks to a disabled view. A command with enabled false stays
        // listed, but its tap does not reach onCommandClick.
        holder.binding.root.isEnabled = command.enabled
        holder.binding.root.setOnClickListener { onCommandClick(command) }
    }

    class CommandHolder(val binding: ItemCommandPopupBinding) : RecyclerView.ViewHolder(binding.root)
}
