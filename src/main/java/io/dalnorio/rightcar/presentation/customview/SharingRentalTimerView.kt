/*
 * Stacks four text lines vertically and fills them from one SharingRentalTimerData in updateData.
 * Each call rewrites the name, the elapsed time and its colour, and shows or hides the two notes,
 * so repeated calls fully refresh the card.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.multi_rent.SharingRentalTimerData
import io.dalnorio.rightcar.extensions.showTextOrGoneView

/**
 * The timer card of a car rental: the object, the time counted (red once the free limit is
 * passed) and the notes under and beside it.
 */
class SharingRentalTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val objectName = AppCompatTextView(context)
    private val timerValue = AppCompatTextView(context)
    private val rightInfo = AppCompatTextView(context)
    private val bottomInfo = AppCompatTextView(context)

    init {
        orientation = VERTICAL
        objectName.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
        // A plain float textSize is in sp, so the timer scales with the user's font size.
        timerValue.textSize = TIMER_TEXT_SIZE_SP
        rightInfo.setTextColor(ContextCompat.getColor(context, R.color.color_text_disabled))
        bottomInfo.setTextColor(ContextCompat.getColor(context, R.color.color_text_disabled))
        addView(objectName)
        addView(timerValue)
        addView(rightInfo)
        addView(bottomInfo)
    }

    fun updateData(data: SharingRentalTimerData?) {
        // A null argument keeps the previous values on screen rather than clearing them.
        data ?: return
        objectName.text = data.objectName.getReadyText(context)
        // formatElapsedTime reads currentTime as seconds: 125 gives "02:05" and 3725 gives
        // "1:02:05".
        timerValue.text = DateUtils.formatElapsedTime(data.currentTime)
        // The colour is set on every call, so the timer returns to the primary colour once the
        // limit flag is false again.
        timerValue.setTextColor(
            ContextCompat.getColor(context, if (data.isTimerLimitExceed) R.color.color_red else R.color.color_text_primary)
        )
        // A missing note reaches showTextOrGoneView as null.
        rightInfo.showTextOrGoneView(data.rightListInfo?.getReadyText(context))
        bottomInfo.showTextOrGoneView(data.bottomInfo?.getReadyText(context))
    }

    companion object {
        private const val TIMER_TEXT_SIZE_SP = 28f
    }
}
