package io.dalnorio.rightcar.presentation.activities.splash;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Lets callers create a SplashScreenViewModelFactory from only the isNeedOpenHowToUse flag. The
 * preferences and repositories come from the delegate.
 */
public final class SplashScreenViewModelFactory_Factory_Impl implements SplashScreenViewModelFactory.Factory {
  private final SplashScreenViewModelFactory_Factory delegateFactory;

  SplashScreenViewModelFactory_Factory_Impl(SplashScreenViewModelFactory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SplashScreenViewModelFactory create(boolean isNeedOpenHowToUse) {
    return delegateFactory.get(isNeedOpenHowToUse);
  }

  /**
   * Wraps one adapter in a provider that hands back that same adapter on each get.
   * createFactoryProvider does the same under the other Provider type.
   */
  public static Provider<SplashScreenViewModelFactory.Factory> create(
      SplashScreenViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new SplashScreenViewModelFactory_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SplashScreenViewModelFactory.Factory> createFactoryProvider(
      SplashScreenViewModelFactory_Factory delegateFactory) {
    return InstanceFactory.create(new SplashScreenViewModelFactory_Factory_Impl(delegateFactory));
  }
}
