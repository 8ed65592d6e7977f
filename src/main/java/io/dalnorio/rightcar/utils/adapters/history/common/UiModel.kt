/*
 * Defines the closed set of rows for the history list. Each subtype's companion viewType is a
 * distinct int from 0 to 3, which the adapter uses as the RecyclerView view type. separatorName
 * exposes the label of the group each row belongs to.
 */
package io.dalnorio.rightcar.utils.adapters.history.common

import io.dalnorio.rightcar.domain.models.booking.responses.BookingItemData
import io.dalnorio.rightcar.domain.models.inner.views.CommonHistoryItemData

sealed class UiModel {
    abstract val separatorName: String

    data class HistoryItem(val info: CommonHistoryItemData) : UiModel() {
        companion object {
            val viewType: Int get() = 1
        }

        override val separatorName: String
            get() = info.separatorName
    }

    data class BookingWithPaymentRequiredItem(val bookingItem: BookingItemData) : UiModel() {
        companion object {
            val viewType: Int get() = 3
        }

        override val separatorName: String
            get() = bookingItem.getSeparatorName()
    }

    data class BookingItem(val bookingItem: BookingItemData) : UiModel() {
        companion object {
            val viewType: Int get() = 2
        }

        override val separatorName: String
            get() = bookingItem.getSeparatorName()
    }

    data class SeparatorItem(val description: String) : UiModel() {
        /**
         * A separator has no group of its own, so it returns an empty name.
         */
        override val separatorName: String get() = ""

        companion object {
            val viewType: Int get() = 0
        }
    }
}
