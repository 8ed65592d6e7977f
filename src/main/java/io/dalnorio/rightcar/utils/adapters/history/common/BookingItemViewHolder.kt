/*
 * Renders one booking from the history list as a card and reports taps on it. The adapter calls
 * create to inflate the layout and wrap its binding, then calls bind for each position. bind
 * stores the item, fills in the model name, image, active-state colours, start date, time range
 * and group participant count, and installs a click handler. Because holders are reused, each
 * optional section is shown or hidden on every bind, so nothing from a previous item carries over.
 */
package io.dalnorio.rightcar.utils.adapters.history.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ViewHistoryBookingItemCardBinding
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemData
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.MaterialResourceUtils
import io.dalnorio.rightcar.utils.glide.GlideUtils

class BookingItemViewHolder(
    private val binding: ViewHistoryBookingItemCardBinding,
    private val listener: ((Any) -> Unit)?
) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the item from the latest bind call. The click handler reads it at tap time, so a
     * reused holder reports the item it shows now.
     */
    private var bookingItemData: BookingItemData? = null

    companion object {
        fun create(parent: ViewGroup, listener: ((Any) -> Unit)?): BookingItemViewHolder {
            // Inflating with attachToRoot false lets the parent supply layout parameters, while
            // RecyclerView attaches the view itself.
            val binding = ViewHistoryBookingItemCardBinding.bind(LayoutInflater.from(parent.context).inflate(
                    R.layout.view_history_booking_item_card,
                    parent,
                    false
            ))
            return BookingItemViewHolder(binding, listener)
        }
    }

    fun bind(itemData: BookingItemData) {
        bookingItemData = itemData
        with(binding) {
            val context = root.context
            modelName.changeText(itemData.getLabelName())
            // A missing image link is passed on as an empty string, with ic_img_broken given as
            // the fallback drawable.
            GlideUtils.loadInnerServerImageWithDefaultDrawable(
                    objectInfoImage,
                    itemData.getImageLink() ?: "",
                    R.drawable.ic_img_broken,
                    DiskCacheStrategy.ALL
            )
            // Both branches set the stroke and text colour, so a reused card that last showed an
            // active booking is reset.
            if (itemData.isStatusActive()) {
                startDateCard.strokeColor = MaterialResourceUtils.getColorFromResource(context, R.color.color_green)
                startDateValue.setTextColor(MaterialResourceUtils.getColorFromResource(context, R.color.color_green))
            } else {
                startDateCard.strokeColor = MaterialResourceUtils.getColorFromResource(context, R.color.color_stroke)
                startDateValue.setTextColor(
                        MaterialResourceUtils.getColorFromResource(
                                context,
                                R.color.color_text_primary
                        )
                )
            }
            val dateStartAsText = bookingItemData?.getDateStartAsText(context).orEmpty()
            // A null item or a blank text, such as whitespace only, hides the whole start-date
            // card.
            if (dateStartAsText.isNotBlank()) {
                startDateValue.changeText(dateStartAsText)
                startDateCard.changeVisibility(true)
            } else {
                startDateCard.changeVisibility(false)
            }
            // This is written on every bind, so a missing range clears the old text instead of
            // leaving it.
            timeStartEndValue.changeText(bookingItemData?.getTimeStartEndAsText(context).orEmpty())
            val activeParticipantsCount = bookingItemData?.getActiveParticipantsCountIfGroupOrNull()
            // The card is hidden when the item gives null or blank, and shown with that value
            // otherwise.
            if (activeParticipantsCount.isNullOrBlank()) {
                groupUserCountCard.changeVisibility(false)
            } else {
                groupUserCountCard.changeVisibility(true)
                groupUserCountValue.changeText(activeParticipantsCount)
            }
            // With a null listener, a tap does nothing.
            root.setOnClickListener { v ->
                bookingItemData?.let { listener?.invoke(it)
                }
            }
        }
    }
}
