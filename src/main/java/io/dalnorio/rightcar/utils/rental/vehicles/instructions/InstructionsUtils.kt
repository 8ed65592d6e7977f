/*
 * Turns pairs of string and drawable resources into InstructionInfo lists for rent start and stop
 * screens, with one path for booking and one for sharing vehicles. Booking takes its pairs and
 * count from InstructionsDataBooking, while sharing asks the ObjectVehicleType for both, keyed by
 * lock type. Each string becomes a SpannableString. For mechanic locks, the first step instead
 * embeds the lock code in enlarged bold text. Both paths end by cutting the list to the count the
 * source reports.
 */
package io.dalnorio.rightcar.utils.rental.vehicles.instructions

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.instructions.InstructionInfo
import io.dalnorio.rightcar.domain.models.inner.lockType.LockTypeEnum
import io.dalnorio.rightcar.utils.rental.vehicles.instructions.content.InstructionResInfo
import io.dalnorio.rightcar.utils.rental.vehicles.instructions.content.booking.InstructionsDataBooking
import io.dalnorio.rightcar.utils.rental.vehicles.types.ObjectVehicleType

object InstructionsUtils {

    fun generateInstructionsForBooking(
        context: Context,
        isRentStartInstructions: Boolean,
    ): List<InstructionInfo> {
        // The count is read separately from the resource pairs and only ever shortens the list,
        // never lengthens it.
        val countOfInstructions = BookingUtils.getCountOfInstructions(
            context,
            isRentStartInstructions
        )
        val instructionInfos =
            BookingUtils.getInstructionsResInfo(isRentStartInstructions)
                .stringWithDrawablePairList.map {
                    InstructionInfo(
                        getSpannableFromResource(context, it.stringRes),
                        it.drawableRes
                    )
                }

        // Example: 5 pairs with a count of 3 keep the first 3, and a count of 7 keeps all 5;
        // subList gives a view over the mapped list and throws on a negative count.
        return if (countOfInstructions >= instructionInfos.size) {
            instructionInfos
        } else {
            instructionInfos.subList(0, countOfInstructions)
        }
    }

    fun generateInstructionsForSharing(
        context: Context,
        vehicleType: ObjectVehicleType,
        lockTypeEnum: LockTypeEnum,
        isRentStartInstructions: Boolean,
        lockCode: String?,
    ): List<InstructionInfo> {
        val countOfInstructions = vehicleType.getCountOfInstructions(
            context,
            lockTypeEnum,
            isRentStartInstructions
        )

        // When the vehicle type has no resource set for this lock and phase, the result is an
        // empty list, even though the count has already been read.
        val instructionsResInfo = vehicleType.getInstructionResInfo(
            lockTypeEnum,
            isRentStartInstructions
        ) ?: return listOf()

        val instructionInfos = if (lockTypeEnum != LockTypeEnum.MECHANIC) {
            instructionsResInfo.stringWithDrawablePairList.map {
                InstructionInfo(
                    getSpannableFromResource(context, it.stringRes),
                    it.drawableRes
                )
            }
        } else {
            // Only index 0 carries the lock code; later steps are plain resource text, the same as
            // in the non-mechanic branch.
            instructionsResInfo.stringWithDrawablePairList.mapIndexed { i, stringResWithDrawableRes ->
                if (i == 0) {
                    InstructionInfo(
                        SharingUtils.getMechanicSpannableText(
                            context,
                            stringResWithDrawableRes.stringRes,
                            lockCode
                        ),
                        stringResWithDrawableRes.drawableRes
                    )
                } else {
                    InstructionInfo(
                        getSpannableFromResource(context, stringResWithDrawableRes.stringRes),
                        stringResWithDrawableRes.drawableRes
                    )
                }
            }
        }

        return if (countOfInstructions >= instructionInfos.size) {
            instructionInfos
        } else {
            instructionInfos.subList(0, countOfInstructions)
        }
    }

    /**
     * Each call builds a fresh InstructionsDataBooking, so the count lookup and the resource
     * lookup share no instance.
     */
    private object BookingUtils {

        fun getCountOfInstructions(
            context: Context,
            isRentStartInstructions: Boolean,
        ): Int {
            return InstructionsDataBooking().getCountOfInstructions(
                context,
                isRentStartInstructions
            )
        }

        fun getInstructionsResInfo(isRentStartInstructions: Boolean) =
            if (isRentStartInstructions) {
                InstructionsDataBooking().bookingRentStartInstructions
            } else {
                InstructionsDataBooking().bookingRentStopInstructions
            }

    }

    private object SharingUtils {

        fun getMechanicSpannableText(
            context: Context,
            mechanicStringRes: Int,
            lockCode: String?,
        ): SpannableString {
            // A null lock code is formatted into the string as empty text, and indexOf of an empty
            // string is 0, so no styling is applied in that case.
            val boldText = lockCode ?: ""
            val mechanicText =
                context.resources.getString(mechanicStringRes, boldText)
            val bigSize = context.resources.getDimensionPixelSize(R.dimen.text_size_20)

            // Find the index of the bold text within the full text
            val boldStartIndex = mechanicText.indexOf(boldText)

            // Create a SpannableString for the full text
            val spannableString = SpannableString(mechanicText)

            // Enlarge and bold the text from the lock code to the end
            if (boldStartIndex != 0) {
                // The span runs from the first place the code text appears to the end of the whole
                // string, so anything after the code is styled too. Example: "Code 1234" gives
                // start 5 and end 9. A code at index 0 is left plain by the check above.
                spannableString.setSpan(
                    AbsoluteSizeSpan(bigSize),
                    boldStartIndex,
                    mechanicText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldStartIndex,
                    mechanicText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        }

    }

    /**
     * Produces plain text with no spans; it is used for every step except the first mechanic one.
     */
    fun getSpannableFromResource(context: Context, stringRes: Int): SpannableString {
        return SpannableString(context.resources.getString(stringRes))
    }
}
