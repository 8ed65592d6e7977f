package io.dalnorio.rightcar.data.dto.payments.bankCards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.dalnorio.rightcar.domain.models.bankcards.BankCard

/**
 * Bank cards of the profile ("api/v1/bank-cards").
 */
data class BankCardsResponse(
    @Expose
    @SerializedName("cards")
    val cards: List<BankCard>? = null
)
