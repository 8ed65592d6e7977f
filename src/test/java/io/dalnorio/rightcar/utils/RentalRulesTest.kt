/*
 * Unit tests that check, through plain JUnit assertions, how the rental helpers treat their
 * inputs. They cover which flow a vehicle type and rental type map to, which flows a list of
 * vehicles yields, and how a stored flow list reads back. They also cover how HH:MM strings
 * compare and how companies are filtered by flow. Each test builds its input inline as objects,
 * strings or a Gson-parsed JSON array and checks the helper's result directly, so the tests share
 * no state.
 */
package io.dalnorio.rightcar.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.dalnorio.rightcar.domain.models.VehicleInfo
import io.dalnorio.rightcar.domain.models.filters.CompanyInfo
import io.dalnorio.rightcar.utils.filters.RentVehiclesFilterUtils
import io.dalnorio.rightcar.utils.rental.flows.Booking
import io.dalnorio.rightcar.utils.rental.flows.CarSharing
import io.dalnorio.rightcar.utils.rental.flows.KickSharing
import io.dalnorio.rightcar.utils.rental.flows.ObjectRentFlowType
import io.dalnorio.rightcar.utils.rental.flows.UndefinedRentalFlow
import io.dalnorio.rightcar.utils.time.TimeHHMMFormatHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules that pick a vehicle's rental flow, store the user's flows, filter vehicles by flow and
 * compare clock times.
 */
class RentalRulesTest {

    @Test
    fun rentalFlowFollowsVehicleAndRentalType() {
        // The expected values mean matching ignores case in both arguments: "Sharing" and "CAR"
        // still pick a flow.
        assertEquals(KickSharing, ObjectRentFlowType.getObjectRentType("scooter", "Sharing"))
        assertEquals(CarSharing, ObjectRentFlowType.getObjectRentType("CAR", "sharing"))
        assertEquals(Booking, ObjectRentFlowType.getObjectRentType("car", "booking"))
        // An empty vehicle type or an unknown rental type such as "lease" gives
        // UndefinedRentalFlow rather than an exception.
        assertEquals(UndefinedRentalFlow, ObjectRentFlowType.getObjectRentType("", "booking"))
        assertEquals(UndefinedRentalFlow, ObjectRentFlowType.getObjectRentType("car", "lease"))
    }

    @Test
    fun flowsOfVehiclesDropBookingUnlessAsked() {
        val vehicles = listOf(
            VehicleInfo("car", listOf("booking", "sharing")),
            VehicleInfo("scooter", listOf("sharing")),
            VehicleInfo("boat", listOf("lease")),
        )
        // The car offers booking and sharing and the boat only "lease", so by default just
        // CarSharing and KickSharing come back. Booking appears only with withBooking = true, and
        // a car offering nothing but booking yields an empty list.
        val flows = ObjectRentFlowType.getObjectRentTypesFromVehicles(vehicles)
        assertEquals(setOf(CarSharing, KickSharing), flows.toSet())
        assertTrue(Booking in ObjectRentFlowType.getObjectRentTypesFromVehicles(vehicles, withBooking = true))
        assertTrue(ObjectRentFlowType.getObjectRentTypesFromVehicles(listOf(VehicleInfo("car", listOf("booking")))).isEmpty())
    }

    @Test
    fun storedFlowsReadBackAndUnknownOnesAreDropped() {
        val stored = ObjectRentFlowType.rentFlowsToString(listOf(KickSharing, CarSharing))
        // A round trip keeps the order, while reading ignores case and drops names it does not
        // know, such as "lease". A blank string gives an empty list.
        assertEquals(listOf(KickSharing, CarSharing), ObjectRentFlowType.fromStringToRentFlows(stored))
        assertEquals(listOf(Booking), ObjectRentFlowType.fromStringToRentFlows("BOOKING, lease"))
        assertTrue(ObjectRentFlowType.fromStringToRentFlows(" ").isEmpty())
    }

    @Test
    fun clockTimesCompareWithOrWithoutEquality() {
        // Equal times pass only while isEqualSupported keeps its default. A string that is not a
        // clock time gives false rather than an exception.
        assertTrue(TimeHHMMFormatHelper.isTimeBeforeOrEqual("09:30", "09:30"))
        assertFalse(TimeHHMMFormatHelper.isTimeBeforeOrEqual("09:30", "09:30", isEqualSupported = false))
        assertTrue(TimeHHMMFormatHelper.isTimeAfterOrEqual("18:05", "09:30", isEqualSupported = false))
        assertFalse(TimeHHMMFormatHelper.isTimeBeforeOrEqual("not a time", "09:30"))
    }

    @Test
    fun companiesKeepOnlyTheModelsOfTheFlowAndEmptyOnesAreDropped() {
        // Company 1 offers a scooter and a car for sharing, and company 2 only a car for booking.
        // Filtering by KickSharing keeps company 1 with just its scooter model and drops company
        // 2, whose models all go. Filtering by Booking keeps only company 2.
        val companies: List<CompanyInfo> = Gson().fromJson(
            """[{"id": 1, "models": [{"id": 10, "type": "scooter", "rental_type": "sharing"},
                                    {"id": 11, "type": "car", "rental_type": "sharing"}]},
                {"id": 2, "models": [{"id": 20, "type": "car", "rental_type": "booking"}]}]""",
            object : TypeToken<List<CompanyInfo>>() {}.type
        )
        val kick = RentVehiclesFilterUtils.getFilteredCompaniesList(companies, KickSharing)!!
        assertEquals(listOf(1L), kick.map { it.id })
        assertEquals(listOf("scooter"), kick.single().models!!.map { it.type })
        assertEquals(listOf(2L), RentVehiclesFilterUtils.getFilteredCompaniesList(companies, Booking)!!.map { it.id })
    }
}
