/*
 * Puts an injector factory for QrCodeScannerFragment into a Dagger multibound map keyed by that
 * fragment's class. The factory creates the subcomponent declared below. A
 * DispatchingAndroidInjector looks up this key to build the subcomponent that fills the fragment's
 * fields.
 */
package io.dalnorio.rightcar.di.modules;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import io.dalnorio.rightcar.presentation.fragments.barcode.qr_find.QrCodeScannerFragment;

@dagger.Module(
    subcomponents = ConstructorRentalFlowActivityModule_BindQrCodeScannerFragment.QrCodeScannerFragmentSubcomponent.class
)
public abstract class ConstructorRentalFlowActivityModule_BindQrCodeScannerFragment {
  /**
   * The module is never instantiated. It contributes only the abstract binding and the
   * subcomponent declaration.
   */
  private ConstructorRentalFlowActivityModule_BindQrCodeScannerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(QrCodeScannerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      QrCodeScannerFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface QrCodeScannerFragmentSubcomponent extends AndroidInjector<QrCodeScannerFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<QrCodeScannerFragment> {
    }
  }
}
