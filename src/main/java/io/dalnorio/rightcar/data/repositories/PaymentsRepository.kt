/*
 * Declares the bank card calls: list, delete, set as main and start adding one; each suspends and
 * wraps its answer.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.dto.payments.bankCards.BankCardsResponse
import io.dalnorio.rightcar.data.dto.payments.bankCards.RedirectUrlResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message

/**
 * Bank cards of the user.
 */
interface PaymentsRepository {
    suspend fun getBankCards(): NetworkResultNew<BankCardsResponse>
    suspend fun deleteBankCard(cardId: String): NetworkResultNew<Message>
    suspend fun setBankCardAsMain(cardId: String): NetworkResultNew<Message>
    /**
     * Answers with the page to open for adding a card; contentType is passed on unchanged.
     */
    suspend fun addNewBankCard(contentType: String): NetworkResultNew<RedirectUrlResponse>
}
