/*
 * Stores the full constructor setup as a string in user preferences and derives per-screen
 * visibility configs from it. It keeps an in-memory copy of the last known full setup, plus two
 * caches keyed by vehicle type for the select-object and rental screens. Saving replaces the
 * in-memory setup and empties both caches before writing to preferences. Reads use the in-memory
 * setup first and otherwise parse the first value of the preferences flow.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupJson
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupRentalFlow
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupRentalScreen
import io.dalnorio.rightcar.domain.models.setup.constructor.ConstructorSetupSelectObjectScreen
import io.dalnorio.rightcar.domain.models.setup.constructor.SystemSetup
import io.dalnorio.rightcar.domain.models.setup.constructor.VehicleSetup
import io.dalnorio.rightcar.utils.db.mappers.ConstructorConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConstructorSetupRepositoryImpl @Inject constructor(private val userPreferences: UserPreferences) : ConstructorSetupRepository {

    /**
     * Once this is non-null, loadConstructorSetupFull returns it without reading preferences,
     * until the next save overwrites it.
     */
    private var lastKnownConstructorSetupFull: ConstructorSetupJson? = null
    private var cachedRentalFlowConfig: ConstructorSetupRentalFlow? = null
    /**
     * Entries stay until the next save clears them, so later preference changes don't reach
     * already cached types.
     */
    private val mapOfCachedConfigsForSelectObjectScreenByVehicleType: MutableMap<String, ConstructorSetupSelectObjectScreen> = mutableMapOf()
    private val mapOfCachedConfigsForRentalScreenByVehicleType: MutableMap<String, ConstructorSetupRentalScreen> = mutableMapOf()

    /**
     * Memory and caches are updated before the preferences write, so they hold the new setup even
     * if the returned Boolean is false.
     */
    override suspend fun saveConstructorSetupFull(constructorSetupJson: ConstructorSetupJson): Boolean {
        lastKnownConstructorSetupFull = constructorSetupJson
        mapOfCachedConfigsForSelectObjectScreenByVehicleType.clear()
        mapOfCachedConfigsForRentalScreenByVehicleType.clear()
        return userPreferences.saveConstructorSetupFull(constructorSetupJson.currentSetupAsString)
    }

    override suspend fun getConstructorSetupFull(): ConstructorSetupJson? {
        return loadConstructorSetupFull()
    }

    override suspend fun getConstructorSetupSystem(): SystemSetup? {
        return loadConstructorSetupFull()?.systemSetup
    }


    /**
     * A null parse result is also stored, but the null check on the next call still falls through
     * to preferences. Passing false parses without touching the in-memory copy.
     */
    private suspend fun loadConstructorSetupFull(isCacheResultSave: Boolean = true): ConstructorSetupJson? {
        lastKnownConstructorSetupFull?.let {
            return it
        }

        return ConstructorConverter.stringToConstructorSetupJson(userPreferences.getConstructorSetupFullFlow().first()).also {
            if (isCacheResultSave) {
                lastKnownConstructorSetupFull = it
            }
        }
    }

    override suspend fun getConstructorSetupVehicleByType(vehicleType: String): VehicleSetup? {
        return loadConstructorSetupFull()?.getVehicleSetupByType(vehicleType)
    }

    override suspend fun getConstructorSetupForRentalFlow(): ConstructorSetupRentalFlow {
        // This is built fresh on each call when the cache is empty. Stations are enabled only when
        // a system setup exists and its flag is true, so a missing setup gives false.
        return cachedRentalFlowConfig ?: ConstructorSetupRentalFlow(isStationsEnabled = getConstructorSetupSystem()?.isStationsEnabled == true)
    }

    override suspend fun getConstructorSetupForSelectObjectScreenByVehicleType(vehicleType: String): ConstructorSetupSelectObjectScreen {
        // Blank types get the shared empty setup, and that result is not cached.
        if (vehicleType.isBlank()) {
            return ConstructorSetupSelectObjectScreen.emptySetup
        }

        // A cache hit returns the object built earlier, even if preference flags have changed
        // since.
        mapOfCachedConfigsForSelectObjectScreenByVehicleType[vehicleType]?.let {
            return it
        }

        // If no setup or no entry exists for the type, vSetup is null and every vehicle-based flag
        // is false. The gallery flag comes straight from preferences.
        return loadConstructorSetupFull().let { constructorSetupJson ->
            val vSetup = constructorSetupJson?.getVehicleSetupByType(vehicleType)

            // For example, with subscriptions enabled in preferences but no vehicle setup for the
            // type, isSubscriptionVisible is false.
            ConstructorSetupSelectObjectScreen(
                vehicleType,
                isSubscriptionVisible = userPreferences.isServiceSubscriptionsEnabled().first() == true  && vSetup != null && vSetup.isSubscriptionVisible,
                isPhotosAndCharacteristicsVisible = userPreferences.isReserveScreenVehicleGalleryVisible().first(),
                isRouteCardVisible = constructorSetupJson != null && constructorSetupJson.systemSetup?.isRouteCardVisible == true,
                isTariffConstructorVisible = vSetup != null && vSetup.isTariffConstructorVisible,
                isTariffWarningVisible = vSetup != null && vSetup.isTariffWarningVisible(),
                isInsuranceVisible = vSetup != null && vSetup.isInsuranceVisible,
                isInsuranceSwitchStateDefaultActive = userPreferences.isReserveScreenInsuranceDefaultActive().first() == true
            ).apply {
                mapOfCachedConfigsForSelectObjectScreenByVehicleType[vehicleType] = this
            }
        }
    }

    override suspend fun getConstructorSetupForRentalScreenByVehicleTypes(vehicleTypes: List<String>): List<ConstructorSetupRentalScreen> {
        // An empty input gives a one-element list holding the empty setup, not an empty list.
        if (vehicleTypes.isEmpty()) {
            return listOf(ConstructorSetupRentalScreen.emptySetup)
        }

        val list = mutableListOf<ConstructorSetupRentalScreen>()
        // The output keeps input order. A repeated type yields a repeated entry, and the later one
        // comes from the cache filled by the first.
        vehicleTypes.forEach { vehicleType ->
            mapOfCachedConfigsForRentalScreenByVehicleType[vehicleType]?.let {
                list.add(it)
            } ?: run {
                // Each uncached type calls the loader, but after the first parse the in-memory
                // setup answers later calls.
                loadConstructorSetupFull().let { constructorSetupJson ->
                    val vSetup = constructorSetupJson?.getVehicleSetupByType(vehicleType)

                    list.add(
                        ConstructorSetupRentalScreen(
                            vehicleType,
                            isSubscriptionVisible = userPreferences.isServiceSubscriptionsEnabled().first() == true  && vSetup != null && vSetup.isSubscriptionVisible,
                            isRouteCardVisible = constructorSetupJson != null && constructorSetupJson.systemSetup?.isRouteCardVisible == true,
                            isInstructionsVisible = vSetup != null && vSetup.isInstructionsVisible,
                            isInsuranceVisible = vSetup != null && vSetup.isInsuranceVisible,
                            isRentalRateSkip = vSetup != null && vSetup.isRentalRateSkip,
                            isRentalRatedSkip = vSetup != null && vSetup.isRentalRatedSkip
                        ).apply {
                            mapOfCachedConfigsForRentalScreenByVehicleType[vehicleType] = this
                        }
                    )
                }
            }
        }

        return list
    }

    /**
     * This is the raw stored string straight from preferences, and it bypasses the in-memory setup
     * and caches.
     */
    override fun getConstructorSetupFullFlow(): Flow<String> {
        return userPreferences.getConstructorSetupFullFlow()
    }
}
