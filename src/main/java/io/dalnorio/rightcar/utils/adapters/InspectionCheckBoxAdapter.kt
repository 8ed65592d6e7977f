package io.dalnorio.rightcar.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.dalnorio.rightcar.databinding.InspectionCheckboxItemBinding
import io.dalnorio.rightcar.domain.models.inspection.SwitchInspectionInfo

class InspectionCheckBoxAdapter(
    private val onClickListener: OnClickListener
) :
    ListAdapter<SwitchInspectionInfo, InspectionCheckBoxAdapter.CheckBoxInspectionViewHolder>(
        DiffCallback
    ) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckBoxInspectionViewHolder {
        return CheckBoxInspectionViewHolder(
            InspectionCheckboxItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    /**
     * Метод onBindViewHolder назначает обработчик нажатия на элемент, устанавливает данные
     * в binding для макета, а затем сразу же привязывает их.
     */
    override fun onBindViewHolder(holder: CheckBoxInspectionViewHolder, position: Int) {
        val item =  getItem(position)
        // The position passed on is the one captured when this row was last bound, not looked up
        // at click time.
        holder.itemView.setOnClickListener {
            onClickListener.onClick(item, position)
        }
        holder.bind(item)
    }

    /**
     * Вложенный класс holder
     * Позволяет отображать данные с помощью привязки данных и обновлять их значения в холдере
     */
    class CheckBoxInspectionViewHolder(private var binding: InspectionCheckboxItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(switchInspectionInfo: SwitchInspectionInfo) {
            binding.checkBoxInfo = switchInspectionInfo
            // This applies the new info at once, so the row is measured with current data rather
            // than on the next frame.
            binding.executePendingBindings()
        }
    }

    /**
     * Колбэк позволяет вывести в представление только то, что изменилось
     * как только лист обновится.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<SwitchInspectionInfo>() {
        /**
         * Only the same instance counts as the same item. A rebuilt list with equal data is diffed
         * as removals plus inserts, and field_name is compared only for identical instances.
         */
        override fun areItemsTheSame(oldItem: SwitchInspectionInfo, newItem: SwitchInspectionInfo): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: SwitchInspectionInfo, newItem: SwitchInspectionInfo): Boolean {
            return oldItem.field_name == newItem.field_name
        }
    }

    class OnClickListener(val clickListener: (switchInspectionInfo: SwitchInspectionInfo, position:Int) -> Unit) {
        fun onClick(switchInspectionInfo: SwitchInspectionInfo, position: Int) = clickListener(switchInspectionInfo, position)
    }
}
