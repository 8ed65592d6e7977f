package io.dalnorio.rightcar.presentation.fragments.map.constructor_new

import androidx.lifecycle.ViewModelProvider

import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The first load of the map data when the fragment is created: the rental flow view model, shared
 * with the host activity, starts the object updates (personal objects, then free objects, zones
 * and stations). The first onResume skips its own start for this reason. The view model is touched
 * on the main thread only.
 */
internal suspend fun loadDataInBackground(fragment: MapConstructorFragment) {
    withContext(Dispatchers.Main) {
        val activity = fragment.activity ?: return@withContext
        ViewModelProvider(activity, fragment.mainRentViewModelFactory)[ConstructorRentalFlowViewModel::class.java]
            .startTimerForUpdates()
    }
}
