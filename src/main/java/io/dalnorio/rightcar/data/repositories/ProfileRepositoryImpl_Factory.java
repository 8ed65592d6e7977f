/*
 * Builds ProfileRepositoryImpl for Dagger from eight dependencies: an Android Context, the
 * RestGateway and GatewayNew clients, UserPreferences, the AppRoomDatabase and three other
 * repositories. The constructor and create only store the eight providers, and nothing is resolved
 * until get(). get() asks each provider in turn and forwards the results to newInstance.
 * newInstance is the one place the repository constructor is called, so a change to that
 * constructor's parameters must be mirrored in the fields, both factory methods and get().
 */
package io.dalnorio.rightcar.data.repositories;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase;
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences;
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew;
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway;

public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  /**
   * Kept as a provider so the Context is fetched on each get() call rather than captured when the
   * factory is made.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RestGateway> restGatewayProvider;

  private final Provider<GatewayNew> gatewayNewProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AppRoomDatabase> appRoomDatabaseProvider;

  private final Provider<RentalFlowsRepository> rentalFlowsRepositoryProvider;

  private final Provider<ConstructorSetupRepository> constructorSetupRepositoryProvider;

  private final Provider<MapButtonsStateRepository> mapButtonsStateRepositoryProvider;

  public ProfileRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<RestGateway> restGatewayProvider, Provider<GatewayNew> gatewayNewProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AppRoomDatabase> appRoomDatabaseProvider,
      Provider<RentalFlowsRepository> rentalFlowsRepositoryProvider,
      Provider<ConstructorSetupRepository> constructorSetupRepositoryProvider,
      Provider<MapButtonsStateRepository> mapButtonsStateRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.restGatewayProvider = restGatewayProvider;
    this.gatewayNewProvider = gatewayNewProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.appRoomDatabaseProvider = appRoomDatabaseProvider;
    this.rentalFlowsRepositoryProvider = rentalFlowsRepositoryProvider;
    this.constructorSetupRepositoryProvider = constructorSetupRepositoryProvider;
    this.mapButtonsStateRepositoryProvider = mapButtonsStateRepositoryProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Java evaluates these arguments left to right, so the providers are called in parameter
    // order, context first and mapButtonsStateRepository last. Each get() repeats all eight
    // lookups and constructs a fresh ProfileRepositoryImpl.
    return newInstance(contextProvider.get(), restGatewayProvider.get(), gatewayNewProvider.get(), userPreferencesProvider.get(), appRoomDatabaseProvider.get(), rentalFlowsRepositoryProvider.get(), constructorSetupRepositoryProvider.get(), mapButtonsStateRepositoryProvider.get());
  }

  /**
   * Equivalent to the public constructor. Arguments go in the same order as the fields, with each
   * position typed to one dependency.
   */
  public static ProfileRepositoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<RestGateway> restGatewayProvider, Provider<GatewayNew> gatewayNewProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AppRoomDatabase> appRoomDatabaseProvider,
      Provider<RentalFlowsRepository> rentalFlowsRepositoryProvider,
      Provider<ConstructorSetupRepository> constructorSetupRepositoryProvider,
      Provider<MapButtonsStateRepository> mapButtonsStateRepositoryProvider) {
    return new ProfileRepositoryImpl_Factory(contextProvider, restGatewayProvider, gatewayNewProvider, userPreferencesProvider, appRoomDatabaseProvider, rentalFlowsRepositoryProvider, constructorSetupRepositoryProvider, mapButtonsStateRepositoryProvider);
  }

  /**
   * Builds the repository from values already in hand, without going through providers. The
   * argument order matches the repository constructor exactly.
   */
  public static ProfileRepositoryImpl newInstance(Context context, RestGateway restGateway,
      GatewayNew gatewayNew, UserPreferences userPreferences, AppRoomDatabase appRoomDatabase,
      RentalFlowsRepository rentalFlowsRepository,
      ConstructorSetupRepository constructorSetupRepository,
      MapButtonsStateRepository mapButtonsStateRepository) {
    return new ProfileRepositoryImpl(context, restGateway, gatewayNew, userPreferences, appRoomDatabase, rentalFlowsRepository, constructorSetupRepository, mapButtonsStateRepository);
  }
}
