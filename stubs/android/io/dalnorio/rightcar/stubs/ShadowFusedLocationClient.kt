// Stand-in for Play services' fused location provider (play-services-location), which needs Google Play
// services on a device: under Robolectric the client that LocationServices hands out never answers. This
// shadow of that client gives the app's calls (last location, location updates and their removal) the
// position a test sets in LocationStandIn, or `-Drightcar.location=LAT,LNG` for the start command.
package io.dalnorio.rightcar.stubs

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

/** Where the stand-in device is. Tests (or `-Drightcar.location=LAT,LNG` for the start command) set it. */
object LocationStandIn {

    /** The device's position: the last location, null until one is known. */
    @Volatile
    var position: Location? = System.getProperty("rightcar.location")?.split(",")?.let { at(it[0].toDouble(), it[1].toDouble()) }
        private set

    internal val listeners: MutableMap<LocationCallback, Looper> = java.util.Collections.synchronizedMap(LinkedHashMap())

    /** Puts the device at [latitude], [longitude]: each listener gets the new position as an update. */
    fun moveTo(latitude: Double, longitude: Double) {
        position = at(latitude, longitude)
        listeners.toMap().forEach { (callback, looper) -> deliver(callback, looper) }
    }

    internal fun deliver(callback: LocationCallback, looper: Looper) {
        val location = position ?: return
        Handler(looper).post { if (listeners.containsKey(callback)) callback.onLocationResult(LocationResult.create(listOf(location))) }
    }

    private fun at(latitude: Double, longitude: Double) = Location("fused").apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 5f
        time = System.currentTimeMillis()
    }
}

/** The client LocationServices.getFusedLocationProviderClient returns. */
@Implements(className = "com.google.android.gms.internal.location.zzbp", isInAndroidSdk = false)
class ShadowFusedLocationClient {

    @Implementation
    fun getLastLocation(): Task<Location> = Tasks.forResult(LocationStandIn.position)

    @Implementation
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void> {
        LocationStandIn.listeners[callback] = looper
        LocationStandIn.deliver(callback, looper)
        return Tasks.forResult(null)
    }

    @Implementation
    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        LocationStandIn.listeners.remove(callback)
        return Tasks.forResult(null)
    }

    companion object {
        @JvmStatic
        @Resetter
        fun reset() = LocationStandIn.listeners.clear()
    }
}
