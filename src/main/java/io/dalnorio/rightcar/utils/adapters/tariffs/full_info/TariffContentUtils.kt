/*
 * Turns tariff data into a TariffFullInfo made of a name resource, price lines and benefits. The
 * public functions only choose which lines to include, by sharing type, tariff type and
 * subscription, and then pass to minutesInfo or packetInfo or build the short card directly. Each
 * line builder returns null when its value is missing, and listOfNotNull drops it. Lines therefore
 * keep the order start, minute, reserve, hold, with gaps closed.
 */
package io.dalnorio.rightcar.utils.adapters.tariffs.full_info

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.tariffs.Tariff
import io.dalnorio.rightcar.domain.models.tariffs.TariffData
import io.dalnorio.rightcar.domain.models.tariffs.Tariffs

/**
 * Builds the tariff descriptions of the object screens: BeforeReserve from a tariff offered on the
 * object card, AfterReserve from the tariff of a running rental, AfterReserveMini the short card
 * of a running rental. With an active subscription the start of a kick-sharing ride is not paid,
 * so its line is left out.
 */
object TariffContentUtils {

    /**
     * Reads from Tariffs through getTariffData and getTariffBenefits.
     */
    object BeforeReserve {

        /**
         * Kick-sharing never gets a hold line.
         */
        fun generateFullTariffInfoForMinutesKickSharing(tariffInfo: Tariffs, isSubscriptionActive: Boolean) =
            minutesInfo(tariffInfo.getTariffData(), tariffInfo.getTariffBenefits(), withStart = !isSubscriptionActive, withHold = false)

        fun generateFullTariffInfoForPacketKickSharing(tariffInfo: Tariffs) =
            packetInfo(tariffInfo.getTariffData(), tariffInfo.getTariffBenefits(), withHold = false)

        fun generateFullTariffInfoForMinutesCarSharing(tariffInfo: Tariffs) =
            minutesInfo(tariffInfo.getTariffData(), tariffInfo.getTariffBenefits(), withStart = true, withHold = true)

        fun generateFullTariffInfoForPacketCarSharing(tariffInfo: Tariffs) =
            packetInfo(tariffInfo.getTariffData(), tariffInfo.getTariffBenefits(), withHold = true)
    }

    /**
     * Reads from Tariff through getTariffData and the tariffBenefits field, with the same choice
     * of lines as BeforeReserve.
     */
    object AfterReserve {

        fun generateFullTariffInfoForMinutesKickSharing(tariffInfo: Tariff, isSubscriptionActive: Boolean) =
            minutesInfo(tariffInfo.getTariffData(), tariffInfo.tariffBenefits, withStart = !isSubscriptionActive, withHold = false)

        fun generateFullTariffInfoForPacketKickSharing(tariffInfo: Tariff) =
            packetInfo(tariffInfo.getTariffData(), tariffInfo.tariffBenefits, withHold = false)

        fun generateFullTariffInfoForMinutesCarSharing(tariffInfo: Tariff) =
            minutesInfo(tariffInfo.getTariffData(), tariffInfo.tariffBenefits, withStart = true, withHold = true)

        fun generateFullTariffInfoForPacketCarSharing(tariffInfo: Tariff) =
            packetInfo(tariffInfo.getTariffData(), tariffInfo.tariffBenefits, withHold = true)
    }

    /**
     * The short card leaves the benefits and the reservation price out.
     */
    object AfterReserveMini {

        /**
         * isSubscriptionActive defaults to false, so when it is not passed the start line is
         * shown.
         */
        fun generateMiniTariffInfoForMinutesKickSharing(tariffInfo: Tariff, isSubscriptionActive: Boolean = false) =
            TariffFullInfo(
                R.string.tariff_name_minutes,
                listOfNotNull(
                    if (isSubscriptionActive) null else startLine(tariffInfo.getTariffData()),
                    minuteLine(tariffInfo.getTariffData())
                )
            )

        /**
         * A packet card shows only the start line, or no lines when the start value is missing.
         */
        fun generateMiniTariffInfoForPacketKickSharing(tariffInfo: Tariff) =
            TariffFullInfo(R.string.tariff_name_packet, listOfNotNull(startLine(tariffInfo.getTariffData())))

        fun generateMiniTariffInfoForMinutesCarSharing(tariffInfo: Tariff) =
            TariffFullInfo(
                R.string.tariff_name_minutes,
                listOfNotNull(startLine(tariffInfo.getTariffData()), minuteLine(tariffInfo.getTariffData()))
            )

        fun generateMiniTariffInfoForPacketCarSharing(tariffInfo: Tariff) =
            TariffFullInfo(R.string.tariff_name_packet, listOfNotNull(startLine(tariffInfo.getTariffData())))
    }

    /**
     * With withStart and withHold both true and all values present there are four lines; a missing
     * minute value, for example, leaves three.
     */
    private fun minutesInfo(data: TariffData?, benefits: List<String>?, withStart: Boolean, withHold: Boolean) =
        TariffFullInfo(
            R.string.tariff_name_minutes,
            listOfNotNull(
                if (withStart) startLine(data) else null,
                minuteLine(data),
                reserveLine(data),
                if (withHold) holdLine(data) else null
            ),
            benefits.orEmpty()
        )

    /**
     * A packet has no minute line, and its start line is always requested.
     */
    private fun packetInfo(data: TariffData?, benefits: List<String>?, withHold: Boolean) =
        TariffFullInfo(
            R.string.tariff_name_packet,
            listOfNotNull(startLine(data), reserveLine(data), if (withHold) holdLine(data) else null),
            benefits.orEmpty()
        )

    /**
     * A null data or a null start value gives no line.
     */
    private fun startLine(data: TariffData?) =
        data?.getFullStartTripValue()?.let { TariffDetailItem(R.string.tariff_detail_start, it) }

    /**
     * Minute "5" with currency "RUB" gives "5 RUB", and a null or blank currency gives "5". A null
     * data, a null minute or a blank minute gives no line.
     */
    private fun minuteLine(data: TariffData?): TariffDetailItem? {
        val minute = data?.minute?.takeIf { it.isNotBlank() } ?: return null
        val currency = data.currency.orEmpty()
        return TariffDetailItem(R.string.tariff_detail_minute, if (currency.isBlank()) minute else "$minute $currency")
    }

    private fun reserveLine(data: TariffData?) =
        data?.getFullReservePaidValue()?.let { TariffDetailItem(R.string.tariff_detail_reserve, it) }

    /**
     * The hold value is read with the flag true; a null result drops the line.
     */
    private fun holdLine(data: TariffData?) =
        data?.getFullHoldValue(true)?.let { TariffDetailItem(R.string.tariff_detail_hold, it) }
}
