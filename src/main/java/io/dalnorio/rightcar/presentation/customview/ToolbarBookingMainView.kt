/*
 * Builds a horizontal bar, centred vertically, from an image button followed by the app title. The
 * only hook is setOnMenuClickListener, which replaces the button's click handler each time it is
 * called.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import io.dalnorio.rightcar.R

/**
 * The toolbar of the booking home screen: the menu button and the app name.
 */
class ToolbarBookingMainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val menuButton = AppCompatImageButton(context).apply {
        // The menu icon is a framework drawable, not an app resource.
        setImageResource(android.R.drawable.ic_menu_sort_by_size)
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_background))
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(menuButton)
        addView(AppCompatTextView(context).apply {
            setText(R.string.app_name)
            setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
            // A plain float textSize is in sp, so the title follows the user's font scale.
            textSize = TITLE_TEXT_SIZE_SP
        })
    }

    fun setOnMenuClickListener(onMenuClick: () -> Unit) {
        menuButton.setOnClickListener { onMenuClick() }
    }

    companion object {
        private const val TITLE_TEXT_SIZE_SP = 20f
    }
}
