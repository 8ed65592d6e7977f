/*
 * Adapts domain calls to the Retrofit Api interface by reshaping arguments into what each endpoint
 * takes. Booleans become "1"/"0" or 1/0, blank optional strings become null, nullable strings
 * become empty, ids become strings or text parts, and maps of names to file paths become multipart
 * file parts. Device details are added on the authentication, registration setup and attestation
 * calls: model, OS, GL ES version, Android id and the DEVICE_TYPE constant. Here the Context held
 * by BaseRepository is read only by getGlEsVersion and generateAttestationNonce. Multipart parts
 * are built before entering safeApiCallNew, so that work runs outside its error handling.
 */
package io.dalnorio.rightcar.data.repositories.remote

import android.app.ActivityManager
import android.content.Context
import android.provider.Settings

import io.dalnorio.rightcar.data.dto.ObjectReserveContractResponse
import io.dalnorio.rightcar.data.dto.RegistrationResultResponse
import io.dalnorio.rightcar.data.dto.auth.AuthResponse
import io.dalnorio.rightcar.data.dto.auth.SignupResponse
import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse
import io.dalnorio.rightcar.data.dto.documents.AcceptanceStatementResponse
import io.dalnorio.rightcar.data.dto.documents.FilesResponse
import io.dalnorio.rightcar.data.dto.google.GoogleDirectionsResponse
import io.dalnorio.rightcar.data.dto.payments.bankCards.BankCardsResponse
import io.dalnorio.rightcar.data.dto.payments.bankCards.RedirectUrlResponse
import io.dalnorio.rightcar.data.dto.payments.paymentMethods.PaymentMethodResponse
import io.dalnorio.rightcar.data.dto.payments.wallet.AccountPacketBuyResponse
import io.dalnorio.rightcar.data.dto.payments.wallet.WalletAccountRefundInfoResponse
import io.dalnorio.rightcar.data.dto.payments.wallet.WalletAccountsResponse
import io.dalnorio.rightcar.data.dto.payments.wallet.WalletPacketsResponse
import io.dalnorio.rightcar.data.repositories.remote.api.Api
import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.domain.models.AmountDataInfo
import io.dalnorio.rightcar.domain.models.AuthVariantSealed
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.ServerImagesData
import io.dalnorio.rightcar.domain.models.ServiceDebtInfo
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.geofence.Geofence
import io.dalnorio.rightcar.domain.models.help.Help
import io.dalnorio.rightcar.domain.models.inner.ResultTokenWithErrorData
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoordsData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfoData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.domain.models.region.Regions
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummary
import io.dalnorio.rightcar.domain.models.setup.SetupResponseV2
import io.dalnorio.rightcar.domain.models.setup.captcha.AttestationServerNonceData
import io.dalnorio.rightcar.domain.models.setup.rental.RegisterSetupV2
import io.dalnorio.rightcar.domain.models.stations.StationObjectsData
import io.dalnorio.rightcar.domain.models.stations.StationsData
import io.dalnorio.rightcar.domain.profile.ProfileData
import io.dalnorio.rightcar.extensions.map.LatLngNew
import io.dalnorio.rightcar.presentation.base.BaseRepository
import io.dalnorio.rightcar.utils.DeviceInfoUtils
import io.dalnorio.rightcar.utils.RetrofitUtils
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

import java.io.File
import java.util.Locale

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Maps each GatewayNew call onto its Api call. Every call goes through safeApiCallNew, so nothing
 * here throws: failures come back inside the NetworkResultNew.
 */
class GatewayNewImpl @Inject constructor(
    context: Context,
    private val api: Api
) : BaseRepository(context), GatewayNew {

    /**
     * A missing device token is sent as an empty string, unlike signup, which passes it through as
     * null. A blank generation error becomes null instead of a blank value.
     */
    override suspend fun auth(
        username: String,
        password: String,
        deviceTokenResult: ResultTokenWithErrorData
    ): NetworkResultNew<AuthResponse> = safeApiCallNew {
        // Device model and OS come from DeviceInfoUtils. The GL ES version is an empty string when
        // the ActivityManager gives none.
        api.auth(
            userName = username,
            password = password,
            deviceType = DEVICE_TYPE,
            deviceToken = deviceTokenResult.resultToken.orEmpty(),
            deviceTokenError = deviceTokenResult.errorMessage?.takeIf { it.isNotBlank() },
            deviceInfoModel = DeviceInfoUtils.getDeviceInfoModel(),
            deviceInfoOs = DeviceInfoUtils.getDeviceInfoOSVersion(),
            deviceInfoGlEsVersion = getGlEsVersion()
        )
    }

    override suspend fun findObjectFromQR(
        qrCode: String,
        isConstructorSupported: Boolean
    ): NetworkResultNew<ObjectInfoData> = safeApiCallNew {
        // The constructor flag is sent as a number: true as 1, false as 0.
        api.findObjectFromQR(qrCode, if (isConstructorSupported) 1 else 0)
    }

    override suspend fun getObjectInfo(objectId: Long): NetworkResultNew<ObjectInfoData> =
        safeApiCallNew { api.getObjectInfoV2(objectId) }

    override suspend fun signup(
        phone: String,
        codeReceiveVariant: AuthVariantSealed?,
        deviceType: String,
        deviceTokenResult: ResultTokenWithErrorData,
        captchaResult: ResultTokenWithErrorData,
        attestationResult: ResultTokenWithErrorData,
        deviceInfoModel: String,
        deviceInfoOs: String
    ): NetworkResultNew<SignupResponse> = safeApiCallNew {
        // Here the device type comes from the caller, not from DEVICE_TYPE. Captcha and
        // attestation tokens fall back to empty strings, while each blank error becomes null. For
        // example, a captchaResult with a null token and error " " sends reCaptcha "" and
        // reCaptchaError null. A null codeReceiveVariant sends a null type.
        api.signup(
            phone = phone,
            codeReceiveVariant = codeReceiveVariant?.type,
            deviceType = deviceType,
            deviceToken = deviceTokenResult.resultToken,
            generationError = deviceTokenResult.errorMessage?.takeIf { it.isNotBlank() },
            reCaptcha = captchaResult.resultToken.orEmpty(),
            reCaptchaError = captchaResult.errorMessage?.takeIf { it.isNotBlank() },
            attestation = attestationResult.resultToken.orEmpty(),
            attestationError = attestationResult.errorMessage?.takeIf { it.isNotBlank() },
            deviceInfoModel = deviceInfoModel,
            deviceInfoOs = deviceInfoOs,
        )
    }

    /**
     * Four endpoints take documents: with a level or without, and for the required documents or for
     * the registration ones. A blank level means "no level".
     */
    override suspend fun sendDocumentsNew(
        fields: Map<String, String>,
        imagesWithPath: Map<String, String>,
        registrationLevel: String,
        isDocumentsRequired: Boolean
    ): NetworkResultNew<RegistrationResultResponse> {
        // Each field value becomes a text part under its own key.
        val textParts = createTextParts(fields)
        val fileParts = createFileParts(imagesWithPath)
        // A level of only whitespace counts as no level, so "  " picks an endpoint without a
        // level.
        val hasLevel = registrationLevel.isNotBlank()
        return safeApiCallNew {
            when {
                // Order matters: the required flag is checked first, so required documents never
                // reach the plain level endpoints. For example, isDocumentsRequired false with
                // level "2" calls sendDocumentsByLevel, and false with a blank level calls
                // sendDocuments.
                isDocumentsRequired && hasLevel ->
                    api.sendDocumentsRequiredByLevel(registrationLevel, textParts, fileParts)
                isDocumentsRequired -> api.sendDocumentsRequired(textParts, fileParts)
                hasLevel -> api.sendDocumentsByLevel(registrationLevel, textParts, fileParts)
                else -> api.sendDocuments(textParts, fileParts)
            }
        }
    }

    /**
     * The server filters by model ids only; the rental flow is applied to the answer by the
     * repositories. Blank filters are left out of the query.
     */
    override suspend fun getFreeObjects(
        objectRentFlowType: ObjectRentFlowType,
        filterModelIds: String,
        coordsData: String?
    ): NetworkResultNew<ObjectsFreeCoordsData> = safeApiCallNew {
        // Blank strings become null here, so filterModelIds "" and coordsData " " both send null.
        // coordsData is passed as the companies filter.
        api.getFreeObjectsWithFilterV2(
            filterCompanies = coordsData?.takeIf { it.isNotBlank() },
            filterModels = filterModelIds.takeIf { it.isNotBlank() }
        )
    }

    override suspend fun getGeofences(): NetworkResultNew<Geofence> =
        safeApiCallNew { api.getGeofences() }

    override suspend fun getPersonalObjects(): NetworkResultNew<ObjectsMyInfoData> =
        safeApiCallNew { api.getPersonalObjectsV2() }

    override suspend fun getSetupV2(deviceType: String): NetworkResultNew<SetupResponseV2> =
        safeApiCallNew { api.getSetup(deviceType) }

    /**
     * The registration setup calls add the fixed DEVICE_TYPE, while getSetupV2 above sends the
     * type it is given.
     */
    override suspend fun getSetupRegistrationByLevel(registrationLevel: String): NetworkResultNew<RegisterSetupV2> =
        safeApiCallNew { api.getSetupRegistrationByLevel(registrationLevel, DEVICE_TYPE) }

    override suspend fun getSetupRegistrationRequiredByLevel(registrationLevel: String): NetworkResultNew<RegisterSetupV2> =
        safeApiCallNew { api.getSetupRegistrationRequiredByLevel(registrationLevel, DEVICE_TYPE) }

    override suspend fun getSetupRegistrationRequired(): NetworkResultNew<RegisterSetupV2> =
        safeApiCallNew { api.getSetupRegistrationRequired(DEVICE_TYPE) }

    override suspend fun getGoogleDirectionsRequest(
        mode: String,
        origin: LatLngNew,
        destination: LatLngNew
    ): NetworkResultNew<GoogleDirectionsResponse> = safeApiCallNew {
        // The default locale is read on each call, so a language change applies to the next
        // request. For an English locale the language sent is "en".
        api.getGoogleDirections(mode, origin, destination, Locale.getDefault().language)
    }

    /**
     * The query string is passed to the endpoint unchanged.
     */
    override suspend fun getProfile(query: String): NetworkResultNew<ProfileData> =
        safeApiCallNew { api.getProfileNew(query) }

    /**
     * A null objectId is passed on as null.
     */
    override suspend fun getContacts(objectId: Long?): NetworkResultNew<ContactsResponse> =
        safeApiCallNew { api.getContacts(objectId) }

    override suspend fun getHelp(): NetworkResultNew<Help> = safeApiCallNew { api.getHelp() }

    override suspend fun getCompanies(): NetworkResultNew<CompaniesResponse> =
        safeApiCallNew { api.getCompaniesC() }

    override suspend fun getDocuments(): NetworkResultNew<FilesResponse> =
        safeApiCallNew { api.getDocuments() }

    override suspend fun getPaymentMethods(): NetworkResultNew<List<PaymentMethodResponse>> =
        safeApiCallNew { api.getPaymentMethods() }

    override suspend fun changeSettings(isAutoPayActive: Boolean): NetworkResultNew<Message> =
        safeApiCallNew {
            // Sends one form field named SETTINGS_AUTO_PAY_KEY: true sends "1" and false sends
            // "0".
            api.changeSettings(mapOf(SETTINGS_AUTO_PAY_KEY to if (isAutoPayActive) "1" else "0"))
        }

    /**
     * Sends the same request as objectRentStop below, with the same arguments.
     */
    override suspend fun cancelObjectRent(objectId: Long, confirm: Long): NetworkResultNew<RentSummary> =
        safeApiCallNew { api.objectRentStop(objectId, confirm) }

    override suspend fun objectRentStop(objectId: Long, confirm: Long): NetworkResultNew<RentSummary> =
        safeApiCallNew { api.objectRentStop(objectId, confirm) }

    override suspend fun reserveObjectCancel(objectId: Long): NetworkResultNew<RentSummary> =
        safeApiCallNew { api.reserveObjectCancel(objectId) }

    override suspend fun changeEmail(email: String): NetworkResultNew<Message> =
        safeApiCallNew { api.changeEmail(email) }

    override suspend fun changeRegion(regionId: Int): NetworkResultNew<Message> =
        safeApiCallNew { api.changeRegionC(regionId) }

    override suspend fun getRegions(): NetworkResultNew<Regions> = safeApiCallNew { api.getRegionsC() }

    /**
     * Photos go as file parts and texts as text parts, each under the name the setup gave it.
     */
    override suspend fun sendObjectRentFeedback(
        objectId: Long,
        pathsOfPhotos: Map<String, String>,
        texts: Map<String, String>?
    ): NetworkResultNew<Message> {
        // File parts come first, then one form-data part for each text. A null texts map adds no
        // text parts.
        val parts = createFileParts(pathsOfPhotos) +
                texts.orEmpty().map { MultipartBody.Part.createFormData(it.key, it.value) }
        return safeApiCallNew {
            // The object id goes as a text part. An empty parts list is sent as null, for example
            // when there are no photos and texts is null.
            api.sendObjectRentFeedbackC(
                RetrofitUtils.createPartFromString(objectId.toString()),
                parts.takeIf { it.isNotEmpty() }
            )
        }
    }

    override suspend fun reserveObjectsWithConfirm(
        objectId: String,
        tariffId: Int,
        rentType: String?,
        confirm: Int,
        insuranceId: String?,
        lat: String,
        lon: String,
        tariffConstructorTimeId: Long?,
        tariffConstructorMileageId: Long?
    ): NetworkResultNew<ObjectReserveContractResponse> = safeApiCallNew {
        // The id is sent under both carIdNew and carId. A null rentType or insuranceId is sent as
        // an empty string, and confirm is widened to Long. Both tariff constructor ids pass
        // through as given, null included.
        api.reserveObjectsWithConfirm(
            carIdNew = objectId,
            carId = objectId,
            tariffId = tariffId,
            rentType = rentType.orEmpty(),
            confirm = confirm.toLong(),
            insuranceId = insuranceId.orEmpty(),
            lat = lat,
            lon = lon,
            tariffConstructorTimeId = tariffConstructorTimeId,
            tariffConstructorMileageId = tariffConstructorMileageId
        )
    }

    override suspend fun reservedToRate(objectId: Long): NetworkResultNew<Message> =
        safeApiCallNew { api.reservedToRate(objectId) }

    /**
     * Maps onto the objectsTakenQuick endpoint.
     */
    override suspend fun reservedToTaken(objectId: Long): NetworkResultNew<Message> =
        safeApiCallNew { api.objectsTakenQuick(objectId) }

    override suspend fun reservedToRated(objectId: Long): NetworkResultNew<AcceptanceStatementResponse> =
        safeApiCallNew { api.reservedToRated(objectId) }

    override suspend fun ratedToTaken(objectId: Long): NetworkResultNew<Message> =
        safeApiCallNew { api.ratedToTaken(objectId) }

    override suspend fun rateToTaken(
        objectId: Long,
        rate: Int,
        comments: List<String>,
        files: Map<String, String>,
        mainComment: String
    ): NetworkResultNew<AcceptanceStatementResponse> {
        // Built before the wrapped call. Each map key names a part and each value is a file path.
        val photos = createFileParts(files)
        return safeApiCallNew {
            // The id goes both as the carId argument and as a text part. Each comment becomes its
            // own text part, and an empty comment list, like an empty photo list, is sent as null.
            // The main comment is always sent, even when blank, unlike in rateToRated.
            api.rateToTaken(
                carId = objectId,
                carIdOldValue = RetrofitUtils.createPartFromString(objectId.toString()),
                rate = RetrofitUtils.createPartFromString(rate.toString()),
                comments = comments.map { RetrofitUtils.createPartFromString(it) }.takeIf { it.isNotEmpty() },
                photos = photos.takeIf { it.isNotEmpty() },
                mainComment = RetrofitUtils.createPartFromString(mainComment)
            )
        }
    }

    /**
     * A blank main comment is left out.
     */
    override suspend fun rateToRated(
        objectId: Long,
        rate: Int,
        comments: List<String>,
        files: Map<String, String>,
        mainComment: String
    ): NetworkResultNew<AcceptanceStatementResponse> {
        val photos = createFileParts(files)
        return safeApiCallNew {
            // Here the id is sent only as a text part. Comments and photos follow the same rule as
            // in rateToTaken: an empty list is sent as null.
            api.rateToRated(
                carId = RetrofitUtils.createPartFromString(objectId.toString()),
                rate = RetrofitUtils.createPartFromString(rate.toString()),
                comments = comments.map { RetrofitUtils.createPartFromString(it) }.takeIf { it.isNotEmpty() },
                photos = photos.takeIf { it.isNotEmpty() },
                mainComment = mainComment.takeIf { it.isNotBlank() }?.let { RetrofitUtils.createPartFromString(it) }
            )
        }
    }

    /**
     * The id is passed twice as a string, once for each id parameter the endpoint takes.
     */
    override suspend fun sendObjectCommand(objectId: Long, command: String): NetworkResultNew<Message> =
        safeApiCallNew { api.sendObjectCommand(objectId.toString(), objectId.toString(), command) }

    override suspend fun getReceipt(objectId: Long): NetworkResultNew<AcceptanceStatementResponse> =
        safeApiCallNew { api.getReceipt(objectId) }

    override suspend fun payInvoice(invoiceId: Long): NetworkResultNew<Message> =
        safeApiCallNew { api.payInvoice(invoiceId) }

    override suspend fun getBankCards(): NetworkResultNew<BankCardsResponse> =
        safeApiCallNew { api.getBankCards() }

    override suspend fun deleteBankCard(cardId: String): NetworkResultNew<Message> =
        safeApiCallNew { api.deleteBankCard(cardId) }

    override suspend fun setBankCardAsMain(cardId: String): NetworkResultNew<Message> =
        safeApiCallNew { api.setBankCardAsMain(cardId) }

    override suspend fun addNewBankCard(contentType: String): NetworkResultNew<RedirectUrlResponse> =
        safeApiCallNew { api.addNewBankCard(contentType) }

    override suspend fun getStations(): NetworkResultNew<StationsData> =
        safeApiCallNew { api.getAvailableStations() }

    /**
     * Stations for one object, unlike getStations, which asks for the available stations.
     */
    override suspend fun getObjectStations(objectId: Long): NetworkResultNew<StationsData> =
        safeApiCallNew { api.getObjectStations(objectId) }

    override suspend fun getStationObjects(stationId: Long): NetworkResultNew<StationObjectsData> =
        safeApiCallNew { api.getStationObjects(stationId) }

    /**
     * Stations take numeric ids, while geo points and routes below take string ids. Each id is
     * passed unchanged.
     */
    override suspend fun getStationPhotos(stationId: Long): NetworkResultNew<ServerImagesData> =
        safeApiCallNew { api.getStationPhotos(stationId) }

    override suspend fun getGeoPointPhotos(geoPointId: String): NetworkResultNew<ServerImagesData> =
        safeApiCallNew { api.getGeoPointPhotos(geoPointId) }

    override suspend fun getRoutePhotos(routeId: String): NetworkResultNew<ServerImagesData> =
        safeApiCallNew { api.getRoutePhotos(routeId) }

    override suspend fun getServiceDebtInfo(): NetworkResultNew<ServiceDebtInfo> =
        safeApiCallNew { api.getServiceDebtorStatistic() }

    override suspend fun payRentalDebtor(objectId: Long): NetworkResultNew<Message> =
        safeApiCallNew { api.payRentalDebtor(objectId) }

    override suspend fun refundFromWalletAccount(accountId: String): NetworkResultNew<Message> =
        safeApiCallNew { api.refundFromWalletAccount(accountId) }

    override suspend fun rentStopValidate(objectId: Long): NetworkResultNew<Message> =
        safeApiCallNew { api.rentStopValidateC(objectId) }

    override suspend fun sendPromoCode(promoCode: String): NetworkResultNew<Message> =
        safeApiCallNew { api.sendPromoCode(promoCode) }

    override suspend fun calculateTariffConstructorAmount(
        objectId: Long,
        rentType: String,
        tariffId: Long,
        timeId: Long,
        mileageId: Long
    ): NetworkResultNew<AmountDataInfo> = safeApiCallNew {
        api.calculateTariffConstructorAmount(objectId, rentType, tariffId, timeId, mileageId)
    }

    /**
     * The nonce is bound to this device by its Android id.
     */
    override suspend fun generateAttestationNonce(): NetworkResultNew<AttestationServerNonceData> {
        // Read before the wrapped call. A null Android id is sent as an empty string.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return safeApiCallNew { api.generateNonce(deviceId, DEVICE_TYPE) }
    }

    override suspend fun getWalletAccounts(): NetworkResultNew<WalletAccountsResponse> =
        safeApiCallNew { api.getWalletAccounts() }

    override suspend fun getAccountRefundInformation(accountId: String): NetworkResultNew<WalletAccountRefundInfoResponse> =
        safeApiCallNew { api.getAccountRefundInformation(accountId) }

    override suspend fun getWalletPackets(): NetworkResultNew<WalletPacketsResponse> =
        safeApiCallNew { api.getWalletPackets() }

    /**
     * Buying a packet does not also pay open debts with it.
     */
    override suspend fun buyWalletPacket(packetId: String): NetworkResultNew<AccountPacketBuyResponse> =
        safeApiCallNew { api.buyWalletPacket(packetId, autopaydebtors = false) }

    /**
     * The result is typed Any, so callers get no parsed response shape.
     */
    override suspend fun setPreferredPaymentType(paymentType: String): NetworkResultNew<Any> =
        safeApiCallNew { api.setPreferredPaymentType(paymentType) }

    /**
     * Used only by sendDocumentsNew. sendObjectRentFeedback builds its text parts as form data
     * instead.
     */
    private fun createTextParts(fields: Map<String, String>): Map<String, RequestBody> =
        fields.mapValues { RetrofitUtils.createPartFromString(it.value) }

    /**
     * One file part per entry: the key is the part name, the value the path of the file.
     */
    private fun createFileParts(filesWithPath: Map<String, String>): List<MultipartBody.Part> =
        filesWithPath.map { RetrofitUtils.prepareFilePart(it.key, File(it.value)) }

    /**
     * The safe cast and the null-safe chain mean a missing service or configuration gives an empty
     * string instead of throwing.
     */
    private fun getGlEsVersion(): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return activityManager?.deviceConfigurationInfo?.glEsVersion.orEmpty()
    }

    private companion object {
        /**
         * Sent by auth, the three registration setup calls and generateAttestationNonce. signup
         * and getSetupV2 take their device type as an argument.
         */
        const val DEVICE_TYPE = "3"
        /**
         * The form field name under which changeSettings sends the auto pay flag.
         */
        const val SETTINGS_AUTO_PAY_KEY = "SettingsForm[auto_pay]"
    }
}
