/*
 * Displays one rental in a list row, with vehicle name, date, cost, a debt label and a
 * vehicle-type icon. bind stores the item so the click listener set in init can pass that rental's
 * id on; clicks before the first bind do nothing.
 */
package io.dalnorio.rightcar.utils.adapters.history.rentals

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemRentalShortBinding
import io.dalnorio.rightcar.domain.models.history.rentals.RentalItemData
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.glide.GlideUtils

class RentalFromListViewHolder(
    private val binding: ItemRentalShortBinding,
    listener: (Long) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup, listener: (Long) -> Unit): RentalFromListViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rental_short, parent, false)
            val binding = ItemRentalShortBinding.bind(view)
            return RentalFromListViewHolder(binding, listener)
        }
    }

    init {
        binding.root.setOnClickListener {
            // Reads the field at click time, so a recycled holder reports the id of the item it
            // was last bound to.
            rentalItemData?.let { data ->
                listener.invoke(data.id)
            }
        }
    }

    /**
     * Initialized after the init block runs, which works because the listener reads it only when
     * clicked.
     */
    private var rentalItemData: RentalItemData? = null

    fun bind(rentalData: RentalItemData) {
        rentalItemData = rentalData

        binding.apply {
            vehicleNumber.text = rentalData.rentalObjectInfo?.fullNameOfObject
            dateValue.text = rentalData.dateAndTimeValue
            costValue.text = rentalData.clearAmountWithCurrency

            // Driven by !isPaid, so the label follows the unpaid state of each bound rental.
            debtLabel.changeVisibility(!rentalData.isPaid)

            GlideUtils.setDrawableResToImageView(
                vehicleIcon,
                when {
                    // Checks run in order and the first match wins; null info, or info matching no
                    // scooter, bicycle or car check, gets the broken-image icon.
                    rentalData.rentalObjectInfo == null -> R.drawable.ic_broken_image_black_48dp
                    rentalData.rentalObjectInfo.isScooterType() -> R.drawable.ic_scooters_not_choosen
                    rentalData.rentalObjectInfo.isBicycleType() -> R.drawable.ic_bicycles_not_choosen
                    rentalData.rentalObjectInfo.isCarType() -> R.drawable.ic_cars_not_choosen
                    else -> R.drawable.ic_broken_image_black_48dp
                }
            )
        }
    }
}
