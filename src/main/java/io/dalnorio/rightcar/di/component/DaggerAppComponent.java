/*
 * Wires the whole object graph by hand and hands out members injection for activities and
 * fragments. The builder takes the App and constructs AppComponentImpl, whose constructor assigns
 * every provider field. Scoped bindings sit behind DoubleCheck and are created once on first
 * get(); every other provider builds a new object on each get(). inject(App) stores a
 * DispatchingAndroidInjector in the App. When a screen later asks to be injected, that dispatcher
 * looks up the screen's class in androidInjectorFactories and runs the matching private injectX
 * method, which assigns the screen's view-model factories and navigation controller.
 */
package io.dalnorio.rightcar.di.component;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.google.gson.Gson;
import io.dalnorio.rightcar.App;
import io.dalnorio.rightcar.data.repositories.AdditionalInfoLoadingRepository;
import io.dalnorio.rightcar.data.repositories.AdditionalInfoLoadingRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.AdditionalInfoLoadingRepositoryImpl_Factory;
import io.dalnorio.rightcar.data.repositories.AdvertsRepository;
import io.dalnorio.rightcar.data.repositories.AdvertsRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.BookingRentalRepository;
import io.dalnorio.rightcar.data.repositories.BookingRentalRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.BookingRepository;
import io.dalnorio.rightcar.data.repositories.BookingRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.ConstructorRentalRepository;
import io.dalnorio.rightcar.data.repositories.ConstructorRentalRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.ConstructorSetupRepository;
import io.dalnorio.rightcar.data.repositories.ConstructorSetupRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.ConstructorSetupRepositoryImpl_Factory;
import io.dalnorio.rightcar.data.repositories.CourierRepository;
import io.dalnorio.rightcar.data.repositories.CourierRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.CourierSubscriptionRepository;
import io.dalnorio.rightcar.data.repositories.CourierSubscriptionRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository;
import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.NotificationRepository;
import io.dalnorio.rightcar.data.repositories.NotificationRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.PaymentsRepository;
import io.dalnorio.rightcar.data.repositories.PaymentsRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.ProfileRepository;
import io.dalnorio.rightcar.data.repositories.ProfileRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.ProfileRepositoryImpl_Factory;
import io.dalnorio.rightcar.data.repositories.RentalFlowsRepository;
import io.dalnorio.rightcar.data.repositories.RentalFlowsRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.RentalHistoryRepository;
import io.dalnorio.rightcar.data.repositories.RentalHistoryRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.RentalHistoryRepositoryImpl_Factory;
import io.dalnorio.rightcar.data.repositories.RentalRepository;
import io.dalnorio.rightcar.data.repositories.RentalRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.RentalRepositoryImpl_Factory;
import io.dalnorio.rightcar.data.repositories.Repository;
import io.dalnorio.rightcar.data.repositories.RepositoryImpl;
import io.dalnorio.rightcar.data.repositories.RepositoryImpl_Factory;
import io.dalnorio.rightcar.data.repositories.SupportRepository;
import io.dalnorio.rightcar.data.repositories.SupportRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.UserLocationRepository;
import io.dalnorio.rightcar.data.repositories.UserLocationRepositoryImpl;
import io.dalnorio.rightcar.data.repositories.local.db.AppRoomDatabase;
import io.dalnorio.rightcar.data.repositories.local.prefs.PreferencesHelper;
import io.dalnorio.rightcar.data.repositories.local.prefs.PreferencesHelperImpl;
import io.dalnorio.rightcar.data.repositories.local.prefs.PreferencesHelperImpl_Factory;
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferences;
import io.dalnorio.rightcar.data.repositories.local.prefs.UserPreferencesImpl;
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew;
import io.dalnorio.rightcar.data.repositories.remote.GatewayNewImpl;
import io.dalnorio.rightcar.data.repositories.remote.api.Api;
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway;
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGatewayImpl;
import io.dalnorio.rightcar.di.commonmodules.ConstantsModule;
import io.dalnorio.rightcar.di.commonmodules.NetworkModule;
import io.dalnorio.rightcar.di.commonmodules.NetworkModule_ProvideApiClassFactory;
import io.dalnorio.rightcar.di.commonmodules.StorageModule;
import io.dalnorio.rightcar.di.modules.ConstructorRentalFlowActivityModule_BindQrCodeScannerFragment;
import io.dalnorio.rightcar.di.modules.MainKickActivityModule_BindRentResultBottomFragment;
import io.dalnorio.rightcar.presentation.activities.about_service.about_us.AboutUsActivity;
import io.dalnorio.rightcar.presentation.activities.about_service.about_us.AboutUsActivity_MembersInjector;
import io.dalnorio.rightcar.presentation.activities.about_service.about_us.AboutUsViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.about_service.about_us.AboutUsViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.activities.about_service.faq.FaqActivity;
import io.dalnorio.rightcar.presentation.activities.about_service.faq.FaqActivity_MembersInjector;
import io.dalnorio.rightcar.presentation.activities.about_service.faq.FaqViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.about_service.faq.FaqViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingActivity;
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingUseCase;
import io.dalnorio.rightcar.presentation.activities.booking.main.BookingViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.booking.rental.BookingRentalUiStateUseCase;
import io.dalnorio.rightcar.presentation.activities.booking.rental.BookingRentalUseCase;
import io.dalnorio.rightcar.presentation.activities.booking.rental.BookingRentalViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.camera.CameraDaggerActivity;
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowActivity;
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowUseCase;
import io.dalnorio.rightcar.presentation.activities.constructor.ConstructorRentalFlowViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.courier.main.CourierActivity;
import io.dalnorio.rightcar.presentation.activities.courier.main.CourierViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.courier.subscriptions.CourierSubscriptionActivity;
import io.dalnorio.rightcar.presentation.activities.gallery.GalleryActivity;
import io.dalnorio.rightcar.presentation.activities.history.bosh_history.BoShHistoryActivity;
import io.dalnorio.rightcar.presentation.activities.history.bosh_history.BoShHistoryViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.history.rental_detail.SharingHistoryDetailActivity;
import io.dalnorio.rightcar.presentation.activities.how_to_use.HowToUseActivity;
import io.dalnorio.rightcar.presentation.activities.instructions.InstructionsActivity;
import io.dalnorio.rightcar.presentation.activities.localization.LocalizationActivity;
import io.dalnorio.rightcar.presentation.activities.localization.LocalizationViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.login.LoginActivity;
import io.dalnorio.rightcar.presentation.activities.login.LoginViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity;
import io.dalnorio.rightcar.presentation.activities.main_kick.MainKickActivity_MembersInjector;
import io.dalnorio.rightcar.presentation.activities.main_kick.MainRentUseCase;
import io.dalnorio.rightcar.presentation.activities.main_kick.MainRentUseCase_Factory;
import io.dalnorio.rightcar.presentation.activities.main_kick.MainRentViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.activities.media.MediaPlayerActivity;
import io.dalnorio.rightcar.presentation.activities.payments.PaymentsActivity;
import io.dalnorio.rightcar.presentation.activities.payments.PaymentsViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.payments.bonuses.BonusesActivity;
import io.dalnorio.rightcar.presentation.activities.payments.bonuses.BonusesActivity_MembersInjector;
import io.dalnorio.rightcar.presentation.activities.payments.bonuses.BonusesViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.payments.bonuses.BonusesViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.activities.profile.ProfileActivity;
import io.dalnorio.rightcar.presentation.activities.profile.ProfileInfoViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.profile.ProfileViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.reader.ReaderActivity;
import io.dalnorio.rightcar.presentation.activities.registration.RegistrationActivity;
import io.dalnorio.rightcar.presentation.activities.registration.RegistrationViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.rent_start.RentStartActivity;
import io.dalnorio.rightcar.presentation.activities.splash.SplashScreenActivity;
import io.dalnorio.rightcar.presentation.activities.splash.SplashScreenViewModelFactory;
import io.dalnorio.rightcar.presentation.activities.splash.SplashScreenViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.activities.splash.SplashScreenViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.activities.subscriptions.SubscriptionActivity;
import io.dalnorio.rightcar.presentation.activities.tariffs.TariffsActivity;
import io.dalnorio.rightcar.presentation.activities.tariffs.TariffsUseCase;
import io.dalnorio.rightcar.presentation.activities.tariffs.TariffsViewModelFactory;
import io.dalnorio.rightcar.presentation.common.NavigationAboutUsController;
import io.dalnorio.rightcar.presentation.common.NavigationBoShHistoryController;
import io.dalnorio.rightcar.presentation.common.NavigationBonusesController;
import io.dalnorio.rightcar.presentation.common.NavigationBookingNewController;
import io.dalnorio.rightcar.presentation.common.NavigationConstructorRentalController;
import io.dalnorio.rightcar.presentation.common.NavigationCourierController;
import io.dalnorio.rightcar.presentation.common.NavigationCourierSubscriptionController;
import io.dalnorio.rightcar.presentation.common.NavigationFaqController;
import io.dalnorio.rightcar.presentation.common.NavigationKickController;
import io.dalnorio.rightcar.presentation.common.NavigationLoginController;
import io.dalnorio.rightcar.presentation.common.NavigationMediaController;
import io.dalnorio.rightcar.presentation.common.NavigationRegistrationController;
import io.dalnorio.rightcar.presentation.common.NavigationSplashScreenController;
import io.dalnorio.rightcar.presentation.fragments.about_service.about_app.AppInfoFragment;
import io.dalnorio.rightcar.presentation.fragments.about_service.contacts.ContactsFragment;
import io.dalnorio.rightcar.presentation.fragments.about_service.contacts.ContactsViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.about_service.faq.FaqFragment;
import io.dalnorio.rightcar.presentation.fragments.about_service.faq.FaqListViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.barcode.qr_find.QrCodeScannerFragment;
import io.dalnorio.rightcar.presentation.fragments.barcode.qr_find.QrCodeScannerViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.booking.create.BookingCreateFragment;
import io.dalnorio.rightcar.presentation.fragments.booking.create.BookingCreateUiStateUseCase;
import io.dalnorio.rightcar.presentation.fragments.booking.create.BookingCreateUseCase;
import io.dalnorio.rightcar.presentation.fragments.booking.create.BookingCreateViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.booking.create.BookingCreateViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.booking.create.BookingCreateViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.booking.inviteView.BookingInviteViewFragment;
import io.dalnorio.rightcar.presentation.fragments.booking.inviteView.BookingInviteViewUiStateUseCase;
import io.dalnorio.rightcar.presentation.fragments.booking.inviteView.BookingInviteViewUseCase;
import io.dalnorio.rightcar.presentation.fragments.booking.inviteView.BookingInviteViewViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.booking.main.BookingMainFragment;
import io.dalnorio.rightcar.presentation.fragments.booking.main.BookingMainUseCase;
import io.dalnorio.rightcar.presentation.fragments.booking.main.BookingMainViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.booking.rentStop.BookingRentalStopPhotosFragment;
import io.dalnorio.rightcar.presentation.fragments.booking.rentStop.BookingRentalStopPhotosViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.booking.rentStop.BookingRentalStopPhotosViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.booking.rentStop.BookingRentalStopPhotosViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.booking.rental.BookingRentalFragment;
import io.dalnorio.rightcar.presentation.fragments.booking.rental.BookingRentalFragment_MembersInjector;
import io.dalnorio.rightcar.presentation.fragments.booking.search.BookingSearchFragment;
import io.dalnorio.rightcar.presentation.fragments.booking.search.BookingSearchUIStateUseCase;
import io.dalnorio.rightcar.presentation.fragments.booking.search.BookingSearchUseCase;
import io.dalnorio.rightcar.presentation.fragments.booking.search.BookingSearchViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants.BookingParticipantsBottomFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants.BookingParticipantsUseCase;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants.BookingParticipantsViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants.BookingParticipantsViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.booking.participants.BookingParticipantsViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands.CommandBottomSheetFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands.CommandViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands.CommandViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.commands.CommandViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents.DocumentsBottomDialogFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents.DocumentsBottomDialogFragment_MembersInjector;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents.DocumentsBottomViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents.DocumentsBottomViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.documents.DocumentsBottomViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models.FilterModelsBottomDialogFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.filters.models.FilterModelsViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.full_description.tdpa.ItemInfoBottomDialogFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.instructions_hide.InstructionsHideBottomDialogFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.modelInfo.ModelInfoBottomFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish.KickSharingPreRentFinishBottomFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish.KickSharingPreRentFinishBottomFragment_MembersInjector;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish.KickSharingPreRentFinishUseCase;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish.KickSharingPreRentFinishUseCase_Factory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish.KickSharingPreRentFinishViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish.KickSharingPreRentFinishViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.pre_rent_finish.KickSharingPreRentFinishViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.qr_input.QrCodeInputBottomFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.rent_result.RentResultBottomFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve.TariffWarningBottomDialogFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve.TariffWarningBottomDialogFragment_MembersInjector;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve_agreements.AgreementsBottomDialogFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.reserve_agreements.AgreementsBottomDialogFragment_MembersInjector;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support.SupportBottomSheetFragment;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support.SupportViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support.SupportViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.bottom_dialogs.support.SupportViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.courier.main.CourierMainFragment;
import io.dalnorio.rightcar.presentation.fragments.courier.main.CourierMainUIStateUseCase;
import io.dalnorio.rightcar.presentation.fragments.courier.main.CourierMainUseCase;
import io.dalnorio.rightcar.presentation.fragments.courier.main.CourierMainViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.courier.map.CourierMapFragment;
import io.dalnorio.rightcar.presentation.fragments.courier.map.CourierMapUseCase;
import io.dalnorio.rightcar.presentation.fragments.courier.map.CourierMapViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.courier.map.CourierMapViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.courier.map.CourierMapViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.courier.object_edit.CourierDataEditFragment;
import io.dalnorio.rightcar.presentation.fragments.courier.object_edit.CourierDataEditViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.courier.object_edit.CourierDataEditViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.courier.object_edit.CourierDataEditViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.courier.qr_scan.CourierQrScannerFragment;
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.bottom_confirm.CourierSubscriptionConfirmBuyBottomSheetFragment;
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.bottom_confirm.CourierSubscriptionConfirmProlongationCancelBottomSheetFragment;
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.main.CourierSubscriptionFragment;
import io.dalnorio.rightcar.presentation.fragments.courier.subscription.main.CourierSubscriptionViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.history.bookings.list.BookingsListFragment;
import io.dalnorio.rightcar.presentation.fragments.history.bookings.list.BookingsListViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer.FineOuterDetailFragment;
import io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer.FineOuterDetailViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer.FineOuterDetailViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.history.fines.detail_outer.FineOuterDetailViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.history.push_notifications.list.PushNotificationsListFragment;
import io.dalnorio.rightcar.presentation.fragments.history.push_notifications.list.PushNotificationsListViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.history.rentals.list.RentalsListFragment;
import io.dalnorio.rightcar.presentation.fragments.history.rentals.list.RentalsListViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail.RentalDetailFragment;
import io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail.RentalDetailFragment_MembersInjector;
import io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail.RentalDetailViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail.RentalDetailViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.history.rentals.rental_detail.RentalDetailViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.map.constructor_new.MapConstructorFragment;
import io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick.MapMultiFragment;
import io.dalnorio.rightcar.presentation.fragments.map.multi_rent_kick.MapSharedViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.media.video_player.VideoPlayerFragment;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback.ConstructorRentalStopFeedbackFragment;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback.ConstructorRentalStopFeedbackUseCase;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback.ConstructorRentalStopFeedbackViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback.ConstructorRentalStopFeedbackViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.finish_with_feedback.ConstructorRentalStopFeedbackViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalApiUseCase;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalObjectInfoFragment;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalObjectInfoUseCase;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.rental.ConstructorRentalObjectInfoViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select.ConstructorSelectedObjectInfoFragment;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select.ConstructorSelectedObjectInfoUseCase;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.constructor.select.ConstructorSelectedObjectInfoViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection.ObjectCarSharingRentInspectionFragment;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection.ObjectRentInspectionUseCase;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.inspection.ObjectRentInspectionViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.stop_photos.ObjectCarSharingRentStopFragment;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_cars.rent.stop_photos.ObjectRentStopViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing.ObjectsMultiRentFragment;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing.ObjectsMultiRentUseCase;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.multi_rent_kick_sharing.ObjectsMultiRentViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectCarSharingSelectedInfoFragment;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectKickSharingSelectedInfoFragment;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectSelectedInfoUseCase;
import io.dalnorio.rightcar.presentation.fragments.objectInfo.select.ObjectSelectedInfoViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.payments.bonuses.BonusesFragment;
import io.dalnorio.rightcar.presentation.fragments.payments.bonuses.BonusesInfoViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.registration.complex.RegistrationFragment;
import io.dalnorio.rightcar.presentation.fragments.registration.complex.RegistrationFragmentViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.rent_start.instructions.RentStartInstructionsFragment;
import io.dalnorio.rightcar.presentation.fragments.rent_start.instructions.RentStartInstructionsViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.rent_start.instructions.RentStartInstructionsViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.rent_start.instructions.RentStartInstructionsViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.rent_stop.kick_sharing_rent_stop.CameraKickSharingRentStop;
import io.dalnorio.rightcar.presentation.fragments.rent_stop.kick_sharing_rent_stop.RentStopKickSharingViewModelFactory;
import io.dalnorio.rightcar.presentation.fragments.rent_stop.kick_sharing_rent_stop.RentStopKickSharingViewModelFactory_Factory;
import io.dalnorio.rightcar.presentation.fragments.rent_stop.kick_sharing_rent_stop.RentStopKickSharingViewModelFactory_Factory_Impl;
import io.dalnorio.rightcar.presentation.fragments.subscription.main.SubscriptionViewModelFactory;
import io.dalnorio.rightcar.presentation.usecases.MapButtonsSettingsUseCase;
import io.dalnorio.rightcar.presentation.usecases.MenuSettingsUseCase;
import io.dalnorio.rightcar.presentation.usecases.UserLocationUseCase;
import io.dalnorio.rightcar.presentation.viewmodels.defaultActivity.DefaultViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.geofences.GeoPointInfoLoadingViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.map.buttons.MapButtonsViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.map.menu.MenuViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.rental.RentSummaryViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.route_info.RouteInfoLoadingViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.server_notifications.ServerNotificationsViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.stations.StationInfoLoadingViewModelFactory;
import io.dalnorio.rightcar.presentation.viewmodels.support_contacts.SupportContactsLoadingViewModelFactory;
import okhttp3.OkHttpClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The application graph of AppComponent, written as source in the way Dagger generates it: one
 * provider per binding (singletons behind DoubleCheck), and one members-injection method per
 * activity and fragment that the injector modules contribute, reached through the dispatching
 * android injector.
 */
public final class DaggerAppComponent {
  /**
   * Not instantiable; builder() is the only way to obtain a component.
   */
  private DaggerAppComponent() {
  }

  /**
   * Returns a new builder on each call. Each component built from it owns its own DoubleCheck
   * singletons, so two components would open two Room databases, two HTTP clients and two copies
   * of every singleton repository.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the App until build(). Calling application(...) a second time replaces the earlier
   * value; only the last one reaches the component.
   */
  private static final class Builder implements AppComponent.Builder {
    private App application;

    @Override
    public Builder application(App app) {
      // A null App fails here at once with a NullPointerException, instead of surfacing later at
      // build() or on first injection.
      this.application = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called, so a component cannot
      // be built without its App.
      Preconditions.checkBuilderRequirement(application, App.class);
      // NetworkModule is instantiated here because its provide methods are instance methods.
      // StorageModule and ConstantsModule are Kotlin objects and are reached through their
      // INSTANCE fields inside the constructor, so neither is passed in.
      return new AppComponentImpl(new NetworkModule(), application);
    }
  }

  /**
   * Keeps one provider per binding. Each field is final and is assigned once in the constructor;
   * the injectX methods only read the fields and call get() on them.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Module instance kept for the component's lifetime; the OkHttpClient, Gson and Api bindings
     * all call into this one object.
     */
    private final NetworkModule networkModule;

    /**
     * Wraps the App passed to the builder; get() returns that same object every time, and it also
     * backs the Context binding.
     */
    private final Provider<App> applicationProvider;

    /**
     * Not scoped: each get() builds a new DispatchingAndroidInjector over a newly filled map. It
     * is read once by inject(App) and again inside most injectX methods, so every screen injection
     * builds its own dispatcher.
     */
    private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

    /**
     * Same provider object as applicationProvider, exposed under the Context type, so any binding
     * that takes a Context receives the App itself.
     */
    private final Provider<android.content.Context> contextProvider;
    /**
     * Singleton; the first get() opens the Room database through StorageModule, and every
     * repository that asks for it afterwards shares that one instance.
     */
    private final Provider<AppRoomDatabase> appRoomDatabaseProvider;
    private final Provider<UserPreferencesImpl> userPreferencesImplProvider;
    /**
     * Points at the implementation's DoubleCheck, so UserPreferences and UserPreferencesImpl
     * resolve to the same single object. The other interface-typed fields follow the same pattern:
     * interface and implementation share one provider, and the interface inherits its scope, or
     * lack of one.
     */
    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<RepositoryImpl> repositoryImplProvider;
    private final Provider<Repository> repositoryProvider;
    private final Provider<ConstructorSetupRepositoryImpl> constructorSetupRepositoryImplProvider;
    private final Provider<ConstructorSetupRepository> constructorSetupRepositoryProvider;
    /**
     * Singleton client; the first request for it also forces creation of the UserPreferences
     * singleton, which the client is built from.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Base URL, read from ConstantsModule on each get() with no caching. Its only reader is the
     * Api factory, and that binding is a singleton, so in practice the value is read once per
     * component.
     */
    private final Provider<String> stringProvider;
    /**
     * Singleton Api. Its first get() pulls the OkHttpClient, Gson and base URL providers in turn,
     * so the first network-using screen pays for building all of them.
     */
    private final Provider<Api> apiProvider;
    /**
     * Unscoped: every consumer gets its own GatewayNewImpl, although each of them wraps the same
     * App context and the single Api instance.
     */
    private final Provider<GatewayNewImpl> gatewayNewImplProvider;
    private final Provider<GatewayNew> gatewayNewProvider;
    private final Provider<MapButtonsStateRepositoryImpl> mapButtonsStateRepositoryImplProvider;
    private final Provider<MapButtonsStateRepository> mapButtonsStateRepositoryProvider;
    private final Provider<ConstructorRentalRepositoryImpl> constructorRentalRepositoryImplProvider;
    private final Provider<ConstructorRentalRepository> constructorRentalRepositoryProvider;
    /**
     * Unscoped use case. Two screens injected with a ConstructorRentalFlowViewModelFactory get
     * separate use cases, while the repositories inside them are the shared singletons.
     */
    private final Provider<ConstructorRentalFlowUseCase> constructorRentalFlowUseCaseProvider;
    private final Provider<UserLocationRepositoryImpl> userLocationRepositoryImplProvider;
    private final Provider<UserLocationRepository> userLocationRepositoryProvider;
    private final Provider<UserLocationUseCase> userLocationUseCaseProvider;
    /**
     * Injected into MapConstructorFragment (as mainRentViewModelFactory), the constructor
     * stop-feedback, rental object-info and selected object-info fragments, and
     * ConstructorRentalFlowActivity; each injection builds a new factory and a new use case behind
     * it.
     */
    private final Provider<ConstructorRentalFlowViewModelFactory> constructorRentalFlowViewModelFactoryProvider;
    private final Provider<MapSharedViewModelFactory> mapSharedViewModelFactoryProvider;
    /**
     * Unscoped like the GatewayNewImpl provider: each consumer gets a new RestGatewayImpl over the
     * shared context and Api.
     */
    private final Provider<RestGatewayImpl> restGatewayImplProvider;
    private final Provider<RestGateway> restGatewayProvider;
    private final Provider<RentalFlowsRepositoryImpl> rentalFlowsRepositoryImplProvider;
    private final Provider<RentalFlowsRepository> rentalFlowsRepositoryProvider;
    private final Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<AdvertsRepositoryImpl> advertsRepositoryImplProvider;
    private final Provider<AdvertsRepository> advertsRepositoryProvider;
    private final Provider<MenuSettingsUseCase> menuSettingsUseCaseProvider;
    private final Provider<MenuViewModelFactory> menuViewModelFactoryProvider;
    private final Provider<MapButtonsSettingsUseCase> mapButtonsSettingsUseCaseProvider;
    private final Provider<MapButtonsViewModelFactory> mapButtonsViewModelFactoryProvider;
    private final Provider<ConstructorRentalStopFeedbackUseCase> constructorRentalStopFeedbackUseCaseProvider;
    /**
     * Holds an assisted Factory, not the view-model factory itself: the fragment calls the Factory
     * and supplies the remaining constructor arguments to obtain a view-model factory. Every field
     * here typed X.Factory works the same way.
     */
    private final Provider<ConstructorRentalStopFeedbackViewModelFactory.Factory> constructorRentalStopFeedbackViewModelFactoryFactoryProvider;
    private final Provider<RentSummaryViewModelFactory> rentSummaryViewModelFactoryProvider;
    private final Provider<ConstructorRentalObjectInfoUseCase> constructorRentalObjectInfoUseCaseProvider;
    private final Provider<ConstructorRentalApiUseCase> constructorRentalApiUseCaseProvider;
    private final Provider<ConstructorRentalObjectInfoViewModelFactory> constructorRentalObjectInfoViewModelFactoryProvider;
    private final Provider<ConstructorSelectedObjectInfoUseCase> constructorSelectedObjectInfoUseCaseProvider;
    private final Provider<ConstructorSelectedObjectInfoViewModelFactory> constructorSelectedObjectInfoViewModelFactoryProvider;
    private final Provider<QrCodeScannerViewModelFactory> qrCodeScannerViewModelFactoryProvider;
    private final Provider<ObjectSelectedInfoUseCase> objectSelectedInfoUseCaseProvider;
    private final Provider<ObjectSelectedInfoViewModelFactory> objectSelectedInfoViewModelFactoryProvider;
    private final Provider<SupportRepositoryImpl> supportRepositoryImplProvider;
    private final Provider<SupportRepository> supportRepositoryProvider;
    private final Provider<ContactsViewModelFactory> contactsViewModelFactoryProvider;
    private final Provider<BookingRepositoryImpl> bookingRepositoryImplProvider;
    private final Provider<BookingRepository> bookingRepositoryProvider;
    private final Provider<BookingCreateUseCase> bookingCreateUseCaseProvider;
    private final Provider<BookingCreateUiStateUseCase> bookingCreateUiStateUseCaseProvider;
    private final Provider<BookingCreateViewModelFactory.Factory> bookingCreateViewModelFactoryFactoryProvider;
    private final Provider<AdditionalInfoLoadingRepositoryImpl> additionalInfoLoadingRepositoryImplProvider;
    private final Provider<AdditionalInfoLoadingRepository> additionalInfoLoadingRepositoryProvider;
    private final Provider<RouteInfoLoadingViewModelFactory> routeInfoLoadingViewModelFactoryProvider;
    private final Provider<BookingRentalRepositoryImpl> bookingRentalRepositoryImplProvider;
    private final Provider<BookingRentalRepository> bookingRentalRepositoryProvider;
    private final Provider<BookingRentalStopPhotosViewModelFactory.Factory> bookingRentalStopPhotosViewModelFactoryFactoryProvider;
    private final Provider<DocumentsBottomViewModelFactory.Factory> documentsBottomViewModelFactoryFactoryProvider;
    private final Provider<KickSharingPreRentFinishUseCase> kickSharingPreRentFinishUseCaseProvider;
    private final Provider<KickSharingPreRentFinishViewModelFactory.Factory> kickSharingPreRentFinishViewModelFactoryFactoryProvider;
    private final Provider<CourierRepositoryImpl> courierRepositoryImplProvider;
    private final Provider<CourierRepository> courierRepositoryProvider;
    private final Provider<CourierMainUseCase> courierMainUseCaseProvider;
    private final Provider<CourierMainUIStateUseCase> courierMainUIStateUseCaseProvider;
    private final Provider<CourierMainViewModelFactory> courierMainViewModelFactoryProvider;
    private final Provider<CourierDataEditViewModelFactory.Factory> courierDataEditViewModelFactoryFactoryProvider;
    private final Provider<FineOuterDetailViewModelFactory.Factory> fineOuterDetailViewModelFactoryFactoryProvider;
    private final Provider<RentalHistoryRepositoryImpl> rentalHistoryRepositoryImplProvider;
    private final Provider<RentalHistoryRepository> rentalHistoryRepositoryProvider;
    private final Provider<PushNotificationsListViewModelFactory> pushNotificationsListViewModelFactoryProvider;
    private final Provider<RentalRepositoryImpl> rentalRepositoryImplProvider;
    private final Provider<RentalRepository> rentalRepositoryProvider;
    private final Provider<MainRentUseCase> mainRentUseCaseProvider;
    /**
     * The main_kick MainRentViewModelFactory. A class with the same simple name in the
     * main_carsharing package is a different binding, held in mainRentViewModelFactoryProvider1,
     * which is why both are written with full package names.
     */
    private final Provider<io.dalnorio.rightcar.presentation.activities.main_kick.MainRentViewModelFactory> mainRentViewModelFactoryProvider;
    private final Provider<ObjectsMultiRentUseCase> objectsMultiRentUseCaseProvider;
    private final Provider<ObjectsMultiRentViewModelFactory> objectsMultiRentViewModelFactoryProvider;
    /**
     * The main_carsharing MainRentViewModelFactory, built from ConstructorRentalFlowUseCase; only
     * the three ObjectCarSharing fragments receive it.
     */
    private final Provider<io.dalnorio.rightcar.presentation.activities.main_carsharing.MainRentViewModelFactory> mainRentViewModelFactoryProvider1;
    private final Provider<ObjectRentInspectionUseCase> objectRentInspectionUseCaseProvider;
    private final Provider<ObjectRentInspectionViewModelFactory> objectRentInspectionViewModelFactoryProvider;
    private final Provider<ObjectRentStopViewModelFactory> objectRentStopViewModelFactoryProvider;
    private final Provider<RentStopKickSharingViewModelFactory.Factory> rentStopKickSharingViewModelFactoryFactoryProvider;
    private final Provider<FaqListViewModelFactory> faqListViewModelFactoryProvider;
    private final Provider<BookingInviteViewUseCase> bookingInviteViewUseCaseProvider;
    private final Provider<BookingInviteViewUiStateUseCase> bookingInviteViewUiStateUseCaseProvider;
    private final Provider<BookingInviteViewViewModelFactory> bookingInviteViewViewModelFactoryProvider;
    private final Provider<BookingMainUseCase> bookingMainUseCaseProvider;
    private final Provider<BookingMainViewModelFactory> bookingMainViewModelFactoryProvider;
    private final Provider<BookingRentalUseCase> bookingRentalUseCaseProvider;
    private final Provider<BookingRentalUiStateUseCase> bookingRentalUiStateUseCaseProvider;
    private final Provider<BookingRentalViewModelFactory> bookingRentalViewModelFactoryProvider;
    private final Provider<BookingSearchUseCase> bookingSearchUseCaseProvider;
    private final Provider<BookingSearchUIStateUseCase> bookingSearchUIStateUseCaseProvider;
    private final Provider<BookingSearchViewModelFactory> bookingSearchViewModelFactoryProvider;
    private final Provider<BookingParticipantsUseCase> bookingParticipantsUseCaseProvider;
    private final Provider<BookingParticipantsViewModelFactory.Factory> bookingParticipantsViewModelFactoryFactoryProvider;
    private final Provider<CommandViewModelFactory.Factory> commandViewModelFactoryFactoryProvider;
    private final Provider<FilterModelsViewModelFactory> filterModelsViewModelFactoryProvider;
    private final Provider<SupportViewModelFactory.Factory> supportViewModelFactoryFactoryProvider;
    private final Provider<CourierMapUseCase> courierMapUseCaseProvider;
    private final Provider<CourierMapViewModelFactory.Factory> courierMapViewModelFactoryFactoryProvider;
    private final Provider<CourierSubscriptionRepositoryImpl> courierSubscriptionRepositoryImplProvider;
    private final Provider<CourierSubscriptionRepository> courierSubscriptionRepositoryProvider;
    private final Provider<CourierSubscriptionViewModelFactory> courierSubscriptionViewModelFactoryProvider;
    private final Provider<BookingsListViewModelFactory> bookingsListViewModelFactoryProvider;
    private final Provider<RentalsListViewModelFactory> rentalsListViewModelFactoryProvider;
    private final Provider<RentalDetailViewModelFactory.Factory> rentalDetailViewModelFactoryFactoryProvider;
    private final Provider<BonusesInfoViewModelFactory> bonusesInfoViewModelFactoryProvider;
    private final Provider<RegistrationFragmentViewModelFactory> registrationFragmentViewModelFactoryProvider;
    private final Provider<RentStartInstructionsViewModelFactory.Factory> rentStartInstructionsViewModelFactoryFactoryProvider;
    private final Provider<BookingUseCase> bookingUseCaseProvider;
    private final Provider<BookingViewModelFactory> bookingViewModelFactoryProvider;
    private final Provider<SupportContactsLoadingViewModelFactory> supportContactsLoadingViewModelFactoryProvider;
    private final Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;
    private final Provider<NotificationRepository> notificationRepositoryProvider;
    private final Provider<ServerNotificationsViewModelFactory> serverNotificationsViewModelFactoryProvider;
    private final Provider<StationInfoLoadingViewModelFactory> stationInfoLoadingViewModelFactoryProvider;
    private final Provider<CourierViewModelFactory> courierViewModelFactoryProvider;
    private final Provider<DefaultViewModelFactory> defaultViewModelFactoryProvider;
    private final Provider<BoShHistoryViewModelFactory> boShHistoryViewModelFactoryProvider;
    private final Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider;
    private final Provider<LocalizationViewModelFactory> localizationViewModelFactoryProvider;
    private final Provider<LoginViewModelFactory> loginViewModelFactoryProvider;
    private final Provider<GeoPointInfoLoadingViewModelFactory> geoPointInfoLoadingViewModelFactoryProvider;
    private final Provider<RegistrationViewModelFactory> registrationViewModelFactoryProvider;
    /**
     * A second String binding, the preferences name from ConstantsModule. It is kept in its own
     * field, apart from stringProvider, which carries the base URL; each String provider feeds
     * exactly one consumer.
     */
    private final Provider<String> stringProvider2;
    /**
     * Singleton; in this graph, the only consumer of PreferencesHelper is the splash screen's
     * assisted Factory.
     */
    private final Provider<PreferencesHelperImpl> preferencesHelperImplProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<SplashScreenViewModelFactory.Factory> splashScreenViewModelFactoryFactoryProvider;
    private final Provider<AboutUsViewModelFactory> aboutUsViewModelFactoryProvider;
    private final Provider<FaqViewModelFactory> faqViewModelFactoryProvider;
    private final Provider<PaymentsRepositoryImpl> paymentsRepositoryImplProvider;
    private final Provider<PaymentsRepository> paymentsRepositoryProvider;
    private final Provider<PaymentsViewModelFactory> paymentsViewModelFactoryProvider;
    private final Provider<BonusesViewModelFactory> bonusesViewModelFactoryProvider;
    private final Provider<ProfileViewModelFactory> profileViewModelFactoryProvider;
    private final Provider<ProfileInfoViewModelFactory> profileInfoViewModelFactoryProvider;
    private final Provider<TariffsUseCase> tariffsUseCaseProvider;
    private final Provider<TariffsViewModelFactory> tariffsViewModelFactoryProvider;

    /**
     * The suppression covers the raw (Provider) casts that expose an implementation's provider
     * under its interface type, and the same cast that turns the App provider into the Context
     * provider.
     */
    @SuppressWarnings("unchecked")
    AppComponentImpl(NetworkModule networkModule, App application) {
      // Fields are assigned in dependency order. Lambdas read other fields only when get() runs,
      // but the X_Factory.create(...) and createFactoryProvider(...) calls below capture the
      // provider fields passed to them right away. Any field handed to such a call must therefore
      // be assigned above it; moving that line earlier would give the factory a null provider.
      this.networkModule = networkModule;
      this.applicationProvider = InstanceFactory.create(application);
      // The lambda calls androidInjectorFactories() again on each get(), so the class table and
      // the dispatcher are rebuilt for every injection. The second argument is the string-keyed
      // table, which this graph leaves empty.
      this.dispatchingAndroidInjectorProvider = () -> DispatchingAndroidInjector_Factory.newInstance(
          androidInjectorFactories(), Collections.emptyMap());
      this.contextProvider = (Provider) applicationProvider;
      // StorageModule is a Kotlin object, called through INSTANCE. It receives the App as the
      // Context and takes applicationContext from it when building the database.
      this.appRoomDatabaseProvider = DoubleCheck.provider((Provider<AppRoomDatabase>) () -> StorageModule.INSTANCE.provideAppRoomDatabase(contextProvider.get()));
      // The UserPreferencesImpl singleton is built over the App as its Context; the HTTP client
      // and many repositories below depend on this single instance.
      this.userPreferencesImplProvider = DoubleCheck.provider((Provider<UserPreferencesImpl>) () -> new UserPreferencesImpl(contextProvider.get()));
      this.userPreferencesProvider = (Provider) userPreferencesImplProvider;
      // RepositoryImpl_Factory.create captures appRoomDatabaseProvider and userPreferencesProvider
      // now, which is why both are assigned above. The repository itself is built on its first
      // get() and kept by DoubleCheck.
      this.repositoryImplProvider = DoubleCheck.provider(RepositoryImpl_Factory.create(appRoomDatabaseProvider, userPreferencesProvider));
      this.repositoryProvider = (Provider) repositoryImplProvider;
      this.constructorSetupRepositoryImplProvider = DoubleCheck.provider(ConstructorSetupRepositoryImpl_Factory.create(userPreferencesProvider));
      this.constructorSetupRepositoryProvider = (Provider) constructorSetupRepositoryImplProvider;
      // Uses the constructor's networkModule parameter, which is the same object as the field. The
      // client is made once, from the UserPreferences singleton, and reused by the Api.
      this.okHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>) () -> networkModule.provideOkHttpClient(userPreferencesProvider.get()));
      this.gsonProvider = DoubleCheck.provider((Provider<Gson>) () -> networkModule.provideGson());
      // No scope and no state: each get() calls ConstantsModule.INSTANCE.provideBaseUrl() again.
      this.stringProvider = (Provider<String>) () -> ConstantsModule.INSTANCE.provideBaseUrl();
      // The factory captures networkModule and the three providers immediately. DoubleCheck then
      // makes the Api once, on the first get().
      this.apiProvider = DoubleCheck.provider(NetworkModule_ProvideApiClassFactory.create(networkModule, okHttpClientProvider, gsonProvider, stringProvider));
      // Each get() creates a new GatewayNewImpl. For example, once the singletons exist, one
      // MapConstructorFragment injection creates two: one for the ConstructorRentalFlowUseCase
      // behind its flow factory and one for the MapButtonsSettingsUseCase behind its buttons
      // factory.
      this.gatewayNewImplProvider = (Provider<GatewayNewImpl>) () -> new GatewayNewImpl(contextProvider.get(), apiProvider.get());
      this.gatewayNewProvider = (Provider) gatewayNewImplProvider;
      // Singleton over UserPreferences. The constructor rental repository, rental repository,
      // map-buttons use case, filter-models factory and profile repository all receive this same
      // instance.
      this.mapButtonsStateRepositoryImplProvider = DoubleCheck.provider((Provider<MapButtonsStateRepositoryImpl>) () -> new MapButtonsStateRepositoryImpl(userPreferencesProvider.get()));
      this.mapButtonsStateRepositoryProvider = (Provider) mapButtonsStateRepositoryImplProvider;
      // Singleton. It keeps the GatewayNewImpl it received when first created, whereas unscoped
      // consumers of gatewayNewProvider get a new gateway each time.
      this.constructorRentalRepositoryImplProvider = DoubleCheck.provider((Provider<ConstructorRentalRepositoryImpl>) () -> new ConstructorRentalRepositoryImpl(gatewayNewProvider.get(), userPreferencesProvider.get(), mapButtonsStateRepositoryProvider.get()));
      this.constructorRentalRepositoryProvider = (Provider) constructorRentalRepositoryImplProvider;
      // Of its six dependencies, five are singletons shared with the rest of the graph;
      // gatewayNewProvider supplies a new GatewayNewImpl for each use case.
      this.constructorRentalFlowUseCaseProvider = (Provider<ConstructorRentalFlowUseCase>) () -> new ConstructorRentalFlowUseCase(repositoryProvider.get(), userPreferencesProvider.get(), constructorSetupRepositoryProvider.get(), gatewayNewProvider.get(), constructorRentalRepositoryProvider.get(), mapButtonsStateRepositoryProvider.get());
      // No constructor arguments. Because it is a singleton, every UserLocationUseCase, which is
      // new per view-model factory, reads the same UserLocationRepositoryImpl.
      this.userLocationRepositoryImplProvider = DoubleCheck.provider((Provider<UserLocationRepositoryImpl>) () -> new UserLocationRepositoryImpl());
      this.userLocationRepositoryProvider = (Provider) userLocationRepositoryImplProvider;
      this.userLocationUseCaseProvider = (Provider<UserLocationUseCase>) () -> new UserLocationUseCase(userLocationRepositoryProvider.get());
      // Each get() builds a new flow use case and a new location use case, then the factory over
      // them.
      this.constructorRentalFlowViewModelFactoryProvider = (Provider<ConstructorRentalFlowViewModelFactory>) () -> new ConstructorRentalFlowViewModelFactory(constructorRentalFlowUseCaseProvider.get(), userLocationUseCaseProvider.get());
      // Shared-map factory over a new UserLocationUseCase; injected into MapConstructorFragment,
      // MapMultiFragment and ObjectKickSharingSelectedInfoFragment.
      this.mapSharedViewModelFactoryProvider = (Provider<MapSharedViewModelFactory>) () -> new MapSharedViewModelFactory(userLocationUseCaseProvider.get());
      this.restGatewayImplProvider = (Provider<RestGatewayImpl>) () -> new RestGatewayImpl(contextProvider.get(), apiProvider.get());
      this.restGatewayProvider = (Provider) restGatewayImplProvider;
      // Singleton over UserPreferences; the profile repository, menu use case, login, registration
      // and splash factories all receive this one instance.
      this.rentalFlowsRepositoryImplProvider = DoubleCheck.provider((Provider<RentalFlowsRepositoryImpl>) () -> new RentalFlowsRepositoryImpl(userPreferencesProvider.get()));
      this.rentalFlowsRepositoryProvider = (Provider) rentalFlowsRepositoryImplProvider;
      // ProfileRepositoryImpl_Factory captures eight provider references at once, and every one of
      // them is assigned above. The repository is created on the first get() and keeps the
      // RestGatewayImpl and GatewayNewImpl it received then.
      this.profileRepositoryImplProvider = DoubleCheck.provider(ProfileRepositoryImpl_Factory.create(contextProvider, restGatewayProvider, gatewayNewProvider, userPreferencesProvider, appRoomDatabaseProvider, rentalFlowsRepositoryProvider, constructorSetupRepositoryProvider, mapButtonsStateRepositoryProvider));
      this.profileRepositoryProvider = (Provider) profileRepositoryImplProvider;
      // Singleton combining the Room database with one RestGatewayImpl taken at creation.
      this.advertsRepositoryImplProvider = DoubleCheck.provider((Provider<AdvertsRepositoryImpl>) () -> new AdvertsRepositoryImpl(appRoomDatabaseProvider.get(), restGatewayProvider.get()));
      this.advertsRepositoryProvider = (Provider) advertsRepositoryImplProvider;
      // Menu use case built from three singleton repositories and UserPreferences. It is new per
      // MenuViewModelFactory, and the menu factory is injected into the map, booking, courier,
      // constructor-flow and kick activities.
      this.menuSettingsUseCaseProvider = (Provider<MenuSettingsUseCase>) () -> new MenuSettingsUseCase(profileRepositoryProvider.get(), rentalFlowsRepositoryProvider.get(), userPreferencesProvider.get(), advertsRepositoryProvider.get());
      this.menuViewModelFactoryProvider = (Provider<MenuViewModelFactory>) () -> new MenuViewModelFactory(menuSettingsUseCaseProvider.get());
      // Built from a new GatewayNewImpl plus the Repository and map-buttons singletons;
      // MapButtonsViewModelFactory, injected into both map fragments, wraps it.
      this.mapButtonsSettingsUseCaseProvider = (Provider<MapButtonsSettingsUseCase>) () -> new MapButtonsSettingsUseCase(gatewayNewProvider.get(), repositoryProvider.get(), mapButtonsStateRepositoryProvider.get());
      this.mapButtonsViewModelFactoryProvider = (Provider<MapButtonsViewModelFactory>) () -> new MapButtonsViewModelFactory(mapButtonsSettingsUseCaseProvider.get());
      this.constructorRentalStopFeedbackUseCaseProvider = (Provider<ConstructorRentalStopFeedbackUseCase>) () -> new ConstructorRentalStopFeedbackUseCase(gatewayNewProvider.get(), restGatewayProvider.get(), repositoryProvider.get());
      // Assisted Factory provider. ConstructorRentalStopFeedbackViewModelFactory_Factory holds the
      // injected parts, a new feedback use case and a new location use case per call, and the
      // _Impl exposes them as a Provider of the Factory interface.
      this.constructorRentalStopFeedbackViewModelFactoryFactoryProvider = ConstructorRentalStopFeedbackViewModelFactory_Factory_Impl.createFactoryProvider(ConstructorRentalStopFeedbackViewModelFactory_Factory.create(constructorRentalStopFeedbackUseCaseProvider, userLocationUseCaseProvider));
      // No dependencies; each injection gets a new RentSummaryViewModelFactory.
      this.rentSummaryViewModelFactoryProvider = (Provider<RentSummaryViewModelFactory>) () -> new RentSummaryViewModelFactory();
      // Object-info use case over the constructor-setup, profile and general repositories, all
      // singletons.
      this.constructorRentalObjectInfoUseCaseProvider = (Provider<ConstructorRentalObjectInfoUseCase>) () -> new ConstructorRentalObjectInfoUseCase(constructorSetupRepositoryProvider.get(), profileRepositoryProvider.get(), repositoryProvider.get());
      this.constructorRentalApiUseCaseProvider = (Provider<ConstructorRentalApiUseCase>) () -> new ConstructorRentalApiUseCase(gatewayNewProvider.get());
      // Each get() builds the object-info use case, the API use case and a location use case
      // afresh.
      this.constructorRentalObjectInfoViewModelFactoryProvider = (Provider<ConstructorRentalObjectInfoViewModelFactory>) () -> new ConstructorRentalObjectInfoViewModelFactory(constructorRentalObjectInfoUseCaseProvider.get(), constructorRentalApiUseCaseProvider.get(), userLocationUseCaseProvider.get());
      this.constructorSelectedObjectInfoUseCaseProvider = (Provider<ConstructorSelectedObjectInfoUseCase>) () -> new ConstructorSelectedObjectInfoUseCase(gatewayNewProvider.get(), profileRepositoryProvider.get(), constructorSetupRepositoryProvider.get());
      this.constructorSelectedObjectInfoViewModelFactoryProvider = (Provider<ConstructorSelectedObjectInfoViewModelFactory>) () -> new ConstructorSelectedObjectInfoViewModelFactory(constructorSelectedObjectInfoUseCaseProvider.get(), userLocationUseCaseProvider.get());
      this.qrCodeScannerViewModelFactoryProvider = (Provider<QrCodeScannerViewModelFactory>) () -> new QrCodeScannerViewModelFactory(gatewayNewProvider.get());
      // Selected-object use case over a new gateway plus the profile and preferences singletons.
      // Its view-model factory is injected into the kick and car-sharing selected-info fragments,
      // the agreements sheet and the tariff warning sheet.
      this.objectSelectedInfoUseCaseProvider = (Provider<ObjectSelectedInfoUseCase>) () -> new ObjectSelectedInfoUseCase(gatewayNewProvider.get(), profileRepositoryProvider.get(), userPreferencesProvider.get());
      this.objectSelectedInfoViewModelFactoryProvider = (Provider<ObjectSelectedInfoViewModelFactory>) () -> new ObjectSelectedInfoViewModelFactory(objectSelectedInfoUseCaseProvider.get(), userLocationUseCaseProvider.get());
      // Singleton; the contacts factory, multi-rent use case and support-contacts factory all see
      // this one instance.
      this.supportRepositoryImplProvider = DoubleCheck.provider((Provider<SupportRepositoryImpl>) () -> new SupportRepositoryImpl(gatewayNewProvider.get()));
      this.supportRepositoryProvider = (Provider) supportRepositoryImplProvider;
      this.contactsViewModelFactoryProvider = (Provider<ContactsViewModelFactory>) () -> new ContactsViewModelFactory(gatewayNewProvider.get(), supportRepositoryProvider.get());
      // Singleton booking repository. It is built from a RestGatewayImpl and a GatewayNewImpl
      // taken once, plus UserPreferences and the database.
      this.bookingRepositoryImplProvider = DoubleCheck.provider((Provider<BookingRepositoryImpl>) () -> new BookingRepositoryImpl(userPreferencesProvider.get(), restGatewayProvider.get(), gatewayNewProvider.get(), appRoomDatabaseProvider.get()));
      this.bookingRepositoryProvider = (Provider) bookingRepositoryImplProvider;
      this.bookingCreateUseCaseProvider = (Provider<BookingCreateUseCase>) () -> new BookingCreateUseCase(bookingRepositoryProvider.get());
      this.bookingCreateUiStateUseCaseProvider = (Provider<BookingCreateUiStateUseCase>) () -> new BookingCreateUiStateUseCase();
      // Captures the booking-create use-case and UI-state providers, so both lines above must stay
      // before this one.
      this.bookingCreateViewModelFactoryFactoryProvider = BookingCreateViewModelFactory_Factory_Impl.createFactoryProvider(BookingCreateViewModelFactory_Factory.create(bookingCreateUseCaseProvider, bookingCreateUiStateUseCaseProvider));
      // AdditionalInfoLoadingRepositoryImpl_Factory captures gatewayNewProvider now. The
      // repository is a singleton shared by the route, station and geo-point info factories.
      this.additionalInfoLoadingRepositoryImplProvider = DoubleCheck.provider(AdditionalInfoLoadingRepositoryImpl_Factory.create(gatewayNewProvider));
      this.additionalInfoLoadingRepositoryProvider = (Provider) additionalInfoLoadingRepositoryImplProvider;
      this.routeInfoLoadingViewModelFactoryProvider = (Provider<RouteInfoLoadingViewModelFactory>) () -> new RouteInfoLoadingViewModelFactory(additionalInfoLoadingRepositoryProvider.get());
      // Unscoped, unlike BookingRepositoryImpl: each consumer gets its own
      // BookingRentalRepositoryImpl over a new RestGatewayImpl.
      this.bookingRentalRepositoryImplProvider = (Provider<BookingRentalRepositoryImpl>) () -> new BookingRentalRepositoryImpl(restGatewayProvider.get());
      this.bookingRentalRepositoryProvider = (Provider) bookingRentalRepositoryImplProvider;
      // The stop-photos Factory combines the singleton booking repository with an unscoped booking
      // rental repository, so each view-model factory it produces gets a new rental repository.
      this.bookingRentalStopPhotosViewModelFactoryFactoryProvider = BookingRentalStopPhotosViewModelFactory_Factory_Impl.createFactoryProvider(BookingRentalStopPhotosViewModelFactory_Factory.create(bookingRepositoryProvider, bookingRentalRepositoryProvider));
      // create() takes no providers, so this Factory injects nothing; every constructor argument
      // of DocumentsBottomViewModelFactory arrives through the Factory call.
      this.documentsBottomViewModelFactoryFactoryProvider = DocumentsBottomViewModelFactory_Factory_Impl.createFactoryProvider(DocumentsBottomViewModelFactory_Factory.create());
      // Unscoped: each view-model factory made through the pre-rent-finish Factory pulls a new use
      // case, and each such use case holds a new GatewayNewImpl.
      this.kickSharingPreRentFinishUseCaseProvider = KickSharingPreRentFinishUseCase_Factory.create(gatewayNewProvider);
      this.kickSharingPreRentFinishViewModelFactoryFactoryProvider = KickSharingPreRentFinishViewModelFactory_Factory_Impl.createFactoryProvider(KickSharingPreRentFinishViewModelFactory_Factory.create(kickSharingPreRentFinishUseCaseProvider));
      // Singleton courier repository. The courier main and map use cases and the data-edit Factory
      // share it.
      this.courierRepositoryImplProvider = DoubleCheck.provider((Provider<CourierRepositoryImpl>) () -> new CourierRepositoryImpl(restGatewayProvider.get(), userPreferencesProvider.get()));
      this.courierRepositoryProvider = (Provider) courierRepositoryImplProvider;
      this.courierMainUseCaseProvider = (Provider<CourierMainUseCase>) () -> new CourierMainUseCase(courierRepositoryProvider.get());
      this.courierMainUIStateUseCaseProvider = (Provider<CourierMainUIStateUseCase>) () -> new CourierMainUIStateUseCase();
      // A courier main view-model factory over two new use cases; only CourierMainFragment
      // receives it.
      this.courierMainViewModelFactoryProvider = (Provider<CourierMainViewModelFactory>) () -> new CourierMainViewModelFactory(courierMainUseCaseProvider.get(), courierMainUIStateUseCaseProvider.get());
      this.courierDataEditViewModelFactoryFactoryProvider = CourierDataEditViewModelFactory_Factory_Impl.createFactoryProvider(CourierDataEditViewModelFactory_Factory.create(courierRepositoryProvider));
      // The fine-detail Factory injects a RestGatewayImpl and a GatewayNewImpl, each new per
      // produced view-model factory.
      this.fineOuterDetailViewModelFactoryFactoryProvider = FineOuterDetailViewModelFactory_Factory_Impl.createFactoryProvider(FineOuterDetailViewModelFactory_Factory.create(restGatewayProvider, gatewayNewProvider));
      // Singleton over the two gateways and the database. The push-notification list, bookings
      // list, rentals list and rental detail screens all read through this one repository.
      this.rentalHistoryRepositoryImplProvider = DoubleCheck.provider(RentalHistoryRepositoryImpl_Factory.create(restGatewayProvider, gatewayNewProvider, appRoomDatabaseProvider));
      this.rentalHistoryRepositoryProvider = (Provider) rentalHistoryRepositoryImplProvider;
      this.pushNotificationsListViewModelFactoryProvider = (Provider<PushNotificationsListViewModelFactory>) () -> new PushNotificationsListViewModelFactory(rentalHistoryRepositoryProvider.get());
      // Singleton; RentalRepositoryImpl_Factory captures the gateway and map-buttons providers,
      // which are assigned above.
      this.rentalRepositoryImplProvider = DoubleCheck.provider(RentalRepositoryImpl_Factory.create(gatewayNewProvider, mapButtonsStateRepositoryProvider));
      this.rentalRepositoryProvider = (Provider) rentalRepositoryImplProvider;
      // Unscoped MainRentUseCase_Factory. It captures six providers now, and they must already be
      // assigned; each get() builds a new use case.
      this.mainRentUseCaseProvider = MainRentUseCase_Factory.create(repositoryProvider, userPreferencesProvider, gatewayNewProvider, rentalRepositoryProvider, profileRepositoryProvider, mapButtonsStateRepositoryProvider);
      // The kick-sharing main view-model factory, built from a new MainRentUseCase and a new
      // location use case; MapMultiFragment, ObjectKickSharingSelectedInfoFragment and
      // MainKickActivity receive it.
      this.mainRentViewModelFactoryProvider = MainRentViewModelFactory_Factory.create(mainRentUseCaseProvider, userLocationUseCaseProvider);
      // Multi-rent use case over a new gateway plus the preferences, profile and support
      // singletons.
      this.objectsMultiRentUseCaseProvider = (Provider<ObjectsMultiRentUseCase>) () -> new ObjectsMultiRentUseCase(userPreferencesProvider.get(), gatewayNewProvider.get(), profileRepositoryProvider.get(), supportRepositoryProvider.get());
      this.objectsMultiRentViewModelFactoryProvider = (Provider<ObjectsMultiRentViewModelFactory>) () -> new ObjectsMultiRentViewModelFactory(objectsMultiRentUseCaseProvider.get());
      // The car-sharing MainRentViewModelFactory reuses ConstructorRentalFlowUseCase, the same
      // use-case type that backs the constructor flow factory, but gets its own instance.
      this.mainRentViewModelFactoryProvider1 = (Provider<io.dalnorio.rightcar.presentation.activities.main_carsharing.MainRentViewModelFactory>) () -> new io.dalnorio.rightcar.presentation.activities.main_carsharing.MainRentViewModelFactory(constructorRentalFlowUseCaseProvider.get());
      // Composes two constructor-flow use cases, each new here: the API use case and the
      // object-info use case.
      this.objectRentInspectionUseCaseProvider = (Provider<ObjectRentInspectionUseCase>) () -> new ObjectRentInspectionUseCase(constructorRentalApiUseCaseProvider.get(), constructorRentalObjectInfoUseCaseProvider.get());
      this.objectRentInspectionViewModelFactoryProvider = (Provider<ObjectRentInspectionViewModelFactory>) () -> new ObjectRentInspectionViewModelFactory(objectRentInspectionUseCaseProvider.get(), userLocationUseCaseProvider.get());
      // Uses the same ConstructorRentalStopFeedbackUseCase type as the constructor stop-feedback
      // Factory; each factory gets its own instance.
      this.objectRentStopViewModelFactoryProvider = (Provider<ObjectRentStopViewModelFactory>) () -> new ObjectRentStopViewModelFactory(constructorRentalStopFeedbackUseCaseProvider.get(), userLocationUseCaseProvider.get());
      // Kick-sharing rent-stop Factory; it injects only a GatewayNewImpl, new per produced
      // view-model factory.
      this.rentStopKickSharingViewModelFactoryFactoryProvider = RentStopKickSharingViewModelFactory_Factory_Impl.createFactoryProvider(RentStopKickSharingViewModelFactory_Factory.create(gatewayNewProvider));
      this.faqListViewModelFactoryProvider = (Provider<FaqListViewModelFactory>) () -> new FaqListViewModelFactory(gatewayNewProvider.get());
      // The invite-view use case wraps a new BookingRentalRepositoryImpl, so it shares no
      // repository instance with other booking screens.
      this.bookingInviteViewUseCaseProvider = (Provider<BookingInviteViewUseCase>) () -> new BookingInviteViewUseCase(bookingRentalRepositoryProvider.get());
      this.bookingInviteViewUiStateUseCaseProvider = (Provider<BookingInviteViewUiStateUseCase>) () -> new BookingInviteViewUiStateUseCase();
      this.bookingInviteViewViewModelFactoryProvider = (Provider<BookingInviteViewViewModelFactory>) () -> new BookingInviteViewViewModelFactory(bookingInviteViewUseCaseProvider.get(), bookingInviteViewUiStateUseCaseProvider.get());
      // Main booking use case over the booking and adverts singletons and UserPreferences.
      this.bookingMainUseCaseProvider = (Provider<BookingMainUseCase>) () -> new BookingMainUseCase(userPreferencesProvider.get(), bookingRepositoryProvider.get(), advertsRepositoryProvider.get());
      this.bookingMainViewModelFactoryProvider = (Provider<BookingMainViewModelFactory>) () -> new BookingMainViewModelFactory(bookingMainUseCaseProvider.get());
      // Rental use case mixing singletons (the booking repository and Repository) with a new
      // BookingRentalRepositoryImpl.
      this.bookingRentalUseCaseProvider = (Provider<BookingRentalUseCase>) () -> new BookingRentalUseCase(bookingRepositoryProvider.get(), bookingRentalRepositoryProvider.get(), repositoryProvider.get());
      this.bookingRentalUiStateUseCaseProvider = (Provider<BookingRentalUiStateUseCase>) () -> new BookingRentalUiStateUseCase();
      this.bookingRentalViewModelFactoryProvider = (Provider<BookingRentalViewModelFactory>) () -> new BookingRentalViewModelFactory(bookingRentalUseCaseProvider.get(), bookingRentalUiStateUseCaseProvider.get());
      this.bookingSearchUseCaseProvider = (Provider<BookingSearchUseCase>) () -> new BookingSearchUseCase(userPreferencesProvider.get(), bookingRepositoryProvider.get(), advertsRepositoryProvider.get());
      this.bookingSearchUIStateUseCaseProvider = (Provider<BookingSearchUIStateUseCase>) () -> new BookingSearchUIStateUseCase();
      this.bookingSearchViewModelFactoryProvider = (Provider<BookingSearchViewModelFactory>) () -> new BookingSearchViewModelFactory(bookingSearchUseCaseProvider.get(), bookingSearchUIStateUseCaseProvider.get());
      this.bookingParticipantsUseCaseProvider = (Provider<BookingParticipantsUseCase>) () -> new BookingParticipantsUseCase(bookingRentalRepositoryProvider.get());
      // Participants Factory; the use case it injects holds a new booking rental repository each
      // time.
      this.bookingParticipantsViewModelFactoryFactoryProvider = BookingParticipantsViewModelFactory_Factory_Impl.createFactoryProvider(BookingParticipantsViewModelFactory_Factory.create(bookingParticipantsUseCaseProvider));
      // The command sheet's Factory injects both gateway types, each new per produced view-model
      // factory.
      this.commandViewModelFactoryFactoryProvider = CommandViewModelFactory_Factory_Impl.createFactoryProvider(CommandViewModelFactory_Factory.create(gatewayNewProvider, restGatewayProvider));
      // The filter-models factory works directly on the map-buttons singleton, so the state it
      // reads is the same instance the map screens use.
      this.filterModelsViewModelFactoryProvider = (Provider<FilterModelsViewModelFactory>) () -> new FilterModelsViewModelFactory(mapButtonsStateRepositoryProvider.get());
      // Like the documents Factory, create() takes no providers, so all constructor arguments of
      // SupportViewModelFactory come from the Factory call.
      this.supportViewModelFactoryFactoryProvider = SupportViewModelFactory_Factory_Impl.createFactoryProvider(SupportViewModelFactory_Factory.create());
      this.courierMapUseCaseProvider = (Provider<CourierMapUseCase>) () -> new CourierMapUseCase(courierRepositoryProvider.get());
      this.courierMapViewModelFactoryFactoryProvider = CourierMapViewModelFactory_Factory_Impl.createFactoryProvider(CourierMapViewModelFactory_Factory.create(courierMapUseCaseProvider));
      // Singleton over one RestGatewayImpl taken at creation.
      this.courierSubscriptionRepositoryImplProvider = DoubleCheck.provider((Provider<CourierSubscriptionRepositoryImpl>) () -> new CourierSubscriptionRepositoryImpl(restGatewayProvider.get()));
      this.courierSubscriptionRepositoryProvider = (Provider) courierSubscriptionRepositoryImplProvider;
      // One CourierSubscriptionViewModelFactory type serves the subscription fragment and both
      // confirmation sheets. Each injection gets its own factory over the shared repository.
      this.courierSubscriptionViewModelFactoryProvider = (Provider<CourierSubscriptionViewModelFactory>) () -> new CourierSubscriptionViewModelFactory(courierSubscriptionRepositoryProvider.get());
      this.bookingsListViewModelFactoryProvider = (Provider<BookingsListViewModelFactory>) () -> new BookingsListViewModelFactory(rentalHistoryRepositoryProvider.get());
      this.rentalsListViewModelFactoryProvider = (Provider<RentalsListViewModelFactory>) () -> new RentalsListViewModelFactory(rentalHistoryRepositoryProvider.get());
      // Rental detail Factory over the rental history singleton captured here.
      this.rentalDetailViewModelFactoryFactoryProvider = RentalDetailViewModelFactory_Factory_Impl.createFactoryProvider(RentalDetailViewModelFactory_Factory.create(rentalHistoryRepositoryProvider));
      // Bonuses info factory over the profile repository singleton.
      this.bonusesInfoViewModelFactoryProvider = (Provider<BonusesInfoViewModelFactory>) () -> new BonusesInfoViewModelFactory(profileRepositoryProvider.get());
      this.registrationFragmentViewModelFactoryProvider = (Provider<RegistrationFragmentViewModelFactory>) () -> new RegistrationFragmentViewModelFactory(profileRepositoryProvider.get(), repositoryProvider.get());
      // The rent-start instructions Factory injects a gateway and UserPreferences; its fragment
      // stores the Factory in a field named viewModelFactory.
      this.rentStartInstructionsViewModelFactoryFactoryProvider = RentStartInstructionsViewModelFactory_Factory_Impl.createFactoryProvider(RentStartInstructionsViewModelFactory_Factory.create(gatewayNewProvider, userPreferencesProvider));
      // Booking activity use case over the Repository, UserPreferences and profile singletons.
      this.bookingUseCaseProvider = (Provider<BookingUseCase>) () -> new BookingUseCase(repositoryProvider.get(), userPreferencesProvider.get(), profileRepositoryProvider.get());
      this.bookingViewModelFactoryProvider = (Provider<BookingViewModelFactory>) () -> new BookingViewModelFactory(bookingUseCaseProvider.get());
      this.supportContactsLoadingViewModelFactoryProvider = (Provider<SupportContactsLoadingViewModelFactory>) () -> new SupportContactsLoadingViewModelFactory(supportRepositoryProvider.get());
      // Singleton; the server-notifications factory, login factory and splash Factory all receive
      // this instance.
      this.notificationRepositoryImplProvider = DoubleCheck.provider((Provider<NotificationRepositoryImpl>) () -> new NotificationRepositoryImpl(restGatewayProvider.get()));
      this.notificationRepositoryProvider = (Provider) notificationRepositoryImplProvider;
      this.serverNotificationsViewModelFactoryProvider = (Provider<ServerNotificationsViewModelFactory>) () -> new ServerNotificationsViewModelFactory(notificationRepositoryProvider.get());
      // The station, route and geo-point info factories each wrap the same
      // AdditionalInfoLoadingRepositoryImpl singleton.
      this.stationInfoLoadingViewModelFactoryProvider = (Provider<StationInfoLoadingViewModelFactory>) () -> new StationInfoLoadingViewModelFactory(additionalInfoLoadingRepositoryProvider.get());
      this.courierViewModelFactoryProvider = (Provider<CourierViewModelFactory>) () -> new CourierViewModelFactory(repositoryProvider.get());
      // DefaultViewModelFactory over the Repository singleton; CourierSubscriptionActivity and
      // SharingHistoryDetailActivity each receive a new one.
      this.defaultViewModelFactoryProvider = (Provider<DefaultViewModelFactory>) () -> new DefaultViewModelFactory(repositoryProvider.get());
      this.boShHistoryViewModelFactoryProvider = (Provider<BoShHistoryViewModelFactory>) () -> new BoShHistoryViewModelFactory(repositoryProvider.get());
      this.subscriptionViewModelFactoryProvider = (Provider<SubscriptionViewModelFactory>) () -> new SubscriptionViewModelFactory(profileRepositoryProvider.get(), repositoryProvider.get());
      // No dependencies; a new instance per LocalizationActivity injection.
      this.localizationViewModelFactoryProvider = (Provider<LocalizationViewModelFactory>) () -> new LocalizationViewModelFactory();
      // The login factory takes seven dependencies. All are singletons except the GatewayNewImpl,
      // which is new per injection.
      this.loginViewModelFactoryProvider = (Provider<LoginViewModelFactory>) () -> new LoginViewModelFactory(gatewayNewProvider.get(), userPreferencesProvider.get(), repositoryProvider.get(), profileRepositoryProvider.get(), advertsRepositoryProvider.get(), rentalFlowsRepositoryProvider.get(), notificationRepositoryProvider.get());
      this.geoPointInfoLoadingViewModelFactoryProvider = (Provider<GeoPointInfoLoadingViewModelFactory>) () -> new GeoPointInfoLoadingViewModelFactory(additionalInfoLoadingRepositoryProvider.get());
      this.registrationViewModelFactoryProvider = (Provider<RegistrationViewModelFactory>) () -> new RegistrationViewModelFactory(userPreferencesProvider.get(), repositoryProvider.get(), rentalFlowsRepositoryProvider.get());
      // Read from ConstantsModule.INSTANCE on each get(); its only reader is the
      // PreferencesHelperImpl singleton, so it is read once.
      this.stringProvider2 = (Provider<String>) () -> ConstantsModule.INSTANCE.providePreferencesName();
      // PreferencesHelperImpl_Factory captures the name provider and contextProvider now. The
      // helper is built once, from the preferences name and the App.
      this.preferencesHelperImplProvider = DoubleCheck.provider(PreferencesHelperImpl_Factory.create(stringProvider2, contextProvider));
      this.preferencesHelperProvider = (Provider) preferencesHelperImplProvider;
      // The splash Factory captures six providers at once, all assigned above; apart from the
      // helper they are the same singletons the login factory uses.
      this.splashScreenViewModelFactoryFactoryProvider = SplashScreenViewModelFactory_Factory_Impl.createFactoryProvider(SplashScreenViewModelFactory_Factory.create(preferencesHelperProvider, userPreferencesProvider, profileRepositoryProvider, advertsRepositoryProvider, rentalFlowsRepositoryProvider, notificationRepositoryProvider));
      // The AboutUs, Faq and Bonuses view-model factories come from their own _Factory classes
      // without scope. Each get() makes a new factory over the Repository singleton.
      this.aboutUsViewModelFactoryProvider = AboutUsViewModelFactory_Factory.create(repositoryProvider);
      this.faqViewModelFactoryProvider = FaqViewModelFactory_Factory.create(repositoryProvider);
      // Singleton payments repository over one GatewayNewImpl taken at creation.
      this.paymentsRepositoryImplProvider = DoubleCheck.provider((Provider<PaymentsRepositoryImpl>) () -> new PaymentsRepositoryImpl(gatewayNewProvider.get()));
      this.paymentsRepositoryProvider = (Provider) paymentsRepositoryImplProvider;
      this.paymentsViewModelFactoryProvider = (Provider<PaymentsViewModelFactory>) () -> new PaymentsViewModelFactory(paymentsRepositoryProvider.get(), repositoryProvider.get());
      this.bonusesViewModelFactoryProvider = BonusesViewModelFactory_Factory.create(repositoryProvider);
      this.profileViewModelFactoryProvider = (Provider<ProfileViewModelFactory>) () -> new ProfileViewModelFactory(repositoryProvider.get());
      // The profile info factory combines the profile and general repository singletons with a new
      // gateway.
      this.profileInfoViewModelFactoryProvider = (Provider<ProfileInfoViewModelFactory>) () -> new ProfileInfoViewModelFactory(profileRepositoryProvider.get(), repositoryProvider.get(), gatewayNewProvider.get());
      this.tariffsUseCaseProvider = (Provider<TariffsUseCase>) () -> new TariffsUseCase(gatewayNewProvider.get());
      // Last assignment. The constructor only wires providers and factories, so no repository,
      // database, client or view-model factory exists until some get() runs.
      this.tariffsViewModelFactoryProvider = (Provider<TariffsViewModelFactory>) () -> new TariffsViewModelFactory(tariffsUseCaseProvider.get());
    }

    /**
     * Adapts a method reference, which is an AndroidInjector<T>, to the value type of the map.
     */
    private <T> javax.inject.Provider<AndroidInjector.Factory<?>> injectorFactory(AndroidInjector<T> injector) {
      // The Factory ignores the instance it is given and returns the same injector, because the
      // injector receives the instance again in its inject call.
      AndroidInjector.Factory<T> factory = instance -> injector;
      // The Provider returns that same Factory on every get().
      return () -> factory;
    }

    /**
     * Builds the class-to-Factory table the dispatcher reads. Lookups use the exact runtime class
     * of the screen, so a subclass or any class absent from this table is not found, and the
     * dispatcher then refuses to inject it. The table is global: any listed fragment resolves
     * under whichever activity hosts it.
     */
    private Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> androidInjectorFactories() {
      Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> map = new HashMap<>();
      // Each entry maps a screen class to a Factory whose injector is the matching private injectX
      // method below.
      map.put(MapConstructorFragment.class, injectorFactory(this::injectMapConstructorFragment));
      map.put(ConstructorRentalStopFeedbackFragment.class, injectorFactory(this::injectConstructorRentalStopFeedbackFragment));
      map.put(ConstructorRentalObjectInfoFragment.class, injectorFactory(this::injectConstructorRentalObjectInfoFragment));
      map.put(ConstructorSelectedObjectInfoFragment.class, injectorFactory(this::injectConstructorSelectedObjectInfoFragment));
      // QrCodeScannerFragment's Factory is typed as the subcomponent Factory declared in
      // ConstructorRentalFlowActivityModule. The method reference is cast to that subcomponent
      // type, but injecting still just runs injectQrCodeScannerFragment, and the entry sits in the
      // same global table as the rest.
      ConstructorRentalFlowActivityModule_BindQrCodeScannerFragment.QrCodeScannerFragmentSubcomponent.Factory injectQrCodeScannerFragmentFactory = instance -> (ConstructorRentalFlowActivityModule_BindQrCodeScannerFragment.QrCodeScannerFragmentSubcomponent) this::injectQrCodeScannerFragment;
      // Wraps the typed Factory in a Provider by hand, doing what injectorFactory does for the
      // other entries.
      map.put(QrCodeScannerFragment.class, () -> injectQrCodeScannerFragmentFactory);
      map.put(QrCodeInputBottomFragment.class, injectorFactory(this::injectQrCodeInputBottomFragment));
      map.put(TariffWarningBottomDialogFragment.class, injectorFactory(this::injectTariffWarningBottomDialogFragment));
      map.put(AppInfoFragment.class, injectorFactory(this::injectAppInfoFragment));
      map.put(ContactsFragment.class, injectorFactory(this::injectContactsFragment));
      map.put(BookingCreateFragment.class, injectorFactory(this::injectBookingCreateFragment));
      map.put(BookingRentalStopPhotosFragment.class, injectorFactory(this::injectBookingRentalStopPhotosFragment));
      map.put(DocumentsBottomDialogFragment.class, injectorFactory(this::injectDocumentsBottomDialogFragment));
      map.put(ItemInfoBottomDialogFragment.class, injectorFactory(this::injectItemInfoBottomDialogFragment));
      map.put(InstructionsHideBottomDialogFragment.class, injectorFactory(this::injectInstructionsHideBottomDialogFragment));
      map.put(ModelInfoBottomFragment.class, injectorFactory(this::injectModelInfoBottomFragment));
      map.put(KickSharingPreRentFinishBottomFragment.class, injectorFactory(this::injectKickSharingPreRentFinishBottomFragment));
      map.put(AgreementsBottomDialogFragment.class, injectorFactory(this::injectAgreementsBottomDialogFragment));
      map.put(CourierMainFragment.class, injectorFactory(this::injectCourierMainFragment));
      map.put(CourierDataEditFragment.class, injectorFactory(this::injectCourierDataEditFragment));
      map.put(CourierQrScannerFragment.class, injectorFactory(this::injectCourierQrScannerFragment));
      map.put(FineOuterDetailFragment.class, injectorFactory(this::injectFineOuterDetailFragment));
      map.put(PushNotificationsListFragment.class, injectorFactory(this::injectPushNotificationsListFragment));
      map.put(MapMultiFragment.class, injectorFactory(this::injectMapMultiFragment));
      map.put(ObjectsMultiRentFragment.class, injectorFactory(this::injectObjectsMultiRentFragment));
      map.put(ObjectKickSharingSelectedInfoFragment.class, injectorFactory(this::injectObjectKickSharingSelectedInfoFragment));
      map.put(ObjectCarSharingSelectedInfoFragment.class, injectorFactory(this::injectObjectCarSharingSelectedInfoFragment));
      map.put(ObjectCarSharingRentInspectionFragment.class, injectorFactory(this::injectObjectCarSharingRentInspectionFragment));
      map.put(ObjectCarSharingRentStopFragment.class, injectorFactory(this::injectObjectCarSharingRentStopFragment));
      map.put(CameraKickSharingRentStop.class, injectorFactory(this::injectCameraKickSharingRentStop));
      map.put(FaqFragment.class, injectorFactory(this::injectFaqFragment));
      map.put(BookingInviteViewFragment.class, injectorFactory(this::injectBookingInviteViewFragment));
      map.put(BookingMainFragment.class, injectorFactory(this::injectBookingMainFragment));
      map.put(BookingRentalFragment.class, injectorFactory(this::injectBookingRentalFragment));
      map.put(BookingSearchFragment.class, injectorFactory(this::injectBookingSearchFragment));
      map.put(BookingParticipantsBottomFragment.class, injectorFactory(this::injectBookingParticipantsBottomFragment));
      map.put(CommandBottomSheetFragment.class, injectorFactory(this::injectCommandBottomSheetFragment));
      map.put(FilterModelsBottomDialogFragment.class, injectorFactory(this::injectFilterModelsBottomDialogFragment));
      map.put(SupportBottomSheetFragment.class, injectorFactory(this::injectSupportBottomSheetFragment));
      map.put(CourierMapFragment.class, injectorFactory(this::injectCourierMapFragment));
      map.put(CourierSubscriptionConfirmBuyBottomSheetFragment.class, injectorFactory(this::injectCourierSubscriptionConfirmBuyBottomSheetFragment));
      map.put(CourierSubscriptionConfirmProlongationCancelBottomSheetFragment.class, injectorFactory(this::injectCourierSubscriptionConfirmProlongationCancelBottomSheetFragment));
      map.put(CourierSubscriptionFragment.class, injectorFactory(this::injectCourierSubscriptionFragment));
      map.put(BookingsListFragment.class, injectorFactory(this::injectBookingsListFragment));
      map.put(RentalsListFragment.class, injectorFactory(this::injectRentalsListFragment));
      map.put(RentalDetailFragment.class, injectorFactory(this::injectRentalDetailFragment));
      map.put(BonusesFragment.class, injectorFactory(this::injectBonusesFragment));
      map.put(RegistrationFragment.class, injectorFactory(this::injectRegistrationFragment));
      map.put(RentStartInstructionsFragment.class, injectorFactory(this::injectRentStartInstructionsFragment));
      // Same typed-subcomponent form as the QR scanner entry, this time for the subcomponent
      // declared by MainKickActivityModule; it resolves to injectRentResultBottomFragment.
      MainKickActivityModule_BindRentResultBottomFragment.RentResultBottomFragmentSubcomponent.Factory injectRentResultBottomFragmentFactory = instance -> (MainKickActivityModule_BindRentResultBottomFragment.RentResultBottomFragmentSubcomponent) this::injectRentResultBottomFragment;
      map.put(RentResultBottomFragment.class, () -> injectRentResultBottomFragmentFactory);
      // Activity entries start here. Their inject methods set the android injector through
      // DaggerAppCompatActivity_MembersInjector, and fragments hosted in the activity are then
      // injected through that activity's dispatcher.
      map.put(BookingActivity.class, injectorFactory(this::injectBookingActivity));
      map.put(ConstructorRentalFlowActivity.class, injectorFactory(this::injectConstructorRentalFlowActivity));
      map.put(CourierActivity.class, injectorFactory(this::injectCourierActivity));
      map.put(CourierSubscriptionActivity.class, injectorFactory(this::injectCourierSubscriptionActivity));
      map.put(GalleryActivity.class, injectorFactory(this::injectGalleryActivity));
      map.put(BoShHistoryActivity.class, injectorFactory(this::injectBoShHistoryActivity));
      map.put(SubscriptionActivity.class, injectorFactory(this::injectSubscriptionActivity));
      map.put(LocalizationActivity.class, injectorFactory(this::injectLocalizationActivity));
      map.put(LoginActivity.class, injectorFactory(this::injectLoginActivity));
      map.put(MainKickActivity.class, injectorFactory(this::injectMainKickActivity));
      map.put(MediaPlayerActivity.class, injectorFactory(this::injectMediaPlayerActivity));
      map.put(ReaderActivity.class, injectorFactory(this::injectReaderActivity));
      map.put(RegistrationActivity.class, injectorFactory(this::injectRegistrationActivity));
      map.put(SplashScreenActivity.class, injectorFactory(this::injectSplashScreenActivity));
      map.put(AboutUsActivity.class, injectorFactory(this::injectAboutUsActivity));
      map.put(FaqActivity.class, injectorFactory(this::injectFaqActivity));
      map.put(CameraDaggerActivity.class, injectorFactory(this::injectCameraDaggerActivity));
      map.put(SharingHistoryDetailActivity.class, injectorFactory(this::injectSharingHistoryDetailActivity));
      map.put(HowToUseActivity.class, injectorFactory(this::injectHowToUseActivity));
      map.put(InstructionsActivity.class, injectorFactory(this::injectInstructionsActivity));
      map.put(PaymentsActivity.class, injectorFactory(this::injectPaymentsActivity));
      map.put(BonusesActivity.class, injectorFactory(this::injectBonusesActivity));
      map.put(ProfileActivity.class, injectorFactory(this::injectProfileActivity));
      map.put(RentStartActivity.class, injectorFactory(this::injectRentStartActivity));
      map.put(TariffsActivity.class, injectorFactory(this::injectTariffsActivity));
      // VideoPlayerFragment follows the activities; entry order does not matter, since lookups go
      // by class key.
      map.put(VideoPlayerFragment.class, injectorFactory(this::injectVideoPlayerFragment));
      return map;
    }

    @Override
    public void inject(App instance) {
      // Stores a new dispatcher in the App's android-injector field; activities that ask the App
      // for injection reach their injectX method through it.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * Sets the fragment's own android injector first, then four view-model factories. Its
     * mainRentViewModelFactory field receives the constructor-flow factory, not a
     * MainRentViewModelFactory.
     */
    private void injectMapConstructorFragment(MapConstructorFragment instance) {
      // The fragment's injector is what its child fragments use to find their own injectX method.
      // Because dispatchingAndroidInjectorProvider is unscoped, this call builds yet another
      // dispatcher and table for this fragment.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.mainRentViewModelFactory = constructorRentalFlowViewModelFactoryProvider.get();
      instance.mapSharedViewModelFactory = mapSharedViewModelFactoryProvider.get();
      instance.menuViewModelFactory = menuViewModelFactoryProvider.get();
      instance.mapButtonsViewModelFactory = mapButtonsViewModelFactoryProvider.get();
    }

    /**
     * The feedback fragment gets the assisted Factory in viewModelFactoryInner, alongside the
     * constructor-flow and rent-summary factories.
     */
    private void injectConstructorRentalStopFeedbackFragment(ConstructorRentalStopFeedbackFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactoryInner = constructorRentalStopFeedbackViewModelFactoryFactoryProvider.get();
      instance.rentalViewModelFactory = constructorRentalFlowViewModelFactoryProvider.get();
      instance.rentSummaryViewModelFactory = rentSummaryViewModelFactoryProvider.get();
    }

    /**
     * Object-info screen: its own view-model factory plus the shared flow factory type and a new
     * rent-summary factory.
     */
    private void injectConstructorRentalObjectInfoFragment(ConstructorRentalObjectInfoFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = constructorRentalObjectInfoViewModelFactoryProvider.get();
      instance.rentalViewModelFactory = constructorRentalFlowViewModelFactoryProvider.get();
      instance.rentSummaryViewModelFactory = rentSummaryViewModelFactoryProvider.get();
    }

    /**
     * Selected-object screen: a new selected-object factory and a new constructor-flow factory.
     */
    private void injectConstructorSelectedObjectInfoFragment(ConstructorSelectedObjectInfoFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = constructorSelectedObjectInfoViewModelFactoryProvider.get();
      instance.rentalViewModelFactory = constructorRentalFlowViewModelFactoryProvider.get();
    }

    /**
     * The QR scanner gets a view-model factory over a new GatewayNewImpl.
     */
    private void injectQrCodeScannerFragment(QrCodeScannerFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = qrCodeScannerViewModelFactoryProvider.get();
    }

    private void injectQrCodeInputBottomFragment(QrCodeInputBottomFragment instance) {

    }

    /**
     * Receives two factories through its MembersInjector: the constructor selected-object factory
     * via injectViewModelFactory, and the ObjectSelectedInfo factory via
     * injectViewModelFactoryOld. No android-injector field is assigned.
     */
    private void injectTariffWarningBottomDialogFragment(TariffWarningBottomDialogFragment instance) {
      TariffWarningBottomDialogFragment_MembersInjector.injectViewModelFactory(instance, constructorSelectedObjectInfoViewModelFactoryProvider.get());
      TariffWarningBottomDialogFragment_MembersInjector.injectViewModelFactoryOld(instance, objectSelectedInfoViewModelFactoryProvider.get());
    }

    /**
     * Only the android injector is set; this fragment takes no view-model factory from the graph.
     */
    private void injectAppInfoFragment(AppInfoFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * The contacts factory wraps a new gateway and the support repository singleton.
     */
    private void injectContactsFragment(ContactsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = contactsViewModelFactoryProvider.get();
    }

    /**
     * Booking creation: an assisted Factory plus a route-info factory over the additional-info
     * singleton.
     */
    private void injectBookingCreateFragment(BookingCreateFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactoryInner = bookingCreateViewModelFactoryFactoryProvider.get();
      instance.routeInfoLoadingViewModelFactory = routeInfoLoadingViewModelFactoryProvider.get();
    }

    /**
     * Stop-photos screen: only the assisted Factory, stored in viewModelFactoryInner.
     */
    private void injectBookingRentalStopPhotosFragment(BookingRentalStopPhotosFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactoryInner = bookingRentalStopPhotosViewModelFactoryFactoryProvider.get();
    }

    /**
     * Only the assisted Factory is set, through the fragment's MembersInjector; no android
     * injector is assigned.
     */
    private void injectDocumentsBottomDialogFragment(DocumentsBottomDialogFragment instance) {
      DocumentsBottomDialogFragment_MembersInjector.injectViewModelFactoryInner(instance, documentsBottomViewModelFactoryFactoryProvider.get());
    }

    private void injectItemInfoBottomDialogFragment(ItemInfoBottomDialogFragment instance) {

    }

    private void injectInstructionsHideBottomDialogFragment(InstructionsHideBottomDialogFragment instance) {

    }

    private void injectModelInfoBottomFragment(ModelInfoBottomFragment instance) {

    }

    /**
     * The pre-rent-finish sheet gets its assisted Factory through its MembersInjector and no
     * android injector.
     */
    private void injectKickSharingPreRentFinishBottomFragment(KickSharingPreRentFinishBottomFragment instance) {
      KickSharingPreRentFinishBottomFragment_MembersInjector.injectViewModelInnerFactory(instance, kickSharingPreRentFinishViewModelFactoryFactoryProvider.get());
    }

    /**
     * Shares the ObjectSelectedInfoViewModelFactory type with the selected-info fragments but gets
     * its own instance.
     */
    private void injectAgreementsBottomDialogFragment(AgreementsBottomDialogFragment instance) {
      AgreementsBottomDialogFragment_MembersInjector.injectViewModelFactory(instance, objectSelectedInfoViewModelFactoryProvider.get());
    }

    /**
     * The courier main fragment gets a courier main view-model factory over two new use cases.
     */
    private void injectCourierMainFragment(CourierMainFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = courierMainViewModelFactoryProvider.get();
    }

    /**
     * Courier data edit: the assisted Factory over the courier repository singleton.
     */
    private void injectCourierDataEditFragment(CourierDataEditFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactoryInner = courierDataEditViewModelFactoryFactoryProvider.get();
    }

    /**
     * Only the android injector is set.
     */
    private void injectCourierQrScannerFragment(CourierQrScannerFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * viewModelInnerFactoryOuter holds the fine-detail Factory, which the fragment calls to get
     * its view-model factory.
     */
    private void injectFineOuterDetailFragment(FineOuterDetailFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelInnerFactoryOuter = fineOuterDetailViewModelFactoryFactoryProvider.get();
    }

    /**
     * The push-notification list reads through the rental history singleton.
     */
    private void injectPushNotificationsListFragment(PushNotificationsListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = pushNotificationsListViewModelFactoryProvider.get();
    }

    /**
     * Kick-sharing map: map buttons, the main_kick MainRentViewModelFactory and the shared-map
     * factory, each new.
     */
    private void injectMapMultiFragment(MapMultiFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.mapButtonsViewModelFactory = mapButtonsViewModelFactoryProvider.get();
      instance.mainRentViewModelFactory = mainRentViewModelFactoryProvider.get();
      instance.mapSharedViewModelFactory = mapSharedViewModelFactoryProvider.get();
    }

    /**
     * Multi-rent object screen: a new factory over a new multi-rent use case.
     */
    private void injectObjectsMultiRentFragment(ObjectsMultiRentFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = objectsMultiRentViewModelFactoryProvider.get();
    }

    /**
     * Kick-sharing selected info uses the same main_kick factory type as MapMultiFragment, but
     * gets a separate instance.
     */
    private void injectObjectKickSharingSelectedInfoFragment(ObjectKickSharingSelectedInfoFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = objectSelectedInfoViewModelFactoryProvider.get();
      instance.mapSharedViewModelFactory = mapSharedViewModelFactoryProvider.get();
      instance.mainRentViewModelFactory = mainRentViewModelFactoryProvider.get();
    }

    /**
     * Car-sharing selected info: the same selected-object factory type as the kick fragment, but
     * paired with the main_carsharing factory.
     */
    private void injectObjectCarSharingSelectedInfoFragment(ObjectCarSharingSelectedInfoFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = objectSelectedInfoViewModelFactoryProvider.get();
      instance.mainRentViewModelFactory = mainRentViewModelFactoryProvider1.get();
    }

    /**
     * Car-sharing inspection: inspection factory, car-sharing main factory and a rent-summary
     * factory.
     */
    private void injectObjectCarSharingRentInspectionFragment(ObjectCarSharingRentInspectionFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = objectRentInspectionViewModelFactoryProvider.get();
      instance.mainRentViewModelFactory = mainRentViewModelFactoryProvider1.get();
      instance.rentSummaryViewModelFactory = rentSummaryViewModelFactoryProvider.get();
    }

    /**
     * The stop-photo screen's view-model factory goes into mModelFactory; the other two fields
     * match the inspection fragment.
     */
    private void injectObjectCarSharingRentStopFragment(ObjectCarSharingRentStopFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.mModelFactory = objectRentStopViewModelFactoryProvider.get();
      instance.mainRentViewModelFactory = mainRentViewModelFactoryProvider1.get();
      instance.rentSummaryViewModelFactory = rentSummaryViewModelFactoryProvider.get();
    }

    /**
     * Kick-sharing rent stop: only the assisted Factory, stored in viewModelInnerFactory.
     */
    private void injectCameraKickSharingRentStop(CameraKickSharingRentStop instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelInnerFactory = rentStopKickSharingViewModelFactoryFactoryProvider.get();
    }

    /**
     * The FAQ list factory wraps a new gateway.
     */
    private void injectFaqFragment(FaqFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = faqListViewModelFactoryProvider.get();
    }

    /**
     * Invite view: a new factory over a new use case and a new UI-state use case.
     */
    private void injectBookingInviteViewFragment(BookingInviteViewFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = bookingInviteViewViewModelFactoryProvider.get();
    }

    /**
     * Booking main: a new factory over a new BookingMainUseCase.
     */
    private void injectBookingMainFragment(BookingMainFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = bookingMainViewModelFactoryProvider.get();
    }

    /**
     * Both factories are set through BookingRentalFragment_MembersInjector static methods instead
     * of direct field writes, which has the same result of assigning the fragment's fields.
     */
    private void injectBookingRentalFragment(BookingRentalFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      BookingRentalFragment_MembersInjector.injectRentalViewModelFactory(instance, bookingRentalViewModelFactoryProvider.get());
      BookingRentalFragment_MembersInjector.injectRouteInfoLoadingViewModelFactory(instance, routeInfoLoadingViewModelFactoryProvider.get());
    }

    /**
     * Booking search: a new factory over new search and UI-state use cases.
     */
    private void injectBookingSearchFragment(BookingSearchFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = bookingSearchViewModelFactoryProvider.get();
    }

    /**
     * This sheet and the three after it receive only their factory field, by direct assignment; no
     * android-injector field is set on them.
     */
    private void injectBookingParticipantsBottomFragment(BookingParticipantsBottomFragment instance) {
      instance.viewModelFactoryInner = bookingParticipantsViewModelFactoryFactoryProvider.get();
    }

    /**
     * The command sheet gets its assisted Factory in viewModelInnerFactory.
     */
    private void injectCommandBottomSheetFragment(CommandBottomSheetFragment instance) {
      instance.viewModelInnerFactory = commandViewModelFactoryFactoryProvider.get();
    }

    /**
     * The filter-models sheet gets a factory over the map-buttons singleton.
     */
    private void injectFilterModelsBottomDialogFragment(FilterModelsBottomDialogFragment instance) {
      instance.viewModelFactory = filterModelsViewModelFactoryProvider.get();
    }

    /**
     * The support sheet gets its assisted Factory, which injects nothing of its own.
     */
    private void injectSupportBottomSheetFragment(SupportBottomSheetFragment instance) {
      instance.viewModelInnerFactory = supportViewModelFactoryFactoryProvider.get();
    }

    /**
     * Courier map: android injector plus the assisted Factory over a new map use case.
     */
    private void injectCourierMapFragment(CourierMapFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelInnerFactory = courierMapViewModelFactoryFactoryProvider.get();
    }

    /**
     * The buy-confirmation sheet gets a new courier subscription factory and no android injector.
     */
    private void injectCourierSubscriptionConfirmBuyBottomSheetFragment(CourierSubscriptionConfirmBuyBottomSheetFragment instance) {
      instance.viewModelFactory = courierSubscriptionViewModelFactoryProvider.get();
    }

    /**
     * The prolongation-cancel sheet is set up the same way as the buy-confirmation sheet.
     */
    private void injectCourierSubscriptionConfirmProlongationCancelBottomSheetFragment(CourierSubscriptionConfirmProlongationCancelBottomSheetFragment instance) {
      instance.viewModelFactory = courierSubscriptionViewModelFactoryProvider.get();
    }

    /**
     * The subscription fragment sets its android injector, then a new courier subscription
     * factory.
     */
    private void injectCourierSubscriptionFragment(CourierSubscriptionFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = courierSubscriptionViewModelFactoryProvider.get();
    }

    /**
     * The bookings list reads through the rental history singleton.
     */
    private void injectBookingsListFragment(BookingsListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = bookingsListViewModelFactoryProvider.get();
    }

    /**
     * The rentals list uses the same rental history singleton as the bookings list.
     */
    private void injectRentalsListFragment(RentalsListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = rentalsListViewModelFactoryProvider.get();
    }

    /**
     * Rental detail gets its assisted Factory through its MembersInjector after the android
     * injector.
     */
    private void injectRentalDetailFragment(RentalDetailFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      RentalDetailFragment_MembersInjector.injectViewModelInnerFactory(instance, rentalDetailViewModelFactoryFactoryProvider.get());
    }

    /**
     * Bonuses fragment: a new bonuses info factory over the profile repository.
     */
    private void injectBonusesFragment(BonusesFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = bonusesInfoViewModelFactoryProvider.get();
    }

    /**
     * Registration fragment: a new factory over the profile and general repositories.
     */
    private void injectRegistrationFragment(RegistrationFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = registrationFragmentViewModelFactoryProvider.get();
    }

    /**
     * The field named viewModelFactory receives the assisted Factory, not a view-model factory.
     */
    private void injectRentStartInstructionsFragment(RentStartInstructionsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = rentStartInstructionsViewModelFactoryFactoryProvider.get();
    }

    private void injectRentResultBottomFragment(RentResultBottomFragment instance) {

    }

    /**
     * Sets the activity's android injector, then its fields. Its mainRentViewModelFactory field
     * receives a BookingViewModelFactory, not a MainRentViewModelFactory.
     */
    private void injectBookingActivity(BookingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      // The navigation controller is built here for this activity alone.
      // InstanceFactory.create(instance).get() hands back the activity itself and rejects null, so
      // each activity instance gets a new controller bound to that activity.
      instance.navigationController = ((Provider<NavigationBookingNewController>) () -> new NavigationBookingNewController(InstanceFactory.create(instance).get())).get();
      instance.mainRentViewModelFactory = bookingViewModelFactoryProvider.get();
      instance.menuViewModelFactory = menuViewModelFactoryProvider.get();
      instance.supportContactsViewModelFactory = supportContactsLoadingViewModelFactoryProvider.get();
      instance.serverNotificationsViewModelFactory = serverNotificationsViewModelFactoryProvider.get();
    }

    /**
     * Constructor-flow host: it receives the same flow factory type as its fragments, plus
     * notification, contacts, station, summary and menu factories, each a new instance.
     */
    private void injectConstructorRentalFlowActivity(ConstructorRentalFlowActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.rentalViewModelFactory = constructorRentalFlowViewModelFactoryProvider.get();
      instance.navigationController = ((Provider<NavigationConstructorRentalController>) () -> new NavigationConstructorRentalController(InstanceFactory.create(instance).get())).get();
      instance.serverNotificationsViewModelFactory = serverNotificationsViewModelFactoryProvider.get();
      instance.supportContactsViewModelFactory = supportContactsLoadingViewModelFactoryProvider.get();
      instance.stationInfoLoadingViewModelFactory = stationInfoLoadingViewModelFactoryProvider.get();
      instance.rentSummaryViewModelFactory = rentSummaryViewModelFactoryProvider.get();
      instance.menuViewModelFactory = menuViewModelFactoryProvider.get();
    }

    /**
     * Courier activity: navigation controller bound to this activity, a courier factory over the
     * Repository, and the menu factory.
     */
    private void injectCourierActivity(CourierActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.navigationController = ((Provider<NavigationCourierController>) () -> new NavigationCourierController(InstanceFactory.create(instance).get())).get();
      instance.viewModelFactory = courierViewModelFactoryProvider.get();
      instance.menuViewModelFactory = menuViewModelFactoryProvider.get();
    }

    /**
     * Uses DefaultViewModelFactory plus its own navigation controller.
     */
    private void injectCourierSubscriptionActivity(CourierSubscriptionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = defaultViewModelFactoryProvider.get();
      instance.navigationController = ((Provider<NavigationCourierSubscriptionController>) () -> new NavigationCourierSubscriptionController(InstanceFactory.create(instance).get())).get();
    }

    /**
     * Only the android injector is set.
     */
    private void injectGalleryActivity(GalleryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * History activity: navigation controller and a factory over the Repository singleton.
     */
    private void injectBoShHistoryActivity(BoShHistoryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.navigationController = ((Provider<NavigationBoShHistoryController>) () -> new NavigationBoShHistoryController(InstanceFactory.create(instance).get())).get();
      instance.viewModelFactory = boShHistoryViewModelFactoryProvider.get();
    }

    /**
     * The subscription factory wraps the profile and general repositories.
     */
    private void injectSubscriptionActivity(SubscriptionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = subscriptionViewModelFactoryProvider.get();
    }

    /**
     * Localization: android injector and a dependency-free factory.
     */
    private void injectLocalizationActivity(LocalizationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = localizationViewModelFactoryProvider.get();
    }

    /**
     * Login: a factory over seven dependencies and a navigation controller bound to this activity.
     */
    private void injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = loginViewModelFactoryProvider.get();
      instance.navigationController = ((Provider<NavigationLoginController>) () -> new NavigationLoginController(InstanceFactory.create(instance).get())).get();
    }

    /**
     * Every field is set through MainKickActivity_MembersInjector static methods; the main rent
     * factory is the main_kick one.
     */
    private void injectMainKickActivity(MainKickActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      MainKickActivity_MembersInjector.injectMainRentViewModelFactory(instance, mainRentViewModelFactoryProvider.get());
      MainKickActivity_MembersInjector.injectMenuViewModelFactory(instance, menuViewModelFactoryProvider.get());
      MainKickActivity_MembersInjector.injectServerNotificationsViewModelFactory(instance, serverNotificationsViewModelFactoryProvider.get());
      MainKickActivity_MembersInjector.injectSupportContactsViewModelFactory(instance, supportContactsLoadingViewModelFactoryProvider.get());
      MainKickActivity_MembersInjector.injectStationInfoLoadingViewModelFactory(instance, stationInfoLoadingViewModelFactoryProvider.get());
      MainKickActivity_MembersInjector.injectGeoPointInfoLoadingViewModelFactory(instance, geoPointInfoLoadingViewModelFactoryProvider.get());
      // The kick navigation controller is created for this activity in the same way as in the
      // other activities, then passed to the MembersInjector.
      MainKickActivity_MembersInjector.injectNavigationController(instance, ((Provider<NavigationKickController>) () -> new NavigationKickController(InstanceFactory.create(instance).get())).get());
    }

    /**
     * Media player: android injector and a navigation controller only.
     */
    private void injectMediaPlayerActivity(MediaPlayerActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.navigationController = ((Provider<NavigationMediaController>) () -> new NavigationMediaController(InstanceFactory.create(instance).get())).get();
    }

    /**
     * Only the android injector is set.
     */
    private void injectReaderActivity(ReaderActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * The registration factory goes into mViewModelFactory, alongside a navigation controller
     * bound to this activity.
     */
    private void injectRegistrationActivity(RegistrationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.mViewModelFactory = registrationViewModelFactoryProvider.get();
      instance.navigationController = ((Provider<NavigationRegistrationController>) () -> new NavigationRegistrationController(InstanceFactory.create(instance).get())).get();
    }

    /**
     * Splash: a navigation controller and the splash assisted Factory, the only place the
     * PreferencesHelper singleton is reached.
     */
    private void injectSplashScreenActivity(SplashScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.navigationController = ((Provider<NavigationSplashScreenController>) () -> new NavigationSplashScreenController(InstanceFactory.create(instance).get())).get();
      instance.viewModelInnerFactory = splashScreenViewModelFactoryFactoryProvider.get();
    }

    /**
     * Both fields are set through AboutUsActivity_MembersInjector; the view-model factory comes
     * from the unscoped AboutUs factory.
     */
    private void injectAboutUsActivity(AboutUsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      AboutUsActivity_MembersInjector.injectNavigationController(instance, ((Provider<NavigationAboutUsController>) () -> new NavigationAboutUsController(InstanceFactory.create(instance).get())).get());
      AboutUsActivity_MembersInjector.injectViewModelFactory(instance, aboutUsViewModelFactoryProvider.get());
    }

    /**
     * FAQ activity: navigation controller and view-model factory through its MembersInjector; the
     * factory field is named mViewModelFactory there.
     */
    private void injectFaqActivity(FaqActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      FaqActivity_MembersInjector.injectNavigationController(instance, ((Provider<NavigationFaqController>) () -> new NavigationFaqController(InstanceFactory.create(instance).get())).get());
      FaqActivity_MembersInjector.injectMViewModelFactory(instance, faqViewModelFactoryProvider.get());
    }

    /**
     * Only the android injector is set.
     */
    private void injectCameraDaggerActivity(CameraDaggerActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * Shares DefaultViewModelFactory with CourierSubscriptionActivity; each gets its own instance.
     */
    private void injectSharingHistoryDetailActivity(SharingHistoryDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = defaultViewModelFactoryProvider.get();
    }

    /**
     * Only the android injector is set.
     */
    private void injectHowToUseActivity(HowToUseActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * Only the android injector is set.
     */
    private void injectInstructionsActivity(InstructionsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * Payments: a factory over the payments and general repository singletons.
     */
    private void injectPaymentsActivity(PaymentsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = paymentsViewModelFactoryProvider.get();
    }

    /**
     * Bonuses activity: navigation controller and view-model factory, both through its
     * MembersInjector.
     */
    private void injectBonusesActivity(BonusesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      BonusesActivity_MembersInjector.injectNavigationController(instance, ((Provider<NavigationBonusesController>) () -> new NavigationBonusesController(InstanceFactory.create(instance).get())).get());
      BonusesActivity_MembersInjector.injectViewModelFactory(instance, bonusesViewModelFactoryProvider.get());
    }

    /**
     * Profile: two factories, the profile factory and a profile info factory that also takes a new
     * gateway.
     */
    private void injectProfileActivity(ProfileActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = profileViewModelFactoryProvider.get();
      instance.infoViewModelFactory = profileInfoViewModelFactoryProvider.get();
    }

    /**
     * Only the android injector is set.
     */
    private void injectRentStartActivity(RentStartActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }

    /**
     * Tariffs: a factory over a new TariffsUseCase, which wraps a new gateway.
     */
    private void injectTariffsActivity(TariffsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
      instance.viewModelFactory = tariffsViewModelFactoryProvider.get();
    }

    /**
     * The video player fragment only gets its android injector, which its child fragments can use.
     */
    private void injectVideoPlayerFragment(VideoPlayerFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    }
  }
}
