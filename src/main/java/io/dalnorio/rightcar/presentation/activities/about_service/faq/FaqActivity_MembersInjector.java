/*
 * Fills the injectable fields of FaqActivity: the Android injector used by its
 * DaggerAppCompatActivity base, a navigation controller and the view-model factory held in the
 * field mViewModelFactory. injectMembers pulls one value from each provider and assigns it
 * directly, so the fields must be reachable from this package, and they are set only when
 * injection runs. create and the constructor only store the providers.
 */
package io.dalnorio.rightcar.presentation.activities.about_service.faq;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Provider;

import io.dalnorio.rightcar.presentation.common.NavigationFaqController;

public final class FaqActivity_MembersInjector implements MembersInjector<FaqActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NavigationFaqController> navigationControllerProvider;

  /**
   * The provider keeps the m prefix of its target field mViewModelFactory, which is why the
   * injector method below is named injectMViewModelFactory.
   */
  private final Provider<FaqViewModelFactory> mViewModelFactoryProvider;

  public FaqActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationFaqController> navigationControllerProvider,
      Provider<FaqViewModelFactory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.navigationControllerProvider = navigationControllerProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<FaqActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NavigationFaqController> navigationControllerProvider,
      Provider<FaqViewModelFactory> mViewModelFactoryProvider) {
    return new FaqActivity_MembersInjector(androidInjectorProvider, navigationControllerProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FaqActivity instance) {
    // The base class's injector is set first, then the navigation controller, then the factory. A
    // value is drawn from each provider on every call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectNavigationController(instance, navigationControllerProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Static and unchecked, so it assigns whatever it is given, null included, and needs no
   * MembersInjector instance.
   */
  public static void injectNavigationController(FaqActivity instance,
      NavigationFaqController navigationController) {
    instance.navigationController = navigationController;
  }

  public static void injectMViewModelFactory(FaqActivity instance,
      FaqViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
