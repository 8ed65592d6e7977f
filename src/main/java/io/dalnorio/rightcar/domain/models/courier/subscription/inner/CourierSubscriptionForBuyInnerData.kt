/*
 * Holds a subscription offered for purchase, built from a CourierSubscriptionItemData, with
 * display getters that format the amount and the prolongation date.
 */
package io.dalnorio.rightcar.domain.models.courier.subscription.inner

import io.dalnorio.rightcar.domain.models.courier.subscription.CourierSubscriptionItemData
import io.dalnorio.rightcar.domain.models.inner.amount.AmountCurrencyData
import io.dalnorio.rightcar.extensions.TimeExtensions

data class CourierSubscriptionForBuyInnerData(
    val id: Long,
    val name: String,
    val isBest: Boolean,
    private val amount: AmountCurrencyData?,
    private val stopAt: String?,
    private val descriptions: List<String>,
    val isSelected: Boolean = false,
) {
    fun getAmount(): String? = amount?.amountWithCurrency
    val benefits: List<String> get() = descriptions

    val nextPaymentDateValue: String? get() = lastSubscriptionDate

    private val lastSubscriptionDate: String? get() = TimeExtensions.getDateFromISOString(stopAt ?: "")

    companion object {
        // The item's prolongationDate becomes stopAt, so nextPaymentDateValue shows when the
        // subscription would next be charged.
        fun mapToInnerData(subscriptionItem: CourierSubscriptionItemData): CourierSubscriptionForBuyInnerData {
            return CourierSubscriptionForBuyInnerData(
                id = subscriptionItem.id,
                name = subscriptionItem.name,
                amount = subscriptionItem.getAmount(),
                descriptions = subscriptionItem.description,
                isBest = subscriptionItem.best,
                stopAt = subscriptionItem.prolongationDate,
            )
        }
    }
}
