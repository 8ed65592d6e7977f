/*
 * Two payment method menu actions, each pairing a numeric menu id with a title resolved through a
 * context.
 */
package io.dalnorio.rightcar.presentation.models

import android.content.Context
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.utils.StringInner

enum class PaymentMethodMenuAction(val menuId: Int, private val title: StringInner) {
    DELETE(
        1,
        StringInner.createStringRes(R.string.payment_method_menu_card_delete)
    ),
    SET_PREFERRED(
        2,
        StringInner.createStringRes(R.string.payment_method_menu_set_main)
    );

    /**
     * Turns the stored title into text with the given context.
     */
    fun getActionTitle(context: Context) = title.getReadyText(context)
}
