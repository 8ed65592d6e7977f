/*
 * Builds a vertical marker view with the image on top and the label beneath, both centred
 * horizontally. Setting imageRes or labelText stores the value and pushes it into the child view
 * at once, so the properties match what is drawn.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import io.dalnorio.rightcar.R

/**
 * A map marker drawn as a view: the vehicle icon with its short name under it. The map turns it
 * into a bitmap.
 */
class CustomMarkerWithLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val markerImage = AppCompatImageView(context)
    private val markerLabel = AppCompatTextView(context)

    /**
     * The setter below does not run for this initial value, which is why init applies the default
     * icon itself.
     */
    @DrawableRes
    var imageRes: Int = R.drawable.ic_marker_default
        set(value) {
            field = value
            markerImage.setImageResource(value)
        }

    /**
     * Empty by default, so the label shows no text until a value is set.
     */
    var labelText: String = ""
        set(value) {
            field = value
            markerLabel.text = value
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Without this call the default icon would not appear, because a property initializer
        // bypasses the setter.
        markerImage.setImageResource(imageRes)
        markerLabel.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
        markerLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.color_background))
        addView(markerImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(markerLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
