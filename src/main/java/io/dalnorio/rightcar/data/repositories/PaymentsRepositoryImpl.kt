/*
 * Implements PaymentsRepository by passing each of the four calls to GatewayNew with the same
 * arguments, keeping no state of its own.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.dto.payments.bankCards.BankCardsResponse
import io.dalnorio.rightcar.data.dto.payments.bankCards.RedirectUrlResponse
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.Message

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so every screen shares this one instance; it holds only the gateway.
 */
@Singleton
class PaymentsRepositoryImpl @Inject constructor(
    private val gatewayNew: GatewayNew,
) : PaymentsRepository {

    override suspend fun getBankCards(): NetworkResultNew<BankCardsResponse> = gatewayNew.getBankCards()

    /**
     * Delete and set-as-main both take the card id as a string and answer with a plain Message,
     * the server's outcome inside NetworkResultNew.
     */
    override suspend fun deleteBankCard(cardId: String): NetworkResultNew<Message> =
        gatewayNew.deleteBankCard(cardId)

    override suspend fun setBankCardAsMain(cardId: String): NetworkResultNew<Message> =
        gatewayNew.setBankCardAsMain(cardId)

    override suspend fun addNewBankCard(contentType: String): NetworkResultNew<RedirectUrlResponse> =
        gatewayNew.addNewBankCard(contentType)
}
