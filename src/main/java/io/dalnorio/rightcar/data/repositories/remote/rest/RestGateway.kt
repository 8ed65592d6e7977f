/*
 * Declares the app's remote calls for courier objects and subscriptions, fines, rental history,
 * profile subscriptions and bonuses, notifications, adverts, documents, and the whole booking
 * lifecycle with its sharing invites. Every method is a suspend function, so it must be called
 * from a coroutine. Every method also returns a NetworkResultNew that wraps the payload type named
 * in its signature. AppBindModule binds RestGatewayImpl to this interface, so code that injects
 * RestGateway receives that class. List calls take page and limit, and single-item calls take an
 * id that is a Long or a String depending on the area.
 */
package io.dalnorio.rightcar.data.repositories.remote.rest

import io.dalnorio.rightcar.data.dto.adverts.AdvertsResponse
import io.dalnorio.rightcar.data.dto.documents.DocumentResponse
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

interface RestGateway {

    suspend fun deleteCourierPersonalObject(objectId: String): NetworkResultNew<Boolean>

    /**
     * This pairs with makeActiveProlongationCourierSubscription, which takes the same Long
     * subscription id; both report only a Boolean, while the profile-subscription counterparts
     * return MessageNew.
     */
    suspend fun cancelProlongationCourierSubscription(subscriptionId: Long): NetworkResultNew<Boolean>

    suspend fun getCourierSubscriptionsForBuy(
            objectId: String,
    ): NetworkResultNew<CourierSubscriptionsListData>

    /**
     * The objectId passed here is the same kind of id that getCourierSubscriptionsForBuy is
     * queried with, so a purchase is tied to one courier object as well as to the subscription.
     */
    suspend fun buyCourierSubscription(
            subscriptionId: Long,
            objectId: String,
    ): NetworkResultNew<Boolean>

    suspend fun makeActiveProlongationCourierSubscription(subscriptionId: Long): NetworkResultNew<Boolean>

    /**
     * The outer and inner fine views take the same invoiceId and yield the same FineItemData type,
     * so the caller chooses the variant by which method it calls, not by the result.
     */
    suspend fun getFineOuterView(invoiceId: Long): NetworkResultNew<FineItemData>

    suspend fun getFineInnerView(invoiceId: Long): NetworkResultNew<FineItemData>

    /**
     * Paged call: page and limit go through as given, and this interface fixes neither a starting
     * page nor a range, so callers must match the implementation's convention; getRentalsArchive,
     * getBonuses, getPushNotifications and getPagingBookings page the same way.
     */
    suspend fun getFines(page: Int, limit: Int): NetworkResultNew<FinesListData>

    suspend fun banBookingSharingParticipant(participantId: String): NetworkResultNew<BookingParticipantData>

    /**
     * The return type is written out in full but is the same BookingItemFullData imported above,
     * so a result from this command call can be handled like one from bookingCancel or
     * bookingPreStart.
     */
    suspend fun bookingCommandSend(bookingId: String, commandName: String): NetworkResultNew<io.dalnorio.rightcar.domain.models.booking.responses.BookingItemFullData>

    suspend fun reissueBookingSharingInvite(bookingId: String): NetworkResultNew<BookingInviteResponse>

    suspend fun updateCourierPersonalObject(
            objectId: String,
            number: String,
    ): NetworkResultNew<CourierObjectInfo>

    /**
     * Unlike updateCourierPersonalObject, which yields a typed CourierObjectInfo, this call
     * returns NetworkResultNew<Any>, so callers get no typed payload to read;
     * sendCommandToCourierPersonalObject returns the same way.
     */
    suspend fun changeCourierPersonalObject(
            serial: String,
            number: String,
            objectId: String,
            subscriptionId: Long,
    ): NetworkResultNew<Any>

    suspend fun getProfileBonusData(): NetworkResultNew<ProfileBonusData>

    /**
     * Profile-subscription actions here and below return MessageNew rather than the Boolean used
     * by the courier-subscription actions, so the two families cannot share one result handler.
     */
    suspend fun buyProfileSubscription(subscriptionId: Long): NetworkResultNew<MessageNew>

    suspend fun getRentalTrackInfo(rentalId: Long): NetworkResultNew<RentalTrackResponse>

    suspend fun getInvoiceView(invoiceId: Long): NetworkResultNew<RentalInvoiceData>

    suspend fun getRentalArchiveObjectWithModel(rentalId: Long): NetworkResultNew<RentalObjectInfo>

    suspend fun getRentalArchiveInsurance(rentalId: Long): NetworkResultNew<InsuranceInfo>

    suspend fun getRentalArchiveView(rentalId: Long): NetworkResultNew<RentalItemData>

    suspend fun getRentalsArchive(page: Int, limit: Int): NetworkResultNew<RentalsListData>

    suspend fun getReferralLinksListData(): NetworkResultNew<ReferralLinksListData>

    suspend fun getProfileSubscriptionsActive(): NetworkResultNew<SubscriptionsListData>

    suspend fun getProfileSubscriptionsForBuy(): NetworkResultNew<SubscriptionsListData>

    suspend fun cancelProlongationProfileSubscription(subscriptionId: Long): NetworkResultNew<MessageNew>

    suspend fun makeActiveProlongationProfileSubscription(subscriptionId: Long): NetworkResultNew<MessageNew>

    suspend fun getBonuses(page: Int, limit: Int): NetworkResultNew<BonusesListData>

    suspend fun getNotifications(): NetworkResultNew<NotificationsListData>

    suspend fun makeNotificationRead(notificationId: Long): NetworkResultNew<MessageNew>

    suspend fun loadCourierPersonalObjects(): NetworkResultNew<CourierObjectsData>

    suspend fun addCourierPersonalObject(
            serial: String,
            number: String,
    ): NetworkResultNew<CourierObjectInfo>

    suspend fun loadBookingInfoByInviteKey(inviteKey: String): NetworkResultNew<BookingItemFullData>

    suspend fun bookingCancel(bookingId: String): NetworkResultNew<BookingItemFullData>

    /**
     * This returns a plain List of participants, not a list-data wrapper like the paged calls do,
     * so it carries no paging fields.
     */
    suspend fun getBookingSharingParticipants(bookingId: String): NetworkResultNew<List<BookingParticipantData>>

    suspend fun whoAmIInTheBookingSharing(bookingId: String): NetworkResultNew<BookingParticipantData>

    /**
     * The type string is passed through as is; this interface fixes no set of allowed values, and
     * it sits alongside page and limit as the filter for the pushed list.
     */
    suspend fun getPushNotifications(
            type: String,
            page: Int,
            limit: Int,
    ): NetworkResultNew<PushNotificationsListData>

    suspend fun getPushNotificationView(pushNotificationId: Long): NetworkResultNew<PushNotificationItemData>

    suspend fun getAdverts(): NetworkResultNew<List<AdvertsResponse>>

    suspend fun sendCommandToCourierPersonalObject(
            objectId: String,
            commandName: String,
    ): NetworkResultNew<Any>

    suspend fun getNearFutureBookings(): NetworkResultNew<BookingsListData>

    /**
     * statuses is a single nullable String rather than a collection, so if several statuses are
     * wanted the caller has to fit them into that one string; sort is required.
     */
    suspend fun getPagingBookings(
            statuses: String?,
            page: Int,
            limit: Int,
            sort: String,
    ): NetworkResultNew<BookingsListData>

    suspend fun bookingPreStart(bookingId: String): NetworkResultNew<BookingItemFullData>

    suspend fun bookingRentalStart(bookingId: String): NetworkResultNew<BookingItemFullData>

    /**
     * bookingRentalStop and bookingRentalRate have identical parameters: both accept a null
     * comment and a null photos map, and photos maps String keys to String values.
     */
    suspend fun bookingRentalStop(
            bookingId: String,
            userComment: String?,
            photos: Map<String, String>?,
    ): NetworkResultNew<BookingItemFullData>

    suspend fun bookingRentalRate(
            bookingId: String,
            userComment: String?,
            photos: Map<String, String>?,
    ): NetworkResultNew<BookingItemFullData>

    suspend fun bookingRentalCancel(bookingId: String): NetworkResultNew<BookingItemFullData>

    suspend fun bookingRentalSignAct(bookingId: String): NetworkResultNew<BookingItemFullData>

    suspend fun getBookingConfig(): NetworkResultNew<BookingConfigData>

    suspend fun getBookingConfigWorkingTime(
            date: String,
            regionId: String,
    ): NetworkResultNew<BookingConfigWorkingTime>

    /**
     * Several parameters have defaults, so a call like searchBookingObjects(date = d, regionId =
     * r, withAddress = true) leaves timeFrom, timeTo and intervalId null. Because regionId comes
     * after the defaulted ones, it and withAddress must be passed by name when those are skipped.
     * Kotlin does not let an override restate these defaults, so they hold for every
     * implementation.
     */
    suspend fun searchBookingObjects(
            date: String,
            timeFrom: String? = null,
            timeTo: String? = null,
            regionId: String,
            intervalId: String? = null,
            withAddress: Boolean,
    ): NetworkResultNew<BookingSearchObjectsData>

    suspend fun searchBookingSlots(
            date: String,
            regionId: String,
            intervalId: String,
            objectId: String,
    ): NetworkResultNew<BookingSearchSlotsData>

    /**
     * This takes the same arguments as searchBookingSlots except intervalId, and it returns the
     * same BookingSearchSlotsData type.
     */
    suspend fun searchBookingSlotsWithIntervals(
            date: String,
            regionId: String,
            objectId: String,
    ): NetworkResultNew<BookingSearchSlotsData>

    /**
     * All six ids are non-null Strings with no defaults, so two swapped positional arguments still
     * compile; named arguments keep them straight.
     */
    suspend fun createBooking(
            selectedDate: String,
            regionId: String,
            objectId: String,
            intervalId: String,
            slotId: String,
            paymentMethodId: String,
    ): NetworkResultNew<BookingCreateBookingData>

    suspend fun profileDelete(): NetworkResultNew<Message>

    /**
     * A sharing invite is acquired by bookingId, while acceptBookingInvite and
     * loadBookingInfoByInviteKey take an inviteKey instead.
     */
    suspend fun acquireBookingSharingInvite(bookingId: String): NetworkResultNew<BookingInviteResponse>

    suspend fun acceptBookingInvite(inviteKey: String): NetworkResultNew<BookingItemFullData>

    suspend fun getSharingDocumentInfo(
            objectId: String,
            documentType: String,
    ): NetworkResultNew<DocumentResponse>

    suspend fun getBookingDocumentInfo(
            bookingId: String,
            documentType: String,
    ): NetworkResultNew<DocumentResponse>

    suspend fun getBookingRentalAct(bookingId: String): NetworkResultNew<DocumentResponse>

    /**
     * Calling this with only a bookingId uses isFullInfo = true and isOnlyTimer = false; other
     * combinations must be passed explicitly.
     */
    suspend fun getBookingViewInfo(
            bookingId: String,
            isFullInfo: Boolean = true,
            isOnlyTimer: Boolean = false,
    ): NetworkResultNew<BookingItemFullData>

}
