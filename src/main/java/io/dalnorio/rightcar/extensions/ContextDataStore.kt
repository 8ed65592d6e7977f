package io.dalnorio.rightcar.extensions

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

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

/**
 * The stored value of key, or defValue while none is stored; emits again on every change of the
 * store.
 */
fun <T> DataStore<Preferences>.getValueFlow(key: Preferences.Key<T>, defValue: T): Flow<T> =
    data.map { preferences -> preferences[key] ?: defValue }

suspend fun <T> DataStore<Preferences>.setValue(key: Preferences.Key<T>, value: T) {
    edit { preferences -> preferences[key] = value }
}

/**
 * Writes all values in one edit, so readers see them change together. Each value must be of its
 * key's type.
 */
suspend fun DataStore<Preferences>.setValues(values: Map<Preferences.Key<*>, Any>) {
    edit { preferences ->
        values.forEach { (key, value) ->
            @Suppress("UNCHECKED_CAST")
            preferences[key as Preferences.Key<Any>] = value
        }
    }
}
