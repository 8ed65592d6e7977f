/*
 * Builds a FaqViewModelFactory from a Repository that its provider supplies on each get call.
 * newInstance holds the construction, so a caller that already has a Repository can create the
 * factory without any provider.
 */
package io.dalnorio.rightcar.presentation.activities.about_service.faq;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.Repository;

public final class FaqViewModelFactory_Factory implements Factory<FaqViewModelFactory> {
  private final Provider<Repository> repositoryProvider;

  public FaqViewModelFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FaqViewModelFactory get() {
    // A new factory object is made on each call. Any reuse depends on scoping outside this class.
    return newInstance(repositoryProvider.get());
  }

  public static FaqViewModelFactory_Factory create(Provider<Repository> repositoryProvider) {
    return new FaqViewModelFactory_Factory(repositoryProvider);
  }

  public static FaqViewModelFactory newInstance(Repository repository) {
    return new FaqViewModelFactory(repository);
  }
}
