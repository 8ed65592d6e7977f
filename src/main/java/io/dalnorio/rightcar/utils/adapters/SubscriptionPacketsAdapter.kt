/*
 * Shows subscription packets as selectable cards in a RecyclerView, sizing each card from how many
 * packets there are. `updateData` swaps in a new list and uses DiffUtil to work out which rows to
 * insert, remove or rebind. `getItemViewType` turns the list size into a view type, and
 * `onCreateViewHolder` uses that type to set the card width. `bind` then fills in the price, name,
 * best-choice badge and selection colours, and wires the click callback.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemSubscriptionPacketMiniInfoBinding
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.toDp
import io.dalnorio.rightcar.presentation.fragments.subscription.main.SubscriptionViewModel.SubscriptionItemDataUiState
import io.dalnorio.rightcar.utils.MaterialResourceUtils

class SubscriptionPacketsAdapter : RecyclerView.Adapter<SubscriptionPacketsAdapter.SubscriptionPacketItemHolder>() {
    /**
     * Only `updateData` replaces this list, and it always installs a fresh copy, so the caller's
     * list is never changed through the adapter.
     */
    private var itemsList: MutableList<SubscriptionItemDataUiState> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionPacketItemHolder {
        val binding = ItemSubscriptionPacketMiniInfoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)

        return when(viewType) {
            TYPE_SINGLE ->{
                val layoutParams = binding.root.layoutParams
                // With one packet the width is still half the parent minus five 16-unit gaps: if
                // `16.toDp` returns 40 and the parent measures 1000, width = (1000 - 200) / 2 =
                // 400.
                val maxWidth = (parent.measuredWidth - 16.toDp(binding.root.context) * 5)/2
                layoutParams.width = maxWidth
                binding.root.layoutParams = layoutParams

                SubscriptionPacketItemHolder(binding)
            }
            TYPE_TWICE ->{
                val layoutParams = binding.root.layoutParams
                // Two packets split the parent after five 8-unit gaps: if `8.toDp` returns 20 and
                // the parent is 1000, width = (1000 - 100) / 2 = 450.
                val maxWidth = (parent.measuredWidth - 8.toDp(binding.root.context) * 5)/2
                layoutParams.width = maxWidth
                binding.root.layoutParams = layoutParams

                SubscriptionPacketItemHolder(binding)
            }
            TYPE_TRIPLE ->{
                val layoutParams = binding.root.layoutParams
                // Three packets share the width after six 8-unit gaps, and integer division rounds
                // down: (1000 - 120) / 3 = 293.
                val maxWidth = (parent.measuredWidth - 8.toDp(binding.root.context) * 6)/3
                layoutParams.width = maxWidth
                binding.root.layoutParams = layoutParams

                SubscriptionPacketItemHolder(binding)
            }
            else ->{
                // With four or more packets the width from the inflated layout is kept.
                SubscriptionPacketItemHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: SubscriptionPacketItemHolder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount() = itemsList.size

    // The view type depends on how many packets are shown, not on the position
    override fun getItemViewType(position: Int): Int {
        return when(itemsList.size){
            // Each type constant equals the count it stands for, and all rows share one type
            // because the type depends only on the list size.
            1 -> TYPE_SINGLE
            2 -> TYPE_TWICE
            3 -> TYPE_TRIPLE
            else -> TYPE_MULTI
        }
    }

    fun updateData(data: List<SubscriptionItemDataUiState>) {
        // The callback reads `itemsList` while it is still the old list, so the diff must be
        // calculated before the assignment below.
        val cardsDiffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = itemsList.size

            override fun getNewListSize(): Int = data.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition].info.id == data[newItemPosition].info.id

            // Two rows count as unchanged when their hash codes match, so a change that leaves the
            // hash code the same is not rebound.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                itemsList[oldItemPosition].hashCode() == data[newItemPosition].hashCode()
        }
        val result = DiffUtil.calculateDiff(cardsDiffCallback)
        // The new list is installed before dispatch, so any bind triggered by the dispatched
        // updates reads the new data.
        itemsList = data.toMutableList()
        result.dispatchUpdatesTo(this)

    }

    companion object{
        private const val TYPE_SINGLE = 1
        private const val TYPE_TWICE = 2
        private const val TYPE_TRIPLE = 3
        private const val TYPE_MULTI = 4
    }


    inner class SubscriptionPacketItemHolder(private val binding: ItemSubscriptionPacketMiniInfoBinding): RecyclerView.ViewHolder(binding.root){

        fun bind(subscriptionItemDataUiState: SubscriptionItemDataUiState) {
            with(subscriptionItemDataUiState.info){
                if(isBest)
                    binding.theBestChoiceIcon.changeVisibility(true)
                else binding.theBestChoiceIcon.changeVisibility(View.INVISIBLE)
                val context = binding.root.context
                binding.packetAmount.changeText(clearAmountWithCurrency)
                binding.packetLabel.changeText(name)

                when(isSelected){
                    true -> {
                        // A selected card uses the accent colour for its stroke and both texts. An
                        // unselected card uses the disabled text colour for all three.
                        val strokeColor = MaterialResourceUtils.getColorFromResource(context, R.color.color_accent)
                        binding.cardLayout.setStrokeColor(strokeColor)
                        binding.packetAmount.setTextColor(strokeColor)
                        binding.packetLabel.setTextColor(strokeColor)
                    }
                    else -> {
                        val strokeColor = MaterialResourceUtils.getColorFromResource(context, R.color.color_text_disabled)
                        binding.cardLayout.setStrokeColor(strokeColor)
                        binding.packetAmount.setTextColor(strokeColor)
                        binding.packetLabel.setTextColor(strokeColor)
                    }
                }
                // The listener is set again on every bind, so a recycled holder calls the callback
                // of the item it now shows.
                binding.cardLayout.setOnClickListener {
                    subscriptionItemDataUiState.onSubscriptionClick()
                }
            }
        }

    }
}
