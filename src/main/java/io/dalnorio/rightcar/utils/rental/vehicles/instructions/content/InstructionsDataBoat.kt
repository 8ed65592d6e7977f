/*
 * Supplies the boat instruction steps for each lock kind at rent start and rent stop. Every list
 * points at bicycle resources, so editing a bicycle text or picture changes the boat instructions
 * too. Each get*Lock* method builds a fresh InstructionResInfo of three strings and three
 * drawables. getCountOfInstructions goes through the inherited getInstructionResInfo and counts
 * the pairs whose text is non-blank in the context. A bicycle text left blank therefore also drops
 * that step from the boat count: one blank text out of three gives 2.
 */
package io.dalnorio.rightcar.utils.rental.vehicles.instructions.content

import android.content.Context
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.lockType.LockTypeEnum

/**
 * Instruction steps for boats, which use the bicycle texts and pictures (the scooter set is scooter-only).
 */
class InstructionsDataBoat : InstructionsDataSealed() {

    /**
     * Steps whose text is blank in this build are not counted, so a build can shorten the
     * instructions by leaving texts empty.
     */
    override fun getCountOfInstructions(
        context: Context,
        lockTypeEnum: LockTypeEnum,
        isRentStart: Boolean,
    ): Int = getInstructionResInfo(lockTypeEnum, isRentStart).stringWithDrawablePairList
        .count { context.getString(it.stringRes).isNotBlank() }

    /**
     * These are the same resources as the bicycle electric-lock start list; giving boats their own
     * step means replacing both the string and the drawable at that index.
     */
    override fun getElectricLockRentStart(): InstructionResInfo = InstructionResInfo(
        strings = listOf(R.string.rent_start_instructions_bicycle_electric_lock_text_0, R.string.rent_start_instructions_bicycle_electric_lock_text_1, R.string.rent_start_instructions_bicycle_electric_lock_text_2),
        drawables = listOf(R.drawable.rent_start_instructions_bicycle_electric_lock_pic_0, R.drawable.rent_start_instructions_bicycle_electric_lock_pic_1, R.drawable.rent_start_instructions_bicycle_electric_lock_pic_2),
    )

    /**
     * Electric lock at rent stop, with bicycle rent_stop resources; the text and picture lists
     * must keep equal length and order.
     */
    override fun getElectricLockRentStop(): InstructionResInfo = InstructionResInfo(
        strings = listOf(R.string.rent_stop_instructions_bicycle_electric_lock_text_0, R.string.rent_stop_instructions_bicycle_electric_lock_text_1, R.string.rent_stop_instructions_bicycle_electric_lock_text_2),
        drawables = listOf(R.drawable.rent_stop_instructions_bicycle_electric_lock_pic_0, R.drawable.rent_stop_instructions_bicycle_electric_lock_pic_1, R.drawable.rent_stop_instructions_bicycle_electric_lock_pic_2),
    )

    /**
     * Mechanic lock at rent start; editing the shared bicycle resource instead of switching the
     * reference would change bicycles as well.
     */
    override fun getMechanicLockRentStart(): InstructionResInfo = InstructionResInfo(
        strings = listOf(R.string.rent_start_instructions_bicycle_mechanic_lock_text_0, R.string.rent_start_instructions_bicycle_mechanic_lock_text_1, R.string.rent_start_instructions_bicycle_mechanic_lock_text_2),
        drawables = listOf(R.drawable.rent_start_instructions_bicycle_mechanic_lock_pic_0, R.drawable.rent_start_instructions_bicycle_mechanic_lock_pic_1, R.drawable.rent_start_instructions_bicycle_mechanic_lock_pic_2),
    )

    /**
     * Mechanic lock at rent stop, with three shared steps; blank texts shorten the count for boats
     * and bicycles alike.
     */
    override fun getMechanicLockRentStop(): InstructionResInfo = InstructionResInfo(
        strings = listOf(R.string.rent_stop_instructions_bicycle_mechanic_lock_text_0, R.string.rent_stop_instructions_bicycle_mechanic_lock_text_1, R.string.rent_stop_instructions_bicycle_mechanic_lock_text_2),
        drawables = listOf(R.drawable.rent_stop_instructions_bicycle_mechanic_lock_pic_0, R.drawable.rent_stop_instructions_bicycle_mechanic_lock_pic_1, R.drawable.rent_stop_instructions_bicycle_mechanic_lock_pic_2),
    )

    /**
     * Station lock at rent start, kept separate from the virtual station list that follows.
     */
    override fun getStationLockRentStart(): InstructionResInfo = InstructionResInfo(
        strings = listOf(R.string.rent_start_instructions_bicycle_station_lock_text_0, R.string.rent_start_instructions_bicycle_station_lock_text_1, R.string.rent_start_instructions_bicycle_station_lock_text_2),
        drawables = listOf(R.drawable.rent_start_instructions_bicycle_station_lock_pic_0, R.drawable.rent_start_instructions_bicycle_station_lock_pic_1, R.drawable.rent_start_instructions_bicycle_station_lock_pic_2),
    )

    /**
     * Station lock at rent stop: index n of strings is shown with index n of drawables.
     */
    override fun getStationLockRentStop(): InstructionResInfo = InstructionResInfo(
        strings = listOf(R.string.rent_stop_instructions_bicycle_station_lock_text_0, R.string.rent_stop_instructions_bicycle_station_lock_text_1, R.string.rent_stop_instructions_bicycle_station_lock_text_2),
        drawables = listOf(R.drawable.rent_stop_instructions_bicycle_station_lock_pic_0, R.drawable.rent_stop_instructions_bicycle_station_lock_pic_1, R.drawable.rent_stop_instructions_bicycle_station_lock_pic_2),
    )

    /**
     * Virtual station lock at rent start, using the bicycle station_virtual_lock resources.
     */
    override fun getStationVirtualLockRentStart(): InstructionResInfo = InstructionResInfo(
        strings = listOf(R.string.rent_start_instructions_bicycle_station_virtual_lock_text_0, R.string.rent_start_instructions_bicycle_station_virtual_lock_text_1, R.string.rent_start_instructions_bicycle_station_virtual_lock_text_2),
        drawables = listOf(R.drawable.rent_start_instructions_bicycle_station_virtual_lock_pic_0, R.drawable.rent_start_instructions_bicycle_station_virtual_lock_pic_1, R.drawable.rent_start_instructions_bicycle_station_virtual_lock_pic_2),
    )

    /**
     * Virtual station lock at rent stop: three shared steps, each text paired by position with its
     * picture.
     */
    override fun getStationVirtualLockRentStop(): InstructionResInfo = InstructionResInfo(
        strings = listOf(R.string.rent_stop_instructions_bicycle_station_virtual_lock_text_0, R.string.rent_stop_instructions_bicycle_station_virtual_lock_text_1, R.string.rent_stop_instructions_bicycle_station_virtual_lock_text_2),
        drawables = listOf(R.drawable.rent_stop_instructions_bicycle_station_virtual_lock_pic_0, R.drawable.rent_stop_instructions_bicycle_station_virtual_lock_pic_1, R.drawable.rent_stop_instructions_bicycle_station_virtual_lock_pic_2),
    )

    /**
     * Dummy lock at rent start, with three shared text and picture pairs.
     */
    override fun getDummyLockRentStart(): InstructionResInfo = InstructionResInfo(
        strings = listOf(R.string.rent_start_instructions_bicycle_dummy_lock_text_0, R.string.rent_start_instructions_bicycle_dummy_lock_text_1, R.string.rent_start_instructions_bicycle_dummy_lock_text_2),
        drawables = listOf(R.drawable.rent_start_instructions_bicycle_dummy_lock_pic_0, R.drawable.rent_start_instructions_bicycle_dummy_lock_pic_1, R.drawable.rent_start_instructions_bicycle_dummy_lock_pic_2),
    )

    /**
     * Dummy lock at rent stop; it is built anew on every call, so each count reads the current
     * string values.
     */
    override fun getDummyLockRentStop(): InstructionResInfo = InstructionResInfo(
        strings = listOf(R.string.rent_stop_instructions_bicycle_dummy_lock_text_0, R.string.rent_stop_instructions_bicycle_dummy_lock_text_1, R.string.rent_stop_instructions_bicycle_dummy_lock_text_2),
        drawables = listOf(R.drawable.rent_stop_instructions_bicycle_dummy_lock_pic_0, R.drawable.rent_stop_instructions_bicycle_dummy_lock_pic_1, R.drawable.rent_stop_instructions_bicycle_dummy_lock_pic_2),
    )

}
