/*
 * Builds RepositoryImpl for Dagger from the AppRoomDatabase and UserPreferences. The providers are
 * stored at construction and resolved only in get(), database first and then preferences.
 * newInstance passes both to the RepositoryImpl constructor, so every get() call creates a new
 * object.
 */
package io.dalnorio.rightcar.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase;
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences;

public final class RepositoryImpl_Factory implements Factory<RepositoryImpl> {
  private final Provider<AppRoomDatabase> appRoomDatabaseProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public RepositoryImpl_Factory(Provider<AppRoomDatabase> appRoomDatabaseProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.appRoomDatabaseProvider = appRoomDatabaseProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public RepositoryImpl get() {
    return newInstance(appRoomDatabaseProvider.get(), userPreferencesProvider.get());
  }

  public static RepositoryImpl_Factory create(Provider<AppRoomDatabase> appRoomDatabaseProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new RepositoryImpl_Factory(appRoomDatabaseProvider, userPreferencesProvider);
  }

  /**
   * Static path for building the repository from values already obtained, bypassing the providers.
   * Argument order matches the constructor.
   */
  public static RepositoryImpl newInstance(AppRoomDatabase appRoomDatabase,
      UserPreferences userPreferences) {
    return new RepositoryImpl(appRoomDatabase, userPreferences);
  }
}
