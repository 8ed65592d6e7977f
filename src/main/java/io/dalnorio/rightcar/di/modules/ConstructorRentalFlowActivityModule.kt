/*
 * Registers the fragments of the constructor rental flow with Dagger Android. Each
 * @ContributesAndroidInjector method makes Dagger generate a subcomponent and injector factory for
 * the returned fragment type, so that fragment can have its dependencies injected when it is
 * attached. The methods are abstract and never called, so only their return types matter. The
 * module has an effect only where some component includes it.
 */
package io.dalnorio.rightcar.di.modules

import dagger.Module
import dagger.android.ContributesAndroidInjector
import io.dalnorio.rightcar.presentation.fragments.barcode.qr_find.QrCodeScannerFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.qr_input.QrCodeInputBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve.TariffWarningBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.map.constructor_new.MapConstructorFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback.ConstructorRentalStopFeedbackFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalObjectInfoFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select.ConstructorSelectedObjectInfoFragment

/**
 * A fragment added to this flow without a matching method here has no injector, so injecting it
 * fails at runtime.
 */
@Module
abstract class ConstructorRentalFlowActivityModule {

    @ContributesAndroidInjector
    abstract fun bindMapFragment(): MapConstructorFragment

    @ContributesAndroidInjector
    abstract fun bindObjectConstructorRentStopFragment(): ConstructorRentalStopFeedbackFragment

    @ContributesAndroidInjector
    abstract fun bindObjectConstructorRentalScreenFragment(): ConstructorRentalObjectInfoFragment

    @ContributesAndroidInjector
    abstract fun bindObjectConstructorSelectedInfoFragment(): ConstructorSelectedObjectInfoFragment

    @ContributesAndroidInjector
    abstract fun bindQrCodeScannerFragment(): QrCodeScannerFragment

    @ContributesAndroidInjector
    abstract fun bindQrCodeInputBottomFragment(): QrCodeInputBottomFragment

    @ContributesAndroidInjector
    abstract fun bindTariffWarningBottomDialogFragment(): TariffWarningBottomDialogFragment
}
