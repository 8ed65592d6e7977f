/*
 * Holds one booking as parsed by Gson from JSON and turns its raw status, rental, timer, object
 * and participant data into values for the booking screens, such as titles, timer labels, gallery
 * data, helper buttons, action-button sets and participant lists. Almost every public getter goes
 * through the status predicates, so the status string plus the presence and state of the rental
 * decide which screen elements appear. Owner and guest views are told apart by isGroupSharing and
 * isMeOwner. Parcelable is written by hand, so writeToParcel and createFromParcel must keep
 * exactly the same field order.
 */
package io.dalnorio.rightcar.domain.models.booking.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.dto.documents.DocumentMiniResponse
import io.dalnorio.rightcar.domain.models.Model
import io.dalnorio.rightcar.domain.models.booking.BookingInvoiceData
import io.dalnorio.rightcar.domain.models.booking.BookingObjectData
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantData
import io.dalnorio.rightcar.domain.models.booking.BookingParticipantInner
import io.dalnorio.rightcar.domain.models.booking.BookingRentalCommandData
import io.dalnorio.rightcar.domain.models.booking.BookingRentalData
import io.dalnorio.rightcar.domain.models.booking.BookingTimerData
import io.dalnorio.rightcar.domain.models.inner.AddressData
import io.dalnorio.rightcar.domain.models.inner.BookingInfoCardData
import io.dalnorio.rightcar.domain.models.inner.HelperButtonBookingDocuments
import io.dalnorio.rightcar.domain.models.inner.HelperButtonBookingInstructions
import io.dalnorio.rightcar.domain.models.inner.HelperButtonBookingInvite
import io.dalnorio.rightcar.domain.models.inner.HelperButtonDataSealed
import io.dalnorio.rightcar.domain.models.inner.HelperButtonSupport
import io.dalnorio.rightcar.domain.models.inner.TimerFutureBookingInfo
import io.dalnorio.rightcar.domain.models.inner.TimerInfo
import io.dalnorio.rightcar.domain.models.inner.TimerInfoSealed
import io.dalnorio.rightcar.domain.models.inner.gallery.GalleryFullData
import io.dalnorio.rightcar.domain.models.inspection.PhotoInspectionInfo
import io.dalnorio.rightcar.domain.models.media.MediaContent
import io.dalnorio.rightcar.domain.models.tariffs.AmountInfo
import io.dalnorio.rightcar.extensions.TimeExtensions
import io.dalnorio.rightcar.extensions.TimeExtensions.getDateFromISOString
import io.dalnorio.rightcar.extensions.TimeExtensions.getLeftSecondsFromNowToISO
import io.dalnorio.rightcar.presentation.ui_states.booking.rental.BookingRentalButtonsEnum
import io.dalnorio.rightcar.presentation.ui_states.inspection.CommentUiState
import io.dalnorio.rightcar.presentation.ui_states.inspection.PhotosUiState
import io.dalnorio.rightcar.utils.StringInner

data class BookingItemFullData(
    @Expose
    @SerializedName("id")
    private val bookingId: String,
    @Expose
    @SerializedName("status")
    private val status: String,
    @Expose
    @SerializedName("time_start")
    private val timeStart: String,
    @Expose
    @SerializedName("time_stop")
    private val timeStop: String,
    @Expose
    @SerializedName("time_start_timestamp")
    private val timeStartTimestamp: String?,
    @Expose
    @SerializedName("time_stop_timestamp")
    private val timeStopTimestamp: String,
    @Expose
    @SerializedName("model")
    private val model: Model?,
    @Expose
    @SerializedName("object")
    private val objectInfo: BookingObjectData?,
    @Expose
    @SerializedName("amount")
    private val amountInfo: AmountInfo?,
    @Expose
    @SerializedName("rental")
    private val rentalInfo: BookingRentalData?,
    @Expose
    @SerializedName("timer")
    private val timer: BookingTimerData?,
    @Expose
    @SerializedName("invoice")
    private val invoice: BookingInvoiceData?,
    @Expose
    @SerializedName("payment_url")
    private val paymentUrl: String?,
    @Expose
    @SerializedName("payment_expired_at")
    private val paymentExpiredAt: String?,
    @Expose
    @SerializedName("allow_pre_start_rental")
    private val isBookingPreStartAvailable: Boolean = false,
    @Expose
    @SerializedName("enable_group_sharing")
    private val isGroupSharing: Boolean,
    @Expose
    private val participants: List<BookingParticipantData>? = null,
    @Expose
    @SerializedName("docs")
    private val documents: List<DocumentMiniResponse>? = null,
    private val whoAmIId: String? = null,
    private val isMeOwner: Boolean = false
) : Parcelable {

    // id билета
    val id: String get() = bookingId

    // id обьекта, который арендуют по данному билету
    val objectId: String? get() = objectInfo?.id

    // Returns a fixed document type key when at least one document is a booking handover
    // certificate, and null when documents is null or none match.
    fun getBookingHandoverCertificateTypeIfExists(): String? {
        return documents?.firstOrNull { it.isBookingHandoverCertificate() }?.let {
            "object_handover_certificate_booking"
        }
    }

    // Null when the booking has no model.
    val imageLink: String? get() = model?.getImageLink()

    // A custom getter, so the media list is rebuilt from objectInfo on every access; with no
    // object it is an empty list, which makes both gallery builders return null.
    val galleryImages: List<MediaContent>
        get() = objectInfo?.getGalleryMediaContent(model?.getNameFull()) ?: listOf()

    // Builds the gallery labels with the capacity label first and the plate number second; for
    // capacity "5" and number "A123" the result is [plural(5, "5"), "A123"].
    fun getGalleryLabels(): List<StringInner> {
        val list = mutableListOf<StringInner>()
        // The number is added first, so that the capacity label inserted at index 0 below ends up
        // ahead of it.
        number?.let {
            list.add(StringInner.createSimpleText(it))
        }
        // The capacity is used only when its value parses as an integer; a value such as "5+" adds
        // no label.
        model?.getCapacityParam()?.value?.let {
            // The parsed integer picks the plural form and the original string is passed as the
            // format argument.
            it.toIntOrNull()?.let { capacityCount ->
                list.add(0, StringInner.createPluralStringRes(
                    R.plurals.booking_capacity_plural,
                    capacityCount,
                    it
                ))
            }
        }
        return list
    }

    // Formats the ISO start time as hours:minutes followed by day.month.year.
    val timeDateStart: String get() = timeStart.getDateFromISOString("HH:mm dd.MM.yyyy")
    val timeDateEnd: String get() = timeStop.getDateFromISOString("HH:mm dd.MM.yyyy")

    // Both values are null when the model or object is missing; the info cards pass them through
    // as they are.
    val modelName: String? get() = model?.getNameFull()
    val number: String? get() = objectInfo?.name
    val amountValueWithCurrency: String? get() = amountInfo?.getAmountValueWithCurrency()

    // Picks the timer source by status: a countdown to start for pending bookings, time until
    // payment expiry for payment_required, and the server's remaining booking time otherwise; null
    // whenever the needed value is missing or unparsable.
    fun getTimer(): TimerInfoSealed? {
        return if (isStatusFuture()) {
            // timeStartTimestamp is read as seconds, and the current time, which is in
            // milliseconds, is divided by 1000; start 1000 with now 900000 ms gives 1000 - 900 =
            // 100.
            timeStartTimestamp?.toLongOrNull()?.let {
                val currentTimestamp = TimeExtensions.getCurrentTimestampAsLong()
                TimerFutureBookingInfo(it - (currentTimestamp / 1000))
            }
        } else if (isStatusPaymentRequired()) {
            // The early return gives the same result as the surrounding if-expression.
            return getLeftSecondsFromNowToISO(paymentExpiredAt ?: "")?.let { TimerInfo(value = it) }
        } else {
            // This covers active and past bookings alike; past ones get a timer only if the server
            // still sends leftBookingTime.
            timer?.leftBookingTime?.let { TimerInfo(value = it) }
        }
    }

    val invoiceInfo: BookingInvoiceData? get() = invoice

    val objectAddressData: AddressData? get() = objectInfo?.getAddressData()

    fun isGroupSharing() = isGroupSharing

    fun amIOwnerGroupSharing() = isMeOwner

    // Предстоящий
    fun isStatusFuture(): Boolean = status == "pending"

    // Забронирован
    fun isStatusReserved(): Boolean = isStatusActive() && rentalInfo == null

    // оценка
    fun isStatusRate(): Boolean = isStatusActive() && rentalInfo?.isRate() == true

    // оценен
    fun isStatusRated(): Boolean = isStatusActive() && rentalInfo?.isRated() == true

    // находится в аренде
    fun isStatusTaken(): Boolean = isStatusActive() && rentalInfo?.isTaken() == true

    // осталось меньше 5-ти минут
    fun isLeftLessThen5Minutes(): Boolean {
        // A missing timer counts as 0, so the method returns true when there is no timer; with a
        // left time of 299 it is true, with 300 it is false.
        return (getTimer()?.getLeftTime() ?: 0L) < 5 * 60
    }

    // All four active sub-states below require this, and they are then split by whether rentalInfo
    // exists and by its state.
    fun isStatusActive(): Boolean = status == "active"

    // Ожидание оплаты
    fun isStatusPaymentRequired(): Boolean = status == "payment_required"

    // Страница для онлайн оплаты
    fun getPaymentUrl(): String? {
        return paymentUrl
    }

    // Время ожидания оплаты
    fun getPaymentExpiredAt(): String? {
        return paymentExpiredAt
    }

    // Order matters: reserved is tested before the rental-based states, and rate before rated
    // before taken, so if the rental reports more than one state the earlier check wins;
    // payment_required and past bookings map to "none".
    fun getSourceEventWithStatus(): String {
        return when {
            isStatusFuture() -> "booking_pending"
            isStatusReserved() -> "booking_reserved"
            isStatusRate() -> "booking_rate"
            isStatusRated() -> "booking_rated"
            isStatusTaken() -> "booking_taken"
            else -> "none"
        }
    }

    // для предстоящей брони доступно ли запустить аренду
    fun isBookingPreStartAvailable(): Boolean = isStatusFuture() && isBookingPreStartAvailable

    // Any status other than pending, payment_required or active counts as past, including values
    // this class does not know.
    private fun isStatusInPast() =
        !isStatusFuture() && !isStatusPaymentRequired() && !isStatusActive()

    // A user in a booking without group sharing is never a guest, so they get the owner button
    // sets.
    private fun isMeGuest() = isGroupSharing && !isMeOwner

    // Two bookings match when both top-level statuses and rental statuses are equal; two null
    // rentals count as equal.
    fun isStatusesEquals(bookingItemFullData: BookingItemFullData): Boolean {
        return (status == bookingItemFullData.status &&
                rentalInfo?.status == bookingItemFullData.rentalInfo?.status)
    }

    // bookingRental states

    fun getBookingRentalToolbarTitle(): StringInner {
        // Branch order follows getSourceEventWithStatus, and any status not matched falls back to
        // the past title.
        return when {
            isStatusFuture() -> StringInner.createStringRes(R.string.booking_view_future_title)

            isStatusPaymentRequired() -> StringInner.createStringRes(R.string.booking_view_payment_required_title)

            isStatusReserved() -> StringInner.createStringRes(R.string.booking_view_active_reserved_title)
            isStatusRate() -> StringInner.createStringRes(R.string.booking_view_active_rate_title)
            isStatusRated() -> StringInner.createStringRes(R.string.booking_view_active_rated_title)
            isStatusTaken() -> StringInner.createStringRes(R.string.booking_view_active_taken_title)

            else -> StringInner.createStringRes(R.string.booking_view_past_title)
        }
    }

    // All four active sub-states share one label; returning null for past bookings hides the timer
    // label.
    fun getBookingRentalTimerLabel(): StringInner? {
        return when {
            isStatusFuture() -> StringInner.createStringRes(R.string.booking_view_future_timer_label)

            isStatusPaymentRequired() -> StringInner.createStringRes(R.string.booking_view_payment_required_timer_label)

            isStatusReserved() -> StringInner.createStringRes(R.string.booking_view_active_timer_label)
            isStatusRate() -> StringInner.createStringRes(R.string.booking_view_active_timer_label)
            isStatusRated() -> StringInner.createStringRes(R.string.booking_view_active_timer_label)
            isStatusTaken() -> StringInner.createStringRes(R.string.booking_view_active_timer_label)

            else -> null // if past
        }
    }

    // The gallery is hidden during the rate and rated states and when there are no images;
    // galleryImages is rebuilt for both the check and the value.
    fun getBookingRentalGalleryFullData(): GalleryFullData? {
        return if (!isStatusRate() && !isStatusRated() && galleryImages.isNotEmpty()) {
            GalleryFullData(
                labels = getGalleryLabels(),
                images = galleryImages,
                false
            )
        } else {
            null
        }
    }

    // Unlike the rental screen, the invite view shows the gallery whatever the status, as long as
    // images exist.
    fun getBookingInviteViewGalleryFullData(): GalleryFullData? {
        return if (galleryImages.isNotEmpty()) {
            GalleryFullData(
                labels = getGalleryLabels(),
                images = galleryImages,
                false
            )
        } else {
            null
        }
    }

    // A fresh rate form starts with one entry, id 0, marked as the main add button, so the user
    // can add the first photo.
    fun getBookingRentalRatePhotosDefault(): PhotosUiState {
        return PhotosUiState(
            isEditable = true,
            errorMessage = "",
            photos = listOf(PhotoInspectionInfo(
                id = 0,
                isMainAddButton = true)
            ),
        )
    }

    // Returns a fresh editable comment state with a fixed hint.
    fun getBookingRentalRateUserCommentDefault() : CommentUiState {
        return CommentUiState(
            isEditable = true,
            hint = "comment",
        )
    }

    // Address and about card are both hidden in the rate and rated states, the same rule the
    // rental gallery uses.
    fun getBookingRentalAddressData(): AddressData? {
        return if (!isStatusRate() && !isStatusRated()) objectAddressData else null
    }

    fun getBookingRentalAboutCardData(): BookingInfoCardData? {
        return if (!isStatusRate() && !isStatusRated()) {
            BookingInfoCardData(
                modelName = modelName,
                number = number,
                dateTimeStart = timeDateStart,
                dateTimeEnd = timeDateEnd,
                amount = amountValueWithCurrency,
            )
        } else {
            null
        }
    }

    // Same card as the rental screen but without the amount, and it is built for every status.
    fun getBookingInviteViewAboutCardData(): BookingInfoCardData {
        return BookingInfoCardData(
            modelName = modelName,
            number = number,
            dateTimeStart = timeDateStart,
            dateTimeEnd = timeDateEnd,
        )
    }

    // Invoices are shown only for past bookings, as defined by isStatusInPast.
    fun getBookingRentalInvoicesData(): BookingInvoiceData? {
        return if (isStatusInPast()) invoiceInfo else null
    }

    // Rental commands apply only while the car is taken; in any other state the list is empty even
    // if rentalInfo holds commands.
    fun getBookingRentalCommands(): List<BookingRentalCommandData> {
        return if (isStatusTaken()) {
            rentalInfo?.commands ?: listOf()
        } else {
            listOf()
        }
    }

    // Builds the helper buttons for the rental screen; the invite button is added only for a group
    // sharing owner in the pending, reserved and taken states, and past bookings get no helpers.
    fun getBookingRentalHelpers(): List<HelperButtonDataSealed> {
        // parsed only when a support button is actually built
        val supportId by lazy { objectId?.toLong() ?: -1L }
        // A null objectId yields -1 as the support id; a non-numeric one makes toLong throw when
        // the value is first read.
        return when {
            isStatusFuture() -> {
                if (isGroupSharing && isMeOwner) {
                    listOf(
                        HelperButtonBookingInstructions(),
                        HelperButtonSupport(objectId = supportId),
                        HelperButtonBookingInvite(bookingId = bookingId)
                    )
                } else {
                    listOf(
                        HelperButtonBookingInstructions(),
                        HelperButtonSupport(objectId = supportId)
                    )
                }
            }
            // Owner and guest get the same two buttons here.
            isStatusPaymentRequired() -> {
                if (isGroupSharing && isMeOwner) {
                    listOf(
                        HelperButtonBookingInstructions(),
                        HelperButtonSupport(objectId = supportId)
                    )
                } else {
                    listOf(
                        HelperButtonBookingInstructions(),
                        HelperButtonSupport(objectId = supportId)
                    )
                }
            }

            isStatusReserved() -> {
                if (isGroupSharing && isMeOwner) {
                    listOf(
                        HelperButtonBookingInstructions(),
                        HelperButtonSupport(objectId = supportId),
                        HelperButtonBookingInvite(bookingId = bookingId)
                    )
                } else {
                    listOf(
                        HelperButtonBookingInstructions(),
                        HelperButtonSupport(objectId = supportId)
                    )
                }
            }
            // Rate and rated do not depend on group sharing; rated swaps instructions for
            // documents.
            isStatusRate() -> {
                listOf(
                    HelperButtonBookingInstructions(),
                    HelperButtonSupport(objectId = supportId)
                )
            }
            isStatusRated() -> {
                listOf(
                    HelperButtonBookingDocuments(bookingId = id),
                    HelperButtonSupport(objectId = supportId)
                )
            }
            // Taken adds documents ahead of instructions and support, plus the invite for the
            // owner.
            isStatusTaken() -> {
                if (isGroupSharing && isMeOwner) {
                    listOf(
                        HelperButtonBookingDocuments(bookingId = id),
                        HelperButtonBookingInstructions(),
                        HelperButtonSupport(objectId = supportId),
                        HelperButtonBookingInvite(bookingId = bookingId)
                    )
                } else {
                    listOf(
                        HelperButtonBookingDocuments(bookingId = id),
                        HelperButtonBookingInstructions(),
                        HelperButtonSupport(objectId = supportId)
                    )
                }
            }
            else -> listOf()
        }
    }

    // The invite view always shows instructions and support; the support id here is parsed at
    // once, not lazily.
    fun getBookingInviteViewHelpers(): List<HelperButtonDataSealed> {
        val supportId = objectId?.toLong() ?: -1L
        return listOf(
            HelperButtonBookingInstructions(),
            HelperButtonSupport(objectId = supportId)
        )
    }

    // Maps status, guest role and the pre-start flag to one button set; unknown statuses fall
    // through to PAST.
    fun getBookingRentalButtons(): BookingRentalButtonsEnum {
        return when {
            isStatusFuture() -> {
                if (isMeGuest()) {
                    // isBookingPreStartAvailable() checks the pending status again, which holds in
                    // this branch, so only the server flag decides.
                    if (isBookingPreStartAvailable()) {
                        BookingRentalButtonsEnum.FUTURE_WITH_ALLOW_PRE_START_GUEST
                    } else {
                        BookingRentalButtonsEnum.FUTURE_GUEST
                    }
                } else {
                    if (isBookingPreStartAvailable()) {
                        BookingRentalButtonsEnum.FUTURE_WITH_ALLOW_PRE_START
                    } else {
                        BookingRentalButtonsEnum.FUTURE
                    }
                }
            }

            isStatusPaymentRequired() -> {
                if (isMeGuest()) {
                    BookingRentalButtonsEnum.PAYMENT_REQUIRED_GUEST
                } else {
                    BookingRentalButtonsEnum.PAYMENT_REQUIRED
                }
            }

            isStatusReserved() -> {
                if (isMeGuest()) {
                    BookingRentalButtonsEnum.RESERVED_GUEST
                } else {
                    BookingRentalButtonsEnum.RESERVED
                }
            }

            isStatusRate() -> {
                if (isMeGuest()) {
                    BookingRentalButtonsEnum.RATE_GUEST
                } else {
                    BookingRentalButtonsEnum.RATE
                }
            }

            isStatusRated() -> {
                if (isMeGuest()) {
                    BookingRentalButtonsEnum.RATED_GUEST
                } else {
                    BookingRentalButtonsEnum.RATED
                }
            }

            // Taken has no guest variant; guests and owners get the same buttons.
            isStatusTaken() -> {
                BookingRentalButtonsEnum.TAKEN
            }

            else -> BookingRentalButtonsEnum.PAST
        }
    }

    // Participants show only for group sharing bookings outside the rate and rated states; banned
    // participants are dropped, and the rest may be banned only while the booking is not past.
    fun getBookingRentalParticipants(): List<BookingParticipantInner> {
        return if (!isStatusRate() && !isStatusRated()) {
            if (isGroupSharing) {
                // A null participants list gives an empty list, not null.
                participants
                    ?.filter { !it.isBanned }
                    ?.map { it.getAsBookingParticipantInner(whoAmIId) }
                    ?.map { it.copy(canBeBanned = !isStatusInPast()) }
                    ?: listOf()
            } else {
                listOf()
            }
        } else {
            listOf()
        }
    }

    // No file descriptors are written, so the flags are 0.
    override fun describeContents(): Int = 0

    // Field order here must match createFromParcel exactly. Each nullable object or list is
    // preceded by an int flag, 1 for present and 0 for null, and a list flag is followed by its
    // size. whoAmIId and isMeOwner are written last.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Required strings are written as they are; createFromParcel reads them back with !!, so a
        // null there fails on read, not on write.
        with(dest) {
            writeString(bookingId)
            writeString(status)
            writeString(timeStart)
            writeString(timeStop)
            writeString(timeStartTimestamp)
            writeString(timeStopTimestamp)
            // Each nullable object writes 1 then its own data, or just 0, matching the readInt()
            // == 0 check on read.
            model?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            objectInfo?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            amountInfo?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            rentalInfo?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            timer?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            invoice?.let {
                writeInt(1)
                it.writeToParcel(dest, flags)
            } ?: writeInt(0)
            writeString(paymentUrl)
            writeString(paymentExpiredAt)
            // Booleans are stored as ints 1 or 0 and read back as readInt() != 0.
            writeInt(if (isBookingPreStartAvailable) 1 else 0)
            writeInt(if (isGroupSharing) 1 else 0)
            // A list writes its size right after the presence flag, then each item; an empty list
            // writes 1 and 0 and is read back as an empty list, not null.
            participants?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            } ?: writeInt(0)
            documents?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            } ?: writeInt(0)
            // These two values are written last, after the documents, as the reader expects.
            writeString(whoAmIId)
            writeInt(if (isMeOwner) 1 else 0)
        }
    }

    // The companion object serves as the Parcelable CREATOR and must read fields in the same order
    // writeToParcel writes them.
    companion object CREATOR : Parcelable.Creator<BookingItemFullData> {
        /**
         * Named arguments are evaluated in the order written, so each readInt() flag is read just
         * before the object or list it guards.
         */
        override fun createFromParcel(parcel: Parcel): BookingItemFullData =
            parcel.run {
                BookingItemFullData(
                    bookingId = readString()!!,
                    status = readString()!!,
                    timeStart = readString()!!,
                    timeStop = readString()!!,
                    timeStartTimestamp = readString(),
                    timeStopTimestamp = readString()!!,
                    model = if (readInt() == 0) null else Model.CREATOR.createFromParcel(parcel),
                    objectInfo = if (readInt() == 0) null else parcelableCreator<BookingObjectData>().createFromParcel(
                        parcel
                    ),
                    amountInfo = if (readInt() == 0) null else AmountInfo.createFromParcel(parcel),
                    rentalInfo = if (readInt() == 0) null else BookingRentalData.CREATOR.createFromParcel(
                        parcel
                    ),
                    timer = if (readInt() == 0) null else BookingTimerData.createFromParcel(parcel),
                    invoice = if (readInt() == 0) null else BookingInvoiceData.createFromParcel(
                        parcel
                    ),
                    paymentUrl = readString(),
                    paymentExpiredAt = readString(),
                    isBookingPreStartAvailable = readInt() != 0,
                    isGroupSharing = readInt() != 0,
                    participants = if (readInt() == 0) null else (1..readInt()).map {
                        // The range 1..size runs size times; for size 0 it is 1..0, which is
                        // empty.
                        parcelableCreator<BookingParticipantData>().createFromParcel(parcel)
                    },
                    documents = if (readInt() == 0) null else (1..readInt()).map {
                        // Read with the same size-prefixed pattern as participants.
                        DocumentMiniResponse.createFromParcel(parcel)
                    },
                    whoAmIId = readString(),
                    isMeOwner = readInt() != 0,
                )
            }

        /**
         * Array slots start as null for the parcel framework to fill.
         */
        override fun newArray(size: Int): Array<BookingItemFullData?> = arrayOfNulls(size)
    }
}
