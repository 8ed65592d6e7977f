/*
 * Reads the created booking from its arguments once. It fills the model, number, start, end and
 * amount through showTextOrGoneView. The single action dismisses the sheet and asks the host to go
 * to the main screen. The argument is set in newInstance under EXTRA_BOOKING, and onAttach
 * requires the host to implement the listener.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.createResult

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.dalnorio.rightcar.databinding.BottomSheetFragmentBookingCreateResultBinding
import io.dalnorio.rightcar.domain.models.booking.responses.BookingCreateBookingData
import io.dalnorio.rightcar.extensions.showTextOrGoneView
import io.dalnorio.rightcar.presentation.base.BaseBottomSheetDialogFragment
import io.dalnorio.rightcar.utils.BuildConfigUtils

/**
 * Result of a booking that was created without a payment step: what was booked and when. The
 * action returns to the booking main screen, whose list shows the new booking.
 */
class BookingCreateResultBottomFragment : BaseBottomSheetDialogFragment() {

    private var listener: OnFragmentInteractionListener? = null
    private lateinit var binding: BottomSheetFragmentBookingCreateResultBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is assigned from the if expression, and a host without it throws at attach
        // time.
        listener = if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetFragmentBookingCreateResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the typed getParcelable from API 33 and the deprecated call with a safe cast before
        // that. A missing or mistyped argument leaves data null, so every field receives null.
        val data: BookingCreateBookingData? = arguments?.let {
            if (BuildConfigUtils.isAtLeastT33()) {
                it.getParcelable(EXTRA_BOOKING, BookingCreateBookingData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(EXTRA_BOOKING) as? BookingCreateBookingData
            }
        }

        with(binding) {
            modelName.showTextOrGoneView(data?.getModelName())
            numberValue.showTextOrGoneView(data?.getNumber())
            timeStartValue.showTextOrGoneView(data?.getTimeDateStart())
            timeEndValue.showTextOrGoneView(data?.getTimeDateEnd())
            amountValue.showTextOrGoneView(data?.getAmountValueWithCurrency())

            // The sheet dismisses itself first, then the host navigates.
            actionGoToMain.setOnClickListener {
                dismiss()
                listener?.goToMainScreen()
            }
        }
    }

    interface OnFragmentInteractionListener {
        fun goToMainScreen()
    }

    companion object {
        private const val EXTRA_BOOKING = "booking_create_data"

        fun newInstance(bookingCreateBookingData: BookingCreateBookingData) =
            BookingCreateResultBottomFragment().apply {
                arguments = Bundle().apply { putParcelable(EXTRA_BOOKING, bookingCreateBookingData) }
            }
    }
}
