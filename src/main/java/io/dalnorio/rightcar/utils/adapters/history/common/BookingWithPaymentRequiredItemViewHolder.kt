/*
 * Renders one history booking that still needs payment as a card, adding an amount and a
 * minutes-left timer to the plain booking card. create inflates the layout and wraps its binding.
 * bind stores the item, fills the name, image, active-state colours, start date, amount, timer and
 * group count, and wires a click handler that passes the stored item to the optional listener.
 * Each optional card is shown or hidden on every bind, because a reused holder would otherwise
 * keep the visibility left by the previous item.
 */
package io.dalnorio.rightcar.utils.adapters.history.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ViewHistoryBookingWithPaymentRequiredItemCardBinding
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemData
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.MaterialResourceUtils
import io.dalnorio.rightcar.utils.glide.GlideUtils

class BookingWithPaymentRequiredItemViewHolder(
    private val binding: ViewHistoryBookingWithPaymentRequiredItemCardBinding,
    private val listener: ((Any) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind and read again when a tap happens, so clicks always report the item currently
     * shown.
     */
    private var bookingItemData: BookingItemData? = null

    companion object {
        fun create(
            parent: ViewGroup,
            listener: ((Any) -> Unit)?
        ): BookingWithPaymentRequiredItemViewHolder {
            // attachToRoot is false because RecyclerView adds the view itself. The parent is used
            // only for layout parameters.
            val binding = ViewHistoryBookingWithPaymentRequiredItemCardBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.view_history_booking_with_payment_required_item_card,
                            parent,
                            false
                    )
            )
            return BookingWithPaymentRequiredItemViewHolder(binding, listener)
        }
    }

    fun bind(itemData: BookingItemData) {
        bookingItemData = itemData
        with(binding) {
            val context = root.context
            modelName.changeText(itemData.getLabelName())
            GlideUtils.loadInnerServerImageWithDefaultDrawable(
                    objectInfoImage,
                    itemData.getImageLink() ?: "",
                    R.drawable.ic_img_broken,
                    DiskCacheStrategy.ALL
            )
            // Colours are set in both branches so that a reused holder drops any active styling
            // from an earlier item.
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
            // The raw getDateStart value is shown here, not a context-formatted text. A null or
            // blank value hides the date card.
            val startDateIn = bookingItemData?.getDateStart().orEmpty()
            if (startDateIn.isNotBlank()) {
                startDateValue.changeText(startDateIn)
                startDateCard.changeVisibility(true)
            } else {
                startDateCard.changeVisibility(false)
            }
            // The amount is written on every bind. A null amount becomes empty text, so an old
            // amount is not left showing.
            amountValue.changeText(bookingItemData?.getAmount() ?: "")
            // The text is built once per bind using the context. Nothing here refreshes it while
            // the card stays on screen.
            val leftMinutesText = bookingItemData?.getPaymentRequiredLeftMinutesText(root.context)
            // The timer card appears only for non-blank text, so a booking without a remaining
            // time shows no timer.
            if (leftMinutesText.isNullOrBlank()) {
                timerCard.changeVisibility(false)
            } else {
                timerCard.changeVisibility(true)
                timerValue.changeText(leftMinutesText)
            }
            val activeParticipantsCount = bookingItemData?.getActiveParticipantsCountIfGroupOrNull()
            // The group count card is hidden for null or blank, and otherwise shown with the given
            // text.
            if (activeParticipantsCount.isNullOrBlank()) {
                groupUserCountCard.changeVisibility(false)
            } else {
                groupUserCountCard.changeVisibility(true)
                groupUserCountValue.changeText(activeParticipantsCount)
            }
            // With no listener set, a tap is ignored.
            root.setOnClickListener { v ->
                bookingItemData?.let { listener?.invoke(it)
                }
            }
        }
    }
}
