/*
 * Creates RentalHistoryRepositoryImpl objects for Dagger from a RestGateway, a GatewayNew and the
 * AppRoomDatabase. The constructor or create stores the three providers, and they are resolved
 * only in get(). get() passes the results in that order to newInstance and so to the repository
 * constructor, giving a new repository on every call.
 */
package io.dalnorio.rightcar.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase;
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew;
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway;

public final class RentalHistoryRepositoryImpl_Factory implements Factory<RentalHistoryRepositoryImpl> {
  /**
   * This field supplies the RestGateway, and the GatewayNew comes from the next field.
   */
  private final Provider<RestGateway> gatewayProvider;

  private final Provider<GatewayNew> gatewayNewProvider;

  private final Provider<AppRoomDatabase> appRoomDatabaseProvider;

  public RentalHistoryRepositoryImpl_Factory(Provider<RestGateway> gatewayProvider,
      Provider<GatewayNew> gatewayNewProvider,
      Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    this.gatewayProvider = gatewayProvider;
    this.gatewayNewProvider = gatewayNewProvider;
    this.appRoomDatabaseProvider = appRoomDatabaseProvider;
  }

  @Override
  public RentalHistoryRepositoryImpl get() {
    return newInstance(gatewayProvider.get(), gatewayNewProvider.get(), appRoomDatabaseProvider.get());
  }

  public static RentalHistoryRepositoryImpl_Factory create(Provider<RestGateway> gatewayProvider,
      Provider<GatewayNew> gatewayNewProvider,
      Provider<AppRoomDatabase> appRoomDatabaseProvider) {
    return new RentalHistoryRepositoryImpl_Factory(gatewayProvider, gatewayNewProvider, appRoomDatabaseProvider);
  }

  /**
   * Parameter order (RestGateway, GatewayNew, database) matches the constructor call below.
   */
  public static RentalHistoryRepositoryImpl newInstance(RestGateway gateway, GatewayNew gatewayNew,
      AppRoomDatabase appRoomDatabase) {
    return new RentalHistoryRepositoryImpl(gateway, gatewayNew, appRoomDatabase);
  }
}
