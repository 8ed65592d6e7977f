/*
 * Defines per-lock-type instruction resources for rent start and rent stop: subclasses supply one
 * InstructionResInfo for each of the five lock types and both phases, plus a count of steps.
 * getInstructionResInfo first picks the phase, then a when over LockTypeEnum picks the subclass
 * method, so the result is never null.
 */
package io.dalnorio.rightcar.utils.rental.vehicles.instructions.content

import android.content.Context
import io.dalnorio.rightcar.domain.models.inner.lockType.LockTypeEnum

sealed class InstructionsDataSealed {

    /**
     * Both when expressions cover every LockTypeEnum value, so adding a lock type fails to compile
     * until a branch is added here and in the stop mapping; NON_LOCK maps to the dummy set.
     */
    private fun getRentStartInstructions(lockType: LockTypeEnum): InstructionResInfo {
        return when (lockType) {
            LockTypeEnum.ELECTRIC -> getElectricLockRentStart()
            LockTypeEnum.MECHANIC -> getMechanicLockRentStart()
            LockTypeEnum.STATION_LOCK -> getStationLockRentStart()
            LockTypeEnum.STATION_VIRTUAL_LOCK -> getStationVirtualLockRentStart()
            LockTypeEnum.NON_LOCK -> getDummyLockRentStart()
        }
    }

    private fun getRentStopInstructions(lockType: LockTypeEnum): InstructionResInfo {
        return when (lockType) {
            LockTypeEnum.ELECTRIC -> getElectricLockRentStop()
            LockTypeEnum.MECHANIC -> getMechanicLockRentStop()
            LockTypeEnum.STATION_LOCK -> getStationLockRentStop()
            LockTypeEnum.STATION_VIRTUAL_LOCK -> getStationVirtualLockRentStop()
            LockTypeEnum.NON_LOCK -> getDummyLockRentStop()
        }
    }

    /**
     * The count is reported apart from the resource sets, so a caller can show fewer steps than
     * the pairs provide.
     */
    abstract fun getCountOfInstructions(
        context: Context,
        lockTypeEnum: LockTypeEnum,
        isRentStart: Boolean,
    ): Int

    abstract fun getElectricLockRentStart(): InstructionResInfo
    abstract fun getElectricLockRentStop(): InstructionResInfo

    abstract fun getMechanicLockRentStart(): InstructionResInfo
    abstract fun getMechanicLockRentStop(): InstructionResInfo

    abstract fun getStationLockRentStart(): InstructionResInfo
    abstract fun getStationLockRentStop(): InstructionResInfo

    abstract fun getStationVirtualLockRentStart(): InstructionResInfo
    abstract fun getStationVirtualLockRentStop(): InstructionResInfo

    abstract fun getDummyLockRentStart(): InstructionResInfo
    abstract fun getDummyLockRentStop(): InstructionResInfo

    fun getInstructionResInfo(lockType: LockTypeEnum, isRentStart: Boolean): InstructionResInfo {
        return if (isRentStart)
            getRentStartInstructions(lockType)
        else
            getRentStopInstructions(lockType)
    }
}
