/*
 * Maps the app setup response into nested nullable blocks: the registration form, the rental rate
 * and feedback photo forms, the captcha key, attestation, billing, mobile app flags and
 * subscription settings. Every field defaults to null, so a block or key missing from the JSON
 * reads as null and each caller decides what null means. Form fields reuse FieldDetails, the same
 * type the registration setup uses. None of these nested types is Parcelable, unlike FieldDetails.
 */
package io.dalnorio.rightcar.domain.models.setup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Setup of the app from "api/v2/setup".
 */
data class SetupResponseV2(
    @Expose @SerializedName("registration") val registration: Registration? = null,
    @Expose @SerializedName("rental") val rental: Rental? = null,
    @Expose @SerializedName("captcha_setup") val captchaSetup: Captcha? = null,
    @Expose @SerializedName("attestation_setup") val attestationSetup: Attestation? = null,
    @Expose @SerializedName("billing_setup") val billingSetup: Billing? = null,
    @Expose @SerializedName("mobile_app_setup") val mobileAppSetup: MobileApp? = null,
    @Expose @SerializedName("subscription_setup") val subscriptionSetup: Subscription? = null
) {

    /**
     * registrationSkip is a nullable Boolean, so an absent key gives null rather than false.
     */
    data class Registration(
        @Expose @SerializedName("registration_skip") val registrationSkip: Boolean? = null,
        @Expose @SerializedName("photos_group_label") val photosGroupLabel: String? = null,
        @Expose @SerializedName("fields") val fields: List<FieldDetails>? = null
    )

    /**
     * rate and feedback share the RentalForm shape, and either one may be absent.
     */
    data class Rental(
        @Expose @SerializedName("rate") val rate: RentalForm? = null,
        @Expose @SerializedName("feedback") val feedback: RentalForm? = null
    )

    /**
     * A rental photo form; size is the largest photo side.
     */
    data class RentalForm(
        @Expose @SerializedName("enabled") val enabled: Boolean? = null,
        @Expose @SerializedName("photos_group_label") val photosGroupLabel: String? = null,
        @Expose @SerializedName("fields") val fields: List<FieldDetails>? = null,
        @Expose @SerializedName("size") val size: String? = null
    )

    data class Captcha(
        @Expose @SerializedName("key") val key: String? = null
    )

    data class Attestation(
        @Expose @SerializedName("allow") val allow: Boolean? = null
    )

    /**
     * Both billing flags stay null when the server omits them, so callers see null, not false, for
     * a missing flag.
     */
    data class Billing(
        @Expose @SerializedName("main_card_removal_allowed") val mainCardRemovalAllowed: Boolean? = null,
        @Expose @SerializedName("wallet_allowed") val walletAllowed: Boolean? = null
    )

    /**
     * Each app behaviour flag is a nullable Boolean; a missing key leaves it null, and whether
     * null is treated as false or true is left to the code that reads it.
     */
    data class MobileApp(
        @Expose @SerializedName("insurance_reserve_activate") val insuranceReserveActivate: Boolean? = null,
        @Expose @SerializedName("add_card_after_registration_start") val addCardAfterRegistrationStart: Boolean? = null,
        @Expose @SerializedName("add_card_use_web_view") val addCardUseWebView: Boolean? = null,
        @Expose @SerializedName("vehicle_gallery_show") val vehicleGalleryShow: Boolean? = null,
        @Expose @SerializedName("map_filter_show_allowed") val mapFilterShowAllowed: Boolean? = null,
        @Expose @SerializedName("map_regions_show_allowed") val mapRegionsShowAllowed: Boolean? = null
    )

    data class Subscription(
        @Expose @SerializedName("is_subscriptions_enabled") val isSubscriptionsEnabled: Boolean? = null,
        @Expose @SerializedName("subscriptions_common_text") val subscriptionsCommonText: String? = null
    )
}
