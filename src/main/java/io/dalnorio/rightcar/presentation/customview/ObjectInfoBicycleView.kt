/*
 * A compound view that inflates its own layout and shows an object's image, model name, number and
 * an optional battery card, filled from either an ObjectInfo or an ObjectsFreeCoords. Both public
 * setters run the same steps through shared private helpers, passing null strings on as empty
 * ones. For muscle objects the battery card is hidden. Otherwise it is made visible again, with
 * the time, the percent and an icon chosen by getBatteryDrawableResByPercent. Because each call
 * sets the card's visibility either way, one view can be rebound to different objects in any
 * order.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.card.MaterialCardView

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoords
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.utils.getBatteryDrawableResByPercent
import io.dalnorio.rightcar.utils.glide.GlideUtils

class ObjectInfoBicycleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated inside the first property initializer because Kotlin runs
     * initializers in declaration order; every findViewById below depends on the children already
     * being attached, so moving a lookup above this one would not find its view.
     */
    private var objectInfoImage: ImageView = run {
        inflate(context, R.layout.object_info_bicycle_view, this)
        findViewById(R.id.objectInfoImage)
    }

    private var objectInfoName: TextView = findViewById(R.id.objectInfoName)

    private var objectInfoNumber: TextView = findViewById(R.id.objectInfoNumber)

    private var objectInfoBatteryImage: ImageView = findViewById(R.id.objectInfoBatteryImage)

    private var objectInfoBatteryPercent: TextView = findViewById(R.id.objectInfoBatteryPercent)

    private var objectInfoBatteryTime: TextView = findViewById(R.id.objectInfoBatteryTime)

    private var objectInfoBatteryCard: MaterialCardView = findViewById(R.id.objectInfoBatteryCard)


    fun setObjectInfo(objectInfo: ObjectInfo) {
        //set image
        loadImage(objectInfo.getModelImageLink().orEmpty())
        //set name
        setObjectName(objectInfo.getModelName().orEmpty())
        //set number
        setObjectNumber(objectInfo.number.orEmpty())
        // A muscle bicycle has no battery data to show, so the whole card is hidden instead of
        // leaving stale values from a previous binding.
        if (objectInfo.isObjectBicycleMuscle()) {
            //hide block with battery info
            hideObjectBatteryBlock()
        } else {
            //set battery info
            showObjectBatteryInfo(
                objectInfo.getBatteryTime(),
                objectInfo.getBatteryPercent(),
                getBatteryDrawableResByPercent(objectInfo.getBatteryPercentInt())
            )
        }
    }

    fun setObjectCoordsInfo(objectInfo: ObjectsFreeCoords) {
        //set image
        loadImage(objectInfo.modelImageLink.orEmpty())
        //set name
        setObjectName(objectInfo.modelName.orEmpty())
        //set number
        setObjectNumber(objectInfo.number.orEmpty())
        // The coordinates model takes this decision through its own isObjectScooterMuscle check;
        // the battery values come from the same three getters as in setObjectInfo.
        if (objectInfo.isObjectScooterMuscle()) {
            //hide block with battery info
            hideObjectBatteryBlock()
        } else {
            //set battery info
            showObjectBatteryInfo(
                objectInfo.getBatteryTime(),
                objectInfo.getBatteryPercent(),
                getBatteryDrawableResByPercent(objectInfo.getBatteryPercentInt())
            )
        }
    }

    private fun setObjectName(objectName: String) {
        objectInfoName.changeText(objectName)
    }

    private fun setObjectNumber(objectNumber: String) {
        objectInfoNumber.changeText(objectNumber)
    }

    private fun hideObjectBatteryBlock() {
        objectInfoBatteryCard.changeVisibility(false)
    }

    private fun showObjectBatteryInfo(
        batteryTime: String,
        batteryPercent: String,
        batteryDrawableRes: Int
    ) {
        // Visibility is set to true first, so a view whose card was hidden by an earlier muscle
        // binding shows it again.
        objectInfoBatteryCard.changeVisibility(true)
        objectInfoBatteryImage.setImageResource(batteryDrawableRes)
        objectInfoBatteryPercent.changeText(batteryPercent)
        // getString with a format argument puts batteryTime into the placeholder of the
        // object_info_time_pattern_text pattern, rather than showing the raw time.
        val batteryTimePattern = context.resources
            .getString(R.string.object_info_time_pattern_text, batteryTime)
        objectInfoBatteryTime.changeText(batteryTimePattern)
    }

    /**
     * Receives an empty string when the model has no image link; ic_img_broken is passed as the
     * image for a failed load, and DiskCacheStrategy.ALL tells Glide to keep both the source data
     * and the decoded result in the disk cache.
     */
    private fun loadImage(url: String) {
        GlideUtils.loadInnerServerImageWithDefaultDrawable(
            destinationImageView = objectInfoImage,
            imgLink = url,
            errorImageId = R.drawable.ic_img_broken,
            DiskCacheStrategy.ALL
        )
    }
}
