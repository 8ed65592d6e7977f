/*
 * Declares the reactive store for user and app settings: every read is a Flow and every write is a
 * suspend function, so callers collect values and update them from coroutines. Settings are
 * grouped by area: auth, first launch, region, constructor and kick-sharing map buttons and
 * filters, booking dates, courier service, active rentals, mobile setup flags and push token
 * results. The migration helper fills it from the legacy preferences until the legacy completion
 * flag is set, calling migrateFromPreferences or, when no token exists, single updates.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import io.dalnorio.rightcar.domain.models.inner.ResultTokenWithErrorData
import io.dalnorio.rightcar.domain.models.region.Region

import kotlinx.coroutines.flow.Flow

interface UserPreferences {
    // Auth
    fun getAuthToken(): Flow<String?>
    suspend fun updateAuthToken(authToken: String)
    suspend fun clearAuthToken()

    // App state
    fun isFirstAppLaunch(): Flow<Boolean>
    /**
     * Takes no value, so it can only mark the first launch as done; the migration calls it when
     * the legacy first-open flag is already false.
     */
    suspend fun updateIsFirstAppLaunchComplete()

    // Migration
    suspend fun migrateFromPreferences(tokenAuth: String, isThisTheFirstOpenApp: Boolean, isInstructionsNeedHideAtStartRent: Boolean)

    // region
    suspend fun updateRegionAndFilterEnabledState(isRegionEnabled: Boolean, isFilterEnabled: Boolean)
    /**
     * Emits RegionFromPrefs, whose titleRegionIfEnabled is null unless the region is enabled, its
     * button is visible and the title is non-blank.
     */
    fun getRegionFromPrefsFlow(): Flow<RegionFromPrefs>
    suspend fun updateRegionInfo(region: Region): Boolean
    // endregion

    // constructor
    suspend fun updateConstructorFilterModelInfo(modelNames: String, modelIds: String)
    suspend fun clearConstructorFilterModelInfo()
    fun getConstructorFilterFromPrefsFlow(): Flow<FilterFromPrefs>

    fun getConstructorRegionFromPrefsFlow(): Flow<RegionFromPrefs>

    /**
     * The constructor map takes five visibility flags, including search-near; the kick-sharing
     * variant takes four and has no search-near flag.
     */
    suspend fun updateConstructorMapButtonsVisibleState(isRegionBtnVisible: Boolean, isFilterButtonVisible: Boolean, isQrScannerBtnVisible: Boolean, isSearchNearBtnVisible: Boolean, isBackToMyRentalsBtnVisible: Boolean)
    fun getConstructorQrScannerFromPrefsFlow(): Flow<QrScannerFromPrefs>

    fun getConstructorSearchNearFromPrefsFlow(): Flow<SearchNearFromPrefs>
    fun getConstructorBackToMyRentalsFromPrefsFlow(): Flow<BackToMyRentalsFromPrefs>


    /**
     * Takes the full constructor setup as a single String; this signature fixes no format.
     */
    suspend fun saveConstructorSetupFull(string: String): Boolean
    fun getConstructorSetupFullFlow(): Flow<String>

    suspend fun updateBookingInviteDeeplinkStart(inviteKey: String)
    suspend fun clearBookingInviteDeeplinkStart()

    fun getGetBookingInviteDeeplink(): Flow<String>

    // Сохраняем активную аренду (если текущая аренда кикшаринговая)
    suspend fun updateKickSharingActiveObjectId(objectId: Long)
    /**
     * The kick-sharing active id flow is a non-null Long, while getActiveRentalObjectId uses Long?
     * and saveActiveRentalObjectId accepts null.
     */
    fun getKickSharingActiveObjectIdFlow(): Flow<Long>
    suspend fun clearKickSharingActiveObjectId()


    suspend fun updateIsPushNotificationsDeeplinkStart(value: Boolean)

    suspend fun clearIsPushNotificationsDeeplinkStart()
    fun isPushNotificationsDeeplinkStart(): Flow<Boolean>

    suspend fun clearAllFiltersModelInfo()

    // Кикшеринг ----------------------------------------------------------------------------
    suspend fun clearKickSharingFilterModelInfo()
    suspend fun updateKickSharingFilterModelInfo(modelNames: String, modelIds: String)
    fun getKickSharingFilterFromPrefsFlow(): Flow<FilterFromPrefs>

    /**
     * Has no search-near flag, unlike the constructor variant, and this interface has no
     * kick-sharing search-near flow.
     */
    suspend fun updateKickSharingMapButtonsVisibleState(isRegionBtnVisible: Boolean, isFilterButtonVisible: Boolean, isQrScannerBtnVisible: Boolean, isBackToMyRentalsBtnVisible: Boolean)
    fun getKickSharingRegionFromPrefsFlow(): Flow<RegionFromPrefs>

    fun getKickSharingQrScannerFromPrefsFlow(): Flow<QrScannerFromPrefs>
    fun getKickSharingBackToMyRentalsFromPrefsFlow(): Flow<BackToMyRentalsFromPrefs>

    /**
     * The migration calls this with true when the legacy preferences said the start-rent
     * instructions should be hidden.
     */
    suspend fun updateIsKickSharingInstructionsStartRentHiddenState(isHidden: Boolean)

    fun isKickSharingInstructionsStartRentHidden(): Flow<Boolean>

    /**
     * This read and the six after it up to isServiceSubscriptionsEnabled have no individual setter
     * here; saveMobileSetupFromServer takes seven parameters that line up with them by name.
     */
    fun isRegistrationAddCardAfterReg(): Flow<Boolean>

    fun isReserveScreenInsuranceDefaultActive(): Flow<Boolean>

    fun isReserveScreenVehicleGalleryVisible(): Flow<Boolean>

    fun isPaymentsAddCardUseWebView(): Flow<Boolean>

    fun isRegistrationSkip(): Flow<Boolean>

    fun isPaymentsWalletEnabled(): Flow<Boolean>

    fun isServiceSubscriptionsEnabled(): Flow<Boolean>

    // Курьерная служба
    fun isCourierServiceEnabled(): Flow<Boolean>
    suspend fun setCourierServiceEnabled(isEnabled: Boolean)

    // Время начала брони
    suspend fun updateBookingDateStart(selectedDate: String): Boolean

    fun getBookingDateStart(): Flow<String>

    suspend fun resetBookingDateStart(): Boolean

    suspend fun updateBookingSelectedIntervalId(selectedIntervalId: String): Boolean

    fun getBookingSelectedIntervalId(): Flow<String>

    suspend fun resetBookingSelectedIntervalId(): Boolean

    // Идентификатор курьерской службы
    fun getCourierID(): Flow<String>
    suspend fun saveCourierId(courierID: String)

    // Region Id
    val regionId: Flow<String>

    /**
     * Последняя активная аренда
     */

    // Получить id из памяти
    fun getActiveRentalObjectId(): Flow<Long?>

    // Сохранить id
    suspend fun saveActiveRentalObjectId(objectId: Long?): Boolean

    /**
     * Разрешенные опции из мобильного конструктора
     */

    suspend fun saveAvailableFlows(availableFlows: String)

    /**
     * Nullable, so collectors must handle an absent value, unlike most String flows here.
     */
    fun getAvailableFlowsAsString(): Flow<String?>

    /**
     * Сохраняем настройки приложения по мобильному конструктору
     */

    suspend fun saveMobileSetupFromConstructor(
        isKickGeoPointToggleEnabled: Boolean,
        isKickGeoPointToggleActivated: Boolean,
        isKickGeoPointToggleBtnVisible: Boolean,

        isConstructorGeoPointToggleEnabled: Boolean,
        isConstructorGeoPointToggleActivated: Boolean,
        isConstructorGeoPointToggleBtnVisible: Boolean,

        isConstructorQrScannerEnabled: Boolean,
        isConstructorSearchNearEnabled: Boolean
    )

    suspend fun saveMobileSetupFromServer(
        insuranceReserveActivate: Boolean,
        addCardAfterRegistrationStart: Boolean,
        addCardUseWebView: Boolean,
        vehicleGalleryShow: Boolean,
        isRegistrationSkip: Boolean,
        isWalletEnabled: Boolean,
        isSubscriptionsEnabled: Boolean
        ): Boolean

    // Выбранный сценарий аренды
    suspend fun updateSelectedRentFlowName(rentFlowName: String)
    fun getSelectedRentFlowName(): Flow<String>

    // Сохранение переключателя geoPoint
    suspend fun updateGeoPointToggleBtnActivate(isActivate: Boolean)
    /**
     * The update method above takes one flag and no area, while reads are split into constructor
     * and kick-sharing flows.
     */
    fun getConstructorGeoPointToggleFromPrefsFlow(): Flow<GeoPointToggleFromPrefs>

    fun getKickSharingGeoPointToggleFromPrefsFlow(): Flow<GeoPointToggleFromPrefs>

    suspend fun saveTokenPushGenerationResult(tokenWithErrorData: ResultTokenWithErrorData)

    fun getTokenPushResult(): Flow<ResultTokenWithErrorData>
}
