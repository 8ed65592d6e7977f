/*
 * Contract for reading the legacy stored token and flags, clearing the token, and marking
 * migration done.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

interface PreferencesHelper {

    fun getToken(): String

    fun isThisTheFirstOpenApp(): Boolean

    fun isInstructionsNeedHideAtStartRent(): Boolean

    fun clearToken()

    fun isMigrationComplete(): Boolean

    fun setMigrationComplete()
}
