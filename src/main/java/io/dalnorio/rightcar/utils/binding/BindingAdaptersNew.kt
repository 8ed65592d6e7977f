/*
 * Writes a formatted RentSummary value into a TextView and shows or hides the TextView's parent
 * container along with it, so the whole row disappears when the value is null or empty; a parent
 * that is not a ViewGroup is left untouched, and the text is set either way.
 */
package io.dalnorio.rightcar.utils.binding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import io.dalnorio.rightcar.domain.models.RentSummary

@BindingAdapter("dataRentSummaryAmount")
fun fillDataRentSummaryAmount(view: TextView, rentSummary: RentSummary) {
    val amount = rentSummary.getClearAmountWithCurrency()
    if (amount.isNullOrEmpty()) (view.parent as? ViewGroup)?.visibility = View.GONE
    else (view.parent as? ViewGroup)?.visibility = View.VISIBLE
    view.text = amount
}

@BindingAdapter("dataRentSummaryDuration")
fun fillDataRentSummaryDuration(view: TextView, rentSummary: RentSummary) {
    val duration = rentSummary.getCustomDuration()
    if (duration.isNullOrEmpty()) (view.parent as? ViewGroup)?.visibility = View.GONE
    else (view.parent as? ViewGroup)?.visibility = View.VISIBLE
    view.text = duration
}

@BindingAdapter("dataRentSummaryDistance")
fun fillDataRentSummaryDistance(view: TextView, rentSummary: RentSummary) {
    // Distance comes through a null-safe chain, so a missing rent, mileage or total hides the row
    // just like an empty string.
    val distance = rentSummary.rent?.mileage?.total?.formatted
    if (distance.isNullOrEmpty()) (view.parent as? ViewGroup)?.visibility = View.GONE
    else (view.parent as? ViewGroup)?.visibility = View.VISIBLE
    view.text = distance
}
