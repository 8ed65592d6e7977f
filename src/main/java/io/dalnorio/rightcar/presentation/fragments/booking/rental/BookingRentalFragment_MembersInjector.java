/*
 * Fills the injectable fields of a BookingRentalFragment from three providers captured at
 * construction. injectMembers pulls one value from each provider and writes it into the fragment
 * in a fixed order: first the Android injector through DaggerFragment's injector, then the rental
 * view-model factory, then the route-info loading view-model factory. The public static inject
 * methods each set exactly one field, so they can be called without building this injector when
 * the value is already at hand.
 */
package io.dalnorio.rightcar.presentation.fragments.booking.rental;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

import io.dalnorio.rightcar.presentation.activities.booking.rental.BookingRentalViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.route_info.RouteInfoLoadingViewModelFactory;

public final class BookingRentalFragment_MembersInjector implements MembersInjector<BookingRentalFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BookingRentalViewModelFactory> rentalViewModelFactoryProvider;

  private final Provider<RouteInfoLoadingViewModelFactory> routeInfoLoadingViewModelFactoryProvider;

  public BookingRentalFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BookingRentalViewModelFactory> rentalViewModelFactoryProvider,
      Provider<RouteInfoLoadingViewModelFactory> routeInfoLoadingViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.rentalViewModelFactoryProvider = rentalViewModelFactoryProvider;
    this.routeInfoLoadingViewModelFactoryProvider = routeInfoLoadingViewModelFactoryProvider;
  }

  public static MembersInjector<BookingRentalFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<BookingRentalViewModelFactory> rentalViewModelFactoryProvider,
      Provider<RouteInfoLoadingViewModelFactory> routeInfoLoadingViewModelFactoryProvider) {
    return new BookingRentalFragment_MembersInjector(androidInjectorProvider, rentalViewModelFactoryProvider, routeInfoLoadingViewModelFactoryProvider);
  }

  /**
   * Each provider is asked once per call, so injecting two fragments makes two requests per
   * provider; whether the same object comes back depends on the provider. The fragment must
   * already exist, because the fields are written directly on it.
   */
  @Override
  public void injectMembers(BookingRentalFragment instance) {
    // The base DaggerFragment field is set first, before the subclass fields below.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectRentalViewModelFactory(instance, rentalViewModelFactoryProvider.get());
    injectRouteInfoLoadingViewModelFactory(instance, routeInfoLoadingViewModelFactoryProvider.get());
  }

  public static void injectRentalViewModelFactory(BookingRentalFragment instance,
      BookingRentalViewModelFactory rentalViewModelFactory) {
    // This is a plain field assignment, so rentalViewModelFactory cannot be private in
    // BookingRentalFragment.
    instance.rentalViewModelFactory = rentalViewModelFactory;
  }

  public static void injectRouteInfoLoadingViewModelFactory(BookingRentalFragment instance,
      RouteInfoLoadingViewModelFactory routeInfoLoadingViewModelFactory) {
    instance.routeInfoLoadingViewModelFactory = routeInfoLoadingViewModelFactory;
  }
}
