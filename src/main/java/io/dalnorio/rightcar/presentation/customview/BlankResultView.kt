package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import io.dalnorio.rightcar.R

/**
 * Shown in place of a list that came back empty; its text is set in the layout, "nothing found"
 * when none is.
 */
class BlankResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.color_text_disabled))
        if (text.isNullOrEmpty()) setText(R.string.objects_not_found)
    }
}
