/*
 * Displays a rental state's name and helper text, a timer whose colour marks a condition, and an
 * optional command button, all inflated from view_rent_state_timer_info. XML attributes seed the
 * views at construction, and updateRentalStateTimerData then refreshes them from
 * RentalStateTimerData. Clicks on the command button go through the stored onCommandClick lambda.
 * An update shows the button only while a lambda is set, so setOnCommandClickListener has to be
 * called before the data arrives.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ViewRentStateTimerInfoBinding
import io.dalnorio.rightcar.domain.models.inner.multi_rent.RentalStateTimerData
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.MaterialResourceUtils

class RentalStateTimerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ViewRentStateTimerInfoBinding
    /**
     * Both colours are resolved once at construction, so setTimerValue only chooses between them
     * on each call.
     */
    private val redColor: Int = MaterialResourceUtils.getColorFromResource(context, R.color.color_red)
    private val darkColor: Int = MaterialResourceUtils.getColorFromResource(context, R.color.color_text_primary)

    /**
     * Nullable and replaceable; the click listener on commandView reads it at click time, so a
     * lambda set after init still receives clicks.
     */
    private var onCommandClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rent_state_timer_info, this, true)
        binding = ViewRentStateTimerInfoBinding.bind(this)

        initAttrs(attrs, defStyleAttr, defStyleRes)

        // Registered after initAttrs; a click while no lambda is set does nothing.
        binding.commandView.setOnClickListener { onCommandClick?.invoke() }
    }

    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.RentalStateTimerView, defStyleAttr, defStyleRes
            )
            try {
                val rentalStateNameValue =
                    a.getString(R.styleable.RentalStateTimerView_rentalStateNameValue) ?: ""
                setRentalName(rentalStateNameValue)

                val rentalStateHelperValue =
                    a.getString(R.styleable.RentalStateTimerView_rentalStateHelperValue) ?: ""
                setRentalHelper(rentalStateHelperValue)

                val textTimerValue = a.getString(R.styleable.RentalStateTimerView_timerValue) ?: ""
                val isTimerRed = a.getBoolean(R.styleable.RentalStateTimerView_isTimerRed, false)
                setTimerValue(textTimerValue, isTimerRed)

                val isShowCommand = a.getBoolean(R.styleable.RentalStateTimerView_isCommandShows, false)
                // From XML the button's visibility follows the attribute alone, without the
                // listener check that updateRentalStateTimerData adds.
                setCommandShows(isShowCommand)

            } finally {
                a.recycle()
            }
        }
    }

    fun updateRentalStateTimerData(rentalStateTimerData: RentalStateTimerData) {
        setRentalName(rentalStateTimerData.getRentalStateLabel(context))
        setRentalHelper(rentalStateTimerData.getRentalStateHelper(context))
        setTimerValue(rentalStateTimerData.timerText, rentalStateTimerData.isTimerRed)
        // Example: data with isCommandShows true but no listener set hides the button, and setting
        // a listener afterwards does not show it until the next update.
        setCommandShows(rentalStateTimerData.isCommandShows && onCommandClick != null)
    }

    /**
     * Passing null clears the lambda but leaves the button's visibility as it is until the next
     * updateRentalStateTimerData.
     */
    fun setOnCommandClickListener(onCommandClick: (() -> Unit)?) {
        this.onCommandClick = onCommandClick
    }

    private fun setRentalName(rentalName: String) {
        binding.stateName.changeText(rentalName)
    }

    private fun setRentalHelper(rentalHelper: String) {
        binding.stateHelper.changeText(rentalHelper)
    }

    private fun setTimerValue(timerText: String, isTimerRed: Boolean) {
        // isTimerRed true gives redColor, otherwise color_text_primary; the colour is set on every
        // call, so a timer that stops being red returns to the dark colour.
        val timerTextColor = if (isTimerRed) redColor else darkColor
        binding.timerValue.changeText(timerText)
        binding.timerValue.setTextColor(timerTextColor)
    }

    private fun setCommandShows(isVisible: Boolean) {
        binding.commandView.changeVisibility(isVisible)
    }

}
