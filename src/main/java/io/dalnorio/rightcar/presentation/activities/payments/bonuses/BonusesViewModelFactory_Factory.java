/*
 * Builds a BonusesViewModelFactory, the type BonusesActivity_MembersInjector sets on the activity,
 * from a Repository. get resolves the repository provider on each call and passes it to
 * newInstance, so every call returns a new factory.
 */
package io.dalnorio.rightcar.presentation.activities.payments.bonuses;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.dalnorio.rightcar.data.repositories.Repository;

public final class BonusesViewModelFactory_Factory implements Factory<BonusesViewModelFactory> {
  private final Provider<Repository> repositoryProvider;

  public BonusesViewModelFactory_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BonusesViewModelFactory get() {
    return newInstance(repositoryProvider.get());
  }

  public static BonusesViewModelFactory_Factory create(Provider<Repository> repositoryProvider) {
    return new BonusesViewModelFactory_Factory(repositoryProvider);
  }

  public static BonusesViewModelFactory newInstance(Repository repository) {
    return new BonusesViewModelFactory(repository);
  }
}
