/*
 * Maps interfaces to their implementations for Dagger: each @Binds method takes one concrete class
 * and returns the interface it implements. Any component that installs this module then supplies
 * that class wherever the interface is injected. Dagger reads these signatures but never calls the
 * methods, which is why the module can be an interface with no bodies or instances. Each
 * implementation must itself be obtainable by Dagger, for example through an @Inject constructor,
 * or the graph fails to compile. No binding here carries a scope annotation, so instance lifetime
 * follows whatever scope the implementation class declares.
 */
package io.dalnorio.rightcar.di.commonmodules

import dagger.Binds
import dagger.Module

import io.dalnorio.rightcar.data.repositories.AdditionalInfoLoadingRepository
import io.dalnorio.rightcar.data.repositories.AdditionalInfoLoadingRepositoryImpl
import io.dalnorio.rightcar.data.repositories.AdvertsRepository
import io.dalnorio.rightcar.data.repositories.AdvertsRepositoryImpl
import io.dalnorio.rightcar.data.repositories.BookingRepository
import io.dalnorio.rightcar.data.repositories.BookingRepositoryImpl
import io.dalnorio.rightcar.data.repositories.ConstructorRentalRepository
import io.dalnorio.rightcar.data.repositories.ConstructorRentalRepositoryImpl
import io.dalnorio.rightcar.data.repositories.ConstructorSetupRepository
import io.dalnorio.rightcar.data.repositories.ConstructorSetupRepositoryImpl
import io.dalnorio.rightcar.data.repositories.CourierRepository
import io.dalnorio.rightcar.data.repositories.CourierRepositoryImpl
import io.dalnorio.rightcar.data.repositories.CourierSubscriptionRepository
import io.dalnorio.rightcar.data.repositories.CourierSubscriptionRepositoryImpl
import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepository
import io.dalnorio.rightcar.data.repositories.MapButtonsStateRepositoryImpl
import io.dalnorio.rightcar.data.repositories.NotificationRepository
import io.dalnorio.rightcar.data.repositories.NotificationRepositoryImpl
import io.dalnorio.rightcar.data.repositories.PaymentsRepository
import io.dalnorio.rightcar.data.repositories.PaymentsRepositoryImpl
import io.dalnorio.rightcar.data.repositories.ProfileRepository
import io.dalnorio.rightcar.data.repositories.ProfileRepositoryImpl
import io.dalnorio.rightcar.data.repositories.RentalFlowsRepository
import io.dalnorio.rightcar.data.repositories.RentalFlowsRepositoryImpl
import io.dalnorio.rightcar.data.repositories.RentalHistoryRepository
import io.dalnorio.rightcar.data.repositories.RentalHistoryRepositoryImpl
import io.dalnorio.rightcar.data.repositories.RentalRepository
import io.dalnorio.rightcar.data.repositories.RentalRepositoryImpl
import io.dalnorio.rightcar.data.repositories.SupportRepository
import io.dalnorio.rightcar.data.repositories.SupportRepositoryImpl
import io.dalnorio.rightcar.data.repositories.UserLocationRepository
import io.dalnorio.rightcar.data.repositories.UserLocationRepositoryImpl
import io.dalnorio.rightcar.data.repositories.remote.GatewayNew
import io.dalnorio.rightcar.data.repositories.remote.GatewayNewImpl
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGateway
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGatewayImpl

/**
 * A second binding for any of these interfaces in the same component makes Dagger report a
 * duplicate binding. Swapping an implementation therefore means changing the existing method, not
 * adding another one.
 */
@Module
interface AppBindModule {

    /**
     * GatewayNew and RestGateway are bound separately, so one class can depend on either gateway
     * or both, each backed by its own implementation class.
     */
    @Binds
    fun bindGatewayNewImpl_to_GatewayNew(gatewayNewImpl: GatewayNewImpl): GatewayNew

    /**
     * Any class that injects RestGateway, with its suspend calls returning NetworkResultNew,
     * receives RestGatewayImpl through this binding.
     */
    @Binds
    fun bindRestGatewayImpl_to_RestGateway(restGatewayImpl: RestGatewayImpl): RestGateway

    @Binds
    fun bindUserLocationRepositoryImpl_to_UserLocationRepository(
            userLocationRepositoryImpl: UserLocationRepositoryImpl,
    ): UserLocationRepository

    /**
     * This binds AdditionalInfoLoadingRepositoryImpl as AdditionalInfoLoadingRepository. Dagger
     * keys the binding on the parameter and return types, not on the method name, so the name has
     * no effect on what gets injected.
     */
    @Binds
    fun bindStationsRepositoryImpl_to_StationsRepository(
            additionalInfoLoadingRepositoryImpl: AdditionalInfoLoadingRepositoryImpl,
    ): AdditionalInfoLoadingRepository

    @Binds
    fun bindNotificationRepositoryImpl_to_NotificationRepository(
            notificationRepositoryImpl: NotificationRepositoryImpl,
    ): NotificationRepository

    @Binds
    fun bindProfileRepositoryImpl_to_ProfileRepository(
            profileRepositoryImpl: ProfileRepositoryImpl,
    ): ProfileRepository

    @Binds
    fun bindRentalHistoryRepositoryImpl_to_RentalHistoryRepository(
            rentalHistoryRepositoryImpl: RentalHistoryRepositoryImpl,
    ): RentalHistoryRepository

    @Binds
    fun bindRentalRepositoryImpl_to_RentalRepository(
            rentalRepositoryImpl: RentalRepositoryImpl,
    ): RentalRepository

    /**
     * RentalRepository, RentalFlowsRepository and RentalHistoryRepository are three separate keys,
     * each with its own implementation, so injecting one never yields another.
     */
    @Binds
    fun bindRentalFlowsRepositoryImpl_to_RentalFlowsRepository(
            rentalFlowsRepositoryImpl: RentalFlowsRepositoryImpl,
    ): RentalFlowsRepository

    @Binds
    fun bindCourierSubscriptionRepositoryImpl_to_CourierSubscriptionRepository(
            courierSubscriptionRepositoryImpl: CourierSubscriptionRepositoryImpl,
    ): CourierSubscriptionRepository

    @Binds
    fun bindCourierRepositoryImpl_to_CourierRepository(
            courierRepositoryImpl: CourierRepositoryImpl,
    ): CourierRepository

    @Binds
    fun bindSupportRepositoryImpl_to_SupportRepository(
            supportRepositoryImpl: SupportRepositoryImpl,
    ): SupportRepository

    @Binds
    fun bindPaymentsRepositoryImpl_to_PaymentsRepository(
            paymentsRepositoryImpl: PaymentsRepositoryImpl,
    ): PaymentsRepository

    @Binds
    fun bindAdvertsRepositoryImpl_to_AdvertsRepository(
            advertsRepositoryImpl: AdvertsRepositoryImpl,
    ): AdvertsRepository

    @Binds
    fun bindBookingRepositoryImpl_to_BookingRepository(
            bookingRepositoryImpl: BookingRepositoryImpl,
    ): BookingRepository

    @Binds
    fun bindConstructorSetupRepositoryImpl_to_ConstructorSetupRepository(
            constructorSetupRepositoryImpl: ConstructorSetupRepositoryImpl,
    ): ConstructorSetupRepository

    @Binds
    fun bindConstructorRentalRepositoryImpl_to_ConstructorRentalRepository(
            constructorRentalRepositoryImpl: ConstructorRentalRepositoryImpl,
    ): ConstructorRentalRepository

    /**
     * New repository pairs follow the same pattern: the parameter type is the class Dagger builds,
     * and the return type is the key that callers inject.
     */
    @Binds
    fun bindMapButtonsStateRepositoryImpl_to_MapButtonsStateRepository(
            mapButtonsStateRepositoryImpl: MapButtonsStateRepositoryImpl,
    ): MapButtonsStateRepository

}
