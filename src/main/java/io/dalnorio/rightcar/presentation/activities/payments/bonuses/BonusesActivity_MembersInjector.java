/*
 * Fills a BonusesActivity's dependencies after construction. injectMembers first sets the
 * inherited Android injector through DaggerAppCompatActivity_MembersInjector, then sets the
 * navigation controller and the view-model factory through the static inject methods. Each call to
 * injectMembers asks all three providers once. Because those two fields are written directly from
 * this package, they are not private on BonusesActivity.
 */
package io.dalnorio.rightcar.presentation.activities.payments.bonuses;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

import io.dalnorio.rightcar.presentation.common.NavigationBonusesController;

public final class BonusesActivity_MembersInjector implements MembersInjector<BonusesActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NavigationBonusesController> navigationControllerProvider;

  private final Provider<BonusesViewModelFactory> viewModelFactoryProvider;

  /**
   * Only stores the providers; a null one surfaces as an exception on the first injectMembers
   * call.
   */
  public BonusesActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationBonusesController> navigationControllerProvider,
      Provider<BonusesViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BonusesActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationBonusesController> navigationControllerProvider,
      Provider<BonusesViewModelFactory> viewModelFactoryProvider) {
    return new BonusesActivity_MembersInjector(
        androidInjectorProvider, navigationControllerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BonusesActivity instance) {
    // The inherited injector is set first, before the two fields this activity declares.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectNavigationController(
      BonusesActivity instance, NavigationBonusesController navigationController) {
    instance.navigationController = navigationController;
  }

  /**
   * Public and static, so one field can be set without an injector instance; it replaces any
   * earlier value and does no null check.
   */
  public static void injectViewModelFactory(
      BonusesActivity instance, BonusesViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
