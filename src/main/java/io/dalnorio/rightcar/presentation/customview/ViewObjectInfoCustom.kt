/*
 * Puts a square image at the start side with a weighted text column beside it, then fills both
 * from an ObjectCardViewData in setObjectInfo. All parameters go into one multi-line text view,
 * one line each, rather than into separate views.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.ObjectCardViewData
import io.dalnorio.rightcar.utils.glide.GlideUtils

/**
 * The card of a vehicle: the model picture, the model name and its parameter lines (number,
 * battery or fuel, seats...).
 */
class ViewObjectInfoCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val objectImage = AppCompatImageView(context)
    private val objectName = AppCompatTextView(context)
    private val objectParameters = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val imageSize = resources.getDimensionPixelSize(R.dimen.object_info_image_size)
        // The picture is a fixed square. The text column below has width 0 and weight 1, so it
        // takes whatever width is left.
        addView(objectImage, LayoutParams(imageSize, imageSize))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            // Relative padding keeps the gap on the image side in right-to-left layouts too.
            setPaddingRelative(resources.getDimensionPixelSize(R.dimen.spacing_16), 0, 0, 0)
        }
        objectName.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
        objectName.textSize = TITLE_TEXT_SIZE_SP
        objectParameters.setTextColor(ContextCompat.getColor(context, R.color.color_text_disabled))
        texts.addView(objectName)
        texts.addView(objectParameters)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setObjectInfo(objectCardViewData: ObjectCardViewData) {
        objectName.text = objectCardViewData.getModelName()
        // Each parameter becomes one line: title and value joined by ": ". A null or blank title
        // is dropped, and so is a null value. For example, ("Seats", "5") gives "Seats: 5", (" ",
        // "5") gives "5", and ("Fuel", null) gives "Fuel".
        objectParameters.text = objectCardViewData.parameters.joinToString("\n") { parameter ->
            listOfNotNull(parameter.title?.takeIf { it.isNotBlank() }, parameter.value).joinToString(": ")
        }
        GlideUtils.loadInnerServerImageWithDefaultDrawable(objectImage, objectCardViewData.imageLink)
    }

    companion object {
        private const val TITLE_TEXT_SIZE_SP = 18f
    }
}
