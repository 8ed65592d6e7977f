/*
 * Fills the injectable fields of AboutUsActivity: the Android injector used by its
 * DaggerAppCompatActivity base, a navigation controller and a view-model factory. injectMembers
 * pulls one value from each provider and writes it straight into the matching field. The fields
 * must therefore be reachable from this package, and they are set only when injection runs. create
 * and the constructor do nothing but store the three providers.
 */
package io.dalnorio.rightcar.presentation.activities.about_service.about_us;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

import io.dalnorio.rightcar.presentation.common.NavigationAboutUsController;

public final class AboutUsActivity_MembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NavigationAboutUsController> navigationControllerProvider;

  private final Provider<AboutUsViewModelFactory> viewModelFactoryProvider;

  public AboutUsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationAboutUsController> navigationControllerProvider,
      Provider<AboutUsViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AboutUsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationAboutUsController> navigationControllerProvider,
      Provider<AboutUsViewModelFactory> viewModelFactoryProvider) {
    return new AboutUsActivity_MembersInjector(androidInjectorProvider, navigationControllerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // The base class's injector is set first, then this class's own fields in declaration order.
    // Each provider is asked for a value on every injectMembers call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, with no null check. Being static, it can be called without a
   * MembersInjector instance or a provider.
   */
  public static void injectNavigationController(AboutUsActivity instance,
      NavigationAboutUsController navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * Like injectNavigationController, this assigns the field as given, null included.
   */
  public static void injectViewModelFactory(AboutUsActivity instance,
      AboutUsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
