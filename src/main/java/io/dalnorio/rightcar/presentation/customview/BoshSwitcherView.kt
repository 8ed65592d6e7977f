package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import io.dalnorio.rightcar.R

/**
 * Sharing / booking switcher of the drawer header. A click asks for sharing, a long click for
 * booking; setState highlights the side that is active now.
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
        addView(sharingLabel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(bookingLabel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        setState(false)
    }

    fun setState(isBookingActive: Boolean) {
        highlight(sharingLabel, !isBookingActive)
        highlight(bookingLabel, isBookingActive)
    }

    fun setOnClickListeners(onItemClick: () -> Unit, onItemLong: () -> Unit) {
        setOnClickListener { onItemClick() }
        setOnLongClickListener {
            onItemLong()
            true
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
