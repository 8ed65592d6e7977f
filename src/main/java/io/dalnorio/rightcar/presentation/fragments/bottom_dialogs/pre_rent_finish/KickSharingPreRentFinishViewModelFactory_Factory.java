/*
 * Builds KickSharingPreRentFinishViewModelFactory objects from a caller-supplied ObjectInfo and a
 * use case pulled from the injected provider at call time.
 */
package io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish;

import dagger.internal.Provider;

import io.dalnorio.rightcar.domain.models.objects.my.ObjectInfo;

public final class KickSharingPreRentFinishViewModelFactory_Factory {
  private final Provider<KickSharingPreRentFinishUseCase> useCaseProvider;

  public KickSharingPreRentFinishViewModelFactory_Factory(
      Provider<KickSharingPreRentFinishUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * The provider is asked again on each call. If it is KickSharingPreRentFinishUseCase_Factory
   * without a wrapping scope, every call yields a fresh use case and a fresh gateway request.
   */
  public KickSharingPreRentFinishViewModelFactory get(ObjectInfo objectInfo) {
    return newInstance(objectInfo, useCaseProvider.get());
  }

  public static KickSharingPreRentFinishViewModelFactory_Factory create(
      Provider<KickSharingPreRentFinishUseCase> useCaseProvider) {
    return new KickSharingPreRentFinishViewModelFactory_Factory(useCaseProvider);
  }

  public static KickSharingPreRentFinishViewModelFactory newInstance(ObjectInfo objectInfo,
      KickSharingPreRentFinishUseCase useCase) {
    return new KickSharingPreRentFinishViewModelFactory(objectInfo, useCase);
  }
}
