/*
 * Fills the dependency fields of a MainKickActivity after the activity object already exists. The
 * constructor and create only store eight providers, and nothing is resolved until injectMembers
 * runs. On each call it asks every provider for a value once and writes it into the activity. It
 * starts with the Android injector, which DaggerAppCompatActivity_MembersInjector sets, then sets
 * seven fields through the static inject methods. Those static methods can also be called on their
 * own to set a single field without building this injector, and because they assign the fields
 * directly from this package, those fields on MainKickActivity cannot be private.
 */
package io.dalnorio.rightcar.presentation.activities.main_kick;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

import io.dalnorio.rightcar.presentation.common.NavigationKickController;
import io.dalnorio.rightcar.presentation.viewmodels.geofences.GeoPointInfoLoadingViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.server_notifications.ServerNotificationsViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.stations.StationInfoLoadingViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.support_contacts.SupportContactsLoadingViewModelFactory;

public final class MainKickActivity_MembersInjector implements MembersInjector<MainKickActivity> {
    /**
     * Supplies the DispatchingAndroidInjector for the inherited DaggerAppCompatActivity injection
     * step, not for a field declared by MainKickActivity, so MainKickActivity must be a subtype
     * for that call to compile.
     */
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

    private final Provider<NavigationKickController> navigationControllerProvider;

    /**
     * MainRentViewModelFactory needs no import because it lives in this same package; it is the
     * type MainRentViewModelFactory_Factory produces.
     */
    private final Provider<MainRentViewModelFactory> mainRentViewModelFactoryProvider;

    private final Provider<MenuViewModelFactory> menuViewModelFactoryProvider;

    private final Provider<ServerNotificationsViewModelFactory> serverNotificationsViewModelFactoryProvider;

    private final Provider<SupportContactsLoadingViewModelFactory> supportContactsViewModelFactoryProvider;

    private final Provider<StationInfoLoadingViewModelFactory> stationInfoLoadingViewModelFactoryProvider;

    private final Provider<GeoPointInfoLoadingViewModelFactory>
            geoPointInfoLoadingViewModelFactoryProvider;

    /**
     * Keeps the providers exactly as given with no null checks, so a null provider fails only
     * later, when injectMembers calls get on it.
     */
    public MainKickActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<NavigationKickController> navigationControllerProvider,
            Provider<MainRentViewModelFactory> mainRentViewModelFactoryProvider,
            Provider<MenuViewModelFactory> menuViewModelFactoryProvider,
            Provider<ServerNotificationsViewModelFactory>
                    serverNotificationsViewModelFactoryProvider,
            Provider<SupportContactsLoadingViewModelFactory>
                    supportContactsViewModelFactoryProvider,
            Provider<StationInfoLoadingViewModelFactory> stationInfoLoadingViewModelFactoryProvider,
            Provider<GeoPointInfoLoadingViewModelFactory>
                    geoPointInfoLoadingViewModelFactoryProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.navigationControllerProvider = navigationControllerProvider;
        this.mainRentViewModelFactoryProvider = mainRentViewModelFactoryProvider;
        this.menuViewModelFactoryProvider = menuViewModelFactoryProvider;
        this.serverNotificationsViewModelFactoryProvider = serverNotificationsViewModelFactoryProvider;
        this.supportContactsViewModelFactoryProvider = supportContactsViewModelFactoryProvider;
        this.stationInfoLoadingViewModelFactoryProvider = stationInfoLoadingViewModelFactoryProvider;
        this.geoPointInfoLoadingViewModelFactoryProvider = geoPointInfoLoadingViewModelFactoryProvider;
    }

    /**
     * Delegates straight to the constructor but returns the MembersInjector interface type, so
     * callers depend only on injectMembers and not on this class.
     */
    public static MembersInjector<MainKickActivity> create(
            Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
            Provider<NavigationKickController> navigationControllerProvider,
            Provider<MainRentViewModelFactory> mainRentViewModelFactoryProvider,
            Provider<MenuViewModelFactory> menuViewModelFactoryProvider,
            Provider<ServerNotificationsViewModelFactory>
                    serverNotificationsViewModelFactoryProvider,
            Provider<SupportContactsLoadingViewModelFactory>
                    supportContactsViewModelFactoryProvider,
            Provider<StationInfoLoadingViewModelFactory> stationInfoLoadingViewModelFactoryProvider,
            Provider<GeoPointInfoLoadingViewModelFactory>
                    geoPointInfoLoadingViewModelFactoryProvider) {
        return new MainKickActivity_MembersInjector(
                androidInjectorProvider,
                navigationControllerProvider,
                mainRentViewModelFactoryProvider,
                menuViewModelFactoryProvider,
                serverNotificationsViewModelFactoryProvider,
                supportContactsViewModelFactoryProvider,
                stationInfoLoadingViewModelFactoryProvider,
                geoPointInfoLoadingViewModelFactoryProvider);
    }

    @Override
    public void injectMembers(MainKickActivity instance) {
        // Runs before the activity's own fields are set; the remaining seven follow in the same
        // order as the constructor parameters.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
                instance, androidInjectorProvider.get());
        // Each get here happens on every injectMembers call, so injecting two activities asks
        // every provider twice; whether both receive the same object depends on how the provider
        // is bound.
        injectNavigationController(instance, navigationControllerProvider.get());
        injectMainRentViewModelFactory(instance, mainRentViewModelFactoryProvider.get());
        injectMenuViewModelFactory(instance, menuViewModelFactoryProvider.get());
        injectServerNotificationsViewModelFactory(
                instance, serverNotificationsViewModelFactoryProvider.get());
        injectSupportContactsViewModelFactory(
                instance, supportContactsViewModelFactoryProvider.get());
        injectStationInfoLoadingViewModelFactory(
                instance, stationInfoLoadingViewModelFactoryProvider.get());
        injectGeoPointInfoLoadingViewModelFactory(
                instance, geoPointInfoLoadingViewModelFactoryProvider.get());
    }

    /**
     * Static, so it needs no injector instance; it overwrites whatever the field held before and
     * passes a null value through unchecked.
     */
    public static void injectNavigationController(
            MainKickActivity instance, NavigationKickController navigationController) {
        instance.navigationController = navigationController;
    }

    public static void injectMainRentViewModelFactory(
            MainKickActivity instance, MainRentViewModelFactory mainRentViewModelFactory) {
        instance.mainRentViewModelFactory = mainRentViewModelFactory;
    }

    public static void injectMenuViewModelFactory(
            MainKickActivity instance, MenuViewModelFactory menuViewModelFactory) {
        instance.menuViewModelFactory = menuViewModelFactory;
    }

    public static void injectServerNotificationsViewModelFactory(
            MainKickActivity instance,
            ServerNotificationsViewModelFactory serverNotificationsViewModelFactory) {
        instance.serverNotificationsViewModelFactory = serverNotificationsViewModelFactory;
    }

    public static void injectSupportContactsViewModelFactory(
            MainKickActivity instance,
            SupportContactsLoadingViewModelFactory supportContactsViewModelFactory) {
        instance.supportContactsViewModelFactory = supportContactsViewModelFactory;
    }

    public static void injectStationInfoLoadingViewModelFactory(
            MainKickActivity instance,
            StationInfoLoadingViewModelFactory stationInfoLoadingViewModelFactory) {
        instance.stationInfoLoadingViewModelFactory = stationInfoLoadingViewModelFactory;
    }

    /**
     * Like the other static inject methods, this is a single field write, so adding a new
     * dependency means a new field, a new provider, and a matching call in injectMembers.
     */
    public static void injectGeoPointInfoLoadingViewModelFactory(
            MainKickActivity instance,
            GeoPointInfoLoadingViewModelFactory geoPointInfoLoadingViewModelFactory) {
        instance.geoPointInfoLoadingViewModelFactory = geoPointInfoLoadingViewModelFactory;
    }
}
