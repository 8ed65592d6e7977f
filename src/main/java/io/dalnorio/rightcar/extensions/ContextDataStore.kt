package io.dalnorio.rightcar.extensions

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import okio.FileSystem
import okio.Path.Companion.toPath

/**
 * One DataStore per process and file, kept here so every caller shares it. It writes through okio,
 * which puts each new file in place by one atomic rename. The default file storage deletes the old
 * file first, so a read during a write could find no file and take the defaults (a blank token,
 * and so a request refused as signed out).
 */
private var userPreferencesDataStore: DataStore<Preferences>? = null

/**
 * The app's preferences DataStore. Always taken from the application context.
 */
@Synchronized
fun Context.getDataStore(): DataStore<Preferences> = userPreferencesDataStore
    ?: PreferenceDataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, PreferencesSerializer) {
        applicationContext.preferencesDataStoreFile("user_preferences").absolutePath.toPath()
    }).also { userPreferencesDataStore = it }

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
