/*
 * Shows tariffs in a horizontal row through the given layout manager. updateData swaps the list
 * and redraws every card, and each bind picks the name string from the tariff's type, the price
 * text from its data and the outline colour from its isSelected flag. A tap only reports the
 * tariff, so the outline changes only when a list with changed isSelected flags is passed back.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemTariffMiniInfoBinding
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs

/**
 * The tariffs of an object card in a row. A tap reports the tariff and its position; the selected
 * one is outlined, and the list scrolls to it on every update.
 */
class TariffMiniAdapterNew(
    private val linearLayoutManager: LinearLayoutManager,
    private val onTariffClick: (Tariffs, Int) -> Unit
) : RecyclerView.Adapter<TariffMiniAdapterNew.TariffHolder>() {

    private var items: List<Tariffs> = emptyList()

    fun updateData(data: List<Tariffs>, selectedPosition: Int) {
        items = data
        notifyDataSetChanged()
        // A position outside the list, such as -1 or data.size, is ignored, so an empty list never
        // scrolls.
        if (selectedPosition in data.indices) linearLayoutManager.scrollToPosition(selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TariffHolder(ItemTariffMiniInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TariffHolder, position: Int) {
        val tariff = items[position]
        with(holder.binding) {
            val context = root.context
            carInfoTariffName.setText(
                when {
                    tariff.isPacketType() -> R.string.tariff_name_packet
                    tariff.isConstructorType() -> R.string.tariff_name_constructor
                    else -> R.string.tariff_name_minutes
                }
            )
            val data = tariff.getTariffData()
            // A minute tariff with minute "5" and currency "RUB" shows "5 RUB", and a null
            // currency drops out. A blank minute or another tariff type falls back to the
            // start-trip value, or "" when there is no data.
            carInfoTariffCost.text = if (tariff.isMinuteType() && !data?.minute.isNullOrBlank()) {
                listOfNotNull(data?.minute, data?.currency).joinToString(" ")
            } else {
                data?.getFullStartTripValue().orEmpty()
            }
            root.strokeColor = ContextCompat.getColor(
                context, if (tariff.isSelected) R.color.color_icons else R.color.color_stroke
            )
            // bindingAdapterPosition is read at tap time, so it gives the card's current position,
            // not the one it had when it was bound.
            root.setOnClickListener { onTariffClick(tariff, holder.bindingAdapterPosition) }
            tariffInfo.setOnClickListener { onTariffClick(tariff, holder.bindingAdapterPosition) }
        }
    }

    class TariffHolder(val binding: ItemTariffMiniInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
