/*
 * Wraps a single padded text line in a card. setValueText replaces the line's text, and this class
 * sets no click listener, so tapping does nothing unless one is attached to the card.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import io.dalnorio.rightcar.R

/**
 * A secondary card with one value line, tapped to change that value.
 */
class MaterialCardSecondary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val valueView = AppCompatTextView(context).apply {
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_16)
        setPadding(padding, padding, padding, padding)
        setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
    }

    init {
        addView(valueView)
    }

    fun setValueText(valueText: String) {
        valueView.text = valueText
    }
}
