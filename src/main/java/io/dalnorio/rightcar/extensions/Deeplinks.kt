/*
 * Reads navigation requests from an Intent. Booking keys come from query parameters of its data
 * URI, which is found by a substring match on the URI text. A push dialog comes from a Parcelable
 * extra. Each is* check gates its get*Parameter call, and handleDeeplinkActions joins them into
 * one dispatch through optional callbacks.
 */
package io.dalnorio.rightcar.extensions

import android.content.Intent
import android.os.Parcelable
import io.dalnorio.rightcar.pushes.DataPushDialogInfo
import io.dalnorio.rightcar.utils.BuildConfigUtils

const val DEEPLINK_TAG = "deeplink"
const val DEEPLINK_BOOKING_INVITES = "booking-invite"
const val DEEPLINK_BOOKING_VIEW = "booking-check-payment"
const val DEEPLINK_PUSHES = "push_notification"

const val DATA_PUSH_TITLE = "title"
const val DATA_PUSH_CONTENT = "content"
const val DATA_PUSH_IMAGE = "image"
const val DATA_PUSH_BUTTON = "button"
const val DATA_PUSH_DIALOG_TYPE = "type"
const val DATA_PUSH_IS_APP_ACTIVE = "is_app_active"

/**
 * The match can hit anywhere in the URI string, including the query part; a null data URI gives
 * false.
 */
fun Intent.isDeepLinkBookingInvite() = dataString?.contains(DEEPLINK_BOOKING_INVITES) == true

/**
 * Yields null when the URI doesn't match or has no "key" parameter.
 */
fun Intent.getDeepLinkBookingInviteParameter() = if (isDeepLinkBookingInvite()) data?.getQueryParameter("key") else null

fun Intent.isDeepLinkBookingViewId() = dataString?.contains(DEEPLINK_BOOKING_VIEW) == true

fun Intent.getDeepLinkBookingViewIdParameter() = if (isDeepLinkBookingViewId()) data?.getQueryParameter("booking_id") else null

/**
 * Missing extras or a missing tag give false.
 */
fun Intent.isDeepLinkPushes() = extras?.getString(DEEPLINK_TAG).orEmpty() == DEEPLINK_PUSHES

// Only the first deeplink found is handled: data push, then booking invite, then booking payment check.
fun Intent.handleDeeplinkActions(
    onDeepLinkDataPushReady: ((DataPushDialogInfo) -> Unit)? = null,
    onDeepLinkBookingInviteReady: ((String) -> Unit)? = null,
    onDeepLinkBookingCheckPaymentReady: ((String) -> Unit)? = null,
) {
    (if (BuildConfigUtils.isAtLeastT33()) {
        getParcelableExtra(DataPushDialogInfo.tag, DataPushDialogInfo::class.java)
    } else {
        // Older path: an extra of another Parcelable type is turned into null by the safe cast.
        getParcelableExtra<Parcelable>(DataPushDialogInfo.tag) as? DataPushDialogInfo
    })?.also {
        // A present push extra ends the chain even when this callback is null, because also
        // returns the non-null receiver.
        onDeepLinkDataPushReady?.invoke(it)
    } ?: getDeepLinkBookingInviteParameter()?.takeIf { it.isNotBlank() }?.also {
        onDeepLinkBookingInviteReady?.invoke(it)
    } ?: getDeepLinkBookingViewIdParameter()?.takeIf { it.isNotBlank() }?.let {
        onDeepLinkBookingCheckPaymentReady?.invoke(it)
    }
}
