/*
 * Wraps each remote request of the app in a result type: every method makes one call on Api inside
 * a helper inherited from BaseRepository and returns its NetworkResultNew. Most methods only pass
 * IDs through and add a fixed expand string that names which related fields the server should
 * include. A few reshape their input first: blank time filters become null, and comments and photo
 * paths are turned into multipart parts. The only state is the injected api. Each call stands
 * alone and none depends on another having run first.
 */
package io.dalnorio.rightcar.data.repositories.remote.rest

import android.content.Context

import io.dalnorio.rightcar.data.dto.adverts.AdvertsResponse
import io.dalnorio.rightcar.data.dto.documents.DocumentResponse
import io.dalnorio.rightcar.data.repositories.remote.api.Api
import io.dalnorio.rightcar.domain.models.InsuranceInfo
import io.dalnorio.rightcar.domain.models.Message
import io.dalnorio.rightcar.domain.models.MessageNew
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
import io.dalnorio.rightcar.domain.models.referrallinks.ReferralLinksListData
import io.dalnorio.rightcar.domain.models.subscriptions.SubscriptionsListData
import io.dalnorio.rightcar.presentation.base.BaseRepository
import io.dalnorio.rightcar.utils.RetrofitUtils

import java.io.File

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import timber.log.Timber

/**
 * Gateway over Api for rentals, fines, bonuses, notifications, subscriptions, courier objects and
 * bookings. The context is handed to BaseRepository and not kept here.
 */
class RestGatewayImpl @Inject constructor(
    context: Context,
    private val api: Api
) : BaseRepository(context), RestGateway {

    /**
     * Logs at error priority on every construction, so the log shows how often the injector builds
     * a new instance.
     */
    init {
        Timber.e("RestGatewayImpl init")
    }

    override suspend fun getRentalsArchive(page: Int, limit: Int): NetworkResultNew<RentalsListData> {
        // Paged history lists (rentals, fines, bonuses, push notifications) pass true to
        // safeApiCallNew, while single-item views use its default. The expand value asks for each
        // rental's object and, nested in it, that object's model.
        return safeApiCallNew(true) { api.getRentalsArchive(page, limit, "object,object.model") }
    }

    override suspend fun getRentalArchiveView(rentalId: Long): NetworkResultNew<RentalItemData> {
        // The expand list adds invoices, the insurance flag and statistics to the rental in one
        // response, instead of one request for each.
        return safeApiCallNew { api.getRentalArchiveView(rentalId, "invoices,has_insurance,statistic") }
    }

    override suspend fun getRentalArchiveInsurance(rentalId: Long): NetworkResultNew<InsuranceInfo> {
        return safeApiCallNew { api.getRentalArchiveInsurance(rentalId) }
    }

    override suspend fun getRentalArchiveObjectWithModel(rentalId: Long): NetworkResultNew<RentalObjectInfo> {
        return safeApiCallNew { api.getRentalArchiveObjectWithModel(rentalId, "model") }
    }

    override suspend fun getRentalTrackInfo(rentalId: Long): NetworkResultNew<RentalTrackResponse> {
        return safeApiCallNew { api.getInvoicesTrackInfo(rentalId) }
    }

    override suspend fun getInvoiceView(invoiceId: Long): NetworkResultNew<RentalInvoiceData> {
        return safeApiCallNew { api.getInvoicesView(invoiceId, "statistic") }
    }

    /**
     * The inner and outer fine views call the same endpoint. They differ only in the expand value:
     * the outer view also asks for "fine" on top of "statistic".
     */
    override suspend fun getFineInnerView(invoiceId: Long): NetworkResultNew<FineItemData> {
        return safeApiCallNew { api.getFineInvoiceView(invoiceId, "statistic") }
    }

    override suspend fun getFineOuterView(invoiceId: Long): NetworkResultNew<FineItemData> {
        return safeApiCallNew { api.getFineInvoiceView(invoiceId, "statistic,fine") }
    }

    override suspend fun getFines(page: Int, limit: Int): NetworkResultNew<FinesListData> {
        return safeApiCallNew(true) { api.getFines(page, limit) }
    }

    override suspend fun getBonuses(page: Int, limit: Int): NetworkResultNew<BonusesListData> {
        return safeApiCallNew(true) { api.getBonuses(page, limit)  }
    }

    override suspend fun getPushNotifications(type: String, page: Int, limit: Int): NetworkResultNew<PushNotificationsListData> {
        // The type string goes to the server unchanged, so one method serves every push
        // notification category.
        return safeApiCallNew(true) { api.getPushNotifications(type, page, limit) }
    }

    override suspend fun getPushNotificationView(pushNotificationId: Long): NetworkResultNew<PushNotificationItemData> {
        // Passes null as the second argument, where the other view calls pass an expand string.
        return safeApiCallNew { api.getPushNotificationView(pushNotificationId, null) }
    }

    override suspend fun profileDelete(): NetworkResultNew<Message> {
        // Profile deletion is the only call here that goes through safeApiCallOld, with the flags
        // false, true, true. Its result is still typed NetworkResultNew<Message>.
        return safeApiCallOld(false, true, true) { api.profileDelete() }
    }

    override suspend fun getProfileBonusData(): NetworkResultNew<ProfileBonusData> {
        return safeApiCallNew { api.getProfileBonusData() }
    }

    override suspend fun getReferralLinksListData(): NetworkResultNew<ReferralLinksListData> {
        return safeApiCallNew { api.getReferralLinksInfo() }
    }

    override suspend fun getProfileSubscriptionsActive(): NetworkResultNew<SubscriptionsListData> {
        return safeApiCallNew { api.getProfileSubscriptionsActive() }
    }

    override suspend fun getProfileSubscriptionsForBuy(): NetworkResultNew<SubscriptionsListData> {
        return safeApiCallNew { api.getProfileSubscriptionsForBuy() }
    }

    override suspend fun buyProfileSubscription(subscriptionId: Long): NetworkResultNew<MessageNew> {
        // The three profile subscription actions (buy, cancel renewal, turn renewal back on) use
        // safeApiCall and return MessageNew. The courier subscription actions further down use
        // safeApiCallNew and return Boolean.
        return safeApiCall { api.buyProfileSubscription(subscriptionId) }
    }

    override suspend fun cancelProlongationProfileSubscription(subscriptionId: Long): NetworkResultNew<MessageNew> {
        return safeApiCall { api.cancelProlongationProfileSubscription(subscriptionId) }
    }

    override suspend fun makeActiveProlongationProfileSubscription(subscriptionId: Long): NetworkResultNew<MessageNew> {
        return safeApiCall { api.makeActiveProlongationProfileSubscription(subscriptionId) }
    }

    override suspend fun getNotifications(): NetworkResultNew<NotificationsListData> {
        return safeApiCallNew { api.getNotifications() }
    }

    override suspend fun makeNotificationRead(notificationId: Long): NetworkResultNew<MessageNew> {
        // Marking a notification read also goes through safeApiCall, like the subscription
        // actions, not safeApiCallNew.
        return safeApiCall { api.makeNotificationRead(notificationId) }
    }

    override suspend fun getAdverts(): NetworkResultNew<List<AdvertsResponse>> {
        return safeApiCallNew { api.getAdverts() }
    }

    override suspend fun loadCourierPersonalObjects(): NetworkResultNew<CourierObjectsData> {
        return safeApiCallNew { api.loadCourierPersonalObjects() }
    }

    override suspend fun addCourierPersonalObject(serial: String, number: String): NetworkResultNew<CourierObjectInfo> {
        // Serial and number go to the server as given, with no trimming or blank check.
        return safeApiCallNew { api.addCourierPersonalObject(serial, number) }
    }

    /**
     * Arguments are reordered for the api call, with objectId first, then serial and number.
     * subscriptionId is accepted to match the interface.
     */
    override suspend fun changeCourierPersonalObject(serial: String, number: String, objectId: String, subscriptionId: Long): NetworkResultNew<Any> {
        return safeApiCallNew { api.changeCourierPersonalObject(objectId, serial, number) }
    }

    override suspend fun deleteCourierPersonalObject(objectId: String): NetworkResultNew<Boolean> {
        return safeApiCallNew { api.deleteCourierPersonalObject(objectId) }
    }

    override suspend fun updateCourierPersonalObject(objectId: String, number: String): NetworkResultNew<CourierObjectInfo> {
        // Only the number is sent for an update. The serial stays as stored on the server.
        return safeApiCallNew { api.updateCourierPersonalObject(objectId, number) }
    }

    override suspend fun sendCommandToCourierPersonalObject(objectId: String, commandName: String): NetworkResultNew<Any> {
        // commandName is forwarded as-is, so the set of valid commands is whatever the server
        // accepts.
        return safeApiCallNew { api.sendCommandToCourierPersonalObject(objectId, commandName) }
    }

    override suspend fun getCourierSubscriptionsForBuy(objectId: String): NetworkResultNew<CourierSubscriptionsListData> {
        return safeApiCallNew { api.getCourierSubscriptionsForBuy(objectId) }
    }

    override suspend fun buyCourierSubscription(subscriptionId: Long, objectId: String): NetworkResultNew<Boolean> {
        return safeApiCallNew { api.buyCourierSubscription(subscriptionId, objectId) }
    }

    override suspend fun cancelProlongationCourierSubscription(subscriptionId: Long): NetworkResultNew<Boolean> {
        return safeApiCallNew { api.cancelProlongationCourierSubscription(subscriptionId) }
    }

    override suspend fun makeActiveProlongationCourierSubscription(subscriptionId: Long): NetworkResultNew<Boolean> {
        return safeApiCallNew { api.makeActiveProlongationCourierSubscription(subscriptionId) }
    }

    override suspend fun getBookingConfig(): NetworkResultNew<BookingConfigData> {
        return safeApiCallNew { api.getBookingConfig() }
    }

    override suspend fun getBookingConfigWorkingTime(date: String, regionId: String): NetworkResultNew<BookingConfigWorkingTime> {
        // The domain name differs from the endpoint: this calls getBookingSearchWorkHours for the
        // given date and region.
        return safeApiCallNew { api.getBookingSearchWorkHours(date, regionId) }
    }

    override suspend fun searchBookingObjects(
        date: String,
        timeFrom: String?,
        timeTo: String?,
        regionId: String,
        intervalId: String?,
        withAddress: Boolean
    ): NetworkResultNew<BookingSearchObjectsData> {
        // With withAddress false, expand is null and only the default fields come back. With true,
        // the location, description, parameters, media and priority fields are added.
        val expandFields = if (withAddress) {
            "lat,lon,address,description,parameters,model_substitute_description,premium_priority,media"
        } else null
        // Named arguments keep the mapping explicit: date is sent as startDate. Blank time bounds
        // are sent as null rather than an empty string. For example, timeFrom "  " becomes null,
        // while "10:00" passes through. intervalId is not filtered, so an empty string is sent as
        // is.
        return safeApiCallNew {
        api.searchObjects(
            startDate = date, regionId = regionId,
            intervalId = intervalId,
            timeFrom = timeFrom?.takeIf{ it.isNotBlank() },
            timeTo = timeTo?.takeIf{ it.isNotBlank() },
            expand = expandFields
        ) }
    }

    override suspend fun searchBookingSlotsWithIntervals(
        date: String,
        regionId: String,
        objectId: String
    ): NetworkResultNew<BookingSearchSlotsData> {
        // Same endpoint as searchBookingSlots, but with no intervalId argument, so searchSlots
        // uses its own default for that parameter. objectId is sent as carId.
        return safeApiCallNew {
            api.searchSlots(
                startDate = date, regionId = regionId, carId = objectId
            )
        }
    }

    override suspend fun searchBookingSlots(date: String, regionId: String, intervalId: String, objectId: String): NetworkResultNew<BookingSearchSlotsData> {
        // Passes an explicit intervalId to narrow the slots to one interval. Otherwise it matches
        // the call above.
        return safeApiCallNew { api.searchSlots(startDate = date, regionId = regionId, intervalId = intervalId, carId = objectId) }
    }

    /**
     * Maps domain names to request names: selectedDate becomes startDate and objectId becomes
     * carId. Slot and payment method IDs pass through unchanged.
     */
    override suspend fun createBooking(
        selectedDate: String,
        regionId: String,
        objectId: String,
        intervalId: String,
        slotId: String,
        paymentMethodId: String
    ): NetworkResultNew<BookingCreateBookingData> {
        // The caller's intervalId is sent as the interval_id field.
        return safeApiCallNew { api.createBooking(startDate = selectedDate, regionId = regionId, intervalId = intervalId, carId = objectId, slotId = slotId, paymentMethodId = paymentMethodId) }
    }

    override suspend fun getNearFutureBookings(): NetworkResultNew<BookingsListData> {
        return safeApiCallNew { api.getNearFutureBookings() }
    }

    override suspend fun getBookingViewInfo(bookingId: String, isFullInfo: Boolean, isOnlyTimer: Boolean): NetworkResultNew<BookingItemFullData> {
        // isOnlyTimer picks a single "timer" field, a cheap request for refreshing a countdown.
        // Otherwise the full set comes back, including nested object location, media, documents
        // and participants. isFullInfo is not read when choosing between them.
        val expand = if (isOnlyTimer) "timer" else "object,model,amount,rental,timer,invoice,docs,object.lat,object.lon,object.address,object.description,object.media,participants"

        return safeApiCallNew { api.getBookingView(bookingId, expand) }
    }

    override suspend fun loadBookingInfoByInviteKey(inviteKey: String): NetworkResultNew<BookingItemFullData> {
        // Looks a booking up by invite key rather than by booking ID. acceptBookingInvite below
        // sends the same key to join the booking.
        return safeApiCallNew { api.getBookingViewByInviteKey(inviteKey) }
    }

    override suspend fun acceptBookingInvite(inviteKey: String): NetworkResultNew<BookingItemFullData> {
        return safeApiCallNew { api.acceptBookingInvite(inviteKey) }
    }

    override suspend fun whoAmIInTheBookingSharing(bookingId: String): NetworkResultNew<BookingParticipantData> {
        return safeApiCallNew { api.whoAmIInTheBookingSharing(bookingId) }
    }

    override suspend fun getPagingBookings(statuses: String?, page: Int, limit: Int, sort: String): NetworkResultNew<BookingsListData> {
        // statuses may be null and is passed through unchanged. This paged call uses the default
        // safeApiCallNew, not the true flag given to the history lists.
        return safeApiCallNew { api.getBookings(statuses, page, limit, sort) }
    }

    override suspend fun bookingCancel(bookingId: String): NetworkResultNew<BookingItemFullData> {
        // Each booking state change (cancel, rental cancel, pre-start, start, sign act, stop,
        // rate) returns the updated full booking, so the caller can refresh its view from the
        // response.
        return safeApiCallNew { api.bookingCancel(bookingId) }
    }

    override suspend fun bookingRentalCancel(bookingId: String): NetworkResultNew<BookingItemFullData> {
        return safeApiCallNew { api.bookingRentalCancel(bookingId) }
    }

    override suspend fun bookingPreStart(bookingId: String): NetworkResultNew<BookingItemFullData> {
        return safeApiCallNew { api.bookingPreStart(bookingId) }
    }

    override suspend fun bookingRentalStart(bookingId: String): NetworkResultNew<BookingItemFullData> {
        return safeApiCallNew { api.bookingRentalStart(bookingId) }
    }

    override suspend fun bookingRentalRate(
        bookingId: String,
        userComment: String?,
        photos: Map<String, String>?
    ): NetworkResultNew<BookingItemFullData> {
        // A null or blank comment is replaced by an empty string, so the comment part is always
        // present in the multipart request.
        val userCommentPart: RequestBody = RetrofitUtils.createPartFromString(userComment?.takeIf { it.isNotBlank() } ?: "")
        var resultPhotos: List<MultipartBody.Part>? = null
        // Each map entry becomes one file part: the key is the part name and the value is a file
        // path. For example, {"front" to "/cache/a.jpg"} gives one part named "front". A null or
        // empty map leaves resultPhotos null, and orEmpty below turns that into an empty list.
        // resultPhotos is a var because it is assigned inside the let lambda.
        photos?.takeIf { it.isNotEmpty() }?.let { ugcPhotos ->
            resultPhotos = ugcPhotos.map {  ugcPhoto ->
                RetrofitUtils.prepareFilePart(ugcPhoto.key, File(ugcPhoto.value))
            }

        }

        // The parts are built before this block runs, so file part creation is outside what
        // safeApiCallNew wraps.
        return safeApiCallNew {
            api.bookingRentalRate(
                id = bookingId,
                photos = resultPhotos.orEmpty(),
                comment = userCommentPart
            )
        }
    }

    override suspend fun bookingRentalSignAct(bookingId: String): NetworkResultNew<BookingItemFullData> {
        return safeApiCallNew { api.bookingRentalSignAct(bookingId) }
    }

    /**
     * Stopping a rental builds its request exactly like bookingRentalRate: an always-present
     * comment part plus zero or more photo parts. Only the endpoint differs.
     */
    override suspend fun bookingRentalStop(
        bookingId: String,
        userComment: String?,
        photos: Map<String, String>?
    ): NetworkResultNew<BookingItemFullData> {
        val userCommentPart: RequestBody = RetrofitUtils.createPartFromString(userComment?.takeIf { it.isNotBlank() } ?: "")
        var resultPhotos: List<MultipartBody.Part>? = null

        // Photos are attached in the map's iteration order. A null or empty map sends no file
        // parts.
        photos?.takeIf { it.isNotEmpty() }?.let { ugcPhotos ->
            resultPhotos = ugcPhotos.map {  ugcPhoto ->
                RetrofitUtils.prepareFilePart(ugcPhoto.key, File(ugcPhoto.value))
            }
        }

        return safeApiCallNew {
            api.bookingRentalStop(
                id = bookingId,
                photos = resultPhotos.orEmpty(),
                comment = userCommentPart
            )
        }
    }

    override suspend fun bookingCommandSend(
        bookingId: String,
        commandName: String
    ): NetworkResultNew<BookingItemFullData> {
        // Sends a named command for the booked object. The response is the whole booking, not a
        // command status.
        return safeApiCallNew { api.bookingCommandSend(bookingId, commandName) }
    }

    override suspend fun getBookingRentalAct(bookingId: String): NetworkResultNew<DocumentResponse> {
        // Returns the rental act document for the booking. Its content comes from
        // DocumentResponse.
        return safeApiCallNew { api.getBookingRentalAct(bookingId) }
    }

    /**
     * Sharing documents are keyed by object ID, while getBookingDocumentInfo below uses a booking
     * ID. Both take the document type as a plain string.
     */
    override suspend fun getSharingDocumentInfo(
        objectId: String,
        documentType: String
    ): NetworkResultNew<DocumentResponse> {
        return safeApiCallNew { api.getSharingDocumentInfo(objectId, documentType) }
    }

    override suspend fun getBookingDocumentInfo(
        bookingId: String,
        documentType: String
    ): NetworkResultNew<DocumentResponse> {
        return safeApiCallNew { api.getBookingDocumentInfo(bookingId, documentType) }
    }

    override suspend fun acquireBookingSharingInvite(bookingId: String): NetworkResultNew<BookingInviteResponse> {
        // Acquire and reissue call separate endpoints for the same booking, and both return a
        // BookingInviteResponse.
        return safeApiCallNew { api.acquireBookingSharingInvite(bookingId) }
    }

    override suspend fun reissueBookingSharingInvite(bookingId: String): NetworkResultNew<BookingInviteResponse> {
        return safeApiCallNew { api.reissueBookingSharingInvite(bookingId) }
    }

    override suspend fun getBookingSharingParticipants(bookingId: String): NetworkResultNew<List<BookingParticipantData>> {
        // Returns the participant list as a bare List, not wrapped in a paged data type.
        return safeApiCallNew { api.getBookingSharingParticipants(bookingId) }
    }

    override suspend fun banBookingSharingParticipant(participantId: String): NetworkResultNew<BookingParticipantData> {
        // Bans by participant ID, not booking ID. The response is the participant record after the
        // change.
        return safeApiCallNew { api.banBookingSharingParticipant(participantId) }
    }
}
