package io.dalnorio.rightcar.data.repositories.local.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.preferencesOf

/**
 * Inside a DataStore, `key to value` builds a Preferences.Pair (Preferences.Key's own infix `to`),
 * not a kotlin.Pair, so kotlin's mapOf does not take it. This overload turns such pairs into the
 * key-to-value map that setValues writes. Calls with kotlin.Pair still reach kotlin's mapOf.
 */
internal fun mapOf(vararg pairs: Preferences.Pair<*>): Map<Preferences.Key<*>, Any> =
    preferencesOf(*pairs).asMap()
