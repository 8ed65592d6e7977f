/*
 * Stores the legacy values in one private SharedPreferences file whose name is injected, as a
 * singleton. Missing keys read as fixed defaults, and both writes use apply, which queues the disk
 * write and returns without waiting.
 */
package io.dalnorio.rightcar.data.repositories.local.prefs

import android.content.Context

import io.dalnorio.rightcar.di.scopes.PreferencesInfo

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferencesHelperImpl @Inject constructor(
    @PreferencesInfo preferencesName: String,
    context: Context
) : PreferencesHelper {

    private val mPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    /**
     * A missing token reads as an empty string, which the migration treats as nothing to carry
     * over.
     */
    override fun getToken(): String = mPreferences.getString(TOKEN, null) ?: ""

    /**
     * Defaults to true, so a file without this key counts as a first open.
     */
    override fun isThisTheFirstOpenApp() = mPreferences.getBoolean(IS_THE_FIRST_OPEN, true)

    override fun isInstructionsNeedHideAtStartRent() =
        mPreferences.getBoolean(IS_INSTRUCTIONS_NEED_HIDE_AT_RENT_START, false)

    override fun clearToken() {
        val editor = mPreferences.edit()

        editor.remove(TOKEN)
        editor.apply()
    }

    override fun isMigrationComplete() =
        mPreferences.getBoolean(IS_MIGRATION_COMPLETE, false)

    override fun setMigrationComplete() {
        val editor = mPreferences.edit()

        editor.putBoolean(IS_MIGRATION_COMPLETE, true)
        editor.apply()
    }

    companion object {
        /**
         * Changing a key string leaves values stored under the old key unreadable.
         */
        private const val TOKEN = "token"
        private const val IS_THE_FIRST_OPEN = "is_the_first_open"
        private const val IS_INSTRUCTIONS_NEED_HIDE_AT_RENT_START = "is_instruction_need_hide"
        private const val IS_MIGRATION_COMPLETE = "is_migration_completed"
    }
}
