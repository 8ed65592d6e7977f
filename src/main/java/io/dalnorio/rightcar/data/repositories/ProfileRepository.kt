/*
 * Declares the profile-side calls: login by username and password, signup by phone, bonuses,
 * referral links, promo codes, app setup and registration documents, profile load and delete, and
 * subscriptions. Remote calls suspend and wrap the answer in NetworkResultNew. The subscription
 * setup members return Flows instead. A few members return plain values or nothing, for local
 * state such as the first-launch mark, the local profile data and the deep-link info.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.dto.RegistrationResultResponse
import io.dalnorio.rightcar.data.dto.auth.AuthResponse
import io.dalnorio.rightcar.data.dto.auth.SignupResponse
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import io.dalnorio.rightcar.domain.models.AuthVariantSealed
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.MessageNew
import io.dalnorio.rightcar.domain.models.history.bonuses.ProfileBonusData
import io.dalnorio.rightcar.domain.models.inner.ResultTokenWithErrorData
import io.dalnorio.rightcar.domain.models.referrallinks.ReferralLinksListData
import io.dalnorio.rightcar.domain.models.setup.SetupResponseV2
import io.dalnorio.rightcar.domain.models.setup.rental.RegisterSetupV2
import io.dalnorio.rightcar.domain.models.subscriptions.SubscriptionsListData
import io.dalnorio.rightcar.domain.profile.ProfileData

import kotlinx.coroutines.flow.Flow

/**
 * Login, profile, app setup and profile subscriptions: the remote calls and the local data they
 * keep up to date.
 */
interface ProfileRepository {

    suspend fun auth(
        username: String,
        password: String,
    ): NetworkResultNew<AuthResponse>

    /**
     * Starts a signup for the phone, carrying the captcha and attestation token results and the
     * chosen way to receive the code; the answer carries only a message.
     */
    suspend fun signUp(
        phone: String,
        captchaResult: ResultTokenWithErrorData,
        attestationResult: ResultTokenWithErrorData,
        codeReceiveVariant: AuthVariantSealed,
    ): NetworkResultNew<SignupResponse>

    suspend fun getProfileBonusData(): NetworkResultNew<ProfileBonusData>

    suspend fun getReferralLinksListData(): NetworkResultNew<ReferralLinksListData>

    suspend fun sendPromoCode(
        promoCode: String,
    ): NetworkResultNew<Message>

    suspend fun getSetupV2(): NetworkResultNew<SetupResponseV2>

    /**
     * A null or blank level asks for the required documents without a level.
     */
    suspend fun getSetupRegistrationRequired(
        registrationLevel: String?,
    ): NetworkResultNew<RegisterSetupV2>

    /**
     * Unlike getSetupRegistrationRequired, the level here must be given and cannot be null.
     */
    suspend fun getSetupRegistrationByLevel(
        registrationLevel: String,
    ): NetworkResultNew<RegisterSetupV2>

    /**
     * Uploads a registration level's documents: text fields by key, images given as file paths by
     * key, and whether the documents are required.
     */
    suspend fun sendDocumentsNew(
        fields: Map<String, String>,
        imagesWithPath: Map<String, String>,
        registrationLevel: String,
        isDocumentsRequired: Boolean,
    ): NetworkResultNew<RegistrationResultResponse>

    suspend fun getProfile(): NetworkResultNew<ProfileData>

    suspend fun profileDeleteRemote(): NetworkResultNew<Message>

    suspend fun getProfileSubscriptionsActive(): NetworkResultNew<SubscriptionsListData>

    suspend fun getProfileSubscriptionsForBuy(): NetworkResultNew<SubscriptionsListData>

    /**
     * The three subscription actions take a subscription's server id and answer with MessageNew.
     */
    suspend fun buyProfileSubscription(
        subscriptionId: Long,
    ): NetworkResultNew<MessageNew>

    suspend fun cancelProlongationProfileSubscription(
        subscriptionId: Long,
    ): NetworkResultNew<MessageNew>

    suspend fun makeActiveProlongationProfileSubscription(
        subscriptionId: Long,
    ): NetworkResultNew<MessageNew>

    suspend fun isCourierServiceEnabled(): Boolean

    /**
     * These three return Flows to collect, not one-off NetworkResultNew answers, and none of them
     * suspends.
     */
    fun getAllSubscriptionsSetupFlow(): Flow<List<SubscriptionsDataEntity>>

    fun getFirstSubscriptionsSetupFlow(): Flow<SubscriptionsDataEntity>

    fun getSubscriptionsSetupCommonText(): Flow<String>

    /**
     * First-launch mark: read it here, and set it with setIsThisTheFirstOpenAppComplete once the
     * first-launch path has run.
     */
    suspend fun isThisTheFirstOpenApp(): Boolean

    suspend fun setIsThisTheFirstOpenAppComplete()

    suspend fun clearProfileLocalDataWithToken()

    suspend fun updateDeeplinkInfo(
        isDeepLinkPushes: Boolean,
        deeplinkBookingInviteKey: String?,
    )
}
