/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: each suspend method maps to
 * one HTTP verb and path, Retrofit builds the request from the parameter annotations, and the
 * response body is converted into the declared model type. Parameters travel in three ways: @Query
 * values go into the URL, @Field values into a form-urlencoded body, and @Part/@PartMap values
 * into a multipart body for photo and document uploads. The methods share no state. The base URL,
 * any headers and the body converters come from the Retrofit instance that builds the
 * implementation. Several paths are reached by more than one method; these differ only in extra
 * parameters or in the model the response is read into.
 */
package io.dalnorio.rightcar.data.repositories.remote.api

import io.dalnorio.rightcar.data.dto.ObjectReserveContractResponse
import io.dalnorio.rightcar.data.dto.RegistrationResultResponse
import io.dalnorio.rightcar.data.dto.adverts.AdvertsResponse
import io.dalnorio.rightcar.data.dto.auth.AuthResponse
import io.dalnorio.rightcar.data.dto.auth.SignupResponse
import io.dalnorio.rightcar.data.dto.contacts.ContactsResponse
import io.dalnorio.rightcar.data.dto.documents.AcceptanceStatementResponse
import io.dalnorio.rightcar.data.dto.documents.DocumentResponse
import io.dalnorio.rightcar.data.dto.documents.FilesResponse
import io.dalnorio.rightcar.data.dto.google.GoogleDirectionsResponse
import io.dalnorio.rightcar.data.dto.payments.bankCards.BankCardsResponse
import io.dalnorio.rightcar.data.dto.payments.bankCards.RedirectUrlResponse
import io.dalnorio.rightcar.data.dto.payments.paymentMethods.PaymentMethodResponse
import io.dalnorio.rightcar.data.dto.payments.wallet.AccountPacketBuyResponse
import io.dalnorio.rightcar.data.dto.payments.wallet.WalletAccountRefundInfoResponse
import io.dalnorio.rightcar.data.dto.payments.wallet.WalletAccountsResponse
import io.dalnorio.rightcar.data.dto.payments.wallet.WalletPacketsResponse
import io.dalnorio.rightcar.domain.models.AmountDataInfo
import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.MessageNew
import io.dalnorio.rightcar.domain.models.ServerImagesData
import io.dalnorio.rightcar.domain.models.ServiceDebtInfo
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantData
import io.dalnorio.rightcar.domain.models.booking.config.server.BookingConfigData
import io.dalnorio.rightcar.domain.models.booking.config.server.BookingConfigWorkingTime
import io.dalnorio.rightcar.domain.models.booking.responses.BookingCreateBookingData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingInviteResponse
import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingSearchObjectsData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingSearchSlotsData
import io.dalnorio.rightcar.domain.models.booking.responses.BookingsListData
import io.dalnorio.rightcar.domain.models.courier.CourierObjectInfo
import io.dalnorio.rightcar.domain.models.courier.CourierObjectsData
import io.dalnorio.rightcar.domain.models.courier.subscription.CourierSubscriptionsListData
import io.dalnorio.rightcar.domain.models.filters.CompaniesResponse
import io.dalnorio.rightcar.domain.models.geofence.Geofence
import io.dalnorio.rightcar.domain.models.help.Help
import io.dalnorio.rightcar.domain.models.history.bonuses.BonusesListData
import io.dalnorio.rightcar.domain.models.history.bonuses.ProfileBonusData
import io.dalnorio.rightcar.domain.models.history.fines.FineItemData
import io.dalnorio.rightcar.domain.models.history.fines.FinesListData
import io.dalnorio.rightcar.domain.models.history.push_notifications.PushNotificationItemData
import io.dalnorio.rightcar.domain.models.history.push_notifications.PushNotificationsListData
import io.dalnorio.rightcar.domain.models.history.rentals.RentalInvoiceData
import io.dalnorio.rightcar.domain.models.history.rentals.RentalItemData
import io.dalnorio.rightcar.domain.models.history.rentals.RentalObjectInfo
import io.dalnorio.rightcar.domain.models.history.rentals.RentalTrackResponse
import io.dalnorio.rightcar.domain.models.history.rentals.RentalsListData
import io.dalnorio.rightcar.domain.models.notifications.NotificationsListData
import io.dalnorio.rightcar.domain.models.objects.free.ObjectsFreeCoordsData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfoData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectsMyInfoData
import io.dalnorio.rightcar.domain.models.referrallinks.ReferralLinksListData
import io.dalnorio.rightcar.domain.models.region.Regions
import io.dalnorio.rightcar.domain.models.rentSummary.RentSummary
import io.dalnorio.rightcar.domain.models.setup.SetupResponseV2
import io.dalnorio.rightcar.domain.models.setup.captcha.AttestationServerNonceData
import io.dalnorio.rightcar.domain.models.setup.rental.RegisterSetupV2
import io.dalnorio.rightcar.domain.models.stations.StationObjectsData
import io.dalnorio.rightcar.domain.models.stations.StationsData
import io.dalnorio.rightcar.domain.models.subscriptions.SubscriptionsListData
import io.dalnorio.rightcar.domain.profile.ProfileData
import io.dalnorio.rightcar.extensions.map.LatLngNew

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

/**
 * Retrofit implements this interface at runtime through a proxy. Because every method is suspend,
 * a call suspends until the response arrives. A non-2xx status or a body that fails conversion is
 * thrown to the caller as an exception, not returned.
 */
interface Api {
    @FormUrlEncoded
    @POST("api/v1/auth")
    suspend fun auth(
        @Field("LoginForm[username]") userName: String,
        @Field("LoginForm[password]") password: String,
        @Field("LoginForm[device_type]") deviceType: String,
        @Field("LoginForm[device_token]") deviceToken: String,
        @Field("LoginForm[deviceTokenGenerationError]") deviceTokenError: String?,
        @Field("LoginForm[device_info_model]") deviceInfoModel: String,
        @Field("LoginForm[device_info_os]") deviceInfoOs: String,
        @Field("LoginForm[device_info_GlEs_version]") deviceInfoGlEsVersion: String //Не опечатка. Именно так
    ): AuthResponse

    /**
     * Unlike most endpoints here, the body is a bare JSON array read straight into a list, with no
     * wrapper object.
     */
    @GET("api/v3/adverts")
    suspend fun getAdverts(): List<AdvertsResponse>

    @GET("api/v1/bank-cards")
    suspend fun getBankCards(): BankCardsResponse

    /**
     * The card is identified by form field id. Deleting it returns only a Message, so the updated
     * card list must be read again through getBankCards.
     */
    @FormUrlEncoded
    @POST("api/v1/delete-bank-card")
    suspend fun deleteBankCard(@Field("id") cardId: String): Message

    /**
     * Returns a RedirectUrlResponse rather than a card record. pageContentType is the only form
     * field sent.
     */
    @FormUrlEncoded
    @POST("api/v1/add-bank-card")
    suspend fun addNewBankCard(@Field("pageContentType") contentType: String): RedirectUrlResponse

    /**
     * Same shape as deleteBankCard: card id in form field id, Message back, and no card list in
     * the reply.
     */
    @FormUrlEncoded
    @POST("api/v1/set-main-bank-card")
    suspend fun setBankCardAsMain(@Field("id") cardId: String): Message

    /**
     * Both filters are nullable queries. A null one is dropped from the URL, so passing null for
     * both sends the request with no filter keys at all.
     */
    @GET("api/v2/objects")
    suspend fun getFreeObjectsWithFilterV2(
        @Query("companies") filterCompanies: String?,
        @Query("models") filterModels: String?
    ): ObjectsFreeCoordsData

    /**
     * The value named cardId is sent as query id. The reply uses the same StationsData model as
     * getAvailableStations.
     */
    @GET("api/v2/objects-stations")
    suspend fun getObjectStations(@Query("id") cardId: Long): StationsData

    /**
     * This is a POST with no body. The object id travels only in the URL query, whereas the v1
     * object endpoints such as objectRentStop put it in a form field.
     */
    @POST("api/v2/objects-taken-quick")
    suspend fun objectsTakenQuick(@Query("id") id: Long): Message

    /**
     * Both this call and objectRentStop answer with a RentSummary, so either path yields the same
     * summary model.
     */
    @FormUrlEncoded
    @POST("api/v1/object-reserve-cancel")
    suspend fun reserveObjectCancel(@Field("id") carId: Long): RentSummary

    @GET("api/v1/faq")
    suspend fun getHelp(): Help

    @GET("api/v1/regions")
    suspend fun getRegionsC(): Regions

    @GET("api/v1/companies")
    suspend fun getCompaniesC(): CompaniesResponse

    /**
     * carId is nullable. Passing null omits object_id, so the contacts request goes out without an
     * object.
     */
    @GET("api/v1/contacts")
    suspend fun getContacts(@Query("object_id") carId: Long?): ContactsResponse

    @FormUrlEncoded
    @POST("api/v1/use-promo-code")
    suspend fun sendPromoCode(@Field("promo_code") promoCode: String): Message

    @GET("api/v1/files")
    suspend fun getDocuments(): FilesResponse

    /**
     * Sent as a POST with every value in the query string and no body. The path is relative, so it
     * resolves against the same base URL as the other endpoints. Retrofit writes the LatLngNew
     * origin and destination through its string conversion, which by default is toString(), so
     * that string form decides the coordinate format. The mode value arrives through the parameter
     * named walking.
     */
    @POST("google/maps/api/directions/json")
    suspend fun getGoogleDirections(
        @Query("mode") walking: String,
        @Query("origin") from: LatLngNew,
        @Query("destination") to: LatLngNew,
        @Query("language") lang: String
    ): GoogleDirectionsResponse

    /**
     * confirm is a Long form field rather than a Boolean, so the caller supplies the numeric value
     * itself.
     */
    @FormUrlEncoded
    @POST("api/v1/object-rent-stop")
    suspend fun objectRentStop(
        @Field("id") carId: Long,
        @Field("confirm") confirm: Long
    ): RentSummary

    /**
     * The object id is a named RequestBody part. Each photo is a prebuilt MultipartBody.Part that
     * carries its own name and headers. Retrofit skips a null photo list, so the request can go
     * with the id part alone.
     */
    @Multipart
    @POST("api/v1/object-rent-feedback")
    suspend fun sendObjectRentFeedbackC(
        @Part("object_id") carId: RequestBody,
        @Part photos: List<MultipartBody.Part>?
    ): Message?

    @POST("api/v1/object-rent-stop-validate")
    @FormUrlEncoded
    suspend fun rentStopValidateC(@Field("id") carId: Long): Message

    @GET("api/v2/setup")
    suspend fun getSetup(@Query("device_type") deviceType: String): SetupResponseV2

    /**
     * The level goes in the type query. This pairs by path with sendDocumentsByLevel, which posts
     * to documents-object-model-level and also takes the level as type.
     */
    @GET("api/v2/setup-object-model-level")
    suspend fun getSetupRegistrationByLevel(
        @Query("type") level: String,
        @Query("device_type") deviceType: String
    ): RegisterSetupV2

    @GET("api/v2/setup-documents-required")
    suspend fun getSetupRegistrationRequired(@Query("device_type") deviceType: String): RegisterSetupV2

    /**
     * Same path as getSetupRegistrationRequired. The only difference is the added type query
     * carrying the level.
     */
    @GET("api/v2/setup-documents-required")
    suspend fun getSetupRegistrationRequiredByLevel(
        @Query("type") level: String,
        @Query("device_type") deviceType: String
    ): RegisterSetupV2

    @Multipart
    @POST("api/v1/documents")
    suspend fun sendDocuments(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part passport: List<MultipartBody.Part>
    ): RegistrationResultResponse

    /**
     * Mixes a query with a multipart body: the level rides in the URL, while the fields and files
     * form the body.
     */
    @Multipart
    @POST("api/v2/documents-object-model-level")
    suspend fun sendDocumentsByLevel(
        @Query("type") level: String,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part passport: List<MultipartBody.Part>
    ): RegistrationResultResponse

    @Multipart
    @POST("api/v2/documents-required")
    suspend fun sendDocumentsRequired(
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part passport: List<MultipartBody.Part>
    ): RegistrationResultResponse

    /**
     * Same as sendDocumentsRequired on the same path, plus the level in the type query.
     */
    @Multipart
    @POST("api/v2/documents-required")
    suspend fun sendDocumentsRequiredByLevel(
        @Query("type") level: String,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part passport: List<MultipartBody.Part>
    ): RegistrationResultResponse

    /**
     * The statement is read into the same AcceptanceStatementResponse model that reservedToRated,
     * rateToTaken and rateToRated return.
     */
    @GET("api/v1/receipt")
    suspend fun getReceipt(@Query("object_id") carId: Long): AcceptanceStatementResponse

    /**
     * objectId is a String here, while the v1 and v2 object endpoints above take a Long id.
     */
    @GET("api/v3/rentals/document")
    suspend fun getSharingDocumentInfo(
            @Query("object_id") objectId: String,
            @Query("type") type: String,
    ): DocumentResponse

    @GET("api/v3/notifications")
    suspend fun getNotifications(): NotificationsListData

    /**
     * The notification id goes in the query and the POST has an empty body. The reply is a
     * MessageNew rather than the older Message.
     */
    @POST("api/v3/notifications/read")
    suspend fun makeNotificationRead(@Query("id") pushId: Long): MessageNew

    /**
     * A paged list: page and per-page select the slice, and sort is passed verbatim. A null status
     * leaves the filter out. A caller that omits expand sends the default, which embeds model,
     * amount and active_participants_count.
     */
    @GET("api/v3/bookings")
    suspend fun getBookings(
            @Query("status") status: String?,
            @Query("page") page: Int,
            @Query("per-page") perPage: Int,
            @Query("sort") sort: String,
            @Query("expand") expand: String = "model,amount,active_participants_count"
    ): BookingsListData

    /**
     * Same path as getBookings but unpaged. The defaults send a fixed comma-separated status list,
     * the sort string time_start,-id and the same expand list as getBookings.
     */
    @GET("api/v3/bookings")
    suspend fun getNearFutureBookings(
            @Query("status") status: String = "pending,active,payment_required",
            @Query("sort") sort: String = "time_start,-id",
            @Query("expand") expand: String = "model,amount,active_participants_count"
    ): BookingsListData

    /**
     * The booking fields go in the form body, while expand stays in the URL query. regionId
     * defaults to null and is then left out of the body. The other ids and the date are required
     * Strings.
     */
    @FormUrlEncoded
    @POST("api/v3/bookings/create")
    suspend fun createBooking(
            @Field("date") startDate: String,
            @Field("region_id") regionId: String? = null,
            @Field("interval_id") intervalId: String,
            @Field("object_id") carId: String,
            @Field("slot_id") slotId: String,
            @Field("payment_id") paymentMethodId: String,
            @Query("expand") expand: String = "object,model,amount"
    ): BookingCreateBookingData

    /**
     * The booking id and expand are both query values on a body-less POST. The reply is the
     * booking itself, expanded with object, model, amount and invoice.
     */
    @POST("api/v3/bookings/cancel")
    suspend fun bookingCancel(
            @Query("id") id: String,
            @Query("expand") expand: String = "object,model,amount,invoice"
    ): BookingItemFullData

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * segment of the base URL. The relative paths elsewhere keep that segment. The same applies to
     * banBookingSharingParticipant.
     */
    @GET("/api/v3/bookings/sharing-participants")
    suspend fun getBookingSharingParticipants(@Query("booking_id") id: String): List<BookingParticipantData>

    /**
     * Bans by participant id, not booking id, and returns that participant's record.
     */
    @POST("/api/v3/bookings/sharing-ban")
    suspend fun banBookingSharingParticipant(@Query("participant_id") participantId: String): BookingParticipantData

    /**
     * This is the longest expand list, with nested object.* fields and participants.
     * bookingRentalStart, bookingPreStart, bookingRentalRate and bookingRentalSignAct repeat the
     * identical default string, so changing the fields fetched means editing each default.
     */
    @GET("api/v3/bookings/view")
    suspend fun getBookingView(
            @Query("id") id: String,
            @Query("expand") expand: String = "object,model,amount,rental,timer,invoice,docs,object.lat,object.lon,object.address,object.description,object.media,participants"
    ): BookingItemFullData

    /**
     * Booking documents are keyed by booking_id plus a type string. getSharingDocumentInfo reads
     * the same DocumentResponse model but keys on object_id.
     */
    @GET("api/v3/bookings/document")
    suspend fun getBookingDocumentInfo(
            @Query("booking_id") id: String,
            @Query("type") type : String
    ): DocumentResponse

    @GET("api/v3/bookings/rental-act")
    suspend fun getBookingRentalAct(@Query("id") id: String): DocumentResponse

    /**
     * Looks a booking up by invite key instead of id. Its expand list matches getBookingView's
     * except that amount, invoice and docs are absent.
     */
    @GET("api/v3/bookings/sharing-check-invite")
    suspend fun getBookingViewByInviteKey(
            @Query("key") key: String,
            @Query("expand") expand: String = "object,model,rental,timer,object.lat,object.lon,object.address,object.description,object.media,participants"
    ): BookingItemFullData?

    @POST("api/v3/bookings/sharing-accept-invite")
    suspend fun acceptBookingInvite(@Query("key") key: String): BookingItemFullData

    @POST("api/v3/bookings/rental-start")
    suspend fun bookingRentalStart(
            @Query("id") id: String,
            @Query("expand") expand: String = "object,model,amount,rental,timer,invoice,docs,object.lat,object.lon,object.address,object.description,object.media,participants"
    ): BookingItemFullData

    /**
     * Returns the booking with the short object, model, amount and invoice expansion, the same one
     * bookingCancel and bookingRentalStop use.
     */
    @POST("api/v3/bookings/rental-cancel")
    suspend fun bookingRentalCancel(
            @Query("id") id: String,
            @Query("expand") expand: String = "object,model,amount,invoice"
    ): BookingItemFullData

    @GET("api/v3/bookings/sharing-who-am-i")
    suspend fun whoAmIInTheBookingSharing(@Query("booking_id") id: String): BookingParticipantData

    /**
     * The command is a free string in the query. Unlike the other rental steps, no expand list is
     * sent.
     */
    @POST("api/v3/bookings/rental-command")
    suspend fun bookingCommandSend(
            @Query("id") id: String,
            @Query("command") command: String
    ): BookingItemFullData?

    @FormUrlEncoded
    @POST("api/v3/bookings/search-work-hours")
    suspend fun getBookingSearchWorkHours(@Field("date") startDate: String,
                                          @Field("region_id")  regionId: String
    ): BookingConfigWorkingTime

    @GET("api/v3/bookings/config")
    suspend fun getBookingConfig(): BookingConfigData

    /**
     * A form-body search. A null interval_id, time_from or time_to is omitted from the body.
     * expand has no default, so callers must pass it, and a null drops it from the query.
     */
    @FormUrlEncoded
    @POST("api/v3/bookings/search-objects")
    suspend fun searchObjects(
            @Field("date") startDate: String,
            @Field("region_id")  regionId: String,
            @Field("interval_id") intervalId: String? = null,
            @Field("time_from") timeFrom: String? = null,
            @Field("time_to") timeTo: String? = null,
            @Query("expand") expand: String?
    ): BookingSearchObjectsData?

    @FormUrlEncoded
    @POST("api/v3/bookings/search-slots")
    suspend fun searchSlots(
            @Field("date") startDate: String,
            @Field("region_id") regionId: String? = null,
            @Field("interval_id") intervalId: String? = null,
            @Field("object_id") carId: String? = null
    ): BookingSearchSlotsData

    /**
     * Same query shape and default expand as bookingRentalStart, on the pre-start path.
     */
    @POST("api/v3/bookings/rental-pre-start")
    suspend fun bookingPreStart(
            @Query("id") id: String,
            @Query("expand") expand: String = "object,model,amount,rental,timer,invoice,docs,object.lat,object.lon,object.address,object.description,object.media,participants"
    ): BookingItemFullData

    /**
     * Photos and the comment go as multipart parts, while id and expand stay in the query. photos
     * is non-null here, so an empty list simply sends no photo parts.
     */
    @Multipart
    @POST("api/v3/bookings/rental-rate")
    suspend fun bookingRentalRate(
            @Query("id") id: String,
            @Part photos: List<MultipartBody.Part>,
            @Part("comment") comment: RequestBody,
            @Query("expand") expand: String = "object,model,amount,rental,timer,invoice,docs,object.lat,object.lon,object.address,object.description,object.media,participants"
    ): BookingItemFullData?

    @POST("api/v3/bookings/rental-sign-act")
    suspend fun bookingRentalSignAct(
            @Query("id") id: String,
            @Query("expand") expand: String = "object,model,amount,rental,timer,invoice,docs,object.lat,object.lon,object.address,object.description,object.media,participants"
    ): BookingItemFullData

    /**
     * Same multipart shape as bookingRentalRate, but the reply uses the short object, model,
     * amount and invoice expansion.
     */
    @Multipart
    @POST("api/v3/bookings/rental-stop")
    suspend fun bookingRentalStop(
            @Query("id") id: String,
            @Part photos: List<MultipartBody.Part>,
            @Part("comment") comment: RequestBody,
            @Query("expand") expand: String = "object,model,amount,invoice"
    ): BookingItemFullData

    /**
     * The id goes in the query and the tariff choice in the form body. Both constructor ids
     * default to null and are then left out, so a caller without them sends only rent_type and
     * tariff_id.
     */
    @FormUrlEncoded
    @POST("api/v2/objects-calculate-tariff-constructor")
    suspend fun calculateTariffConstructorAmount(@Query("id") carId: Long,
                                                 @Field("rent_type") rentType: String,
                                                 @Field("tariff_id") tariffId: Long,
                                                 @Field("time_id") tariffConstructorTimeId: Long? = null,
                                                 @Field("mileage_id") tariffConstructorMileageId: Long? = null
    ): AmountDataInfo

    /**
     * The object is named twice: carIdNew as query id and carId as form field object_id. confirm
     * is sent under the key sign. lat, lon and the constructor ids are dropped when null, while
     * insuranceId is always sent.
     */
    @FormUrlEncoded
    @POST("api/v2/objects-reserve")
    suspend fun reserveObjectsWithConfirm(
        @Query("id") carIdNew: String,
        @Field("object_id") carId: String,
        @Field("tariff_id") tariffId: Int,
        @Field("rent_type") rentType: String,
        @Field("sign") confirm: Long,
        @Field("insurance_id") insuranceId: String,
        @Field("lat") lat: String?,
        @Field("lon") lon: String?,
        @Field("time_id") tariffConstructorTimeId: Long? = null,
        @Field("mileage_id") tariffConstructorMileageId: Long? = null
    ): ObjectReserveContractResponse?

    @FormUrlEncoded
    @POST("api/v1/object-rent")
    suspend fun reservedToRate(@Field("id") carId: Long): Message

    /**
     * A body-less POST keyed by query id. It answers with an AcceptanceStatementResponse, like
     * getReceipt.
     */
    @POST("api/v2/objects-sign-act-quick")
    suspend fun reservedToRated(@Query("id") carId: Long): AcceptanceStatementResponse

    /**
     * Each RateForm[...] key is its own part. Every element of comments becomes a separate part
     * named RateForm[comments][], which the server reads as an array. Null comments or photos are
     * skipped, but mainComment is required. The object is sent both as query id and as the
     * RateForm[object_id] part.
     */
    @Multipart
    @POST("api/v2/object-rate-and-skip-sign-act")
    suspend fun rateToTaken(
        @Query("id") carId: Long,
        @Part("RateForm[object_id]") carIdOldValue: RequestBody,
        @Part("RateForm[rate]") rate: RequestBody,
        @Part("RateForm[comments][]") comments: List<@JvmSuppressWildcards RequestBody>?,
        @Part photos: List<MultipartBody.Part>?,
        @Part("RateForm[text]") mainComment: RequestBody
    ): AcceptanceStatementResponse

    /**
     * Same form as rateToTaken without the query id. mainComment is nullable here, so a null
     * leaves the RateForm[text] part out.
     */
    @Multipart
    @POST("api/v1/object-rate")
    suspend fun rateToRated(
        @Part("RateForm[object_id]") carId: RequestBody,
        @Part("RateForm[rate]") rate: RequestBody,
        @Part("RateForm[comments][]") comments: List<@JvmSuppressWildcards RequestBody>?,
        @Part photos: List<MultipartBody.Part>?,
        @Part("RateForm[text]") mainComment: RequestBody?
    ): AcceptanceStatementResponse?

    @FormUrlEncoded
    @POST("api/v1/object-taken")
    suspend fun ratedToTaken(@Field("id") carId: Long): Message

    /**
     * The object is named twice: carIdOld in field id and carId in field object_id, sent next to
     * the command string.
     */
    @FormUrlEncoded
    @POST("api/v1/object-command")
    suspend fun sendObjectCommand(
        @Field("id") carIdOld: String,
        @Field("object_id") carId: String,
        @Field("command") command: String
    ): Message

    /**
     * Fields go under SignupForm[...] keys. Type and the two error fields default to null and are
     * left out unless supplied. deviceToken and generationError are nullable without defaults, so
     * callers pass them explicitly and a null is omitted. reCaptcha and attestation are always
     * sent.
     */
    @FormUrlEncoded
    @POST("api/v2/signup")
    suspend fun signup(
        @Field("SignupForm[username]") phone: String,
        @Field("SignupForm[type]") codeReceiveVariant: String? = null,
        @Field("SignupForm[device_type]") deviceType: String,
        @Field("SignupForm[device_token]") deviceToken: String?,
        @Field("SignupForm[deviceTokenGenerationError]") generationError: String?,
        @Field("SignupForm[reCaptcha]") reCaptcha: String,
        @Field("SignupForm[reCaptchaError]") reCaptchaError: String? = null,
        @Field("SignupForm[attestation]") attestation: String,
        @Field("SignupForm[attestationError]") attestationError: String? = null,
        @Field("SignupForm[device_info_model]") deviceInfoModel: String,
        @Field("SignupForm[device_info_os]") deviceInfoOs: String,
    ): SignupResponse

    @GET("api/v3/auth/generate-nonce")
    suspend fun generateNonce(
        @Query("device") device_id: String,
        @Query("device_type") deviceType: String
    ): AttestationServerNonceData

    /**
     * The rentals-archive lookups are keyed by an invoice id in query id. Those that also take
     * expand have no default for it.
     */
    @GET("api/v3/rentals-archive/tracks")
    suspend fun getInvoicesTrackInfo(@Query("id") invoiceId: Long): RentalTrackResponse

    @GET("api/v3/rentals-archive/object")
    suspend fun getRentalArchiveObjectWithModel(
        @Query("id") invoiceId: Long,
        @Query("expand") expand: String
    ): RentalObjectInfo

    @GET("api/v3/rentals-archive/view")
    suspend fun getRentalArchiveView(@Query("id") invoiceId: Long, @Query("expand") expand: String): RentalItemData

    @GET("api/v3/rentals-archive/insurance")
    suspend fun getRentalArchiveInsurance(@Query("id") invoiceId: Long): InsuranceInfo

    /**
     * Same invoices/view path as getFineInvoiceView. The two differ only in reading the body as
     * RentalInvoiceData or FineItemData.
     */
    @GET("api/v3/invoices/view")
    suspend fun getInvoicesView(
        @Query("id") invoiceId: Long,
        @Query("expand") expand: String
    ): RentalInvoiceData

    @POST("api/v2/object-pay-debtor")
    suspend fun payRentalDebtor(@Query("id") invoiceId: Long): Message

    @GET("api/v2/debtor-statistic")
    suspend fun getServiceDebtorStatistic(): ServiceDebtInfo

    /**
     * Sends the invoice id as form field id. payRentalDebtor instead puts it in the query.
     */
    @POST("api/v1/invoice-pay")
    @FormUrlEncoded
    suspend fun payInvoice(@Field("id") invoiceId: Long): Message

    /**
     * The parameter named invoiceId is a String here and is sent as query id.
     */
    @POST("api/v2/account-request-refund")
    suspend fun refundFromWalletAccount(@Query("id") invoiceId: String): Message

    /**
     * Each map entry becomes one form field named by its key, so the caller chooses which settings
     * go out in a single request.
     */
    @FormUrlEncoded
    @POST("api/v1/settings")
    suspend fun changeSettings(@FieldMap options: Map<String, String?>): Message

    /**
     * email is nullable. A null is dropped from the body, leaving ChangeEmailForm[email] absent.
     */
    @FormUrlEncoded
    @POST("api/v1/change-email")
    suspend fun changeEmail(@Field("ChangeEmailForm[email]") email: String?): Message

    @FormUrlEncoded
    @POST("api/v1/change-region")
    suspend fun changeRegionC(@Field("ChangeRegionForm[region_id]") regionId: Int): Message

    @GET("api/v3/profile/bonus")
    suspend fun getProfileBonusData(): ProfileBonusData

    /**
     * serial is sent as code and licensePlate as number. The reply is read into CourierObjectInfo.
     */
    @FormUrlEncoded
    @POST("api/v3/personal-objects/add")
    suspend fun addCourierPersonalObject(
        @Field("code") serial: String,
        @Field("number") licensePlate: String
    ): CourierObjectInfo

    /**
     * The default expand requests each object's model, commands, parameters, subscription and
     * wait_subscription, plus the nested subscription.subscription record.
     */
    @GET("api/v3/personal-objects")
    suspend fun loadCourierPersonalObjects(
        @Query("expand") expand: String = "model,commands,parameters,subscription,wait_subscription,subscription.subscription"
    ): CourierObjectsData

    /**
     * The body is read as Any?, so callers get no typed result. changeCourierPersonalObject and
     * setPreferredPaymentType do the same.
     */
    @POST("api/v3/personal-objects/run-command")
    suspend fun sendCommandToCourierPersonalObject(
        @Query("id") objectId: String,
        @Query("name") command: String
    ): Any?

    @POST("api/v3/personal-objects/remove")
    suspend fun deleteCourierPersonalObject(@Query("id") objectId: String): Boolean

    /**
     * Sends both code and number. updateCourierPersonalObject sends only number and returns a
     * typed CourierObjectInfo.
     */
    @FormUrlEncoded
    @POST("api/v3/personal-objects/change")
    suspend fun changeCourierPersonalObject(
        @Query("id") objectId: String,
        @Field("code") serial: String,
        @Field("number") licensePlate: String
    ): Any?

    @FormUrlEncoded
    @POST("api/v3/personal-objects/update")
    suspend fun updateCourierPersonalObject(
        @Query("id") objectId: String,
        @Field("number") licensePlate: String
    ): CourierObjectInfo

    /**
     * This call, getGeoPointPhotos and getStationPhotos all return ServerImagesData. The stations
     * call takes a Long id; the other two take a String id.
     */
    @GET("api/v3/objects/address-photos")
    suspend fun getRoutePhotos(@Query("id") carId: String): ServerImagesData

    @GET("api/v2/geofences")
    suspend fun getGeofences(): Geofence

    @GET("api/v2/geofences-photos")
    suspend fun getGeoPointPhotos(@Query("id") geofenceId: String): ServerImagesData

    /**
     * constructor is an Int flag sent as a query value. It defaults to 0 when the caller omits it.
     */
    @GET("api/v1/object-find-by-qr")
    suspend fun findObjectFromQR(
            @Query("code") qrCode: String,
            @Query("constructor") supportTariffConstructorEnabled: Int = 0
    ): ObjectInfoData

    /**
     * The subscription id and object id both go in the query of a body-less POST. The answer is a
     * nullable Boolean.
     */
    @POST("api/v3/personal-subscriptions/buy")
    suspend fun buyCourierSubscription(
            @Query("id") id: Long,
            @Query("object_id") objectId: String
    ): Boolean?

    @POST("api/v3/personal-subscriptions/prolongation-cancel")
    suspend fun cancelProlongationCourierSubscription(@Query("id") id: Long): Boolean?

    @POST("api/v3/personal-subscriptions/prolongation-active")
    suspend fun makeActiveProlongationCourierSubscription(@Query("id") id: Long): Boolean?

    @GET(" api/v3/personal-subscriptions/for-buy")
    suspend fun getCourierSubscriptionsForBuy(@Query("object_id") objectId: String): CourierSubscriptionsListData

    @GET("api/v3/profile/subscriptions-for-buy")
    suspend fun getProfileSubscriptionsForBuy(): SubscriptionsListData

    @GET("api/v3/profile/subscriptions-active")
    suspend fun getProfileSubscriptionsActive(): SubscriptionsListData

    /**
     * The profile subscription toggles answer with MessageNew, while the courier subscription
     * toggles answer with Boolean?.
     */
    @POST("api/v3/profile/subscriptions-prolongation-cancel")
    suspend fun cancelProlongationProfileSubscription(@Query("id") id: Long): MessageNew

    @POST("api/v3/profile/subscriptions-prolongation-active")
    suspend fun makeActiveProlongationProfileSubscription(@Query("id") id: Long): MessageNew

    /**
     * Paged by page and per-page. The parameter named limit carries the page size.
     */
    @GET("api/v3/invoices/fines")
    suspend fun getFines(@Query("page") page: Int, @Query("per-page") limit: Int): FinesListData

    @GET("api/v3/invoices/view")
    suspend fun getFineInvoiceView(
        @Query("id") id: Long,
        @Query("expand") expand: String
    ): FineItemData

    /**
     * Paged like getFines, but it also requires an expand string.
     */
    @GET("api/v3/rentals-archive")
    suspend fun getRentalsArchive(
        @Query("page") page: Int,
        @Query("per-page") limit: Int,
        @Query("expand") expand: String
    ): RentalsListData

    @GET("api/v3/invoices/bonuses")
    suspend fun getBonuses(@Query("page") page: Int, @Query("per-page") limit: Int): BonusesListData

    @GET("api/v2/stations-photos")
    suspend fun getStationPhotos(@Query("id") stationId: Long): ServerImagesData

    @GET("api/v2/stations-objects")
    suspend fun getStationObjects(@Query("id") stationId: Long): StationObjectsData

    @GET("api/v2/stations")
    suspend fun getAvailableStations(): StationsData

    /**
     * type, page and per-page are all required query values.
     */
    @GET("api/v3/push-notifications")
    suspend fun getPushNotifications(@Query("type") type: String, @Query("page") page: Int, @Query("per-page") limit: Int): PushNotificationsListData

    /**
     * expand is nullable, so passing null fetches the view without the expand key.
     */
    @GET("api/v3/push-notifications/view")
    suspend fun getPushNotificationView(@Query("id") pushId: Long, @Query("expand") expand: String?): PushNotificationItemData

    @POST("api/v3/profile/delete")
    suspend fun profileDelete(): Message

    /**
     * with is a required query value with no default.
     */
    @GET("api/v2/profile")
    suspend fun getProfileNew(@Query("with") with: String): ProfileData

    @GET("api/v2/account-refund-text")
    suspend fun getAccountRefundInformation(@Query("id") accountId: String): WalletAccountRefundInfoResponse

    /**
     * Retrofit's default string conversion writes the Boolean into the URL as true or false.
     */
    @POST("api/v2/account-packet-buy")
    suspend fun buyWalletPacket(
        @Query("id") packetId: String,
        @Query("autopaydebtors") autopaydebtors: Boolean
    ): AccountPacketBuyResponse

    @GET("api/v2/account-packets")
    suspend fun getWalletPackets(): WalletPacketsResponse

    @GET("api/v2/accounts")
    suspend fun getWalletAccounts(): WalletAccountsResponse

    /**
     * The default expand embeds program, statistic and share with each referral link.
     */
    @GET("api/v3/referral-links")
    suspend fun getReferralLinksInfo(
            @Query("expand") expand: String = "program,statistic,share"
    ): ReferralLinksListData

    /**
     * objectId is a Long here, while the personal-objects endpoints use String ids.
     */
    @GET("api/v3/objects/view")
    suspend fun getObjectInfoV2(
            @Query("id") objectId: Long,
            @Query("expand") expand: String = "model_substitute_description"
    ): ObjectInfoData

    /**
     * The default expand asks for the nested docs of each object in the objects list.
     */
    @GET("api/v3/objects/my")
    suspend fun getPersonalObjectsV2(
        @Query("expand") expand: String = "objects.docs"
    ): ObjectsMyInfoData

    @POST("api/v3/profile/subscriptions-buy")
    suspend fun buyProfileSubscription(
        @Query("id") id: Long
    ): MessageNew

    /**
     * Another endpoint whose body is a bare JSON array, read directly into a list.
     */
    @GET("api/v3/profile/payment-methods")
    suspend fun getPaymentMethods(): List<PaymentMethodResponse>

    /**
     * payment_type is the only form field sent.
     */
    @FormUrlEncoded
    @POST("api/v3/profile/preferred-payment-type")
    suspend fun setPreferredPaymentType(
        @Field("payment_type") paymentType: String
    ): Any?

    @POST("api/v3/bookings/sharing-acquire-invite")
    suspend fun acquireBookingSharingInvite(
        @Query("booking_id") id: String
    ): BookingInviteResponse

    /**
     * Takes the same booking_id query and returns the same BookingInviteResponse as
     * acquireBookingSharingInvite. The two differ only by path.
     */
    @POST("api/v3/bookings/sharing-reissue-invite")
    suspend fun reissueBookingSharingInvite(
        @Query("booking_id") id: String
    ): BookingInviteResponse
}
