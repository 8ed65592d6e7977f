/*
 * Builds the ordered, illustrated step lists shown when a rental starts or stops, with one list
 * for each pairing of vehicle kind and lock type. The two public functions ask a private generator
 * for the full list and then cut it down to a requested count. Each generator pairs string
 * resources with drawable ids by position and turns the text into SpannableString. The first
 * mechanic-lock step instead comes from a helper that puts the lock code into the text and
 * enlarges and bolds it. Every call reads resources again through the Context it is given, and
 * nothing is cached between calls.
 */
package io.dalnorio.rightcar.utils.data_generator.instructions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.domain.models.inner.instructions.InstructionInfo
import io.dalnorio.rightcar.domain.models.inner.lockType.LockTypeEnum
import io.dalnorio.rightcar.utils.rental.vehicles.types.Bicycle
import io.dalnorio.rightcar.utils.rental.vehicles.types.ObjectVehicleType
import io.dalnorio.rightcar.utils.rental.vehicles.types.Scooter

/**
 * Returns the first countOfInstructions start-of-rental steps for the vehicle and lock type. The
 * full list is always built first, and that includes formatting the mechanic-lock text even when
 * another lock type is asked for. lockCode only shows up in the first step of a MECHANIC list.
 */
fun getRentStartInstructions(context: Context, vehicleType: ObjectVehicleType,
                             type: LockTypeEnum,
                             countOfInstructions: Int,
                             lockCode: String? = null): List<InstructionInfo> {
    // The list always holds three entries, because every branch of the generator builds exactly
    // three.
    val list = generateInstructionsStartData(context, vehicleType, type, lockCode)
    // A count inside 0..list.size is used as it is, and any other count becomes 0 instead of being
    // clamped. With three steps, a count of 2 gives two steps and 3 gives all of them, while 4 or
    // -1 both give an empty list.
    val required = when (countOfInstructions) {
        in 0..list.size -> countOfInstructions
        else -> 0
    }
    // required is always within 0..list.size, so subList cannot throw here. The result is a view
    // over the freshly built local list, and no other code holds that list.
    return list.subList(0, required)
}

/**
 * The stop-of-rental counterpart of getRentStartInstructions, with the same trimming rule. Only
 * the resource set and the mechanic text helper differ.
 */
fun getRentStopInstructions(context: Context,
                            vehicleType: ObjectVehicleType,
                            type: LockTypeEnum,
                            countOfInstructions: Int,
                            lockCode: String? = null): List<InstructionInfo>{
    // Always three entries, built from the rent_stop resources.
    val list = generateInstructionsStopData(context, vehicleType, type, lockCode)
    // Same rule as for start: a count outside 0..3 gives an empty list, not the nearest valid
    // size.
    val required = when (countOfInstructions) {
        in 0..list.size -> countOfInstructions
        else -> 0
    }
    // Safe bounds for the same reason as the start version, because required never leaves
    // 0..list.size.
    return list.subList(0, required)
}

/**
 * Builds the full three-step stop list. Text and image tables for every pairing are declared up
 * front, before the branch below picks one. Only the two mechanic text lists already hold finished
 * SpannableStrings, while the others hold string resource ids that are resolved inside the chosen
 * branch. As a result, getMechanicSpannableTextStop runs twice on every call, whatever lock type
 * is requested.
 */
private fun generateInstructionsStopData(context: Context,
                                         vehicleType: ObjectVehicleType,
                                         type: LockTypeEnum,
                                         lockCode: String?): List<InstructionInfo> {
    // electric lock scooter
    val scooterElectricLockText = listOf(
            R.string.rent_stop_instructions_scooter_electric_lock_text_0,
            R.string.rent_stop_instructions_scooter_electric_lock_text_1,
            R.string.rent_stop_instructions_scooter_electric_lock_text_2
    )
    // Index i of each image list goes with index i of the matching text list. Reordering or
    // resizing one list without the other mismatches pictures and captions, or throws on the fixed
    // [0..2] lookups below.
    val scooterElectricLockImage = listOf(
            R.drawable.rent_stop_instructions_electric_lock_pic_0,
            R.drawable.rent_stop_instructions_electric_lock_pic_1,
            R.drawable.rent_stop_instructions_electric_lock_pic_2
    )
    // electric lock bicycle
    val bicycleElectricLockText = listOf(
            R.string.rent_stop_instructions_bicycle_electric_lock_text_0,
            R.string.rent_stop_instructions_bicycle_electric_lock_text_1,
            R.string.rent_stop_instructions_bicycle_electric_lock_text_2
    )
    // Bicycle electric-lock pictures, paired by position with bicycleElectricLockText.
    val bicycleElectricLockImage = listOf(
            R.drawable.rent_stop_instructions_bicycle_electric_lock_pic_0,
            R.drawable.rent_stop_instructions_bicycle_electric_lock_pic_1,
            R.drawable.rent_stop_instructions_bicycle_electric_lock_pic_2
    )
    // dummy lock scooter
    val scooterDummyLockText = listOf(
            R.string.rent_stop_instructions_scooter_dummy_lock_text_0,
            R.string.rent_stop_instructions_scooter_dummy_lock_text_1,
            R.string.rent_stop_instructions_scooter_dummy_lock_text_2
    )
    // The dummy tables are the ones the NON_LOCK branch uses.
    val scooterDummyLockImage = listOf(
            R.drawable.rent_stop_instructions_dummy_lock_pic_0,
            R.drawable.rent_stop_instructions_dummy_lock_pic_1,
            R.drawable.rent_stop_instructions_dummy_lock_pic_2
    )
    // dummy lock bicycle
    val bicycleDummyLockText = listOf(
            R.string.rent_stop_instructions_bicycle_dummy_lock_text_0,
            R.string.rent_stop_instructions_bicycle_dummy_lock_text_1,
            R.string.rent_stop_instructions_bicycle_dummy_lock_text_2
    )
    // Used by the NON_LOCK branch when the vehicle is not a Scooter.
    val bicycleDummyLockImage = listOf(
            R.drawable.rent_stop_instructions_bicycle_dummy_lock_pic_0,
            R.drawable.rent_stop_instructions_bicycle_dummy_lock_pic_1,
            R.drawable.rent_stop_instructions_bicycle_dummy_lock_pic_2
    )
    // mechanic lock scooter
    val scooterMechanicLockText = listOf(
            getMechanicSpannableTextStop(context, vehicleType, lockCode),
            getSpannableFromResource(context, R.string.rent_stop_instructions_scooter_mechanic_lock_text_1),
            getSpannableFromResource(context, R.string.rent_stop_instructions_scooter_mechanic_lock_text_2)
    )
    // Entry 0 of the matching text list is built from lockCode and a Bicycle check, and entries 1
    // and 2 are plain resource text.
    val scooterMechanicLockImage = listOf(
            R.drawable.rent_stop_instructions_mechanic_lock_pic_0,
            R.drawable.rent_stop_instructions_mechanic_lock_pic_1,
            R.drawable.rent_stop_instructions_mechanic_lock_pic_2
    )
    // mechanic lock bicycle
    val bicycleMechanicLockText = listOf(
            getMechanicSpannableTextStop(context, vehicleType, lockCode),
            getSpannableFromResource(context, R.string.rent_stop_instructions_bicycle_mechanic_lock_text_1),
            getSpannableFromResource(context, R.string.rent_stop_instructions_bicycle_mechanic_lock_text_2)
    )
    // Pictures for the mechanic-lock steps when the vehicle is not a Scooter.
    val bicycleMechanicLockImage = listOf(
            R.drawable.rent_stop_instructions_bicycle_mechanic_lock_pic_0,
            R.drawable.rent_stop_instructions_bicycle_mechanic_lock_pic_1,
            R.drawable.rent_stop_instructions_bicycle_mechanic_lock_pic_2
    )
    // station lock scooter
    val scooterStationLockText = listOf(
            R.string.rent_stop_instructions_scooter_station_lock_text_0,
            R.string.rent_stop_instructions_scooter_station_lock_text_1,
            R.string.rent_stop_instructions_scooter_station_lock_text_2
    )
    // Used only by the STATION_LOCK branch for a Scooter.
    val scooterStationLockImage = listOf(
            R.drawable.rent_stop_instructions_scooter_station_lock_pic_0,
            R.drawable.rent_stop_instructions_scooter_station_lock_pic_1,
            R.drawable.rent_stop_instructions_scooter_station_lock_pic_2
    )
    // virtual station lock scooter
    val scooterVirtualStationText = listOf(
            R.string.rent_stop_instructions_scooter_station_virtual_lock_text_0,
            R.string.rent_stop_instructions_scooter_station_virtual_lock_text_1,
            R.string.rent_stop_instructions_scooter_station_virtual_lock_text_2
    )
    // The virtual-station tables are the ones the STATION_VIRTUAL_LOCK branch uses, kept apart
    // from the plain station tables.
    val scooterVirtualStationImage = listOf(
            R.drawable.rent_stop_instructions_scooter_station_virtual_lock_pic_0,
            R.drawable.rent_stop_instructions_scooter_station_virtual_lock_pic_1,
            R.drawable.rent_stop_instructions_scooter_station_virtual_lock_pic_2
    )
    //station lock bicycle
    val bicycleStationLockText =  listOf(
            R.string.rent_stop_instructions_bicycle_station_lock_text_0,
            R.string.rent_stop_instructions_bicycle_station_lock_text_1,
            R.string.rent_stop_instructions_bicycle_station_lock_text_2
    )
    // Used by the STATION_LOCK branch when the vehicle is not a Scooter.
    val bicycleStationLockImage = listOf(
            R.drawable.rent_stop_instructions_bicycle_station_lock_pic_0,
            R.drawable.rent_stop_instructions_bicycle_station_lock_pic_1,
            R.drawable.rent_stop_instructions_bicycle_station_lock_pic_2
    )
    //virtual station lock bicycle
    val bicycleVirtualStationText = listOf(
            R.string.rent_stop_instructions_bicycle_station_virtual_lock_text_0,
            R.string.rent_stop_instructions_bicycle_station_virtual_lock_text_1,
            R.string.rent_stop_instructions_bicycle_station_virtual_lock_text_2
    )
    // Used by the STATION_VIRTUAL_LOCK branch when the vehicle is not a Scooter.
    val bicycleVirtualStationImage = listOf(
            R.drawable.rent_stop_instructions_bicycle_station_virtual_lock_pic_0,
            R.drawable.rent_stop_instructions_bicycle_station_virtual_lock_pic_1,
            R.drawable.rent_stop_instructions_bicycle_station_virtual_lock_pic_2
    )

    // Declared without a value, so Kotlin's definite-assignment check needs every path below to
    // assign it. Each when therefore has to cover all LockTypeEnum constants, and a new constant
    // needs a branch in both vehicle halves here and in the start generator. It holds the result
    // for every pairing, not only the scooter electric one.
    val scooterElectricLockInstructions: List<InstructionInfo>
    // Only Scooter gets the scooter tables; every other ObjectVehicleType, Bicycle or not, falls
    // through to the bicycle tables.
    if (vehicleType is Scooter) {
        // Each branch builds exactly three InstructionInfo items from indices 0, 1 and 2 of its
        // table pair.
        when (type) {
            // Text ids are turned into SpannableString here, only for the chosen branch.
            LockTypeEnum.ELECTRIC -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, scooterElectricLockText[0]), scooterElectricLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, scooterElectricLockText[1]), scooterElectricLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, scooterElectricLockText[2]), scooterElectricLockImage[2])
                )
            }
            // NON_LOCK is served by the dummy-lock text and pictures.
            LockTypeEnum.NON_LOCK -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, scooterDummyLockText[0]), scooterDummyLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, scooterDummyLockText[1]), scooterDummyLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, scooterDummyLockText[2]), scooterDummyLockImage[2])
                )
            }
            // The texts are already SpannableStrings, so they go in directly, and the first one
            // carries the formatted lock code.
            LockTypeEnum.MECHANIC -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(scooterMechanicLockText[0], scooterMechanicLockImage[0]),
                        InstructionInfo(scooterMechanicLockText[1], scooterMechanicLockImage[1]),
                        InstructionInfo(scooterMechanicLockText[2], scooterMechanicLockImage[2])
                )
            }
            // The virtual-station tables, distinct from the STATION_LOCK tables below.
            LockTypeEnum.STATION_VIRTUAL_LOCK ->{
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, scooterVirtualStationText[0]), scooterVirtualStationImage[0]),
                        InstructionInfo(getSpannableFromResource(context, scooterVirtualStationText[1]), scooterVirtualStationImage[1]),
                        InstructionInfo(getSpannableFromResource(context, scooterVirtualStationText[2]), scooterVirtualStationImage[2])
                )
            }
            // The plain station-lock tables for a Scooter.
            LockTypeEnum.STATION_LOCK -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, scooterStationLockText[0]), scooterStationLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, scooterStationLockText[1]), scooterStationLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, scooterStationLockText[2]), scooterStationLockImage[2])
                )
            }
        }
    } else {

        // This path covers Bicycle and any other non-Scooter type, using the bicycle tables for
        // every lock type.
        when (type) {
            // Bicycle electric text and pictures, paired by index.
            LockTypeEnum.ELECTRIC -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, bicycleElectricLockText[0]), bicycleElectricLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, bicycleElectricLockText[1]), bicycleElectricLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, bicycleElectricLockText[2]), bicycleElectricLockImage[2])
                )
            }
            // NON_LOCK again maps to the dummy tables, here the bicycle ones.
            LockTypeEnum.NON_LOCK -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, bicycleDummyLockText[0]), bicycleDummyLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, bicycleDummyLockText[1]), bicycleDummyLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, bicycleDummyLockText[2]), bicycleDummyLockImage[2])
                )
            }
            // Step 0 comes from getMechanicSpannableTextStop, which tests for Bicycle rather than
            // Scooter. A type that is neither gets bicycle wording for steps 1 and 2 but scooter
            // wording for step 0.
            LockTypeEnum.MECHANIC -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(bicycleMechanicLockText[0], bicycleMechanicLockImage[0]),
                        InstructionInfo(bicycleMechanicLockText[1], bicycleMechanicLockImage[1]),
                        InstructionInfo(bicycleMechanicLockText[2], bicycleMechanicLockImage[2])
                )
            }
            // The bicycle virtual-station tables.
            LockTypeEnum.STATION_VIRTUAL_LOCK -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, bicycleVirtualStationText[0]), bicycleVirtualStationImage[0]),
                        InstructionInfo(getSpannableFromResource(context, bicycleVirtualStationText[1]), bicycleVirtualStationImage[1]),
                        InstructionInfo(getSpannableFromResource(context, bicycleVirtualStationText[2]), bicycleVirtualStationImage[2])
                )
            }
            // The bicycle station-lock tables.
            LockTypeEnum.STATION_LOCK -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, bicycleStationLockText[0]), bicycleStationLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, bicycleStationLockText[1]), bicycleStationLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, bicycleStationLockText[2]), bicycleStationLockImage[2])
                )
            }
        }
    }

    // Holds three items whichever branch ran.
    return scooterElectricLockInstructions
}


/**
 * Builds the full three-step start list with the same structure and pairing rules as the stop
 * generator. It reads the rent_start resources and takes the first mechanic step from
 * getMechanicSpannableTextStart, so edits to one generator usually need the same edit in the
 * other.
 */
private fun generateInstructionsStartData(context: Context, vehicleType: ObjectVehicleType,
                                          type: LockTypeEnum,
                                          lockCode: String?): List<InstructionInfo> {
    // electric lock scooter
    val scooterElectricLockText = listOf(
            R.string.rent_start_instructions_scooter_electric_lock_text_0,
            R.string.rent_start_instructions_scooter_electric_lock_text_1,
            R.string.rent_start_instructions_scooter_electric_lock_text_2
    )
    // Paired by position with scooterElectricLockText, in the same way as the stop tables.
    val scooterElectricLockImage = listOf(
            R.drawable.rent_start_instructions_electric_lock_pic_0,
            R.drawable.rent_start_instructions_electric_lock_pic_1,
            R.drawable.rent_start_instructions_electric_lock_pic_2
    )
    // electric lock bicycle
    val bicycleElectricLockText = listOf(
            R.string.rent_start_instructions_bicycle_electric_lock_text_0,
            R.string.rent_start_instructions_bicycle_electric_lock_text_1,
            R.string.rent_start_instructions_bicycle_electric_lock_text_2
    )
    // Bicycle electric-lock pictures for the start flow.
    val bicycleElectricLockImage = listOf(
            R.drawable.rent_start_instructions_bicycle_electric_lock_pic_0,
            R.drawable.rent_start_instructions_bicycle_electric_lock_pic_1,
            R.drawable.rent_start_instructions_bicycle_electric_lock_pic_2
    )
    // dummy lock scooter
    val scooterDummyLockText = listOf(
            R.string.rent_start_instructions_scooter_dummy_lock_text_0,
            R.string.rent_start_instructions_scooter_dummy_lock_text_1,
            R.string.rent_start_instructions_scooter_dummy_lock_text_2
    )
    // Used by the NON_LOCK branch for a Scooter.
    val scooterDummyLockImage = listOf(
            R.drawable.rent_start_instructions_dummy_lock_pic_0,
            R.drawable.rent_start_instructions_dummy_lock_pic_1,
            R.drawable.rent_start_instructions_dummy_lock_pic_2
    )
    // dummy lock bicycle
    val bicycleDummyLockText = listOf(
            R.string.rent_start_instructions_bicycle_dummy_lock_text_0,
            R.string.rent_start_instructions_bicycle_dummy_lock_text_1,
            R.string.rent_start_instructions_bicycle_dummy_lock_text_2
    )
    // Used by the NON_LOCK branch for non-Scooter vehicles.
    val bicycleDummyLockImage = listOf(
            R.drawable.rent_start_instructions_bicycle_dummy_lock_pic_0,
            R.drawable.rent_start_instructions_bicycle_dummy_lock_pic_1,
            R.drawable.rent_start_instructions_bicycle_dummy_lock_pic_2
    )
    // mechanic lock scooter
    val scooterMechanicLockText = listOf(
            getMechanicSpannableTextStart(context, vehicleType, lockCode),
            getSpannableFromResource(context, R.string.rent_start_instructions_scooter_mechanic_lock_text_1),
            getSpannableFromResource(context, R.string.rent_start_instructions_scooter_mechanic_lock_text_2)
    )
    // The matching text list is built eagerly, so getMechanicSpannableTextStart runs twice per
    // call even when the lock is not MECHANIC.
    val scooterMechanicLockImage = listOf(
            R.drawable.rent_start_instructions_mechanic_lock_pic_0,
            R.drawable.rent_start_instructions_mechanic_lock_pic_1,
            R.drawable.rent_start_instructions_mechanic_lock_pic_2
    )
    // mechanic lock bicycle
    val bicycleMechanicLockText = listOf(
            getMechanicSpannableTextStart(context, vehicleType, lockCode),
            getSpannableFromResource(context, R.string.rent_start_instructions_bicycle_mechanic_lock_text_1),
            getSpannableFromResource(context, R.string.rent_start_instructions_bicycle_mechanic_lock_text_2)
    )
    // Pictures for the mechanic start steps when the vehicle is not a Scooter.
    val bicycleMechanicLockImage = listOf(
            R.drawable.rent_start_instructions_bicycle_mechanic_lock_pic_0,
            R.drawable.rent_start_instructions_bicycle_mechanic_lock_pic_1,
            R.drawable.rent_start_instructions_bicycle_mechanic_lock_pic_2
    )
    // station lock scooter
    val scooterStationLockText = listOf(
            R.string.rent_start_instructions_scooter_station_lock_text_0,
            R.string.rent_start_instructions_scooter_station_lock_text_1,
            R.string.rent_start_instructions_scooter_station_lock_text_2
    )
    // Used only by the STATION_LOCK branch for a Scooter.
    val scooterStationLockImage = listOf(
            R.drawable.rent_start_instructions_scooter_station_lock_pic_0,
            R.drawable.rent_start_instructions_scooter_station_lock_pic_1,
            R.drawable.rent_start_instructions_scooter_station_lock_pic_2
    )
    // virtual station lock scooter
    val scooterVirtualStationText = listOf(
            R.string.rent_start_instructions_scooter_station_virtual_lock_text_0,
            R.string.rent_start_instructions_scooter_station_virtual_lock_text_1,
            R.string.rent_start_instructions_scooter_station_virtual_lock_text_2
    )
    // Used only by the STATION_VIRTUAL_LOCK branch for a Scooter.
    val scooterVirtualStationImage = listOf(
            R.drawable.rent_start_instructions_scooter_station_virtual_lock_pic_0,
            R.drawable.rent_start_instructions_scooter_station_virtual_lock_pic_1,
            R.drawable.rent_start_instructions_scooter_station_virtual_lock_pic_2
    )
    //station lock bicycle
    val bicycleStationLockText =  listOf(
            R.string.rent_start_instructions_bicycle_station_lock_text_0,
            R.string.rent_start_instructions_bicycle_station_lock_text_1,
            R.string.rent_start_instructions_bicycle_station_lock_text_2
    )
    // Used by the STATION_LOCK branch for non-Scooter vehicles.
    val bicycleStationLockImage = listOf(
            R.drawable.rent_start_instructions_bicycle_station_lock_pic_0,
            R.drawable.rent_start_instructions_bicycle_station_lock_pic_1,
            R.drawable.rent_start_instructions_bicycle_station_lock_pic_2
    )
    //virtual station lock bicycle
    val bicycleVirtualStationText = listOf(
            R.string.rent_start_instructions_bicycle_station_virtual_lock_text_0,
            R.string.rent_start_instructions_bicycle_station_virtual_lock_text_1,
            R.string.rent_start_instructions_bicycle_station_virtual_lock_text_2
    )
    // Used by the STATION_VIRTUAL_LOCK branch for non-Scooter vehicles.
    val bicycleVirtualStationImage = listOf(
            R.drawable.rent_start_instructions_bicycle_station_virtual_lock_pic_0,
            R.drawable.rent_start_instructions_bicycle_station_virtual_lock_pic_1,
            R.drawable.rent_start_instructions_bicycle_station_virtual_lock_pic_2
    )

    // Must be assigned on every path, so both when blocks below have to stay exhaustive over
    // LockTypeEnum.
    val scooterElectricLockInstructions: List<InstructionInfo>
    // The same Scooter test as the stop flow; everything else uses the bicycle tables.
    if (vehicleType is Scooter) {
        when (type) {
            // Each branch resolves its three text ids only when it is chosen.
            LockTypeEnum.ELECTRIC -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, scooterElectricLockText[0]), scooterElectricLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, scooterElectricLockText[1]), scooterElectricLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, scooterElectricLockText[2]), scooterElectricLockImage[2])
                )
            }
            // NON_LOCK maps to the dummy-lock tables.
            LockTypeEnum.NON_LOCK -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, scooterDummyLockText[0]),scooterDummyLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, scooterDummyLockText[1]),scooterDummyLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, scooterDummyLockText[2]),scooterDummyLockImage[2])
                )
            }
            // Uses the prebuilt spannables, so the lock code styling from
            // getMechanicSpannableTextStart is kept.
            LockTypeEnum.MECHANIC -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo (scooterMechanicLockText[0], scooterMechanicLockImage[0]),
                        InstructionInfo (scooterMechanicLockText[1], scooterMechanicLockImage[1]),
                        InstructionInfo (scooterMechanicLockText[2], scooterMechanicLockImage[2])
                )
            }
            // Scooter virtual-station start steps.
            LockTypeEnum.STATION_VIRTUAL_LOCK ->{
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, scooterVirtualStationText[0]), scooterVirtualStationImage[0]),
                        InstructionInfo(getSpannableFromResource(context, scooterVirtualStationText[1]), scooterVirtualStationImage[1]),
                        InstructionInfo(getSpannableFromResource(context, scooterVirtualStationText[2]), scooterVirtualStationImage[2])
                )
            }
            // Scooter station-lock start steps.
            LockTypeEnum.STATION_LOCK -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, scooterStationLockText[0]), scooterStationLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, scooterStationLockText[1]), scooterStationLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, scooterStationLockText[2]), scooterStationLockImage[2])
                )
            }
        }
    } else {

        // Bicycle and any other non-Scooter type take this path.
        when (type) {
            // Bicycle electric-lock start steps.
            LockTypeEnum.ELECTRIC -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, bicycleElectricLockText[0]),bicycleElectricLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, bicycleElectricLockText[1]), bicycleElectricLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, bicycleElectricLockText[2]), bicycleElectricLockImage[2])
                )
            }
            // Bicycle steps for NON_LOCK from the dummy tables.
            LockTypeEnum.NON_LOCK -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, bicycleDummyLockText[0]), bicycleDummyLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, bicycleDummyLockText[1]), bicycleDummyLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, bicycleDummyLockText[2]), bicycleDummyLockImage[2])
                )
            }
            // Step 0 text was chosen by a Bicycle check inside getMechanicSpannableTextStart, not
            // by the Scooter test above.
            LockTypeEnum.MECHANIC -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(bicycleMechanicLockText[0], bicycleMechanicLockImage[0]),
                        InstructionInfo(bicycleMechanicLockText[1], bicycleMechanicLockImage[1]),
                        InstructionInfo(bicycleMechanicLockText[2], bicycleMechanicLockImage[2])
                )
            }
            // Bicycle virtual-station start steps.
            LockTypeEnum.STATION_VIRTUAL_LOCK -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, bicycleVirtualStationText[0]), bicycleVirtualStationImage[0]),
                        InstructionInfo(getSpannableFromResource(context, bicycleVirtualStationText[1]), bicycleVirtualStationImage[1]),
                        InstructionInfo(getSpannableFromResource(context, bicycleVirtualStationText[2]), bicycleVirtualStationImage[2])
                )
            }
            // Bicycle station-lock start steps.
            LockTypeEnum.STATION_LOCK -> {
                scooterElectricLockInstructions = listOf(
                        InstructionInfo(getSpannableFromResource(context, bicycleStationLockText[0]), bicycleStationLockImage[0]),
                        InstructionInfo(getSpannableFromResource(context, bicycleStationLockText[1]), bicycleStationLockImage[1]),
                        InstructionInfo(getSpannableFromResource(context, bicycleStationLockText[2]), bicycleStationLockImage[2])
                )
            }
        }
    }

    // Always three items for the caller to trim.
    return scooterElectricLockInstructions
}

/**
 * Builds the first mechanic-lock start step: it formats the lock code into the vehicle's template
 * and highlights from the code to the end of the text.
 */
private fun getMechanicSpannableTextStart(context: Context, vehicleType: ObjectVehicleType,
                                          lockCode: String?): SpannableString {
    // A plain let without ?. runs for a null lockCode too. The return inside this inline lambda
    // returns from the whole function.
    lockCode.let {
        // A null code becomes an empty string, which is then formatted into the template and
        // searched for below.
        val textString = it ?: ""
        // Only Bicycle gets the bicycle template; every other type, including a Scooter, gets the
        // scooter template.
        val string = if (vehicleType is Bicycle) {
            context.resources.getString(R.string.rent_start_instructions_bicycle_mechanic_lock_text_0, textString)
        } else {
            context.resources.getString(R.string.rent_start_instructions_scooter_mechanic_lock_text_0, textString)
        }
        // The dimension is already converted to pixels for the current display, which matches the
        // single-argument AbsoluteSizeSpan taking pixels.
        val sizeInPixels = context.resources.getDimensionPixelSize(R.dimen.text_size_20)
        // Finds the first case-sensitive occurrence. If a short code also appears earlier in the
        // template text, the highlight starts at that earlier place. An empty search string is
        // found at index 0.
        val substringIndex = string.indexOf(textString, startIndex = 0, ignoreCase = false)
        // The spans are attached to a new SpannableString, and that object is what gets returned.
        return SpannableString(string).apply {
            // Index 0 means the code is empty or starts the text, and either way no styling is
            // applied.
            if (substringIndex != 0) {
                // The span runs to the end of the string, not to the end of the code, so any
                // template text after the code is enlarged too. For a 14-character result with the
                // code starting at 10, both spans cover 10 to 14.
                setSpan(AbsoluteSizeSpan(sizeInPixels), substringIndex, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Bold over the same range. SPAN_EXCLUSIVE_EXCLUSIVE keeps later inserts at the
                // edges out of the span, although a SpannableString's text itself does not change.
                setSpan(StyleSpan(Typeface.BOLD), substringIndex, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}

/**
 * Builds the first mechanic-lock stop step. It works exactly like getMechanicSpannableTextStart,
 * with the same Bicycle test, search and span range, but uses the rent_stop templates.
 */
private fun getMechanicSpannableTextStop(context: Context, vehicleType: ObjectVehicleType,
                                          lockCode: String?): SpannableString {
    // Without a safe call this runs for null too, and the inner return leaves the function.
    lockCode.let {
        // Null becomes an empty string before formatting, just as in the start helper.
        val textString = it ?: ""
        // The template is chosen by a Bicycle check, and anything else gets the scooter wording.
        val string = if (vehicleType is Bicycle) {
            context.resources.getString(R.string.rent_stop_instructions_bicycle_mechanic_lock_text_0, textString)
        } else {
            context.resources.getString(R.string.rent_stop_instructions_scooter_mechanic_lock_text_0, textString)
        }
        // Pixel size for the highlighted part, read again on each call.
        val sizeInPixels = context.resources.getDimensionPixelSize(R.dimen.text_size_20)
        // The first exact match of the code decides where highlighting begins.
        val substringIndex = string.indexOf(textString, startIndex = 0, ignoreCase = false)
        // Returns the styled text directly from inside the let block.
        return SpannableString(string).apply {
            // Skips styling when the code is found at index 0, which includes the empty-code case.
            if (substringIndex != 0) {
                // Enlarges everything from the code's position to the end of the text.
                setSpan(AbsoluteSizeSpan(sizeInPixels), substringIndex, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Bolds the same range as the size span.
                setSpan(StyleSpan(Typeface.BOLD), substringIndex, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
/**
 * Wraps resource text with no spans. Every non-mechanic step, and mechanic steps 1 and 2, go
 * through here, so only step 0 of a mechanic list is ever styled.
 */
private fun getSpannableFromResource(context: Context, stringRes: Int) = SpannableString(context.resources.getString(stringRes))
