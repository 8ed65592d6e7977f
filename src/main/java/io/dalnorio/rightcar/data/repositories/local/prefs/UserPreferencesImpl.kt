/*
 * Persists the app's session and user settings in a Jetpack DataStore of Preferences and exposes
 * them as Flows plus suspend setters. Readers do one of two things. Single-key readers go through
 * getValueFlow with an explicit fallback value. Composite readers pass the whole dataStore.data
 * snapshot to a mapper that builds objects such as RegionFromPrefs or FilterFromPrefs. Writers go
 * through the setValue and setValues extensions or dataStore.edit, all on the one store created at
 * construction and keyed by the companion constants. Cleared values are written as sentinels
 * rather than removed: an empty string for text and -1L for object ids. A few setters read the
 * current value with first() and report whether anything changed.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import io.dalnorio.rightcar.di.commonmodules.ConstantsModule
import io.dalnorio.rightcar.domain.models.inner.ResultTokenWithErrorData
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.extensions.getDataStore
import io.dalnorio.rightcar.extensions.getValueFlow
import io.dalnorio.rightcar.extensions.setValue
import io.dalnorio.rightcar.extensions.setValues
import io.dalnorio.rightcar.extensions.TimeExtensions

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Singleton
internal class UserPreferencesImpl @Inject constructor(
    context: Context,
) : UserPreferences {
    /**
     * Only the application context is kept. This long-lived singleton therefore does not hold on
     * to an Activity or other short-lived context that may have been passed in.
     */
    private val applicationContext = context.applicationContext
    /**
     * The single store that every method here reads and writes. It is obtained once through the
     * getDataStore extension and reused for the life of the instance.
     */
    private val dataStore: DataStore<Preferences> = applicationContext.getDataStore()

    /**
     * Emits the token exactly as saved, so after updateAuthToken it already carries the prefix. ""
     * is passed as the fallback, and clearAuthToken writes that same empty string.
     */
    override fun getAuthToken(): Flow<String> {
        return dataStore.getValueFlow(KEY_TOKEN_AUTH, "")
    }

    /**
     * Built from the full preferences snapshot by mapTokenPushResult. It pairs with the two keys
     * that saveTokenPushGenerationResult writes.
     */
    override fun getTokenPushResult(): Flow<ResultTokenWithErrorData> {
        return dataStore.data.mapTokenPushResult()
    }

    /**
     * Non-blank tokens are stored as ConstantsModule.tokenPrefix, one space, then the token, so
     * "abc" becomes "<prefix> abc". Blank input, including whitespace-only strings, is stored
     * unchanged with no prefix.
     */
    override suspend fun updateAuthToken(authToken: String) {
        if (authToken.isBlank()) {
            dataStore.setValue(KEY_TOKEN_AUTH, authToken)
        } else {
            val totalToken = "${ConstantsModule.tokenPrefix} $authToken"
            dataStore.setValue(KEY_TOKEN_AUTH, totalToken)
        }
    }

    /**
     * Writes the empty string instead of removing the key, matching the "" fallback that
     * getAuthToken passes.
     */
    override suspend fun clearAuthToken() {
        dataStore.setValue(KEY_TOKEN_AUTH, "")
    }

    /**
     * Token and error are written together in one setValues call. A null in either field is saved
     * as "", so a value left over from an earlier result is always overwritten.
     */
    override suspend fun saveTokenPushGenerationResult(tokenWithErrorData: ResultTokenWithErrorData) {
        dataStore.setValues(
            mapOf(
                KEY_TOKEN_PUSH_VALUE to tokenWithErrorData.resultToken.orEmpty(),
                KEY_TOKEN_PUSH_GENERATE_ERROR to tokenWithErrorData.errorMessage.orEmpty(),
            )
        )
    }

    /**
     * Exposes only the raw id string. Title and code come back through getRegionFromPrefsFlow.
     */
    override val regionId: Flow<String> get() {
        return dataStore.getValueFlow(KEY_REGION_ID, "")
    }

    /**
     * This and the composite readers below each hand dataStore.data to a separate mapper per mode,
     * kick sharing or constructor. Which keys are combined is decided by that mapper, not here.
     */
    override fun getRegionFromPrefsFlow(): Flow<RegionFromPrefs> =
        dataStore.data.mapRegionFromPrefs()

    override fun getKickSharingRegionFromPrefsFlow(): Flow<RegionFromPrefs> =
        dataStore.data.mapKickSharingRegionFromPrefs()

    override fun getConstructorRegionFromPrefsFlow(): Flow<RegionFromPrefs> =
        dataStore.data.mapConstructorRegionFromPrefs()

    override fun getKickSharingFilterFromPrefsFlow(): Flow<FilterFromPrefs> =
        dataStore.data.mapKickSharingFilterFromPrefs()

    override fun getConstructorFilterFromPrefsFlow(): Flow<FilterFromPrefs> =
        dataStore.data.mapConstructorFilterFromPrefs()

    override fun getKickSharingGeoPointToggleFromPrefsFlow(): Flow<GeoPointToggleFromPrefs> =
        dataStore.data.mapKickSharingGeoPointToggleFromPrefs()

    override fun getConstructorGeoPointToggleFromPrefsFlow(): Flow<GeoPointToggleFromPrefs> =
        dataStore.data.mapConstructorGeoPointToggleFromPrefs()

    override fun getConstructorQrScannerFromPrefsFlow(): Flow<QrScannerFromPrefs> =
        dataStore.data.mapConstructorQrScannerFromPrefs()

    override fun getKickSharingQrScannerFromPrefsFlow(): Flow<QrScannerFromPrefs> =
        dataStore.data.mapKickSharingQrScannerFromPrefs()

    override fun getConstructorSearchNearFromPrefsFlow(): Flow<SearchNearFromPrefs> =
        dataStore.data.mapConstructorSearchNearFromPrefs()

    override fun getKickSharingBackToMyRentalsFromPrefsFlow(): Flow<BackToMyRentalsFromPrefs> =
        dataStore.data.mapKickSharingBackToMyRentalsFromPrefs()

    override fun getConstructorBackToMyRentalsFromPrefsFlow(): Flow<BackToMyRentalsFromPrefs> =
        dataStore.data.mapConstructorBackToMyRentalsFromPrefs()

    /**
     * The fallback is today's date from TimeExtensions.getCurrentDateDDMMYYYY, evaluated each time
     * this method is called. updateBookingDateStart compares its input against the first value
     * this flow emits.
     */
    override fun getBookingDateStart(): Flow<String> {
        return dataStore.getValueFlow(
            key = KEY_BOOKING_DATE_START,
            defValue = TimeExtensions.getCurrentDateDDMMYYYY()
        )
    }

    /**
     * Writes only when id, title and code are all non-blank, so this method never stores a partial
     * region. For example, a null title becomes "" through orEmpty, the check fails, and false is
     * returned with nothing written.
     */
    override suspend fun updateRegionInfo(region: Region): Boolean {
        val idStr = region.id.toString()
        val titleStr = region.title.orEmpty()
        val codeStr = region.code.orEmpty()
        val isNotValidAnyValue = idStr.isBlank() || titleStr.isBlank() || codeStr.isBlank()
        if (isNotValidAnyValue) return false
        // All three region fields are handed over in a single setValues call.
        dataStore.setValues(
            mapOf(
                KEY_REGION_ID to idStr,
                KEY_REGION_TITLE to titleStr,
                KEY_REGION_CODE to codeStr
            )
        )
        return true
    }

    /**
     * Names and ids are stored as the exact strings passed in, with no validation. They are always
     * written together so the pair stays matched.
     */
    override suspend fun updateConstructorFilterModelInfo(modelNames: String, modelIds: String) {
        dataStore.setValues(
            mapOf(
                KEY_CONSTRUCTOR_FILTER_MODELS_MODEL_NAMES to modelNames,
                KEY_CONSTRUCTOR_FILTER_MODELS_MODEL_IDS to modelIds
            )
        )
    }

    /**
     * Clearing writes empty strings to both keys rather than removing them.
     */
    override suspend fun clearConstructorFilterModelInfo() {
        dataStore.setValues(
            mapOf(
                KEY_CONSTRUCTOR_FILTER_MODELS_MODEL_NAMES to "",
                KEY_CONSTRUCTOR_FILTER_MODELS_MODEL_IDS to ""
            )
        )
    }

    /**
     * Kick-sharing counterpart of updateConstructorFilterModelInfo, using its own pair of keys.
     */
    override suspend fun updateKickSharingFilterModelInfo(modelNames: String, modelIds: String) {
        dataStore.setValues(
            mapOf(
                KEY_KICK_FILTER_MODELS_MODEL_NAMES to modelNames,
                KEY_KICK_FILTER_MODELS_MODEL_IDS to modelIds
            )
        )
    }

    override suspend fun clearKickSharingFilterModelInfo() {
        dataStore.setValues(
            mapOf(
                KEY_KICK_FILTER_MODELS_MODEL_NAMES to "",
                KEY_KICK_FILTER_MODELS_MODEL_IDS to ""
            )
        )
    }

    /**
     * Writes the same four empty strings as calling both per-mode clear methods, but in one
     * setValues call.
     */
    override suspend fun clearAllFiltersModelInfo() {
        dataStore.setValues(
            mapOf(
                KEY_CONSTRUCTOR_FILTER_MODELS_MODEL_NAMES to "",
                KEY_CONSTRUCTOR_FILTER_MODELS_MODEL_IDS to "",
                KEY_KICK_FILTER_MODELS_MODEL_NAMES to "",
                KEY_KICK_FILTER_MODELS_MODEL_IDS to "",
            )
        )
    }

    /**
     * Touches only the kick-sharing activated flag. The constructor flag is written only by
     * saveMobileSetupFromConstructor.
     */
    override suspend fun updateGeoPointToggleBtnActivate(isActivate: Boolean) {
        dataStore.setValue(KEY_KICK_GEO_POINT_TOGGLE_ACTIVATED, isActivate)
    }

    /**
     * Delegates to updateBookingDateStart with today's date. It therefore returns false, writing
     * nothing, when the first value read equals today's date.
     */
    override suspend fun resetBookingDateStart(): Boolean {
        val currentDate = TimeExtensions.getCurrentDateDDMMYYYY()
        return updateBookingDateStart(currentDate)
    }

    /**
     * Returns true only when a write happened. Blank input returns false immediately. Otherwise
     * the current value is taken once with first(); if it equals selectedDate the method returns
     * false without editing.
     */
    override suspend fun updateBookingDateStart(selectedDate: String): Boolean {
        if (selectedDate.isBlank()) return false
        val savedIntervalId = getBookingDateStart().first()
        if (selectedDate == savedIntervalId) {
            return false
        } else {
            // Writes through dataStore.edit directly rather than the setValue extension used
            // elsewhere.
            dataStore.edit { preferences ->
                preferences[KEY_BOOKING_DATE_START] = selectedDate
            }
            return true
        }
    }

    /**
     * Passes "" as the fallback. Since resetBookingSelectedIntervalId also writes "", an empty
     * string means no interval is selected.
     */
    override fun getBookingSelectedIntervalId(): Flow<String> {
        return dataStore.getValueFlow(key = KEY_BOOKING_SELECTED_INTERVAL_ID, defValue = "")
    }

    /**
     * Clears by sending "" through the update path, so it returns false when the id is already
     * empty.
     */
    override suspend fun resetBookingSelectedIntervalId(): Boolean {
        return updateBookingSelectedIntervalId("")
    }

    /**
     * Unlike updateBookingDateStart there is no blank check, which is what lets the reset store
     * "". The current value is read once with first(); an equal value returns false and skips the
     * write, and a different one is written and returns true.
     */
    override suspend fun updateBookingSelectedIntervalId(selectedIntervalId: String): Boolean {
        val savedIntervalId = getBookingSelectedIntervalId().first()
        if (selectedIntervalId == savedIntervalId) {
            return false
        } else {
            dataStore.edit { preferences ->
                preferences[KEY_BOOKING_SELECTED_INTERVAL_ID] = selectedIntervalId
            }
            return true
        }
    }

    /**
     * Stores seven server-provided flags in one setValues call and always returns true. The map
     * lists keys in a different order from the parameters, so match each parameter to its key by
     * name when editing.
     */
    override suspend fun saveMobileSetupFromServer(
        insuranceReserveActivate: Boolean,
        addCardAfterRegistrationStart: Boolean,
        addCardUseWebView: Boolean,
        vehicleGalleryShow: Boolean,
        isRegistrationSkip: Boolean,
        isWalletEnabled: Boolean,
        isSubscriptionsEnabled: Boolean
    ): Boolean {
        dataStore.setValues(
            mapOf(
                KEY_REGISTRATION_ADD_CARD_AFTER_REG to addCardAfterRegistrationStart,
                KEY_PAYMENTS_ADD_CARD_WITH_WEBVIEW to addCardUseWebView,
                KEY_RESERVE_VEHICLE_GALLERY_VISIBLE to vehicleGalleryShow,
                KEY_RESERVE_INSURANCE_SWITCH_DEFAULT_ACTIVE to insuranceReserveActivate,
                KEY_REGISTRATION_SKIP to isRegistrationSkip,
                KEY_PAYMENTS_WALLET_ENABLED to isWalletEnabled,
                KEY_SERVICE_SUBSCRIPTION_ENABLED to isSubscriptionsEnabled
            )
        )
        return true
    }

    /**
     * Overwrites all eight geo point, QR scanner and search-near flags together. Each boolean goes
     * to the key of the same mode and meaning.
     */
    override suspend fun saveMobileSetupFromConstructor(
        isKickGeoPointToggleEnabled: Boolean,
        isKickGeoPointToggleActivated: Boolean,
        isKickGeoPointToggleBtnVisible: Boolean,
        isConstructorGeoPointToggleEnabled: Boolean,
        isConstructorGeoPointToggleActivated: Boolean,
        isConstructorGeoPointToggleBtnVisible: Boolean,
        isConstructorQrScannerEnabled: Boolean,
        isConstructorSearchNearEnabled: Boolean
    ) {
        dataStore.setValues(
            mapOf(
                KEY_KICK_GEO_POINT_TOGGLE_ENABLED to isKickGeoPointToggleEnabled,
                KEY_KICK_GEO_POINT_TOGGLE_ACTIVATED to isKickGeoPointToggleActivated,
                KEY_KICK_GEO_POINT_TOGGLE_BTN_VISIBLE to isKickGeoPointToggleBtnVisible,
                KEY_CONSTRUCTOR_GEO_POINT_TOGGLE_ENABLED to isConstructorGeoPointToggleEnabled,
                KEY_CONSTRUCTOR_GEO_POINT_TOGGLE_ACTIVATED to isConstructorGeoPointToggleActivated,
                KEY_CONSTRUCTOR_GEO_POINT_TOGGLE_BTN_VISIBLE to isConstructorGeoPointToggleBtnVisible,
                KEY_CONSTRUCTOR_QR_SCANNER_ENABLED to isConstructorQrScannerEnabled,
                KEY_CONSTRUCTOR_SEARCH_NEAR_ENABLED to isConstructorSearchNearEnabled
            )
        )
    }

    /**
     * The region-change and model-filter enabled flags have one key each, shared by both modes.
     * Only the button visibility keys are split per mode.
     */
    override suspend fun updateRegionAndFilterEnabledState(
        isRegionEnabled: Boolean,
        isFilterEnabled: Boolean
    ) {
        dataStore.setValues(
            mapOf(
                KEY_REGION_CHANGE_ENABLED to isRegionEnabled,
                KEY_FILTER_MODELS_ENABLED to isFilterEnabled
            )
        )
    }

    /**
     * The constructor map has five button visibility keys, including search-near.
     */
    override suspend fun updateConstructorMapButtonsVisibleState(
        isRegionBtnVisible: Boolean,
        isFilterButtonVisible: Boolean,
        isQrScannerBtnVisible: Boolean,
        isSearchNearBtnVisible: Boolean,
        isBackToMyRentalsBtnVisible: Boolean
    ) {
        dataStore.setValues(
            mapOf(
                KEY_CONSTRUCTOR_REGION_BNT_VISIBLE to isRegionBtnVisible,
                KEY_CONSTRUCTOR_FILTER_MODELS_BTN_VISIBLE to isFilterButtonVisible,
                KEY_CONSTRUCTOR_QR_SCANNER_BTN_VISIBLE to isQrScannerBtnVisible,
                KEY_CONSTRUCTOR_SEARCH_NEAR_BTN_VISIBLE to isSearchNearBtnVisible,
                KEY_CONSTRUCTOR_BACK_TO_MY_RENTAlS_BTN_VISIBLE to isBackToMyRentalsBtnVisible
            )
        )
    }

    /**
     * Kick sharing has four visibility keys and no search-near button key.
     */
    override suspend fun updateKickSharingMapButtonsVisibleState(
        isRegionBtnVisible: Boolean,
        isFilterButtonVisible: Boolean,
        isQrScannerBtnVisible: Boolean,
        isBackToMyRentalsBtnVisible: Boolean
    ) {
        dataStore.setValues(
            mapOf(
                KEY_KICK_REGION_BNT_VISIBLE to isRegionBtnVisible,
                KEY_KICK_FILTER_MODELS_BTN_VISIBLE to isFilterButtonVisible,
                KEY_KICK_QR_SCANNER_BTN_VISIBLE to isQrScannerBtnVisible,
                KEY_KICK_BACK_TO_MY_RENTAlS_BTN_VISIBLE to isBackToMyRentalsBtnVisible
            )
        )
    }

    /**
     * The server-flag getters here pass false as the fallback, except isRegistrationSkip, which
     * passes true. All of these flags are written by saveMobileSetupFromServer.
     */
    override fun isRegistrationAddCardAfterReg(): Flow<Boolean> {
        return dataStore.getValueFlow(KEY_REGISTRATION_ADD_CARD_AFTER_REG, false)
    }

    /**
     * The fallback here is true, unlike the other server flags. It is what the flow gives before
     * saveMobileSetupFromServer has stored a value.
     */
    override fun isRegistrationSkip(): Flow<Boolean> {
        return dataStore.getValueFlow(KEY_REGISTRATION_SKIP, true)
    }

    override fun isPaymentsAddCardUseWebView(): Flow<Boolean> {
        return dataStore.getValueFlow(KEY_PAYMENTS_ADD_CARD_WITH_WEBVIEW, false)
    }

    override fun isPaymentsWalletEnabled(): Flow<Boolean> {
        return dataStore.getValueFlow(KEY_PAYMENTS_WALLET_ENABLED, false)
    }

    override fun isReserveScreenInsuranceDefaultActive(): Flow<Boolean> {
        return dataStore.getValueFlow(KEY_RESERVE_INSURANCE_SWITCH_DEFAULT_ACTIVE, false)
    }

    override fun isReserveScreenVehicleGalleryVisible(): Flow<Boolean> {
        return dataStore.getValueFlow(KEY_RESERVE_VEHICLE_GALLERY_VISIBLE, false)
    }

    override fun isServiceSubscriptionsEnabled(): Flow<Boolean> {
        return dataStore.getValueFlow(KEY_SERVICE_SUBSCRIPTION_ENABLED, false)
    }

    /**
     * The flow name is stored verbatim by updateSelectedRentFlowName, with "" as the fallback.
     */
    override fun getSelectedRentFlowName(): Flow<String> {
        return dataStore.getValueFlow(KEY_SELECTED_RENTAL_FLOW_NAME, "")
    }

    override suspend fun updateSelectedRentFlowName(rentFlowName: String) {
        dataStore.setValue(KEY_SELECTED_RENTAL_FLOW_NAME, rentFlowName)
    }

    /**
     * Stores the whole constructor setup as one opaque string and always returns true.
     * getConstructorSetupFullFlow reads it back through mapConstructorSetupFull rather than
     * getValueFlow.
     */
    override suspend fun saveConstructorSetupFull(string: String): Boolean {
        dataStore.setValue(KEY_CONSTRUCTOR_SETUP_FULL, string)
        return true
    }

    override fun getConstructorSetupFullFlow(): Flow<String> {
        return dataStore.data.mapConstructorSetupFull()
    }

    override suspend fun saveActiveRentalObjectId(objectId: Long?): Boolean {
        // A null id is stored as -1L, so the Long key always receives a value; -1L stands for no
        // active rental object.
        dataStore.setValue(KEY_ACTIVE_RENTAL_OBJECT_ID, objectId ?: -1L)
        return true
    }

    /**
     * Read by mapActiveRentalObjectId over the full snapshot, the counterpart of
     * saveActiveRentalObjectId.
     */
    override fun getActiveRentalObjectId(): Flow<Long> {
        return dataStore.data.mapActiveRentalObjectId()
    }

    /**
     * This key holds the invite key string, not a flag. An empty string means no pending invite,
     * and clearBookingInviteDeeplinkStart writes exactly that.
     */
    override fun getGetBookingInviteDeeplink(): Flow<String> {
        return dataStore.getValueFlow(KEY_IS_BOOKING_INVITE_DEEPLINK_START, "")
    }

    override suspend fun updateBookingInviteDeeplinkStart(inviteKey: String) {
        dataStore.setValue(KEY_IS_BOOKING_INVITE_DEEPLINK_START, inviteKey)
    }

    override suspend fun clearBookingInviteDeeplinkStart() {
        dataStore.setValue(KEY_IS_BOOKING_INVITE_DEEPLINK_START, "")
    }

    /**
     * The fallback is false. clearIsPushNotificationsDeeplinkStart performs the same write as
     * updateIsPushNotificationsDeeplinkStart(false).
     */
    override fun isPushNotificationsDeeplinkStart(): Flow<Boolean> {
        return dataStore.getValueFlow(KEY_IS_PUSH_DEEPLINK_START, false)
    }

    override suspend fun updateIsPushNotificationsDeeplinkStart(value: Boolean) {
        dataStore.setValue(KEY_IS_PUSH_DEEPLINK_START, value)
    }

    override suspend fun clearIsPushNotificationsDeeplinkStart() {
        dataStore.setValue(KEY_IS_PUSH_DEEPLINK_START, false)
    }

    /**
     * The fallback is true. It becomes false once updateIsFirstAppLaunchComplete runs, and
     * migrateFromPreferences can also set it.
     */
    override fun isFirstAppLaunch(): Flow<Boolean> {
        return dataStore.getValueFlow(KEY_IS_FIRST_APP_LAUNCH, true)
    }

    override suspend fun updateIsFirstAppLaunchComplete() {
        dataStore.setValue(KEY_IS_FIRST_APP_LAUNCH, false)
    }

    /**
     * The courier enabled flag and the courier id use independent keys; setting one never changes
     * the other.
     */
    override fun isCourierServiceEnabled(): Flow<Boolean> {
        return dataStore.getValueFlow(KEY_COURIER_SERVICE_ENABLED, false)
    }

    override fun getCourierID(): Flow<String> {
        return dataStore.getValueFlow(KEY_COURIER_ID, "")
    }

    override suspend fun setCourierServiceEnabled(isEnabled: Boolean) {
        dataStore.setValue(KEY_COURIER_SERVICE_ENABLED, isEnabled)
    }

    override suspend fun saveCourierId(courierID: String) {
        dataStore.setValue(KEY_COURIER_ID, courierID)
    }

    /**
     * The available flows are kept as one string, stored and returned without parsing.
     */
    override fun getAvailableFlowsAsString(): Flow<String> {
        return dataStore.getValueFlow(KEY_AVAILABLE_FLOWS_AS_STRING, "")
    }

    override suspend fun saveAvailableFlows(availableFlows: String) {
        dataStore.setValue(KEY_AVAILABLE_FLOWS_AS_STRING, availableFlows)
    }

    /**
     * The -1L fallback matches what clearKickSharingActiveObjectId writes. It is the same sentinel
     * as the rental object id but under a separate key.
     */
    override fun getKickSharingActiveObjectIdFlow(): Flow<Long> {
        return dataStore.getValueFlow(KEY_KICK_SHARING_ACTIVE_OBJECT_ID, -1L)
    }

    override suspend fun updateKickSharingActiveObjectId(objectId: Long) {
        dataStore.setValue(KEY_KICK_SHARING_ACTIVE_OBJECT_ID, objectId)
    }

    override suspend fun clearKickSharingActiveObjectId() {
        dataStore.setValue(KEY_KICK_SHARING_ACTIVE_OBJECT_ID, -1L)
    }

    override fun isKickSharingInstructionsStartRentHidden(): Flow<Boolean> {
        return dataStore.getValueFlow(KEY_KICK_SHARING_INSTRUCTIONS_RENT_START_HIDDEN, false)
    }

    /**
     * Written only here and by migrateFromPreferences; read back through
     * isKickSharingInstructionsStartRentHidden with false as the fallback.
     */
    override suspend fun updateIsKickSharingInstructionsStartRentHiddenState(isHidden: Boolean) {
        dataStore.setValue(KEY_KICK_SHARING_INSTRUCTIONS_RENT_START_HIDDEN, isHidden)
    }

    /**
     * Copies three legacy values into the store unless a non-blank auth token is already present,
     * so that token doubles as the marker that migration ran. If the tokenAuth passed in is blank,
     * nothing marks completion and a later call copies the values again.
     */
    override suspend fun migrateFromPreferences(
        tokenAuth: String,
        isThisTheFirstOpenApp: Boolean,
        isInstructionsNeedHideAtStartRent: Boolean
    ) {
        // Проверяем, что данные еще не были мигрированы
        // Если уже есть токен авторизации, значит миграция уже выполнена
        val currentToken = getAuthToken().first()
        if (currentToken.isNotBlank()) {
            return // Миграция уже выполнена
        }

        // The token is written raw, not through updateAuthToken, so no prefix is added here. It
        // goes in its own setValue call before the two flags.
        dataStore.setValue(KEY_TOKEN_AUTH, tokenAuth)
        dataStore.setValues(
            mapOf(
                KEY_IS_FIRST_APP_LAUNCH to isThisTheFirstOpenApp,
                KEY_KICK_SHARING_INSTRUCTIONS_RENT_START_HIDDEN to isInstructionsNeedHideAtStartRent
            )
        )
    }

    /**
     * Each key is looked up by its name string, so renaming one leaves values saved under the old
     * name unreadable through the new key. Internal keys are visible across the module; private
     * ones can be reached only through this class's methods.
     */
    companion object {
        internal val KEY_BOOKING_DATE_START: Preferences.Key<String> =
            stringPreferencesKey("key_booking_date_start")
        internal val KEY_BOOKING_SELECTED_INTERVAL_ID: Preferences.Key<String> =
            stringPreferencesKey("key_booking_selected_interval_id")
        /**
         * Private, so only this class reads or writes the token, including the raw write during
         * migration.
         */
        private val KEY_TOKEN_AUTH: Preferences.Key<String> = stringPreferencesKey(name = "token_auth")
        internal val KEY_TOKEN_PUSH_VALUE: Preferences.Key<String> =
            stringPreferencesKey("key_token_push_value")
        internal val KEY_TOKEN_PUSH_GENERATE_ERROR: Preferences.Key<String> =
            stringPreferencesKey("key_token_push_generate_error")
        internal val KEY_REGION_ID: Preferences.Key<String> = stringPreferencesKey("key_region_id")
        internal val KEY_REGION_TITLE: Preferences.Key<String> = stringPreferencesKey("key_region_title")
        internal val KEY_REGION_CODE: Preferences.Key<String> = stringPreferencesKey("key_region_code")
        /**
         * This flag and KEY_FILTER_MODELS_ENABLED are shared by both modes and written only by
         * updateRegionAndFilterEnabledState.
         */
        internal val KEY_REGION_CHANGE_ENABLED: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_region_change_enabled")
        internal val KEY_CONSTRUCTOR_REGION_BNT_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_constructor_region_btn_visible")
        internal val KEY_KICK_REGION_BNT_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_kick_region_btn_visible")
        internal val KEY_FILTER_MODELS_ENABLED: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_filter_models_enabled")
        internal val KEY_CONSTRUCTOR_FILTER_MODELS_BTN_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_constructor_filter_models_btn_visible")
        internal val KEY_CONSTRUCTOR_FILTER_MODELS_MODEL_NAMES: Preferences.Key<String> =
            stringPreferencesKey("key_constructor_filter_models_model_names")
        internal val KEY_CONSTRUCTOR_FILTER_MODELS_MODEL_IDS: Preferences.Key<String> =
            stringPreferencesKey("key_constructor_filter_models_model_ids")
        internal val KEY_KICK_FILTER_MODELS_BTN_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_kick_filter_models_btn_visible")
        internal val KEY_KICK_FILTER_MODELS_MODEL_NAMES: Preferences.Key<String> =
            stringPreferencesKey("key_filter_models_model_names")
        internal val KEY_KICK_FILTER_MODELS_MODEL_IDS: Preferences.Key<String> =
            stringPreferencesKey("key_kick_filter_models_model_ids")
        internal val KEY_KICK_GEO_POINT_TOGGLE_ENABLED: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_kick_geo_point_toggle_enabled")
        internal val KEY_KICK_GEO_POINT_TOGGLE_BTN_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_kick_geo_point_toggle_btn_visible")
        internal val KEY_KICK_GEO_POINT_TOGGLE_ACTIVATED: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_kick_geo_point_toggle_activated")
        internal val KEY_CONSTRUCTOR_GEO_POINT_TOGGLE_ENABLED: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_constructor_geo_point_toggle_enabled")
        internal val KEY_CONSTRUCTOR_GEO_POINT_TOGGLE_BTN_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_constructor_geo_point_toggle_btn_visible")
        internal val KEY_CONSTRUCTOR_GEO_POINT_TOGGLE_ACTIVATED: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_constructor_geo_point_toggle_activated")
        internal val KEY_CONSTRUCTOR_QR_SCANNER_BTN_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_constructor_qr_scanner_btn_visible")
        internal val KEY_CONSTRUCTOR_QR_SCANNER_ENABLED: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_constructor_qr_scanner_enabled")
        internal val KEY_KICK_QR_SCANNER_BTN_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_kick_qr_scanner_btn_visible")
        internal val KEY_CONSTRUCTOR_SEARCH_NEAR_BTN_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_constructor_search_near_btn_visible")
        internal val KEY_CONSTRUCTOR_SEARCH_NEAR_ENABLED: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_constructor_search_near_enabled")
        internal val KEY_CONSTRUCTOR_BACK_TO_MY_RENTAlS_BTN_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_constructor_back_to_my_rentals_btn_visible")
        internal val KEY_KICK_BACK_TO_MY_RENTAlS_BTN_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_kick_back_to_my_rentals_btn_visible")
        private val KEY_REGISTRATION_ADD_CARD_AFTER_REG: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_registration_add_card_after_reg")
        private val KEY_REGISTRATION_SKIP: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_registration_skip")
        private val KEY_PAYMENTS_ADD_CARD_WITH_WEBVIEW: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_payments_add_card_with_webview")
        private val KEY_PAYMENTS_WALLET_ENABLED: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_payments_wallet_enabled")
        private val KEY_SERVICE_SUBSCRIPTION_ENABLED: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_service_subscription_enabled")
        private val KEY_RESERVE_VEHICLE_GALLERY_VISIBLE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_reserve_vehicle_gallery_visible")
        private val KEY_RESERVE_INSURANCE_SWITCH_DEFAULT_ACTIVE: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_reserve_insurance_switch_default_active")
        internal val KEY_CONSTRUCTOR_SETUP_FULL: Preferences.Key<String> =
            stringPreferencesKey("key_constructor_setup_full")
        /**
         * A Long key in which -1L marks no active object, as written by saveActiveRentalObjectId
         * for null.
         */
        internal val KEY_ACTIVE_RENTAL_OBJECT_ID: Preferences.Key<Long> =
            longPreferencesKey("key_active_rental_object_id")
        private val KEY_SELECTED_RENTAL_FLOW_NAME: Preferences.Key<String> =
            stringPreferencesKey("selected_rental_flow_name")
        private val KEY_IS_BOOKING_INVITE_DEEPLINK_START: Preferences.Key<String> =
            stringPreferencesKey("key_is_booking_invite_deeplink_start")
        private val KEY_IS_PUSH_DEEPLINK_START: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_is_push_deeplink_start")
        private val KEY_IS_FIRST_APP_LAUNCH: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_is_first_app_launch")
        private val KEY_COURIER_SERVICE_ENABLED: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_courier_service_enabled")
        private val KEY_COURIER_ID: Preferences.Key<String> =
            stringPreferencesKey("key_courier_id")
        /**
         * Its name string is upper case, unlike the other keys. It must stay exactly as it is for
         * values already stored under it to be read.
         */
        private val KEY_AVAILABLE_FLOWS_AS_STRING: Preferences.Key<String> =
            stringPreferencesKey("KEY_AVAILABLE_FLOWS_AS_STRING")
        /**
         * A Long key separate from KEY_ACTIVE_RENTAL_OBJECT_ID, also using -1L for no object.
         */
        private val KEY_KICK_SHARING_ACTIVE_OBJECT_ID: Preferences.Key<Long> =
            longPreferencesKey("key_kick_sharing_active_object_id")
        private val KEY_KICK_SHARING_INSTRUCTIONS_RENT_START_HIDDEN: Preferences.Key<Boolean> =
            booleanPreferencesKey("key_kick_sharing_instructions_rent_start_hidden")
    }
}
