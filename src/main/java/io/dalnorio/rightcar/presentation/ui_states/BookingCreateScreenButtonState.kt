/*
 * Models which action the booking create button offers and the label it shows. JustReserve carries
 * an enabled flag. The other two states hold no data, and as plain classes each instance is equal
 * only to itself.
 */
package io.dalnorio.rightcar.presentation.ui_states

import android.content.Context
import io.dalnorio.rightcar.R

/**
 * Main button of the booking create screen. Only NeedAddPaymentMethod and NeedChangeSlotOrPayment
 * carry a helper text shown above the button, paired with its color resource.
 */
sealed class BookingCreateScreenButtonState {

    abstract fun getButtonText(context: Context): String

    data class JustReserve(val isEnabled: Boolean) : BookingCreateScreenButtonState() {
        override fun getButtonText(context: Context): String =
            context.getString(R.string.booking_create_screen_action_reserve)
    }

    class NeedAddPaymentMethod : BookingCreateScreenButtonState() {
        override fun getButtonText(context: Context): String =
            context.getString(R.string.booking_create_screen_action_add_payment_method)

        /**
         * The base class has no such method, so callers must check for this subtype first; the Int
         * is a resource id that still has to be resolved to a color.
         */
        fun getHelperTextWithColor(context: Context): Pair<String, Int> = Pair(
            context.getString(R.string.booking_create_screen_helper_no_payment_method),
            R.color.color_red
        )
    }

    class NeedChangeSlotOrPayment : BookingCreateScreenButtonState() {
        /**
         * Same label as JustReserve; only the helper text tells the two apart.
         */
        override fun getButtonText(context: Context): String =
            context.getString(R.string.booking_create_screen_action_reserve)

        fun getHelperTextWithColor(context: Context): Pair<String, Int> = Pair(
            context.getString(R.string.booking_create_screen_helper_change_slot_or_payment),
            R.color.color_red
        )
    }
}
