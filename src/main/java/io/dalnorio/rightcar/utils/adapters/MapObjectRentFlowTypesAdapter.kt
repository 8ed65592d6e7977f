/*
 * Draws one card per rental flow, with an icon chosen from its type and active state and a stroke
 * on the selected flow. Taps on the other flows are sent to one of the two optional callbacks.
 * updateData swaps the list reference and redraws every card.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ItemMapRentFlowTypeBinding
import io.dalnorio.rightcar.domain.models.inner.profile.MapObjectRentFlowTypeInfo

/**
 * The map's switch between rental flows (kick sharing, car sharing). A flow where the user has
 * rentals shows its "with rent" icon; the current flow is marked selected.
 */
class MapObjectRentFlowTypesAdapter(
    private val itemDeepLink: ((MapObjectRentFlowTypeInfo) -> Unit)? = null,
    private val onMapItemClickListener: ((MapObjectRentFlowTypeInfo) -> Unit)? = null
) : RecyclerView.Adapter<MapObjectRentFlowTypesAdapter.RentFlowTypeHolder>() {

    private var items: List<MapObjectRentFlowTypeInfo> = emptyList()

    fun updateData(data: List<MapObjectRentFlowTypeInfo>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RentFlowTypeHolder(ItemMapRentFlowTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RentFlowTypeHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // The icon depends on both the flow type and isActive, so the same flow can show two
            // different drawables.
            rentFlowIcon.setImageResource(item.objectRentFlowType.getDrawableResForMenuMap(item.isActive))
            // A width of 0 removes the stroke, which clears it on a recycled card that was
            // selected before.
            rentFlowCard.strokeWidth =
                if (item.selected) root.resources.getDimensionPixelSize(R.dimen.map_rent_flow_selected_stroke) else 0
            rentFlowCard.setOnClickListener {
                // The current flow is already on screen.
                if (item.selected) return@setOnClickListener
                (itemDeepLink ?: onMapItemClickListener)?.invoke(item)
            }
        }
    }

    class RentFlowTypeHolder(val binding: ItemMapRentFlowTypeBinding) : RecyclerView.ViewHolder(binding.root)
}
