package io.dalnorio.rightcar.data.repositories.local.prefs

object MigrationStoreHelper {
    suspend fun migrateToDataStore(
        preferencesHelper: PreferencesHelper,
        userPreferences: UserPreferences
    ): Boolean {
        if (preferencesHelper.isMigrationComplete()) return true

        val token = preferencesHelper.getToken()
        // There is no token to migrate, but flags that differ from the defaults are carried over
        // and the flag is still set so later calls return at the first check.
        if (token.isBlank()) {
            if (!preferencesHelper.isThisTheFirstOpenApp()) userPreferences.updateIsFirstAppLaunchComplete()
            if (preferencesHelper.isInstructionsNeedHideAtStartRent()) userPreferences.updateIsKickSharingInstructionsStartRentHiddenState(true)
            preferencesHelper.setMigrationComplete()
            return true
        }

        val isThisTheFirstOpenApp = preferencesHelper.isThisTheFirstOpenApp()
        val isInstructionsNeedHideAtStartRent = preferencesHelper.isInstructionsNeedHideAtStartRent()

        userPreferences.migrateFromPreferences(
            token, isThisTheFirstOpenApp, isInstructionsNeedHideAtStartRent
        )

        // The token is cleared and the flag set only after migrateFromPreferences returns. If it
        // throws, neither happens and the next call retries.
        preferencesHelper.clearToken()
        preferencesHelper.setMigrationComplete()

        return true
    }
}
