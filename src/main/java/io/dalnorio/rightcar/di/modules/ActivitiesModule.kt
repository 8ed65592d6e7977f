/*
 * Registers an injector for each listed activity through dagger-android. For every abstract method
 * annotated with ContributesAndroidInjector, Dagger generates a subcomponent for the returned
 * activity class and binds its factory into the injector map of the component that installs this
 * module. The methods themselves are never called. Lookup is by the activity's exact class, so an
 * activity left out here cannot be injected, and that shows only at run time, when injection is
 * first requested. Each generated subcomponent is a child of the installing component and sees all
 * of its bindings.
 */
package io.dalnorio.rightcar.di.modules

import dagger.Module
import dagger.android.ContributesAndroidInjector
import io.dalnorio.rightcar.presentation.activities.about_service.about_us.AboutUsActivity
import io.dalnorio.rightcar.presentation.activities.about_service.faq.FaqActivity
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingActivity
import io.dalnorio.rightcar.presentation.activities.camera.CameraDaggerActivity
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity
import io.dalnorio.rightcar.presentation.activities.courier.main.CourierActivity
import io.dalnorio.rightcar.presentation.activities.courier.subscriptions.CourierSubscriptionActivity
import io.dalnorio.rightcar.presentation.activities.gallery.GalleryActivity
import io.dalnorio.rightcar.presentation.activities.history.bosh_history.BoShHistoryActivity
import io.dalnorio.rightcar.presentation.activities.history.rental_detail.SharingHistoryDetailActivity
import io.dalnorio.rightcar.presentation.activities.how_to_use.HowToUseActivity
import io.dalnorio.rightcar.presentation.activities.instructions.InstructionsActivity
import io.dalnorio.rightcar.presentation.activities.localization.LocalizationActivity
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity
import io.dalnorio.rightcar.presentation.activities.media.MediaPlayerActivity
import io.dalnorio.rightcar.presentation.activities.payments.PaymentsActivity
import io.dalnorio.rightcar.presentation.activities.payments.bonuses.BonusesActivity
import io.dalnorio.rightcar.presentation.activities.profile.ProfileActivity
import io.dalnorio.rightcar.presentation.activities.reader.ReaderActivity
import io.dalnorio.rightcar.presentation.activities.registration.RegistrationActivity
import io.dalnorio.rightcar.presentation.activities.rent_start.RentStartActivity
import io.dalnorio.rightcar.presentation.activities.splash.SplashScreenActivity
import io.dalnorio.rightcar.presentation.activities.subscriptions.SubscriptionActivity
import io.dalnorio.rightcar.presentation.activities.tariffs.TariffsActivity


/**
 * Injectors of the activities. Fragments shown in one activity only sit in that activity's module;
 * the others are in FragmentsModule, at application level, where every activity's injector finds
 * them.
 */
@Module
abstract class ActivitiesModule {

    /**
     * No modules are listed, so this activity's subcomponent adds no bindings of its own, and no
     * fragment injector can be private to BookingActivity; fragments it injects have to be found
     * in the enclosing component instead.
     */
    @ContributesAndroidInjector
    abstract fun bindBookingActivity(): BookingActivity

    /**
     * ConstructorRentalFlowActivityModule is installed only in this activity's subcomponent, so
     * whatever it binds exists for this activity and for none of the others in this file.
     */
    @ContributesAndroidInjector(modules = [ConstructorRentalFlowActivityModule::class])
    abstract fun bindConstructorRentalFlowActivity(): ConstructorRentalFlowActivity

    @ContributesAndroidInjector
    abstract fun bindCourierActivity(): CourierActivity

    @ContributesAndroidInjector
    abstract fun bindCourierSubscriptionActivity(): CourierSubscriptionActivity

    @ContributesAndroidInjector
    abstract fun bindGalleryActivity(): GalleryActivity

    @ContributesAndroidInjector
    abstract fun bindBoShHistoryActivity(): BoShHistoryActivity

    @ContributesAndroidInjector
    abstract fun bindSubscriptionActivity(): SubscriptionActivity

    @ContributesAndroidInjector
    abstract fun bindLocalizationActivity(): LocalizationActivity

    @ContributesAndroidInjector
    abstract fun bindLoginActivity(): LoginActivity

    /**
     * MainKickActivityModule contributes injectors for RentResultBottomFragment and
     * TariffWarningBottomDialogFragment, so those two fragments are injectable under this
     * activity's subcomponent and not under any entry here that lists no modules.
     */
    @ContributesAndroidInjector(modules = [MainKickActivityModule::class])
    abstract fun bindMainKickActivity(): MainKickActivity

    /**
     * MediaPlayerModule is installed for this activity alone; its bindings are invisible to every
     * other entry in this file.
     */
    @ContributesAndroidInjector(modules = [MediaPlayerModule::class])
    abstract fun bindMediaPlayerActivity(): MediaPlayerActivity

    @ContributesAndroidInjector
    abstract fun bindReaderActivity(): ReaderActivity

    @ContributesAndroidInjector
    abstract fun bindRegistrationActivity(): RegistrationActivity

    @ContributesAndroidInjector
    abstract fun bindSplashScreenActivity(): SplashScreenActivity

    @ContributesAndroidInjector
    abstract fun bindAboutUsActivity(): AboutUsActivity

    @ContributesAndroidInjector
    abstract fun bindFaqActivity(): FaqActivity

    @ContributesAndroidInjector
    abstract fun bindCameraDaggerActivity(): CameraDaggerActivity

    @ContributesAndroidInjector
    abstract fun bindSharingHistoryDetailActivity(): SharingHistoryDetailActivity

    @ContributesAndroidInjector
    abstract fun bindHowToUseActivity(): HowToUseActivity

    @ContributesAndroidInjector
    abstract fun bindInstructionsActivity(): InstructionsActivity

    @ContributesAndroidInjector
    abstract fun bindPaymentsActivity(): PaymentsActivity

    @ContributesAndroidInjector
    abstract fun bindBonusesActivity(): BonusesActivity

    @ContributesAndroidInjector
    abstract fun bindProfileActivity(): ProfileActivity

    @ContributesAndroidInjector
    abstract fun bindRentStartActivity(): RentStartActivity

    /**
     * Adding an activity takes one such method. A second method returning the same class in this
     * module would be a duplicate map key, which Dagger rejects at compile time.
     */
    @ContributesAndroidInjector
    abstract fun bindTariffsActivity(): TariffsActivity
}
