/*
 * Holds the instruction steps in its own list. updateData replaces them and redraws all pages, and
 * each bind sets the step's picture resource and text.
 */
package io.dalnorio.rightcar.utils.adapters.instructions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemInstructionStepBinding
import io.dalnorio.rightcar.domain.models.inner.instructions.InstructionInfo

/**
 * Pages of the rent start / stop instructions: one picture and its text per step.
 */
class InstructionsViewPagerAdapter : RecyclerView.Adapter<InstructionsViewPagerAdapter.ViewHolder>() {

    private val items = mutableListOf<InstructionInfo>()

    /**
     * Clearing and refilling copies the steps, so the caller's list may change afterwards without
     * affecting the pages.
     */
    fun updateData(list: List<InstructionInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemInstructionStepBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * Positions come from getItemCount, so they stay within items until the next updateData.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    class ViewHolder(private val binding: ItemInstructionStepBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InstructionInfo) {
            binding.instructionImage.setImageResource(item.imageRes)
            binding.instructionText.text = item.text
        }
    }
}
