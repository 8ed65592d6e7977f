/*
 * Shows a finished rental from the BookingFinishResult argument. Each field goes through
 * showTextOrGoneView, and the close button only dismisses the sheet. Unlike the create result
 * sheet, it keeps no host listener, so closing reports nothing back.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.finishResult

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.databinding.BottomSheetFragmentBookingFinishResultBinding
import io.dalnorio.rightcar.domain.models.inner.navigation.BookingFinishResultSealed
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils

/**
 * Summary of a finished booking rental: the car, its time and the amount.
 */
class BookingFinishResultBottomFragment : BaseBottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetFragmentBookingFinishResultBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentBookingFinishResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Typed lookup from API 33, safe cast before it. A missing or mistyped argument gives null
        // data, and every field then receives null.
        val data: BookingFinishResultSealed.BookingFinishResult? = arguments?.let {
            if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelable(EXTRA_RESULT, BookingFinishResultSealed.BookingFinishResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(EXTRA_RESULT) as? BookingFinishResultSealed.BookingFinishResult
            }
        }

        with(binding) {
            modelName.showTextOrGoneView(data?.modelName)
            numberValue.showTextOrGoneView(data?.number)
            timeStartValue.showTextOrGoneView(data?.timeStart)
            timeEndValue.showTextOrGoneView(data?.timeEnd)
            amountValue.showTextOrGoneView(data?.amountValueWithCurrency)
            actionClose.setOnClickListener { dismiss() }
        }
    }

    companion object {
        private const val EXTRA_RESULT = "booking_finish_result"

        fun newInstance(bookingFinishResult: BookingFinishResultSealed.BookingFinishResult) =
            BookingFinishResultBottomFragment().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_RESULT, bookingFinishResult) }
            }
    }
}
