/*
 * Exposes map-button settings stored in UserPreferences as cached flows, and sends every write to
 * those preferences through one mutex. Each exposed flow wraps a preferences flow with
 * createCachedFlow. That wrapper keeps the latest value in the flow's own AtomicReference and
 * replays it first to a new collector. It also drops consecutive repeats, and after an upstream
 * failure it emits the cached value or a per-type default instead of throwing. Each write method
 * runs one UserPreferences call inside startWithMutexLock, so writes never overlap and each
 * reports success as a Boolean instead of throwing, except on cancellation.
 */
package io.dalnorio.rightcar.data.repositories

import io.dalnorio.rightcar.data.repositories.local.prefs.BackToMyRentalsFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.FilterFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.GeoPointToggleFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.QrScannerFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.RegionFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.SearchNearFromPrefs
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences
import io.dalnorio.rightcar.domain.models.region.Region
import io.dalnorio.rightcar.utils.CrashlyticsUtils
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * As a singleton, one set of caches is shared by all collectors of a given flow, so a value seen
 * by one collector is replayed to the next one that starts.
 */
@Singleton
class MapButtonsStateRepositoryImpl @Inject constructor(
    private val userPreferences: UserPreferences
) : MapButtonsStateRepository {

    /**
     * Each cache reference must be declared above the flow that uses it, because property
     * initializers run in textual order and createCachedFlow captures the reference when the flow
     * is built. Null means no value has been seen yet.
     */
    private val cachedRegionFromPrefs = AtomicReference<RegionFromPrefs?>(null)
    override val regionFromPrefsFlow: Flow<RegionFromPrefs> =
        createCachedFlow(userPreferences.getRegionFromPrefsFlow(), cachedRegionFromPrefs)

    private val cachedKickRegionFromPrefs = AtomicReference<RegionFromPrefs?>(null)
    override val kickSharingRegionFromPrefsFlow: Flow<RegionFromPrefs> =
        createCachedFlow(userPreferences.getKickSharingRegionFromPrefsFlow(), cachedKickRegionFromPrefs)

    /**
     * The no-argument AtomicReference constructor also starts at null, like the other caches.
     */
    private val cachedConstructorRegionFromPrefs = AtomicReference<RegionFromPrefs?>()
    override val constructorRegionFromPrefsFlow: Flow<RegionFromPrefs> =
        createCachedFlow(userPreferences.getConstructorRegionFromPrefsFlow(), cachedConstructorRegionFromPrefs)

    private val cachedKickSharingGeoPointToggleFromPrefs = AtomicReference<GeoPointToggleFromPrefs?>(null)
    override val kickSharingGeoPointToggleFromPrefsFlow: Flow<GeoPointToggleFromPrefs> =
        createCachedFlow(userPreferences.getKickSharingGeoPointToggleFromPrefsFlow(), cachedKickSharingGeoPointToggleFromPrefs)

    private val cachedConstructorGeoPointToggleFromPrefs = AtomicReference<GeoPointToggleFromPrefs?>(null)
    override val constructorGeoPointToggleFromPrefsFlow: Flow<GeoPointToggleFromPrefs> =
        createCachedFlow(userPreferences.getConstructorGeoPointToggleFromPrefsFlow(), cachedConstructorGeoPointToggleFromPrefs)

    /**
     * Declared here, well above its use in constructorQrScannerFromPrefsFlow, so it is already
     * initialized when that flow is built.
     */
    private val cachedConstructorQrScannerFromPrefs = AtomicReference<QrScannerFromPrefs?>(null)
    private val cachedConstructorSearchNearFromPrefs = AtomicReference<SearchNearFromPrefs?>(null)
    override val constructorSearchNearFromPrefsFlow: Flow<SearchNearFromPrefs> =
        createCachedFlow(userPreferences.getConstructorSearchNearFromPrefsFlow(), cachedConstructorSearchNearFromPrefs)

    private val cachedKickSharingBackToMyRentalsFromPrefs = AtomicReference<BackToMyRentalsFromPrefs?>(null)
    override val kickSharingBackToMyRentalsFromPrefsFlow: Flow<BackToMyRentalsFromPrefs> =
        createCachedFlow(userPreferences.getKickSharingBackToMyRentalsFromPrefsFlow(), cachedKickSharingBackToMyRentalsFromPrefs)

    private val cachedConstructorBackToMyRentalsFromPrefs = AtomicReference<BackToMyRentalsFromPrefs?>(null)
    override val constructorBackToMyRentalsFromPrefsFlow: Flow<BackToMyRentalsFromPrefs> =
        createCachedFlow(userPreferences.getConstructorBackToMyRentalsFromPrefsFlow(), cachedConstructorBackToMyRentalsFromPrefs)

    private val cachedKickSharingQrScannerFromPrefs = AtomicReference<QrScannerFromPrefs?>(null)
    override val kickSharingQrScannerFromPrefsFlow: Flow<QrScannerFromPrefs> =
        createCachedFlow(userPreferences.getKickSharingQrScannerFromPrefsFlow(), cachedKickSharingQrScannerFromPrefs)

    override val constructorQrScannerFromPrefsFlow: Flow<QrScannerFromPrefs> =
        createCachedFlow(userPreferences.getConstructorQrScannerFromPrefsFlow(), cachedConstructorQrScannerFromPrefs)

    private val cachedFilterKickSharingFromPrefs = AtomicReference<FilterFromPrefs?>(null)
    override val kickSharingFilterFromPrefsFlow: Flow<FilterFromPrefs> =
        createCachedFlow(userPreferences.getKickSharingFilterFromPrefsFlow(), cachedFilterKickSharingFromPrefs)

    private val cachedConstructorFilterFromPrefs = AtomicReference<FilterFromPrefs?>(null)
    override val constructorFilterFromPrefsFlow: Flow<FilterFromPrefs> =
        createCachedFlow(userPreferences.getConstructorFilterFromPrefsFlow(), cachedConstructorFilterFromPrefs)

    /**
     * Guards all writes. A kotlinx Mutex is not reentrant, so a block passed to startWithMutexLock
     * must not call another write method of this class, or it will suspend forever waiting for
     * itself.
     */
    private val updateLock = Mutex()

    init {
        // Logged at error level once for each instance created.
        Timber.e("MapButtonsStateRepositoryImpl init")
    }

    override suspend fun updateRegionInfo(region: Region): Boolean {
        return startWithMutexLock {
            userPreferences.updateRegionInfo(region)
        }
    }

    /**
     * Reads straight from UserPreferences instead of regionFromPrefsFlow, so it neither uses nor
     * updates the cache. An upstream error reaches the caller here instead of falling back to a
     * default. first() takes the first emitted value and then cancels the collection.
     */
    override suspend fun getLocalRegionCode(): String {
        return userPreferences.getRegionFromPrefsFlow().first().regionCode
    }

    /**
     * Arguments are passed by name, so the different parameter order here and in UserPreferences
     * cannot swap the two flags.
     */
    override suspend fun setupRegionAndFilterEnabledState(isFilterEnabled: Boolean, isRegionEnabled: Boolean): Boolean {
        return startWithMutexLock {
            userPreferences.updateRegionAndFilterEnabledState(isRegionEnabled = isRegionEnabled, isFilterEnabled = isFilterEnabled)
        }
    }

    override suspend fun setupMobileSetupFromConstructor(
        isKickGeoPointToggleEnabled: Boolean,
        isKickGeoPointToggleActivated: Boolean,
        isKickGeoPointToggleBtnVisible: Boolean,
        isConstructorGeoPointToggleEnabled: Boolean,
        isConstructorGeoPointToggleActivated: Boolean,
        isConstructorGeoPointToggleBtnVisible: Boolean,
        isConstructorQrScannerEnabled: Boolean,
        isConstructorSearchNearEnabled: Boolean,
    ): Boolean {
        // One lock covers the whole call, so these eight values are written as a single step
        // relative to every other write made through this class.
        return startWithMutexLock {
            userPreferences.saveMobileSetupFromConstructor(
                isKickGeoPointToggleEnabled = isKickGeoPointToggleEnabled,
                isKickGeoPointToggleActivated = isKickGeoPointToggleActivated,
                isKickGeoPointToggleBtnVisible = isKickGeoPointToggleBtnVisible,
                isConstructorGeoPointToggleEnabled = isConstructorGeoPointToggleEnabled,
                isConstructorGeoPointToggleActivated = isConstructorGeoPointToggleActivated,
                isConstructorGeoPointToggleBtnVisible = isConstructorGeoPointToggleBtnVisible,
                isConstructorQrScannerEnabled = isConstructorQrScannerEnabled,
                isConstructorSearchNearEnabled = isConstructorSearchNearEnabled
            )
        }
    }

    override suspend fun updateKickSharingGeoPointToggleBtnActivate(isActivate: Boolean): Boolean {
        return startWithMutexLock {
            userPreferences.updateGeoPointToggleBtnActivate(isActivate)
        }
    }

    override suspend fun updateConstructorMapButtonsVisibleState(
        isRegionBtnVisible: Boolean,
        isFilterButtonVisible: Boolean,
        isQrScannerBtnVisible: Boolean,
        isSearchNearBtnVisible: Boolean,
        isBackToMyRentalsBtnVisible: Boolean,
    ): Boolean {
        return startWithMutexLock {
            // Printed to standard output while the lock is held, before the preferences write
            // runs.
            println(
                "updateConstructorMapButtonsVisibleState step isRegionBtnVisible=$isRegionBtnVisible," +
                        " isFilterButtonVisible=$isFilterButtonVisible isQrScannerBtnVisible=$isQrScannerBtnVisible," +
                        " isSearchNearBtnVisible=$isSearchNearBtnVisible," +
                        " isBackToMyRentalsBtnVisible=$isBackToMyRentalsBtnVisible"
            )
            userPreferences.updateConstructorMapButtonsVisibleState(
                isRegionBtnVisible = isRegionBtnVisible,
                isFilterButtonVisible = isFilterButtonVisible,
                isQrScannerBtnVisible = isQrScannerBtnVisible,
                isSearchNearBtnVisible = isSearchNearBtnVisible,
                isBackToMyRentalsBtnVisible = isBackToMyRentalsBtnVisible
            )
        }
    }

    override suspend fun updateKickSharingMapButtonsVisibleState(
        isRegionBtnVisible: Boolean,
        isFilterButtonVisible: Boolean,
        isQrScannerBtnVisible: Boolean,
        isBackToMyRentalsBtnVisible: Boolean
    ): Boolean {
        return startWithMutexLock {
            userPreferences.updateKickSharingMapButtonsVisibleState(
                isRegionBtnVisible = isRegionBtnVisible,
                isFilterButtonVisible = isFilterButtonVisible,
                isQrScannerBtnVisible = isQrScannerBtnVisible,
                isBackToMyRentalsBtnVisible = isBackToMyRentalsBtnVisible
            )
        }
    }

    /**
     * Names and ids are passed through unchanged as two strings; this class does not parse or pair
     * them.
     */
    override suspend fun updateKickSharingFilterModelInfo(modelNames: String, modelIds: String): Boolean {
        return startWithMutexLock {
            userPreferences.updateKickSharingFilterModelInfo(modelNames, modelIds)
        }
    }

    override suspend fun clearKickSharingFilterModelInfo(): Boolean {
        return startWithMutexLock {
            userPreferences.clearKickSharingFilterModelInfo()
        }
    }

    override suspend fun updateConstructorFilterModelInfo(modelNames: String, modelIds: String): Boolean {
        return startWithMutexLock {
            userPreferences.updateConstructorFilterModelInfo(modelNames, modelIds)
        }
    }

    override suspend fun clearConstructorFilterModelInfo(): Boolean {
        return startWithMutexLock {
            userPreferences.clearConstructorFilterModelInfo()
        }
    }

    override suspend fun clearAllFiltersModelInfo(): Boolean {
        return startWithMutexLock {
            userPreferences.clearAllFiltersModelInfo()
        }
    }

    /**
     * Returns true when block finishes and false when it throws any other Exception, which is
     * first reported as a non-fatal. Because the function is inline, block can call
     * UserPreferences suspend functions directly, and its own result is discarded. Callers wait
     * their turn on updateLock, so writes from different coroutines run one after another.
     */
    private suspend inline fun startWithMutexLock(block: () -> Unit): Boolean {
        return updateLock.withLock {
            try {
                block()
                true
            } catch (e: CancellationException) {
                println("test startWithMutexLock CancellationException = $e")
                throw e
            } catch (e: Exception) {
                println("test startWithMutexLock error = $e")
                CrashlyticsUtils.sendThrowableNonFatal(e)
                false
            }
        }
    }

    /**
     * Example: the cache holds A, then a new collector starts and the source emits A then B.
     * onStart emits A, distinctUntilChanged drops the source's A, and then B is emitted and
     * stored. onStart sits before onEach, so the replayed value also passes through onEach and is
     * stored again unchanged. catch only handles exceptions from upstream of it; after emitting
     * the fallback, the flow completes and does not resubscribe.
     */
    private inline fun <reified T> createCachedFlow(
        sourceFlow: Flow<T>,
        cacheRef: AtomicReference<T?>
    ): Flow<T> {
        return sourceFlow
            .onStart { cacheRef.get()?.let { emit(it) } }
            .onEach { cacheRef.set(it) }
            .distinctUntilChanged()
            .catch {
                // On failure fall back to the last cached value or the type's default
                emit(cacheRef.get() ?: createDefaultInstance<T>())
            }
    }

    /**
     * Chooses the default by the reified type's class. The six branches cover every value type
     * used by the flows in this class. It is called from inside catch, so the
     * IllegalArgumentException for any other type would reach the collector.
     */
    private inline fun <reified T> createDefaultInstance(): T {
        return when (T::class) {
            RegionFromPrefs::class -> RegionFromPrefs.default as T
            FilterFromPrefs::class -> FilterFromPrefs.default as T
            GeoPointToggleFromPrefs::class -> GeoPointToggleFromPrefs.default as T
            QrScannerFromPrefs::class -> QrScannerFromPrefs.default as T
            SearchNearFromPrefs::class -> SearchNearFromPrefs.default as T
            BackToMyRentalsFromPrefs::class -> BackToMyRentalsFromPrefs.default as T
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }
}
