package io.dalnorio.rightcar.extensions

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * One DataStore per process and file: the delegate keeps the instance, so every caller shares it.
 */
private val Context.userPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "user_preferences"
)

/**
 * The app's preferences DataStore. Always taken from the application context.
 */
fun Context.getDataStore(): DataStore<Preferences> = applicationContext.userPreferencesDataStore
