/*
 * Models the rental flows an object or vehicle can belong to, as a sealed hierarchy with shared
 * helpers that pick icons, launch the flow's activity, filter objects and check rental limits. The
 * companion maps server vehicle and rental types, persisted names and comma-joined strings back to
 * flow instances. Unknown or blank input resolves to UndefinedRentalFlow. Each subtype also
 * supplies its own suspend accessors for a model filter kept in MapButtonsStateRepository.
 */
package io.dalnorio.rightcar.utils.rental.flows

import android.content.Context
import android.content.Intent

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository
import io.dalnorio.rightcar.domain.models.VehicleInfo
import io.dalnorio.rightcar.domain.models.objects.my.CanAddRentalData
import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingActivity
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
import io.dalnorio.rightcar.presentation.common.NavigationBetweenActivities
import io.dalnorio.rightcar.utils.Comparators

/**
 * name is the key that getObjectRentTypeByName matches exactly and rentFlowsToString writes out.
 */
sealed class ObjectRentFlowType(open val name: String) {

    abstract fun isModelSupported(vehicleType: String, rentalType: String): Boolean

    @DrawableRes
    fun getDrawableResForMenuMap(withActiveRentals: Boolean): Int = when (this) {
        CarSharing -> if (withActiveRentals) {
            R.drawable.ic_rent_flow_carsharing_with_rent
        } else {
            R.drawable.ic_rent_flow_carsharing
        }
        KickSharing -> if (withActiveRentals) {
            R.drawable.ic_rent_flow_kicksharing_with_rent
        } else {
            R.drawable.ic_rent_flow_kicksharing
        }
        else -> R.drawable.ic_commands_default
    }

    /**
     * Returns null for UndefinedRentalFlow, so callers must handle having no activity to start.
     */
    fun getRequiredActivityIntent(context: Context): Intent? {
        return when (this) {
            is CarSharing -> ConstructorRentalFlowActivity.newAuthorizedInstance(context)
            is KickSharing -> MainKickActivity.newAuthorizedInstance(context)
            is Booking -> BookingActivity.newInstance(context)
            is UndefinedRentalFlow -> null
        }
    }

    /**
     * Starts the flow's activity and finishes the current one only when the hosting activity is
     * not already that flow's activity. requireActivity throws if the fragment is not attached.
     * Booking and UndefinedRentalFlow do nothing.
     */
    fun handleSwitchBetweenActivities(fragment: Fragment) {
        when (this) {
            KickSharing -> {
                if (fragment.requireActivity() !is MainKickActivity) {
                    fragment.startActivity(
                        NavigationBetweenActivities.getIntentForFlowActivity(
                            context = fragment.requireContext(),
                            isAfterRegistration = false,
                            startedActivityFlowType = KickSharing
                        )
                    )
                    fragment.requireActivity().finish()
                }
            }
            CarSharing -> {
                if (fragment.requireActivity() !is ConstructorRentalFlowActivity) {
                    fragment.startActivity(
                        NavigationBetweenActivities.getIntentForFlowActivity(
                            context = fragment.requireContext(),
                            isAfterRegistration = false,
                            startedActivityFlowType = CarSharing
                        )
                    )
                    fragment.requireActivity().finish()
                }
            }

            is Booking,
            is UndefinedRentalFlow -> {}
        }
    }

    /**
     * A null canAddRentalData gives false before the flow is checked. Only CarSharing and
     * KickSharing consult the data, and every other flow gives false.
     */
    fun isCanAddMore(canAddRentalData: CanAddRentalData?): Boolean {
        return when {
            canAddRentalData == null -> false
            this is CarSharing -> canAddRentalData.canAddMoreCarRentFlow()
            this is KickSharing -> canAddRentalData.canAddMoreKickRentFlow()
            else -> false
        }
    }

    /**
     * Returns the objects that belong to the opposite sharing flow. Null type or rental type
     * become "", and KickSharing rejects blank values.
     */
    fun getAnotherRentalFlowObjectsList(personalObjects: List<ObjectInfo>): List<ObjectInfo> {
        return when (this) {
            CarSharing -> personalObjects.filter {
                KickSharing.isModelSupported(
                    it.type.orEmpty(),
                    it.getRentalType().orEmpty()
                )
            }
            KickSharing -> personalObjects.filter {
                CarSharing.isModelSupported(
                    it.type.orEmpty(),
                    it.getRentalType().orEmpty()
                )
            }
            is Booking,
            is UndefinedRentalFlow -> listOf()
        }
    }

    abstract suspend fun getFilterModelNamesFromPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository
    ): String

    abstract suspend fun getFilterModelIdsFromPrefs(mapButtonsStateRepository: MapButtonsStateRepository): String

    abstract suspend fun putFilterModelAndNamesToPrefs(
        mapButtonsStateRepository: MapButtonsStateRepository,
        modelNames: String,
        models: String
    )

    abstract suspend fun clearFilterModelAndNamesFromPrefs(mapButtonsStateRepository: MapButtonsStateRepository)

    companion object {
        // Server rental type values, compared ignoring case by isModelSupported.
        const val SERVER_FLOW_SHARING = "sharing"
        const val SERVER_FLOW_BOOKING = "booking"

        // Used both to join and to split, so names must not contain it for the string round trip
        // to hold.
        private const val FLOWS_SEPARATOR = ", "

        // The match is exact and case-sensitive, so "kicksharing" gives UndefinedRentalFlow, and
        // so do null or blank names.
        fun getObjectRentTypeByName(name: String?): ObjectRentFlowType {
            return when {
                name.isNullOrBlank() -> UndefinedRentalFlow
                KickSharing.name == name -> KickSharing
                CarSharing.name == name -> CarSharing
                Booking.name == name -> Booking
                else -> UndefinedRentalFlow
            }
        }

        // Sorting by vehicle type first makes the result follow that order. Each flow is kept
        // once, and UndefinedRentalFlow is skipped. For example, flows [KickSharing, Booking] and
        // [KickSharing] collect to [KickSharing, Booking], and that becomes [KickSharing] unless
        // withBooking is true. Null vehicles give an empty list.
        fun getObjectRentTypesFromVehicles(
            vehicles: List<VehicleInfo>?,
            withBooking: Boolean = false
        ): List<ObjectRentFlowType> {
            val rentTypesList = mutableListOf<ObjectRentFlowType>()
            vehicles
                ?.sortedWith(Comparators.vehicleTypeComparator)
                ?.forEach { vehicleInfo ->
                    vehicleInfo.rentalFlows.forEach { rentFlowType ->
                        if (rentTypesList.contains(rentFlowType).not()
                            && rentFlowType !is UndefinedRentalFlow
                        ) {
                            rentTypesList.add(rentFlowType)
                        }
                    }
                }

            return if (withBooking || rentTypesList.isEmpty()) {
                rentTypesList
            } else {
                rentTypesList - Booking
            }
        }

        // The first match wins, with KickSharing tested before CarSharing and Booking last. A null
        // or blank vehicleType gives UndefinedRentalFlow even when rentalType alone would match
        // Booking.
        fun getObjectRentType(vehicleType: String?, rentalType: String): ObjectRentFlowType {
            return when {
                vehicleType.isNullOrBlank() -> UndefinedRentalFlow
                KickSharing.isModelSupported(vehicleType, rentalType) -> KickSharing
                CarSharing.isModelSupported(vehicleType, rentalType) -> CarSharing
                Booking.isModelSupported(rentalType) -> Booking
                else -> UndefinedRentalFlow
            }
        }

        // Joins the names with ", ". For example, [KickSharing] gives "KickSharing".
        fun rentFlowsToString(flows: List<ObjectRentFlowType>): String {
            return if (flows.isEmpty()) ""
            else flows.joinToString(FLOWS_SEPARATOR) { it.name }
        }

        // Splits on ", " and maps each lowercased token through nameLowercase, dropping tokens
        // that do not match. For example, "KickSharing, foo" gives [KickSharing], and
        // "KickSharing,Booking" gives an empty list because it never splits.
        fun fromStringToRentFlows(flowsAsString: String): List<ObjectRentFlowType> {
            return if (flowsAsString.isNotBlank()) {
                flowsAsString
                    .split(FLOWS_SEPARATOR, ignoreCase = true)
                    .mapNotNull {
                        when (it.lowercase()) {
                            CarSharing.nameLowercase -> CarSharing
                            KickSharing.nameLowercase -> KickSharing
                            Booking.nameLowercase -> Booking
                            else -> null
                        }
                    }
            } else {
                emptyList()
            }
        }
    }
}
