/*
 * Lays out two text lines inside a padded vertical LinearLayout in the card and binds them from an
 * AddressData in setFullAddress. Each setFullAddress call replaces the tap handler, and the new
 * handler captures that call's data. The card therefore always acts on the last address bound.
 */
package io.dalnorio.rightcar.presentation.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.card.MaterialCardView
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.extensions.openMapsIntent

/**
 * An address card: the address line and how to find the place. A tap asks for the route; without
 * a route handler the position opens in a maps app.
 */
class MaterialCardAddress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val addressText = AppCompatTextView(context)
    private val descriptionText = AppCompatTextView(context)

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_8)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        addressText.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary))
        descriptionText.setTextColor(ContextCompat.getColor(context, R.color.color_text_disabled))
        content.addView(addressText)
        content.addView(descriptionText)
        addView(content)
    }

    fun setFullAddress(
        addressData: AddressData?,
        fragmentActivity: FragmentActivity,
        onRouteClick: ((AddressData?, LatLngNew?) -> Unit)? = null
    ) {
        // A null address shows an empty line instead of keeping the previous text.
        addressText.text = addressData?.address.orEmpty()
        val description = addressData?.getDescription().orEmpty()
        descriptionText.text = description
        // A blank description hides the second line, so an address without one shows a single
        // line.
        descriptionText.changeVisibility(description.isNotBlank())
        setOnClickListener {
            val position = addressData?.position
            // The route callback wins whenever it is given, even with a null position. Without a
            // callback, a null position makes the tap do nothing.
            when {
                onRouteClick != null -> onRouteClick(addressData, position)
                position != null -> openMapsIntent(fragmentActivity, position.latitude, position.longitude)
            }
        }
    }
}
