/*
 * Shows a rental state's name, helper text, timer and distance inside a ConstraintLayout inflated
 * from view_rent_state_timer_info_taken_park. Values first come from XML attributes in initAttrs
 * during construction. Later, updateRentalStateTimerData takes the label and helper text through
 * the Context and the timer and mileage from the data's fields. The helper line depends on
 * isHelperVisible, which only the isRentalStateHelperShows attribute sets, so a view built without
 * attributes keeps the helper hidden on every update.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.ViewRentStateTimerInfoTakenParkBinding
import io.dalnorio.rightcar.domain.models.inner.multi_rent.RentalStateTimerData
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.showTextOrGoneView

class RentalStateTimerTakenParkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ViewRentStateTimerInfoTakenParkBinding
    /**
     * Read once from XML and changed by no public setter, so for the life of the view it decides
     * whether setRentalHelper passes text on or hides the helper view.
     */
    private var isHelperVisible = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rent_state_timer_info_taken_park, this, true)
        // Binds to this after inflating with attachToRoot true, so the bound views are children of
        // this layout; initAttrs must run after this because every setter goes through binding.
        binding = ViewRentStateTimerInfoTakenParkBinding.bind(this)

        initAttrs(attrs, defStyleAttr, defStyleRes)
    }

    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.RentalStateTimerTakenParkView, defStyleAttr, defStyleRes
            )
            try {
                val rentalStateNameValue =
                    a.getString(R.styleable.RentalStateTimerTakenParkView_rentalStateNameValue) ?: ""
                setRentalName(rentalStateNameValue)

                val rentalStateHelperValue =
                    a.getString(R.styleable.RentalStateTimerTakenParkView_rentalStateHelperValue) ?: ""
                // Runs while isHelperVisible still holds its default false, so this call hides the
                // helper; the second call below, after the flag is read, is the one that applies
                // the text.
                setRentalHelper(rentalStateHelperValue)

                isHelperVisible =
                    a.getBoolean(R.styleable.RentalStateTimerTakenParkView_isRentalStateHelperShows, false)

                setRentalHelper(rentalStateHelperValue)

                val textTimerValue = a.getString(R.styleable.RentalStateTimerTakenParkView_timerValue) ?: ""
                setTimerValue(textTimerValue)

                val textDistanceValue = a.getString(R.styleable.RentalStateTimerTakenParkView_distanceValue) ?: ""
                setDistanceValue(textDistanceValue)

            } finally {
                // Recycled in finally so the TypedArray is returned even if one of the getters
                // throws.
                a.recycle()
            }
        }
    }

    /**
     * Each setter overwrites one view, so the order of these calls does not matter; the helper
     * text still passes through setRentalHelper and is dropped when isHelperVisible is false.
     */
    fun updateRentalStateTimerData(rentalStateTimerData: RentalStateTimerData) {
        setRentalName(rentalStateTimerData.getRentalStateLabel(context))
        setDistanceValue(rentalStateTimerData.innerTakenData.rentalMileageNonZeroFullValue)
        setRentalHelper(rentalStateTimerData.innerTakenData.getHelperText(context))
        setTimerValue(rentalStateTimerData.timerText)

    }

    private fun setRentalName(rentalName: String) {
        binding.stateName.changeText(rentalName)
    }

    private fun setRentalHelper(rentalHelper: String?) {
        // With the flag false the helper view is hidden whatever the text, including null or
        // empty.
        if (isHelperVisible) {
            binding.stateHelper.showTextOrGoneView(rentalHelper)
        } else {
            binding.stateHelper.changeVisibility(false)
        }
    }

    private fun setTimerValue(timerText: String) {
        binding.timerValue.changeText(timerText)
    }

    private fun setDistanceValue(distance: String?) {
        binding.distanceValue.changeText(distance)
    }

}
