package io.dalnorio.rightcar.data.dto.contacts

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Support and social contacts of the service ("api/v1/contacts").
 */
data class ContactsResponse(
    @Expose @SerializedName("display_phone") val displayPhone: String? = null,
    @Expose @SerializedName("email") val email: String? = null,
    @Expose @SerializedName("support_facebook") val supportFacebook: String? = null,
    @Expose @SerializedName("support_telegram") val supportTelegram: String? = null,
    @Expose @SerializedName("support_whatsapp") val supportWhatsApp: String? = null,
    @Expose @SerializedName("social_facebook") val socialFacebook: String? = null,
    @Expose @SerializedName("social_instagram") val socialInstagram: String? = null,
    @Expose @SerializedName("social_twitter") val socialTwitter: String? = null,
    @Expose @SerializedName("social_vk") val socialVk: String? = null,
    @Expose @SerializedName("social_youtube") val socialYoutube: String? = null
)
