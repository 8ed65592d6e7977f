/*
 * Builds AnalyticEvent values for the rental flows; nothing here reports them. All the request
 * events go through generateRequestExecuteEvent, which adds chapter, scenario and the success
 * flag, plus the error only on failure.
 */
package io.dalnorio.rightcar.utils.analytics.events.rental

import io.dalnorio.rightcar.data.repositories.remote.rest.NetworkResultNew
import io.dalnorio.rightcar.utils.analytics.events.base.AnalyticEvent

/**
 * Events of the rental flows (kick-sharing, car-sharing constructor, booking). The chapter names
 * are constants, so they can be read as fields and through the get*() functions alike.
 */
object FlowSharingRentalAnalyticsEvent {

    const val chapterNameForKickSharing = "kick_sharing"
    const val chapterNameForConstructor = "car_sharing"
    const val chapterNameForBooking = "booking"

    /**
     * Attribute keys shared by the events, so every event spells the chapter, source and request
     * fields the same way.
     */
    private const val KEY_CHAPTER = "chapter"
    private const val KEY_SOURCE = "source"
    private const val KEY_SCENARIO = "scenario"
    private const val KEY_IS_SUCCESS = "is_success"
    private const val KEY_ERROR = "error"

    /**
     * Returns the same value as the constant field.
     */
    fun getChapterNameForKickSharing(): String = chapterNameForKickSharing

    fun getChapterNameForConstructor(): String = chapterNameForConstructor

    /**
     * true gives "car_sharing" and false gives "kick_sharing"; the booking chapter is never
     * returned here.
     */
    fun getChapterNameForSharing(isCarSharingEvents: Boolean): String =
        if (isCarSharingEvents) chapterNameForConstructor else chapterNameForKickSharing

    /**
     * Sent with the chapter and the source that opened the support screen.
     */
    fun generateOpenSupportBottomScreenEvent(chapterName: String, sourceName: String): AnalyticEvent =
        AnalyticEvent(
            eventName = "open_support_bottom_screen",
            attributes = mapOf(KEY_CHAPTER to chapterName, KEY_SOURCE to sourceName)
        )

    /**
     * A null chapter is sent as an empty string, since the attribute values must be non-null.
     */
    fun generateOpenModelInfoScreenEvent(chapter: String?, sourceEvent: String): AnalyticEvent =
        AnalyticEvent(
            eventName = "open_model_info_screen",
            attributes = mapOf(KEY_CHAPTER to chapter.orEmpty(), KEY_SOURCE to sourceEvent)
        )

    fun generateSelectedObjectInfoUpdatedEvent(chapter: String): AnalyticEvent =
        AnalyticEvent(
            eventName = "selected_object_info_updated",
            attributes = mapOf(KEY_CHAPTER to chapter)
        )

    fun generateMultiRentAddMoreClickEvent(chapterName: String): AnalyticEvent =
        AnalyticEvent(
            eventName = "multi_rent_add_more_click",
            attributes = mapOf(KEY_CHAPTER to chapterName)
        )

    /**
     * The sizes are sent as Int values, not text, e.g. 2 and 3 when a third object is added.
     */
    fun generateMultiRentObjectsIncreaseEvent(chapterName: String, oldSize: Int, newSize: Int): AnalyticEvent =
        AnalyticEvent(
            eventName = "multi_rent_objects_increase",
            attributes = mapOf(KEY_CHAPTER to chapterName, "old_size" to oldSize, "new_size" to newSize)
        )

    /**
     * Success and message both come from nrn, so the caller passes the raw result instead of
     * unpacking it.
     */
    fun generateReserveRequestExecuteEvent(
        chapter: String,
        scenario: String,
        nrn: NetworkResultNew<*>,
    ): AnalyticEvent = generateRequestExecuteEvent(
        eventName = "reserve_request_execute",
        chapterName = chapter,
        isSuccess = nrn.isSuccess(),
        exceptionMessage = nrn.getExceptionMessageForAnalytics(),
        scenario = scenario
    )

    /**
     * Same attributes as the other request events; only the event name differs.
     */
    fun generateReservedToTakenRequestExecuteEvent(
        chapterName: String,
        isSuccess: Boolean,
        exceptionMessage: String?,
        scenario: String,
    ): AnalyticEvent = generateRequestExecuteEvent(
        "reserved_to_taken_request_execute", chapterName, isSuccess, exceptionMessage, scenario
    )

    fun generateReservedToRatedRequestExecuteEvent(
        chapterName: String,
        isSuccess: Boolean,
        exceptionMessage: String?,
        scenario: String,
    ): AnalyticEvent = generateRequestExecuteEvent(
        "reserved_to_rated_request_execute", chapterName, isSuccess, exceptionMessage, scenario
    )

    fun generateRatedToTakenRequestExecuteEvent(
        chapterName: String,
        isSuccess: Boolean,
        exceptionMessage: String?,
        scenario: String,
    ): AnalyticEvent = generateRequestExecuteEvent(
        "rated_to_taken_request_execute", chapterName, isSuccess, exceptionMessage, scenario
    )

    /**
     * The error attribute is sent only for a failed request.
     */
    private fun generateRequestExecuteEvent(
        eventName: String,
        chapterName: String,
        isSuccess: Boolean,
        exceptionMessage: String?,
        scenario: String,
    ): AnalyticEvent {
        // Mutable so the error key can be added after the fixed ones.
        val attributes = mutableMapOf<String, Any>(
            KEY_CHAPTER to chapterName,
            KEY_SCENARIO to scenario,
            KEY_IS_SUCCESS to isSuccess
        )
        // A failure with a null message sends error as "". A success sends no error key at all,
        // even if a message was passed.
        if (!isSuccess) attributes[KEY_ERROR] = exceptionMessage.orEmpty()
        return AnalyticEvent(eventName = eventName, attributes = attributes)
    }
}
