/*
 * Builds an AboutUsViewModelFactory from a Repository that its provider supplies on each get call.
 * newInstance does the construction, so a caller that already holds a Repository can use it
 * without any provider.
 */
package io.dalnorio.rightcar.presentation.activities.about_service.about_us;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.Repository;

public final class AboutUsViewModelFactory_Factory implements Factory<AboutUsViewModelFactory> {
  private final Provider<Repository> repositoryProvider;

  public AboutUsViewModelFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AboutUsViewModelFactory get() {
    // Each call constructs a new factory object. Sharing an instance depends on scoping applied
    // outside this class.
    return newInstance(repositoryProvider.get());
  }

  public static AboutUsViewModelFactory_Factory create(Provider<Repository> repositoryProvider) {
    return new AboutUsViewModelFactory_Factory(repositoryProvider);
  }

  public static AboutUsViewModelFactory newInstance(Repository repository) {
    return new AboutUsViewModelFactory(repository);
  }
}
