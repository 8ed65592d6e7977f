/*
 * Declares, through dagger-android, one injector per fragment type. Each abstract method makes
 * Dagger generate a subcomponent for the returned fragment class and put its factory into the
 * injector map of the component that installs this module. At run time the fragment instance's own
 * class is the lookup key. A fragment registered neither here nor in its host activity's module
 * therefore cannot be injected, and that failure appears only when injection is first requested
 * for it.
 */
package io.dalnorio.rightcar.di.modules

import dagger.Module
import dagger.android.ContributesAndroidInjector
import io.dalnorio.rightcar.presentation.fragments.about_service.about_app.AppInfoFragment
import io.dalnorio.rightcar.presentation.fragments.about_service.contacts.ContactsFragment
import io.dalnorio.rightcar.presentation.fragments.about_service.faq.FaqFragment
import io.dalnorio.rightcar.presentation.fragments.booking.create.BookingCreateFragment
import io.dalnorio.rightcar.presentation.fragments.booking.inviteView.BookingInviteViewFragment
import io.dalnorio.rightcar.presentation.fragments.booking.main.BookingMainFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rentStop.BookingRentalStopPhotosFragment
import io.dalnorio.rightcar.presentation.fragments.booking.rental.BookingRentalFragment
import io.dalnorio.rightcar.presentation.fragments.booking.search.BookingSearchFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants.BookingParticipantsBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands.CommandBottomSheetFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents.DocumentsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models.FilterModelsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.full_description.tdpa.ItemInfoBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.instructions_hide.InstructionsHideBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.modelInfo.ModelInfoBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish.KickSharingPreRentFinishBottomFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve_agreements.AgreementsBottomDialogFragment
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support.SupportBottomSheetFragment
import io.dalnorio.rightcar.presentation.fragments.courier.main.CourierMainFragment
import io.dalnorio.rightcar.presentation.fragments.courier.map.CourierMapFragment
import io.dalnorio.rightcar.presentation.fragments.courier.object_edit.CourierDataEditFragment
import io.dalnorio.rightcar.presentation.fragments.courier.qr_scan.CourierQrScannerFragment
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.bottom_confirm.CourierSubscriptionConfirmBuyBottomSheetFragment
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.bottom_confirm.CourierSubscriptionConfirmProlongationCancelBottomSheetFragment
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.main.CourierSubscriptionFragment
import io.dalnorio.rightcar.presentation.fragments.history.bookings.list.BookingsListFragment
import io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer.FineOuterDetailFragment
import io.dalnorio.rightcar.presentation.fragments.history.push_notifications.list.PushNotificationsListFragment
import io.dalnorio.rightcar.presentation.fragments.history.rentals.list.RentalsListFragment
import io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail.RentalDetailFragment
import io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick.MapMultiFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing.ObjectsMultiRentFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection.ObjectCarSharingRentInspectionFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.stop_photos.ObjectCarSharingRentStopFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectCarSharingSelectedInfoFragment
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectKickSharingSelectedInfoFragment
import io.dalnorio.rightcar.presentation.fragments.payments.bonuses.BonusesFragment
import io.dalnorio.rightcar.presentation.fragments.registration.complex.RegistrationFragment
import io.dalnorio.rightcar.presentation.fragments.rent_start.instructions.RentStartInstructionsFragment
import io.dalnorio.rightcar.presentation.fragments.rent_stop.kick_sharing_rent_stop.CameraKickSharingRentStop


/**
 * Injectors of the fragments shown by more than one activity, or hosted outside the activity
 * modules. Application level: each activity's injector inherits these entries.
 */
@Module
abstract class FragmentsModule {

    /**
     * No modules are listed on this entry or on any entry below, so each generated subcomponent
     * adds nothing of its own. Whatever a fragment injects must already be bound in the enclosing
     * component.
     */
    @ContributesAndroidInjector
    abstract fun bindAppInfoFragment(): AppInfoFragment

    @ContributesAndroidInjector
    abstract fun bindContactsFragment(): ContactsFragment

    @ContributesAndroidInjector
    abstract fun bindBookingCreateFragment(): BookingCreateFragment

    /**
     * Lookup is by exact class, so BookingRentalStopPhotosFragment and
     * ObjectCarSharingRentStopFragment each need their own entry even if they share a base class.
     * An entry for a superclass does not cover its subclasses.
     */
    @ContributesAndroidInjector
    abstract fun bindBookingRentalStopPhotosFragment(): BookingRentalStopPhotosFragment

    /**
     * Dialog and bottom-sheet fragments are looked up the same way as ordinary fragments. Any of
     * these classes that requests injection needs its entry, whether it is shown as a page or as a
     * dialog.
     */
    @ContributesAndroidInjector
    abstract fun bindDocumentsBottomDialogFragment(): DocumentsBottomDialogFragment

    @ContributesAndroidInjector
    abstract fun bindItemInfoBottomDialogFragment(): ItemInfoBottomDialogFragment

    @ContributesAndroidInjector
    abstract fun bindInstructionsHideBottomDialogFragment(): InstructionsHideBottomDialogFragment

    @ContributesAndroidInjector
    abstract fun bindModelInfoBottomFragment(): ModelInfoBottomFragment

    @ContributesAndroidInjector
    abstract fun bindKickSharingPreRentFinishBottomFragment(): KickSharingPreRentFinishBottomFragment

    @ContributesAndroidInjector
    abstract fun bindAgreementsBottomDialogFragment(): AgreementsBottomDialogFragment

    /**
     * The courier fragments are registered here because the CourierActivity and
     * CourierSubscriptionActivity entries in ActivitiesModule list no modules. Those activities'
     * subcomponents therefore hold no fragment injectors of their own.
     */
    @ContributesAndroidInjector
    abstract fun bindCourierMainFragment(): CourierMainFragment

    @ContributesAndroidInjector
    abstract fun bindCourierDataEditFragment(): CourierDataEditFragment

    @ContributesAndroidInjector
    abstract fun bindCourierQrScannerFragment(): CourierQrScannerFragment

    @ContributesAndroidInjector
    abstract fun bindFineOuterDetailFragment(): FineOuterDetailFragment

    @ContributesAndroidInjector
    abstract fun bindPushNotificationsListFragment(): PushNotificationsListFragment

    @ContributesAndroidInjector
    abstract fun bindMapMultiFragment(): MapMultiFragment



    @ContributesAndroidInjector
    abstract fun bindObjectsMultiRentFragment(): ObjectsMultiRentFragment


    /**
     * The kick-sharing and car-sharing selected-info fragments share a package but are separate
     * classes, so each needs its own key; neither entry serves the other.
     */
    @ContributesAndroidInjector
    abstract fun bindObjectKickSharingSelectedInfoFragment(): ObjectKickSharingSelectedInfoFragment

    @ContributesAndroidInjector
    abstract fun bindObjectCarSharingSelectedInfoFragment(): ObjectCarSharingSelectedInfoFragment

    @ContributesAndroidInjector
    abstract fun bindObjectCarSharingRentInspectionFragment(): ObjectCarSharingRentInspectionFragment

    @ContributesAndroidInjector
    abstract fun bindObjectCarSharingRentStopFragment(): ObjectCarSharingRentStopFragment

    /**
     * This class name lacks the Fragment suffix, which Dagger ignores. The key is the returned
     * class itself, matched against the runtime class of the instance being injected.
     */
    @ContributesAndroidInjector
    abstract fun bindCameraKickSharingRentStop(): CameraKickSharingRentStop

    /**
     * FaqFragment is a different key from FaqActivity in ActivitiesModule. Registering the
     * activity does not make this fragment injectable, because each injector covers only the one
     * class it returns.
     */
    @ContributesAndroidInjector
    abstract fun bindFaqFragment(): FaqFragment

    @ContributesAndroidInjector
    abstract fun bindBookingInviteViewFragment(): BookingInviteViewFragment

    /**
     * The booking fragments sit here for the same reason as the courier ones: BookingActivity's
     * entry lists no modules, so it cannot hold their injectors.
     */
    @ContributesAndroidInjector
    abstract fun bindBookingMainFragment(): BookingMainFragment

    @ContributesAndroidInjector
    abstract fun bindBookingRentalFragment(): BookingRentalFragment

    @ContributesAndroidInjector
    abstract fun bindBookingSearchFragment(): BookingSearchFragment

    @ContributesAndroidInjector
    abstract fun bindBookingParticipantsBottomFragment(): BookingParticipantsBottomFragment

    @ContributesAndroidInjector
    abstract fun bindCommandBottomSheetFragment(): CommandBottomSheetFragment

    @ContributesAndroidInjector
    abstract fun bindFilterModelsBottomDialogFragment(): FilterModelsBottomDialogFragment

    @ContributesAndroidInjector
    abstract fun bindSupportBottomSheetFragment(): SupportBottomSheetFragment

    @ContributesAndroidInjector
    abstract fun bindCourierMapFragment(): CourierMapFragment

    /**
     * The buy-confirm and prolongation-cancel bottom sheets of the courier subscription are
     * distinct classes in one package. Each needs its own entry; the shared package gives no
     * shared key.
     */
    @ContributesAndroidInjector
    abstract fun bindCourierSubscriptionConfirmBuyBottomSheetFragment(): CourierSubscriptionConfirmBuyBottomSheetFragment

    @ContributesAndroidInjector
    abstract fun bindCourierSubscriptionConfirmProlongationCancelBottomSheetFragment(): CourierSubscriptionConfirmProlongationCancelBottomSheetFragment

    @ContributesAndroidInjector
    abstract fun bindCourierSubscriptionFragment(): CourierSubscriptionFragment

    @ContributesAndroidInjector
    abstract fun bindBookingsListFragment(): BookingsListFragment

    @ContributesAndroidInjector
    abstract fun bindRentalsListFragment(): RentalsListFragment

    @ContributesAndroidInjector
    abstract fun bindRentalDetailFragment(): RentalDetailFragment

    @ContributesAndroidInjector
    abstract fun bindBonusesFragment(): BonusesFragment

    /**
     * RegistrationFragment is keyed separately from RegistrationActivity; injecting the activity
     * does nothing for the fragment.
     */
    @ContributesAndroidInjector
    abstract fun bindRegistrationFragment(): RegistrationFragment

    /**
     * Adding a fragment takes one such method. A second method returning the same type in this
     * module would be a duplicate map key, which Dagger rejects at compile time.
     */
    @ContributesAndroidInjector
    abstract fun bindRentStartInstructionsFragment(): RentStartInstructionsFragment
}
