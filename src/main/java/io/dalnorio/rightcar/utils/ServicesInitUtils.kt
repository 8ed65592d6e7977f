/*
 * Extension on App that initializes the Maps SDK requesting the legacy renderer and logs, through
 * the callback, which renderer the SDK actually uses.
 */
package io.dalnorio.rightcar.utils

import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import io.dalnorio.rightcar.App
import timber.log.Timber

fun App.initMapSdk() {
    val listener = OnMapsSdkInitializedCallback { renderer ->
        when (renderer) {
            MapsInitializer.Renderer.LATEST ->
                Timber.tag("MapsInit").e("The latest version of the renderer is used.")
            MapsInitializer.Renderer.LEGACY ->
                Timber.tag("MapsInit").e("The legacy version of the renderer is used.")
        }
    }
    // The requested renderer is a preference; the listener reports the one actually in use, which
    // can be the other.
    MapsInitializer.initialize(this, MapsInitializer.Renderer.LEGACY, listener)
}
