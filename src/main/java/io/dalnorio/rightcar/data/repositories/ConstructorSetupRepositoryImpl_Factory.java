/*
 * Supplies ConstructorSetupRepositoryImpl instances to Dagger, built around a UserPreferences
 * object. The factory keeps only the provider. get() resolves it and hands the result to
 * newInstance, which calls the repository constructor, so every get() call creates a new
 * repository.
 */
package io.dalnorio.rightcar.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences;

public final class ConstructorSetupRepositoryImpl_Factory implements Factory<ConstructorSetupRepositoryImpl> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ConstructorSetupRepositoryImpl_Factory(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ConstructorSetupRepositoryImpl get() {
    return newInstance(userPreferencesProvider.get());
  }

  /**
   * Does the same as the public constructor and is the static entry point for obtaining a factory.
   */
  public static ConstructorSetupRepositoryImpl_Factory create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new ConstructorSetupRepositoryImpl_Factory(userPreferencesProvider);
  }

  public static ConstructorSetupRepositoryImpl newInstance(
      UserPreferences userPreferences) {
    return new ConstructorSetupRepositoryImpl(userPreferences);
  }
}
