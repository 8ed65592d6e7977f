package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import io.dalnorio.rightcar.R

/**
 * Booking / sharing switcher of the drawer header (booking on the left, sharing on the right). A
 * click on a label asks for its flow, a long click for booking; setState highlights the side that
 * is active now.
 */
class BoshSwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val sharingLabel = createLabel(R.string.menu_bosh_switcher_sharing)
    private val bookingLabel = createLabel(R.string.menu_bosh_switcher_booking)

    init {
        orientation = HORIZONTAL
        addView(bookingLabel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(sharingLabel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        setState(false)
    }

    fun setState(isBookingActive: Boolean) {
        highlight(sharingLabel, !isBookingActive)
        highlight(bookingLabel, isBookingActive)
    }

    /** [onItemClick] for the sharing label's click, [onItemLong] for the booking label's and a long click. */
    fun setOnClickListeners(onItemClick: () -> Unit, onItemLong: () -> Unit) {
        sharingLabel.setOnClickListener { onItemClick() }
        bookingLabel.setOnClickListener { onItemLong() }
        listOf(sharingLabel, bookingLabel).forEach {
            it.setOnLongClickListener {
                onItemLong()
                true
            }
        }
    }

    private fun createLabel(textRes: Int) = AppCompatTextView(context).apply {
        setText(textRes)
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_8)
        setPadding(padding, padding, padding, padding)
    }

    private fun highlight(label: AppCompatTextView, isActive: Boolean) {
        label.isActivated = isActive
        label.setTextColor(
            ContextCompat.getColor(context, if (isActive) R.color.color_text_white else R.color.color_text_primary)
        )
        label.setBackgroundColor(
            ContextCompat.getColor(context, if (isActive) R.color.color_icons else R.color.color_background)
        )
    }
}
