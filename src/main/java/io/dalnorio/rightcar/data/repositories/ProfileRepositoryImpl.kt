/*
 * Profile, authentication, app-setup and subscription operations sit behind one singleton
 * repository that forwards each call to one of two remote gateways and, for several calls, writes
 * the result into local storage. A login stores the received token in user preferences. Loading
 * the setup caches settings in preferences, Room tables and the map-button state, then rebuilds
 * the constructor setup from a bundled raw JSON resource. Loading the profile caches the profile
 * entity, the courier fields and the rental flows, and invalid-token failures clear the stored
 * token or the cached profile. Callers always get back the same NetworkResultNew the gateway
 * produced, while local state is updated to match it.
 */
package io.dalnorio.rightcar.data.repositories

import android.content.Context

import com.google.gson.Gson

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.dto.RegistrationResultResponse
import io.dalnorio.rightcar.data.dto.auth.AuthResponse
import io.dalnorio.rightcar.data.dto.auth.SignupResponse
import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase
import io.dalnorio.rightcar.data.repositories.local.db.subscription.SubscriptionDAO
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionsDataEntity
import io.dalnorio.rightcar.domain.models.AuthVariantSealed
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.MessageNew
import io.dalnorio.rightcar.domain.models.history.bonuses.ProfileBonusData
import io.dalnorio.rightcar.domain.models.inner.ResultTokenWithErrorData
import io.dalnorio.rightcar.domain.models.referrallinks.ReferralLinksListData
import io.dalnorio.rightcar.domain.models.setup.SetupResponseV2
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupJson
import io.dalnorio.rightcar.domain.models.setup.rental.RegisterSetupV2
import io.dalnorio.rightcar.domain.models.subscriptions.SubscriptionsListData
import io.dalnorio.rightcar.domain.profile.ProfileData
import io.dalnorio.rightcar.utils.DeviceInfoUtils
import io.dalnorio.rightcar.utils.FormatStringUtils
import io.dalnorio.rightcar.utils.getRawJsonAsString
import io.dalnorio.rightcar.utils.db.mappers.ProfileMapper
import io.dalnorio.rightcar.utils.db.mappers.SetupMapper

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

import timber.log.Timber

/**
 * Every constructor property is a val, so the class keeps no mutable state of its own; all shared
 * state lives in preferences, the Room database and the injected repositories.
 */
@Singleton
class ProfileRepositoryImpl @Inject constructor(
    private val context: Context,
    private val restGateway: RestGateway,
    private val gatewayNew: GatewayNew,
    private val userPreferences: UserPreferences,
    private val appRoomDatabase: AppRoomDatabase,
    private val rentalFlowsRepository: RentalFlowsRepository,
    private val constructorSetupRepository: ConstructorSetupRepository,
    private val mapButtonsStateRepository: MapButtonsStateRepository,
) : ProfileRepository {

    init {
        Timber.e("ProfileRepositoryImpl init")
    }

    /**
     * This field is resolved once at construction and used by the subscription reads and writes;
     * getSetupV2 instead asks the database for the DAO on each call.
     */
    private val subscriptionDao: SubscriptionDAO = appRoomDatabase.subscriptionDao()

    override suspend fun auth(
        username: String,
        password: String,
    ): NetworkResultNew<AuthResponse> {

        // first() takes a single value from the preferences flow instead of collecting it, so the
        // call continues after one emission and sends the current push-token result with the
        // credentials.
        val ptr = userPreferences.getTokenPushResult().first()
        val result = gatewayNew.auth(
            username = username,
            password = password,
            deviceTokenResult = ptr
        )

        val token = result.data?.token

        // A null or blank token, as on a failed login, leaves the previously stored token
        // untouched, and the gateway result is returned unchanged in both cases.
        if (!token.isNullOrBlank()) {
            userPreferences.updateAuthToken(token)
        }

        return result
    }

    override suspend fun signUp(
        phone: String,
        captchaResult: ResultTokenWithErrorData,
        attestationResult: ResultTokenWithErrorData,
        codeReceiveVariant: AuthVariantSealed,
    ): NetworkResultNew<SignupResponse> {

        val ptr = userPreferences.getTokenPushResult().first()

        // Device model and OS version are read at call time and sent with the phone number, the
        // push-token result and both verification results.
        val dim = DeviceInfoUtils.getDeviceInfoModel()
        val div = DeviceInfoUtils.getDeviceInfoOSVersion()

        return gatewayNew.signup(
            phone = phone,
            codeReceiveVariant = codeReceiveVariant,
            deviceType = "3",
            deviceTokenResult = ptr,
            captchaResult = captchaResult,
            attestationResult = attestationResult,
            deviceInfoModel = dim,
            deviceInfoOs = div,
        )
    }

    override suspend fun getProfileBonusData(): NetworkResultNew<ProfileBonusData> {
        return restGateway.getProfileBonusData()
    }

    override suspend fun getReferralLinksListData(): NetworkResultNew<ReferralLinksListData> {
        return restGateway.getReferralLinksListData()
    }

    override suspend fun sendPromoCode(
        promoCode: String,
    ): NetworkResultNew<Message> {
        return gatewayNew.sendPromoCode(promoCode = promoCode)
    }

    override suspend fun getSetupV2(): NetworkResultNew<SetupResponseV2> {

        val result: NetworkResultNew<SetupResponseV2> = gatewayNew.getSetupV2()

        // On failure, local state changes only for an invalid-token result, which clears the auth
        // token; any other error leaves every cache as it was.
        if (!result.isSuccess) {
            if (result.isTokenInvalidate) {
                userPreferences.clearAuthToken()
            }
        } else {

            // Missing blocks fall back to defaults: registration skip is assumed true when the
            // registration block is absent, while the wallet flag and all mobile-setup flags fall
            // back to false.
            val isRegistrationSkip = result.data?.registration?.registrationSkip ?: true
            val isCardAllowed = result.data?.billingSetup?.walletAllowed ?: false
            val setup = result.data?.mobileAppSetup
            val setupSubscriptions = result.data?.subscriptionSetup

            // The booking start date and the selected interval are reset on every successful setup
            // load, before the new server settings are saved.
            userPreferences.resetBookingDateStart()
            userPreferences.resetBookingSelectedIntervalId()

            userPreferences.saveMobileSetupFromServer(
                setup?.insuranceReserveActivate ?: false,
                setup?.addCardAfterRegistrationStart ?: false,
                setup?.addCardUseWebView ?: false,
                setup?.vehicleGalleryShow ?: false,
                isRegistrationSkip,
                isCardAllowed,
                setupSubscriptions?.isSubscriptionsEnabled ?: false
            )

            mapButtonsStateRepository.setupRegionAndFilterEnabledState(
                setup?.mapFilterShowAllowed ?: false,
                setup?.mapRegionsShowAllowed ?: false,
            )

            // Filter model info is cleared after region and filter availability are set, so
            // filters chosen under the previous setup are not kept.
            mapButtonsStateRepository.clearAllFiltersModelInfo()

            // The non-null assertion relies on a successful result carrying data, and the mapped
            // setup entity is written through the setup DAO.
            appRoomDatabase
                .setupDao()
                .insertSingleSetup(SetupMapper.mapSetupDataEntity(result.data!!))

            // Subscription availability and common text are stored together in one entity,
            // defaulting to disabled and empty text when the server omits the subscription block;
            // the subscription flows further down read from this DAO.
            appRoomDatabase.subscriptionDao().insertSingleSubscriptionsSetup(
                SubscriptionsDataEntity(
                    isSubscriptionsEnabled = setupSubscriptions?.isSubscriptionsEnabled ?: false,
                    subscriptionsCommonText = setupSubscriptions?.subscriptionsCommonText ?: "",
                )
            )
        }

        // This runs after both success and failure, so the constructor setup and map-button state
        // are rebuilt from the bundled JSON even when the server call fails.
        getConstructorSetupLocal()

        return result
    }

    override suspend fun getSetupRegistrationRequired(
        registrationLevel: String?,
    ): NetworkResultNew<RegisterSetupV2> {
        // A non-blank level selects the level-specific endpoint, while null, "" or "  " fall back
        // to the generic required-setup call.
        return when {
            !registrationLevel.isNullOrBlank() -> gatewayNew.getSetupRegistrationRequiredByLevel(
                registrationLevel = registrationLevel,
            )

            else -> gatewayNew.getSetupRegistrationRequired()
        }
    }

    /**
     * Unlike getSetupRegistrationRequired, this method always uses the level endpoint and takes a
     * non-null level.
     */
    override suspend fun getSetupRegistrationByLevel(
        registrationLevel: String,
    ): NetworkResultNew<RegisterSetupV2> {
        return gatewayNew.getSetupRegistrationByLevel(
            registrationLevel = registrationLevel,
        )
    }

    override suspend fun sendDocumentsNew(
        fields: Map<String, String>,
        imagesWithPath: Map<String, String>,
        registrationLevel: String,
        isDocumentsRequired: Boolean,
    ): NetworkResultNew<RegistrationResultResponse> {
        return gatewayNew.sendDocumentsNew(
            fields = fields,
            imagesWithPath = imagesWithPath,
            registrationLevel = registrationLevel,
            isDocumentsRequired = isDocumentsRequired,
        )
    }

    override suspend fun getProfile(): NetworkResultNew<ProfileData> {

        // The requested section names are built on each call and passed as the query, so the
        // returned profile includes the region, vehicles, services and levels data that the
        // caching below reads.
        val q = this.getProfileQueryParametersAsQuery()
        val resultProfile = gatewayNew.getProfile(q)

        // On failure, an invalid token deletes only the cached profile and keeps the auth token,
        // whereas clearProfileLocalDataWithToken removes both.
        return if (!resultProfile.isSuccess) {
            if (resultProfile.isTokenInvalidate) {
                appRoomDatabase.profileDao().deleteProfile()
            }
            resultProfile
        } else {
            // Mapping comes first, so the same entity is both stored and used to supply the
            // supported vehicles for rent-flow generation; a null vehicle list becomes an empty
            // one.
            val profileEntity = ProfileMapper.mapProfileDataToEntity(resultProfile.data!!)

            // Region info is updated only when the profile carries a region, so a profile without
            // one leaves the earlier region in place.
            resultProfile.data?.region?.let {
                mapButtonsStateRepository.updateRegionInfo(region = it)
            }

            appRoomDatabase.profileDao().insertSingleProfile(profileEntity)

            // Comparing with true turns a null from isCourierServiceEnabled into false.
            userPreferences.setCourierServiceEnabled(
                resultProfile.data!!.isCourierServiceEnabled() == true
            )

            userPreferences.saveCourierId(
                resultProfile.data!!.getCourierID()
            )

            rentalFlowsRepository.generateRentFlowsByVehicles(
                profileEntity.getSupportedVehicles() ?: emptyList()
            )

            resultProfile
        }
    }

    /**
     * The four section names are passed in this order to FormatStringUtils with "," as the
     * divider; a new section requested from the profile endpoint has to be added to this list.
     */
    private fun getProfileQueryParametersAsQuery(): String {
        val params = listOf(
            "region",
            "vehicles",
            "services",
            "levels",
        )

        val divider = ","

        return FormatStringUtils.joinToString(divider, params)
    }

    /**
     * Only the remote delete is called here, and the local profile and token stay until
     * clearProfileLocalDataWithToken runs.
     */
    override suspend fun profileDeleteRemote(): NetworkResultNew<Message> {
        return restGateway.profileDelete()
    }

    override suspend fun getProfileSubscriptionsActive(): NetworkResultNew<SubscriptionsListData> {
        val result = restGateway.getProfileSubscriptionsActive()

        // Only the first active subscription is cached: three items store a one-element list, an
        // empty or missing list stores an empty list, and a failed call leaves the cached list
        // unchanged.
        if (result.isSuccess) {
            val firstSubscription = result.data?.items?.firstOrNull()
            if (firstSubscription == null) {
                subscriptionDao.updateSubscriptionsBought(emptyList())
            } else {
                subscriptionDao.updateSubscriptionsBought(
                    subscriptions = listOf(firstSubscription.toSubscriptionData())
                )
            }
        }

        return result
    }

    override suspend fun getProfileSubscriptionsForBuy(): NetworkResultNew<SubscriptionsListData> {
        return restGateway.getProfileSubscriptionsForBuy()
    }

    override suspend fun buyProfileSubscription(
        subscriptionId: Long,
    ): NetworkResultNew<MessageNew> {
        return restGateway.buyProfileSubscription(subscriptionId)
    }

    override suspend fun cancelProlongationProfileSubscription(
        subscriptionId: Long,
    ): NetworkResultNew<MessageNew> {
        return restGateway.cancelProlongationProfileSubscription(subscriptionId)
    }

    override suspend fun makeActiveProlongationProfileSubscription(
        subscriptionId: Long,
    ): NetworkResultNew<MessageNew> {
        return restGateway.makeActiveProlongationProfileSubscription(subscriptionId)
    }

    /**
     * This reads the current preference once instead of observing it, so later changes need
     * another call.
     */
    override suspend fun isCourierServiceEnabled(): Boolean {
        return userPreferences.isCourierServiceEnabled().first()
    }

    override fun getAllSubscriptionsSetupFlow(): Flow<List<SubscriptionsDataEntity>> {
        return subscriptionDao.getAllSubscriptionsSetupFlow()
    }

    override fun getFirstSubscriptionsSetupFlow(): Flow<SubscriptionsDataEntity> {
        return subscriptionDao.getFirstSubscriptionsDataEntity()
    }

    override fun getSubscriptionsSetupCommonText(): Flow<String> {
        return subscriptionDao.getSubscriptionsSetupCommonText()
    }

    /**
     * As above, first() returns a single snapshot of the launch flag.
     */
    override suspend fun isThisTheFirstOpenApp(): Boolean {
        return userPreferences.isFirstAppLaunch().first()
    }

    override suspend fun setIsThisTheFirstOpenAppComplete() {
        userPreferences.updateIsFirstAppLaunchComplete()
    }

    /**
     * Both the cached profile and the auth token are removed, unlike the invalid-token branch in
     * getProfile.
     */
    override suspend fun clearProfileLocalDataWithToken() {
        appRoomDatabase.profileDao().deleteProfile()
        userPreferences.clearAuthToken()
    }

    override suspend fun updateDeeplinkInfo(
        isDeepLinkPushes: Boolean,
        deeplinkBookingInviteKey: String?,
    ) {
        // The push deeplink takes priority, so when isDeepLinkPushes is true the invite key is
        // ignored; with false and a null or blank key, nothing is stored.
        when {
            isDeepLinkPushes -> {
                userPreferences.updateIsPushNotificationsDeeplinkStart(
                    value = true
                )
            }

            !deeplinkBookingInviteKey.isNullOrBlank() -> {
                userPreferences.updateBookingInviteDeeplinkStart(
                    deeplinkBookingInviteKey
                )
            }
        }
    }

    /**
     * В этом репозитории метод НЕ обязателен для возвращения значений.
     * Предназначен, чтоб сохранить данные, для построения UI приложения,
     * которые будут использоваться другими экранами
     */
    private suspend fun getConstructorSetupLocal() {

        /**
         * Продовый вариант. Нужно подставлять значение из файла конфигурации нужного
         * заказчика/типа сборки
         */
        val json = getRawJsonAsString(context = context, resId = R.raw.constructor_setup)
        // A new Gson instance parses the raw resource on each call, and the full parsed object is
        // saved before the map-button flags are derived from it.
        val configInfo = Gson().fromJson(json, ConstructorSetupJson::class.java)

        constructorSetupRepository.saveConstructorSetupFull(constructorSetupJson = configInfo)

        // When the constructor-mode resource flag is false, QR-scanner and nearest-search
        // availability come from resource booleans; when it is true, they come from the JSON
        // system setup. Both branches take the geo-point toggle's enabled state from the JSON and
        // set every other toggle to true.
        if (!context.resources.getBoolean(R.bool.is_constructor_mode_enabled)) {
            mapButtonsStateRepository.setupMobileSetupFromConstructor(
                isKickGeoPointToggleEnabled = true,
                isKickGeoPointToggleActivated = true,
                isKickGeoPointToggleBtnVisible = true,
                isConstructorGeoPointToggleEnabled = configInfo.systemSetup.isGeoPointToggleVisible,
                isConstructorGeoPointToggleActivated = true,
                isConstructorGeoPointToggleBtnVisible = true,
                isConstructorQrScannerEnabled = context.resources.getBoolean(R.bool.map_finder_the_qr_button_is_visible),
                isConstructorSearchNearEnabled = context.resources.getBoolean(R.bool.map_finder_the_nearest_button_is_visible),
            )
        } else {
            mapButtonsStateRepository.setupMobileSetupFromConstructor(
                isKickGeoPointToggleEnabled = true,
                isKickGeoPointToggleActivated = true,
                isKickGeoPointToggleBtnVisible = true,
                isConstructorGeoPointToggleEnabled = configInfo.systemSetup.isGeoPointToggleVisible,
                isConstructorGeoPointToggleActivated = true,
                isConstructorGeoPointToggleBtnVisible = true,
                isConstructorQrScannerEnabled = configInfo.systemSetup.isScannerQrBtnVisible,
                isConstructorSearchNearEnabled = configInfo.systemSetup.isSearchNearBtnVisible,
            )
        }

        Timber.e(configInfo.toString())
    }
}
