package io.dalnorio.rightcar.domain.models.booking.inner

import io.dalnorio.rightcar.domain.models.tariffs.AmountInfo
import io.dalnorio.rightcar.extensions.TimeExtensions

/**
 * Модель слота для бронирования чтобы получить стоимость аренды за каждый слот и ид для создания бронирования
 * @param id - идентификатор слота времени
 * @param start - время начала слота
 * @param startUnix - время начала слота в unix
 * @param intervalId - номер одного интервала времени
 * @param amountInfo - стоимость слота и описание слота возможно
 * @param isSelected - выбрано ли время
 */
data class BookingSlotInner(
        private val id: String,
        private val start: String,
        private val startUnix: String?,
        private val intervalId : String,
        private val amountInfo: AmountInfo,
       private val isSelected: Boolean
) {

    fun isSelected(): Boolean {
        return isSelected
    }

    fun getId(): String {
        return id
    }

    /**
     * Метод получения значения времени начала слота в виде строки
     */
    fun getLabel(): String {
        return start
    }

    fun getAmountInfo(): AmountInfo {
        return amountInfo
    }

    /**
     * Метод проверки, доступно ли для бронирования это время слота относительно времени блокировки окна бронирования
     *
     * @param bookingBlockWindow - время блокировки окна бронирования
     * @return true - это время доступно для бронирования
     *          false - это время заблокировано для бронирования
     */
    fun isSlotAvailableWithBookingBlockWindow(bookingBlockWindow: Long): Boolean {
        // A missing or non-numeric startUnix makes the slot unavailable.
        val currentStartUnix =  (startUnix ?: return false).toLongOrNull() ?: return false
        val unixTimeWithBookingBlockWindow = TimeExtensions.getCurrentTimestampInSeconds() + bookingBlockWindow

        // The comparison is strict and uses seconds. The slot must start after now plus the block
        // window. For example, with now at 1000 and a window of 600, the start must exceed 1600,
        // so a start of exactly 1600 is blocked.
        return unixTimeWithBookingBlockWindow < currentStartUnix
    }
}
