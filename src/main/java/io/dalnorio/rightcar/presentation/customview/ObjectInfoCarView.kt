/*
 * A compound view for cars that inflates its own layout and shows an image, model name, number and
 * a fuel card, from either an ObjectInfo or an ObjectsFreeCoords. Both setters run the same steps
 * through shared private helpers. Whether the fuel card appears is decided once, from a boolean
 * resource read when the view is built, and not by the bound object. Every binding reapplies that
 * flag.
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
import io.dalnorio.rightcar.utils.glide.GlideUtils

class ObjectInfoCarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The resource says whether fuel should be invisible, so it is negated. Example: a resource
     * value of true gives isFuelVisible false, and the fuel card stays hidden for every object
     * bound to this view. Resource qualifiers can give different values per configuration.
     */
    private val isFuelVisible =
        !context.resources.getBoolean(R.bool.carsharing_bottom_full_info_invisible_fuel)

    /**
     * Inflation happens here so that the findViewById initializers declared after it, which run in
     * order, can find their children.
     */
    private var objectInfoImage: ImageView = run {
        inflate(context, R.layout.object_info_car_view, this)
        findViewById(R.id.objectInfoImage)
    }

    private var objectInfoName: TextView = findViewById(R.id.objectInfoName)

    private var objectInfoNumber: TextView = findViewById(R.id.objectInfoNumber)

    private var objectInfoFuelValue: TextView = findViewById(R.id.objectInfoFuelValue)

    private var objectInfoFuelCard: MaterialCardView = findViewById(R.id.objectInfoFuelCard)

    fun setObjectInfo(objectInfo: ObjectInfo) {
        //set image
        loadImage(objectInfo.getModelImageLink().orEmpty())
        //set name
        setObjectName(objectInfo.getModelName().orEmpty())
        //set number
        setObjectNumber(objectInfo.number.orEmpty())
        //set fuel value
        setObjectFuelInfo(
            isFuelVisible = isFuelVisible,
            objectFuel = objectInfo.fuel
        )
    }

    fun setObjectCoordsInfo(objectInfo: ObjectsFreeCoords) {
        //set image
        loadImage(objectInfo.modelImageLink.orEmpty())
        //set name
        setObjectName(objectInfo.modelName.orEmpty())
        //set number
        setObjectNumber(objectInfo.number.orEmpty())
        //set fuel value
        setObjectFuelInfo(
            isFuelVisible = isFuelVisible,
            objectFuel = objectInfo.fuel
        )
    }

    private fun setObjectName(objectName: String) {
        objectInfoName.changeText(objectName)
    }

    private fun setObjectNumber(objectNumber: String) {
        objectInfoNumber.changeText(objectNumber)
    }

    /**
     * When hidden, the fuel text is left untouched; since the flag is fixed for the life of the
     * view, the card never becomes visible with that old text.
     */
    private fun setObjectFuelInfo(isFuelVisible: Boolean, objectFuel: String) {
        if (isFuelVisible) {
            objectInfoFuelCard.changeVisibility(true)
            objectInfoFuelValue.changeText(objectFuel)
        } else {
            objectInfoFuelCard.changeVisibility(false)
        }
    }

    /**
     * Empty links from orEmpty reach GlideUtils as they are, with ic_img_broken as the image for a
     * failed load and Glide caching both the source and the decoded image on disk.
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
