/*
 * Declares the suspend contract for the backend operations the app uses: sign-in and sign-up,
 * setup and registration, object lookup and rental state changes, payments, stations, wallet and
 * tariff calculation. Every method returns NetworkResultNew typed by its payload, which is the
 * wrapper failureFromThrowable builds by pairing data with a Failure. Most object calls take a
 * Long object id, though reserveObjectsWithConfirm takes it as a String. Cards, wallet accounts,
 * packets, geo points and routes are addressed by String ids. The interface holds no state, and
 * any ordering between calls is left to callers and implementations.
 */
package io.dalnorio.rightcar.data.repositories.remote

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
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType

/**
 * Default device type for getSetupV2. Because it is file-private it is visible only here, and
 * callers that need another value pass deviceType explicitly.
 */
private const val PHONE_STATE_DEVICE_TYPE = "3"

/**
 * The default argument values declared here apply to every implementation, because Kotlin
 * overrides cannot redeclare them. Changing one changes the behaviour of every call that omits
 * that argument.
 */
interface GatewayNew {

    /** Аутентификация */
    suspend fun auth(
        username: String,
        password: String,
        deviceTokenResult: ResultTokenWithErrorData
    ): NetworkResultNew<AuthResponse>

    /**
     * Looks up an object by a scanned code instead of an id and returns the same ObjectInfoData
     * type as getObjectInfo, so both results can be handled alike.
     */
    suspend fun findObjectFromQR(
        qrCode: String,
        isConstructorSupported: Boolean
    ): NetworkResultNew<ObjectInfoData>

    /**
     * Takes the Long object id that the rental calls below also use.
     */
    suspend fun getObjectInfo(objectId: Long): NetworkResultNew<ObjectInfoData>

    /** Отправка кода на телефон */
    suspend fun signup(
        phone: String,
        codeReceiveVariant: AuthVariantSealed? = null,
        deviceType: String,
        deviceTokenResult: ResultTokenWithErrorData,
        captchaResult: ResultTokenWithErrorData,
        attestationResult: ResultTokenWithErrorData,
        deviceInfoModel: String,
        deviceInfoOs: String
    ): NetworkResultNew<SignupResponse>

    /** Отправка данных для регистрации*/
    suspend fun sendDocumentsNew(
        fields: Map<String, String>,
        imagesWithPath: Map<String, String>,
        registrationLevel: String,
        isDocumentsRequired: Boolean
    ): NetworkResultNew<RegistrationResultResponse>

    /** Получаем объекты, доступные для аренды */
    suspend fun getFreeObjects(
        objectRentFlowType: ObjectRentFlowType,
        filterModelIds: String,
        coordsData: String?
    ): NetworkResultNew<ObjectsFreeCoordsData>


    /**
     * Has no parameters, so the Geofence result is requested as a whole with no filtering
     * arguments.
     */
    suspend fun getGeofences(): NetworkResultNew<Geofence>

    /** Получаем персональные объекты */
    suspend fun getPersonalObjects(): NetworkResultNew<ObjectsMyInfoData>

    /** Получить настройка приложения */
    suspend fun getSetupV2(deviceType: String = PHONE_STATE_DEVICE_TYPE): NetworkResultNew<SetupResponseV2>
    /**
     * Registration setup has three variants that all return RegisterSetupV2: by level, required by
     * level, and required without a level. Callers can switch between them without any new
     * parsing.
     */
    suspend fun getSetupRegistrationByLevel(registrationLevel: String): NetworkResultNew<RegisterSetupV2>
    suspend fun getSetupRegistrationRequiredByLevel(registrationLevel: String): NetworkResultNew<RegisterSetupV2>
    suspend fun getSetupRegistrationRequired(): NetworkResultNew<RegisterSetupV2>

    /** Получаем маршруты на картах */
    suspend fun getGoogleDirectionsRequest(
        mode: String,
        origin: LatLngNew,
        destination: LatLngNew
    ): NetworkResultNew<GoogleDirectionsResponse>

    /**
     * The query is typed only as a String, and the interface sets no format for it.
     */
    suspend fun getProfile(query: String): NetworkResultNew<ProfileData>

    /** Получаем данные контактов */
    suspend fun getContacts(objectId: Long? = null): NetworkResultNew<ContactsResponse>

    /** Получить инструкцию к приложению */
    suspend fun getHelp(): NetworkResultNew<Help>

    /** Получить список автопарний */
    suspend fun getCompanies(): NetworkResultNew<CompaniesResponse>

    /** Получить список документов */
    suspend fun getDocuments(): NetworkResultNew<FilesResponse>

    /**
     * Unlike most calls here, the payload is a bare List rather than a response wrapper type.
     */
    suspend fun getPaymentMethods(): NetworkResultNew<List<PaymentMethodResponse>>


    /** Изменение настройки для автоматических платежей */
    suspend fun changeSettings(
        isAutoPayActive: Boolean
    ): NetworkResultNew<Message>

    /** Отмена аренды */
    suspend fun cancelObjectRent(
        objectId: Long,
        confirm: Long = 0L
    ): NetworkResultNew<RentSummary>

    /** Завершение аренды */
    suspend fun objectRentStop(
        objectId: Long,
        confirm: Long = 0L,
    ): NetworkResultNew<RentSummary>

    /** Отмена резервации */
    suspend fun reserveObjectCancel(objectId: Long): NetworkResultNew<RentSummary>

    /** Изменение почты */
    suspend fun changeEmail(email: String): NetworkResultNew<Message>

    /** Изменить регион для клиента */
    suspend fun changeRegion(regionId: Int): NetworkResultNew<Message>

    /** Список регионов доступных для клиента */
    suspend fun getRegions(): NetworkResultNew<Regions>

    /** Сообщение об аренде */
    suspend fun sendObjectRentFeedback(
        objectId: Long,
        pathsOfPhotos: Map<String, String>,
        texts: Map<String, String>? = null
    ): NetworkResultNew<Message>

    // START RATES

    suspend fun reserveObjectsWithConfirm(
        objectId: String,
        tariffId: Int,
        rentType: String?,
        confirm: Int,
        insuranceId: String? = null,
        lat: String,
        lon: String,
        tariffConstructorTimeId: Long? = null,
        tariffConstructorMileageId: Long? = null
    ): NetworkResultNew<ObjectReserveContractResponse>

    /**
     * The rental transitions below are named source-to-target. reservedToRate, reservedToTaken and
     * ratedToTaken return only a Message, while reservedToRated returns an acceptance statement.
     */
    suspend fun reservedToRate(objectId: Long): NetworkResultNew<Message>

    suspend fun reservedToTaken(objectId: Long): NetworkResultNew<Message>

    suspend fun reservedToRated(objectId: Long): NetworkResultNew<AcceptanceStatementResponse>

    suspend fun ratedToTaken(objectId: Long): NetworkResultNew<Message>

    /**
     * Carries the inspection data: an integer rate, a list of comments, a map of files and a main
     * comment.
     */
    suspend fun rateToTaken(
        objectId: Long,
        rate: Int,
        comments: List<String>,
        files: Map<String, String>,
        mainComment: String
    ): NetworkResultNew<AcceptanceStatementResponse>

    /**
     * Takes the same inputs as rateToTaken. Both return AcceptanceStatementResponse, the type that
     * getReceipt also returns.
     */
    suspend fun rateToRated(
        objectId: Long,
        rate: Int,
        comments: List<String>,
        files: Map<String, String>,
        mainComment: String
    ): NetworkResultNew<AcceptanceStatementResponse>

    /**
     * The command is a free-form String, and the interface defines no set of allowed values.
     */
    suspend fun sendObjectCommand(
        objectId: Long,
        command: String
    ): NetworkResultNew<Message>

    /** Чек-лист в аренде */
    suspend fun getReceipt(
        objectId: Long
    ): NetworkResultNew<AcceptanceStatementResponse>
    // END RATES

    // START PAY
    suspend fun payInvoice(invoiceId: Long): NetworkResultNew<Message>

    /**
     * Cards are addressed by String id in the delete and set-main calls that follow.
     */
    suspend fun getBankCards(): NetworkResultNew<BankCardsResponse>

    suspend fun deleteBankCard(cardId: String): NetworkResultNew<Message>

    suspend fun setBankCardAsMain(cardId: String): NetworkResultNew<Message>

    /**
     * Returns a redirect URL rather than card data. ApiUtils.isUrlNeedOverloadForAddBankCards
     * returns true only for non-blank URLs that start with the base URL or the billing prefix.
     */
    suspend fun addNewBankCard(contentType: String): NetworkResultNew<RedirectUrlResponse>
    // END PAY

    // START STATIONS

    suspend fun getStations(): NetworkResultNew<StationsData>

    /**
     * Stations and objects are keyed by Long ids here, while the geo point and route photo calls
     * below take String ids.
     */
    suspend fun getObjectStations(objectId: Long): NetworkResultNew<StationsData>

    suspend fun getStationObjects(stationId: Long): NetworkResultNew<StationObjectsData>

    /**
     * All three photo calls share ServerImagesData, so one result type covers stations, geo points
     * and routes.
     */
    suspend fun getStationPhotos(stationId: Long): NetworkResultNew<ServerImagesData>

    suspend fun getGeoPointPhotos(geoPointId: String): NetworkResultNew<ServerImagesData>

    suspend fun getRoutePhotos(routeId: String): NetworkResultNew<ServerImagesData>

    // END STATIONS

    suspend fun getServiceDebtInfo(): NetworkResultNew<ServiceDebtInfo>

    /**
     * Keyed by object id, not by an invoice id as payInvoice is.
     */
    suspend fun payRentalDebtor(objectId: Long): NetworkResultNew<Message>

    /**
     * Uses the same String account id as getAccountRefundInformation, but replies with only a
     * Message.
     */
    suspend fun refundFromWalletAccount(accountId: String): NetworkResultNew<Message>

    /**
     * A Message-only call keyed by object id, separate from objectRentStop, which returns a
     * RentSummary.
     */
    suspend fun rentStopValidate(objectId: Long): NetworkResultNew<Message>

    /**
     * The promo code is sent as a plain String, and the reply is a Message.
     */
    suspend fun sendPromoCode(promoCode: String): NetworkResultNew<Message>

    // TARIFFS
    suspend fun calculateTariffConstructorAmount(
        objectId: Long,
        rentType: String = "constructor",
        tariffId: Long,
        timeId: Long,
        mileageId: Long
    ): NetworkResultNew<AmountDataInfo>

//  CAPTCHA

    suspend fun generateAttestationNonce(): NetworkResultNew<AttestationServerNonceData>

// Wallet
    suspend fun getWalletAccounts(): NetworkResultNew<WalletAccountsResponse>

    /**
     * Returns WalletAccountRefundInfoResponse, a richer payload than the Message that
     * refundFromWalletAccount returns for the same account id.
     */
    suspend fun getAccountRefundInformation(accountId: String): NetworkResultNew<WalletAccountRefundInfoResponse>

    suspend fun getWalletPackets(): NetworkResultNew<WalletPacketsResponse>

    /**
     * Packets are bought by String id, and the reply is AccountPacketBuyResponse rather than a
     * Message.
     */
    suspend fun buyWalletPacket(packetId: String): NetworkResultNew<AccountPacketBuyResponse>

    /**
     * The payload is typed Any, so callers get no typed body and have to cast to read one.
     */
    suspend fun setPreferredPaymentType(paymentType: String): NetworkResultNew<Any>
}
