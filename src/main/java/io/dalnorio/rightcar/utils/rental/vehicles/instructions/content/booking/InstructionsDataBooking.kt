package io.dalnorio.rightcar.utils.rental.vehicles.instructions.content.booking

import android.content.Context
import io.dalnorio.rightcar.utils.rental.vehicles.instructions.content.InstructionResInfo

/**
 * Instruction steps of a booking rental. The app's resources hold no booking instruction texts or
 * pictures, so both sets are empty and no step is shown.
 */
class InstructionsDataBooking {

    val bookingRentStartInstructions: InstructionResInfo = InstructionResInfo(emptyList(), emptyList())

    val bookingRentStopInstructions: InstructionResInfo = InstructionResInfo(emptyList(), emptyList())

    /**
     * Steps with a non-blank text, as for the sharing vehicles.
     */
    fun getCountOfInstructions(context: Context, isRentStartInstructions: Boolean): Int {
        val instructions = if (isRentStartInstructions) bookingRentStartInstructions else bookingRentStopInstructions
        return instructions.stringWithDrawablePairList.count { context.getString(it.stringRes).isNotBlank() }
    }
}
