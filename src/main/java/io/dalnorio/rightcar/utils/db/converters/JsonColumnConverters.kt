/*
 * Turns the nested setup objects, booking config objects and subscription list into JSON text for
 * single columns, and turns that text back into objects. Every pair goes through the private
 * toJson and fromJson helpers, so all types follow the same rules for null and empty text.
 */
package io.dalnorio.rightcar.utils.db.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.dalnorio.rightcar.domain.entities.setup.SetupBilling
import io.dalnorio.rightcar.domain.entities.setup.SetupRegistration
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalFeedback
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalRate
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigCommonInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRateInner
import io.dalnorio.rightcar.domain.entities.setupBooking.BookingConfigRentStopInner
import io.dalnorio.rightcar.domain.entities.subscription.SubscriptionData

/**
 * Type converters for the database columns that hold a nested object or a list as JSON text. Null
 * is stored as SQL NULL and read back as null.
 */
class JsonColumnConverters {

    /**
     * One Gson instance serves every column, so all types share its default naming and null
     * handling.
     */
    private val gson = Gson()

    /**
     * The reified type builds a TypeToken with the full generic type, so a List<SubscriptionData>
     * is read back with SubscriptionData elements rather than Gson's default maps. Null and an
     * empty string both give null; text that is not valid JSON makes Gson throw.
     */
    private inline fun <reified T> fromJson(value: String?): T? =
        if (value.isNullOrEmpty()) null else gson.fromJson(value, object : TypeToken<T>() {}.type)

    /**
     * Gson writes an empty list as "[]", which reads back as an empty list, not as null.
     */
    private fun toJson(value: Any?): String? = value?.let { gson.toJson(it) }

    fun fromSetupRegistration(value: SetupRegistration?): String? = toJson(value)
    fun toSetupRegistration(value: String?): SetupRegistration? = fromJson(value)

    fun fromSetupRentalRate(value: SetupRentalRate?): String? = toJson(value)
    fun toSetupRentalRate(value: String?): SetupRentalRate? = fromJson(value)

    fun fromSetupRentalFeedback(value: SetupRentalFeedback?): String? = toJson(value)
    fun toSetupRentalFeedback(value: String?): SetupRentalFeedback? = fromJson(value)

    fun fromSetupBilling(value: SetupBilling?): String? = toJson(value)
    fun toSetupBilling(value: String?): SetupBilling? = fromJson(value)

    fun fromBookingConfigCommonInner(value: BookingConfigCommonInner?): String? = toJson(value)
    fun toBookingConfigCommonInner(value: String?): BookingConfigCommonInner? = fromJson(value)

    fun fromBookingConfigRateInner(value: BookingConfigRateInner?): String? = toJson(value)
    fun toBookingConfigRateInner(value: String?): BookingConfigRateInner? = fromJson(value)

    fun fromBookingConfigRentStopInner(value: BookingConfigRentStopInner?): String? = toJson(value)
    fun toBookingConfigRentStopInner(value: String?): BookingConfigRentStopInner? = fromJson(value)

    fun fromSubscriptionDataList(value: List<SubscriptionData>?): String? = toJson(value)
    fun toSubscriptionDataList(value: String?): List<SubscriptionData>? = fromJson(value)
}
