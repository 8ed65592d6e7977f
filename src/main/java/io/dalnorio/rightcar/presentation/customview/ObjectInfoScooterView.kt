/*
 * A compound card that inflates its own layout into itself and fills it from either of two object
 * models. Both public setters follow the same path. They load the model image through Glide with a
 * broken-image drawable as default, then set the name and number text, turning null into an empty
 * string. Last, they either hide the battery card for muscle scooters or show it with time,
 * percent and a drawable chosen from the integer percentage. Every call rewrites the image, the
 * texts and the card's visibility, so one view can be refilled again and again.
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

class ObjectInfoScooterView @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in init from the inflated layout, so each of these ids must exist in
     * object_info_scooter_view.
     */
    private var objectInfoImage: ImageView
    private var objectInfoName: TextView
    private var objectInfoNumber: TextView
    private var objectInfoBatteryImage: ImageView
    private var objectInfoBatteryPercent: TextView
    private var objectInfoBatteryTime: TextView
    private var objectInfoBatteryCard: MaterialCardView

    init {
        // Passing this as root attaches the layout's children directly under this
        // ConstraintLayout, which is why the findViewById calls below can find them.
        inflate(context, R.layout.object_info_scooter_view, this)

        objectInfoImage = findViewById(R.id.objectInfoImage)
        objectInfoName = findViewById(R.id.objectInfoName)
        objectInfoNumber = findViewById(R.id.objectInfoNumber)
        objectInfoBatteryImage = findViewById(R.id.objectInfoBatteryImage)
        objectInfoBatteryPercent = findViewById(R.id.objectInfoBatteryPercent)
        objectInfoBatteryTime = findViewById(R.id.objectInfoBatteryTime)
        objectInfoBatteryCard = findViewById(R.id.objectInfoBatteryCard)
    }

    fun setObjectInfo(objectInfo: ObjectInfo) {
        // A null link becomes an empty string, so the Glide helper always receives a string and
        // can fall back to its default drawable.
        loadImage(objectInfo.getModelImageLink() ?: "")

        setObjectName(objectInfo.getModelName() ?: "")
        setObjectNumber(objectInfo.number ?: "")

        // The else branch sets the card visible again, so a view first filled with a muscle
        // scooter and then with a battery object shows its battery info correctly.
        if (objectInfo.isObjectScooterMuscle) {
            hideObjectBatteryBlock()
        } else {
            showObjectBatteryInfo(objectInfo.getBatteryTime(), objectInfo.getBatteryPercent(),
                getBatteryDrawableResByPercent(objectInfo.batteryPercentInt))
        }
    }

    /**
     * Same flow as setObjectInfo, but the name and image come from plain properties of the
     * free-object model instead of getter methods.
     */
    fun setObjectCoordsInfo(objectInfo: ObjectsFreeCoords) {
        loadImage(objectInfo.modelImageLink ?: "")

        setObjectName(objectInfo.modelName ?: "")
        setObjectNumber(objectInfo.number ?: "")

        if (objectInfo.isObjectScooterMuscle) {
            hideObjectBatteryBlock()
        } else {
            showObjectBatteryInfo(objectInfo.getBatteryTime(), objectInfo.getBatteryPercent(),
                getBatteryDrawableResByPercent(objectInfo.batteryPercentInt))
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

    /**
     * The card is made visible before its contents are filled, undoing any earlier
     * hideObjectBatteryBlock on this view; the time text is formatted through
     * object_info_time_pattern_text.
     */
    private fun showObjectBatteryInfo(batteryTime: String, batteryPercent: String, batteryDrawableRes: Int) {
        objectInfoBatteryCard.changeVisibility(true)
        objectInfoBatteryImage.setImageResource(batteryDrawableRes)
        objectInfoBatteryPercent.changeText(batteryPercent)
        objectInfoBatteryTime.changeText(context.resources.getString(R.string.object_info_time_pattern_text, batteryTime))
    }

    /**
     * DiskCacheStrategy.ALL lets Glide keep both the original and the transformed image on disk.
     */
    private fun loadImage(url: String) {
        GlideUtils.loadInnerServerImageWithDefaultDrawable(
            objectInfoImage,
            url,
            R.drawable.ic_img_broken,
            DiskCacheStrategy.ALL)
    }
}
