/*
 * Holds its own copy of the offers and redraws every row whenever updateData receives a new list.
 * The selection is not kept here: each row shows its item's isSelected through the checked state
 * of its root view, and a tap passes the item to the listener. In CourierSubscriptionFragment that
 * listener selects the item in the view model, whose new list then arrives back through
 * updateData.
 */
package io.dalnorio.rightcar.presentation.fragments.courier.subscription.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemCourierSubscriptionForBuyBinding
import io.dalnorio.rightcar.domain.models.courier.subscription.inner.CourierSubscriptionForBuyInnerData
import io.dalnorio.rightcar.extensions.changeVisibility

/**
 * Subscriptions offered for buying; a tap selects one.
 */
class CourierSubscriptionsForBuyAdapter(
    private val listener: (subscription: CourierSubscriptionForBuyInnerData) -> Unit
) : RecyclerView.Adapter<CourierSubscriptionsForBuyAdapter.Holder>() {

    private var itemsList: List<CourierSubscriptionForBuyInnerData> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemCourierSubscriptionForBuyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(itemsList[position])
    }

    override fun getItemCount(): Int = itemsList.size

    @Suppress("NotifyDataSetChanged")
    fun updateData(data: List<CourierSubscriptionForBuyInnerData>) {
        // A copy, so that later changes to the caller's list do not alter the rows between
        // notifications.
        itemsList = data.toList()
        // A full redraw is used because a change of selection flips isChecked on two rows at once.
        notifyDataSetChanged()
    }

    inner class Holder(private val binding: ItemCourierSubscriptionForBuyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CourierSubscriptionForBuyInnerData) {
            val context = binding.root.context
            binding.name.text = item.name
            binding.amount.text = item.getAmount().orEmpty()
            binding.bestLabel.changeVisibility(item.isBest)
            binding.benefits.text = item.benefits.joinToString("\n")
            val nextPayment = item.nextPaymentDateValue
            // The next-payment line is hidden for a null or blank date; otherwise it is filled in
            // through the pattern.
            if (nextPayment.isNullOrBlank()) {
                binding.nextPayment.changeVisibility(false)
            } else {
                binding.nextPayment.changeVisibility(true)
                binding.nextPayment.text =
                    context.getString(R.string.courier_subscription_next_payment_pattern, nextPayment)
            }
            binding.root.isChecked = item.isSelected
            // The click listener is set again on each bind, so that a reused holder reports the
            // item it currently shows.
            binding.root.setOnClickListener { listener(item) }
        }
    }
}
