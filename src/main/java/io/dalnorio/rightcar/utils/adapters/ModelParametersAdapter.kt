/*
 * Fills label–value rows from vehicle parameters, replacing the whole list on each updateData and
 * redrawing every row.
 */
package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.ItemLabelValueBinding
import io.dalnorio.rightcar.domain.models.objects.utils.ObjectCardParameterData

/**
 * The parameters of a vehicle model: each row a title with its value.
 */
class ModelParametersAdapter : RecyclerView.Adapter<ModelParametersAdapter.ParameterHolder>() {

    private var items: List<ObjectCardParameterData> = emptyList()

    fun updateData(data: List<ObjectCardParameterData>) {
        // Kept by reference, not copied.
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ParameterHolder(ItemLabelValueBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ParameterHolder, position: Int) {
        val parameter = items[position]
        // A null title or value becomes an empty string, so a recycled row never keeps the
        // previous parameter's text.
        holder.binding.itemLabel.text = parameter.title.orEmpty()
        holder.binding.itemValue.text = parameter.value.orEmpty()
    }

    class ParameterHolder(val binding: ItemLabelValueBinding) : RecyclerView.ViewHolder(binding.root)
}
