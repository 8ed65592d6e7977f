/*
 * Binds one booking that awaits payment into a history card, showing its label, image, start date,
 * amount, remaining payment time and group participant count. The start-date card is tinted green
 * or neutral by active status. The date, timer and group cards are hidden when their text is
 * blank. The create factory inflates the layout and wraps it in its view binding. bind runs on
 * every reuse of the holder, and the click handler passes the item bound most recently to the
 * optional listener.
 */
package io.dalnorio.rightcar.utils.adapters.history.common

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ViewHistoryBookingWithPaymentRequiredTwoItemCardBinding
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemData
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.MaterialResourceUtils
import io.dalnorio.rightcar.utils.glide.GlideUtils
import androidx.recyclerview.widget.RecyclerView

class BookingWithPaymentRequiredTwoItemViewHolder(
    private val binding: ViewHistoryBookingWithPaymentRequiredTwoItemCardBinding,
    private val listener: ((Any) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read by the click handler at click time, so a recycled holder always reports the booking it
     * currently shows.
     */
    private var bookingItemData: BookingItemData? = null

    fun bind(
        itemData: BookingItemData,
    ) {
        bookingItemData = itemData

        val context = binding.root.context
        with(binding) {

            modelName.changeText(itemData.getLabelName())


            // A missing link is passed as an empty string, with the broken-image drawable given as
            // the default.
            GlideUtils.loadInnerServerImageWithDefaultDrawable(
                objectInfoImage,
                itemData.getImageLink() ?: "",
                R.drawable.ic_img_broken,
                DiskCacheStrategy.ALL,
            )



            // Both branches set the stroke and text colors, because a recycled card otherwise
            // keeps the colors of the booking it showed before.
            if (itemData.isStatusActive()) {
                startDateCard.strokeColor =
                    MaterialResourceUtils.getColorFromResource(context, R.color.color_green)
                startDateValue.setTextColor(MaterialResourceUtils.getColorFromResource(context, R.color.color_green))
            } else {
                startDateCard.strokeColor =
                    MaterialResourceUtils.getColorFromResource(context, R.color.color_stroke)
                startDateValue.setTextColor(MaterialResourceUtils.getColorFromResource(context, R.color.color_text_primary))
            }

            // orEmpty turns a null date into an empty string, so both a missing date and a blank
            // one hide the whole card instead of showing an empty value.
            val startDate = bookingItemData?.getDateStart().orEmpty()

            if (startDate.isNotBlank()){
                startDateValue.changeText(startDate)
                startDateCard.changeVisibility(true)
            } else {
                startDateCard.changeVisibility(false)
            }



            amountValue.changeText(bookingItemData?.getAmount().orEmpty())

            // The text is built with the view's context. A null or blank result hides the timer
            // card.
            val leftTimeText = bookingItemData?.getPaymentRequiredLeftMinutesText(root.context).orEmpty()

            if (leftTimeText.isBlank()){
                timerCard.changeVisibility(false)
            } else {
                timerCard.changeVisibility(true)
                timerValue.changeText(leftTimeText)
            }

            val activeUserCount = bookingItemData?.getActiveParticipantsCountIfGroupOrNull()

            // isNullOrBlank covers both a null count and an empty string, and either one hides the
            // group card.
            if (activeUserCount.isNullOrBlank()){
                groupUserCountCard.changeVisibility(false)
            } else {
                groupUserCountCard.changeVisibility(true)
                groupUserCountValue.changeText(activeUserCount)
            }


            // Clicks do nothing when no listener was given or when nothing has been bound yet.
            root.setOnClickListener {
                bookingItemData?.let { listener?.invoke(it) }
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: ((Any) -> Unit)?,
        ): BookingWithPaymentRequiredTwoItemViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself, while passing
            // the parent still applies its layout params.
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.view_history_booking_with_payment_required_two_item_card,
                    parent,
                    false,
                )
            return BookingWithPaymentRequiredTwoItemViewHolder(
                ViewHistoryBookingWithPaymentRequiredTwoItemCardBinding.bind(view),
                listener = listener,
            )
        }
    }
}
