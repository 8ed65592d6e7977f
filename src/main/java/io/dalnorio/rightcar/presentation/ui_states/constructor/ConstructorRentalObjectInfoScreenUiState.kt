/*
 * Models the state of a rented object's info screen as an immutable data class. Every field
 * defaults to null or false, so an empty state can be built with no arguments. Some raw values are
 * private and reach callers only through getters. Those getters return them as they are or wrap
 * them in string resource patterns, which is why those methods take a Context.
 */
package io.dalnorio.rightcar.presentation.ui_states.constructor

import android.content.Context
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.additionalCommands.RentCommand
import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.inner.HelperButtonDataSealed
import io.dalnorio.rightcar.domain.models.inner.ObjectCardViewData
import io.dalnorio.rightcar.domain.models.inner.amount.AmountCurrencyData
import io.dalnorio.rightcar.presentation.ui_states.inspection.BadgesUiState
import io.dalnorio.rightcar.presentation.ui_states.inspection.CommentUiState
import io.dalnorio.rightcar.presentation.ui_states.inspection.PhotosUiState
import io.dalnorio.rightcar.utils.adapters.tariffs.full_info.TariffFullInfo
import io.dalnorio.rightcar.utils.managers.constructor.buttons.RentalButtonConfig

/**
 * Private fields are read only through the methods below; the public fields are used directly.
 */
data class ConstructorRentalObjectInfoScreenUiState(
    private val objectId: Long? = null,
    private val rentalStatus: String? = null,
    private val currentAmount: String? = null,
    val rentalDebtorInfo: AmountCurrencyData? = null,
    private val lockCode: String? = null,
    val objectCardViewData: ObjectCardViewData? = null,
    val commands: List<RentCommand.ServerCommand>? = null,
    private val holdValue: String? = null,

    val ratePhotosUiState: PhotosUiState? = null,
    val rateBadgesUiState: BadgesUiState? = null,
    val rateUserCommentUiState: CommentUiState? = null,
    val ratedHelperIsVisible: Boolean = false,

    val buttons: List<RentalButtonConfig>? = null,
    val addressData: AddressData? = null,
    val tariffMiniInfo: TariffFullInfo? = null,
    val tariffFullInfo: TariffFullInfo? = null,

    val helpers: List<HelperButtonDataSealed>? = null,

    val screenEvent: ConstructorRentalObjectInfoScreenEventsSealed? = null,
) {
    fun getObjectId(): Long? = objectId

    fun getObjectStatus(): String? = rentalStatus

    /**
     * A null amount fills the pattern with an empty string, so this always returns a label, unlike
     * the lock code and hold texts.
     */
    fun getRentalCurrentAmount(context: Context): String = with(context) {
        resources.getString(
            R.string.object_info_rented_state_rental_amount_label_pattern,
            currentAmount ?: ""
        )
    }

    /**
     * Null and blank codes such as "  " both give null, so callers can hide the text; any other
     * code is put into the pattern as it is.
     */
    fun getLockCodeText(context: Context): String? = with(context) {
        if (lockCode.isNullOrBlank()) null
        else resources.getString(
            R.string.object_info_rented_state_rental_mechanic_lock_code_text_pattern,
            lockCode
        )
    }

    fun getLockCode(): String? = lockCode

    /**
     * Uses the same rule as the lock code text: a null or blank hold value gives null instead of a
     * half-filled pattern.
     */
    fun getHoldInfoText(context: Context): String? = with(context) {
        if (holdValue.isNullOrBlank()) null
        else resources.getString(
            R.string.object_info_rented_reserved_state_hold_description_text_pattern,
            holdValue
        )
    }
}
