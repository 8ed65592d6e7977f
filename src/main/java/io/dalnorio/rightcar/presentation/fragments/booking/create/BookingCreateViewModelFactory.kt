/*
 * Builds BookingCreateViewModel through Dagger assisted injection. Runtime values (object info,
 * date, optional interval id) come in through Factory.create, while the two use cases come from
 * the graph; getViewModel then combines both sets.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.create

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.dalnorio.rightcar.domain.models.booking.inner.BookingObjectInnerData
import io.dalnorio.rightcar.presentation.base.BaseViewModelFactory

class BookingCreateViewModelFactory @AssistedInject constructor(
    @Assisted(OBJECT_INFO) val objectInfo: BookingObjectInnerData,
    @Assisted(INTERVAL_ID) val intervalId: String?,
    @Assisted(DATE) val selectedDate: String,
    private val useCase: BookingCreateUseCase,
    private val uiStateUseCase: BookingCreateUiStateUseCase
) : BaseViewModelFactory<BookingCreateViewModel>() {

    /**
     * The ViewModel takes selectedDate before intervalId, the reverse of the constructor order, so
     * this argument order matters.
     */
    override fun getViewModel() =
        BookingCreateViewModel(
            objectInfo, selectedDate, intervalId, useCase, uiStateUseCase
        )

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted(OBJECT_INFO) objectInfo: BookingObjectInnerData,
            @Assisted(DATE) selectedDate: String,
            @Assisted(INTERVAL_ID) selectedIntervalId: String?
        ): BookingCreateViewModelFactory
    }

    companion object {
        private const val DATE = "date"
        private const val INTERVAL_ID = "interval_id"
        private const val OBJECT_INFO = "object_info"
    }
}
