package io.dalnorio.rightcar.presentation.ui_states.constructor

import android.content.Context

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The subscription card of the reserve screen: the subscription the user has bought, or an offer
 * to buy one when there is none.
 */
data class SubscriptionInfoUI(
    val subscriptionBought: SubscriptionData?,
    val startTripForFirstMinuteTariff: String?,
) {
    val isSubscriptionBought: Boolean
        get() = subscriptionBought != null

    val isBoughtSubscriptionActive: Boolean
        get() = subscriptionBought?.isActiveJustNow() == true

    fun getTextForPay(context: Context): String =
        context.getString(R.string.object_info_subscription_for_buy_label)

    /**
     * The end of the bought subscription as a date (the server gives it in epoch seconds).
     */
    fun getTextForBoughtValidTo(context: Context): String {
        val validTo = subscriptionBought?.stopAt?.let {
            SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(Date(it * 1000))
        }
        return context.getString(R.string.object_info_subscription_active_valid_to_pattern, validTo.orEmpty())
    }

    fun getTextForBoughtAmount(context: Context): String? =
        startTripForFirstMinuteTariff?.takeIf { it.isNotBlank() }?.let {
            context.getString(R.string.object_info_subscription_label_active_start_rent_pattern_text, it)
        }
}
