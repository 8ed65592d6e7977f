/*
 * Flattens a SetupResponseV2, any of whose sections may be missing, into a SetupDataEntity with
 * fixed defaults. mapSetupDataEntity always builds every sub-object (registration, rental rate,
 * rental feedback and billing), even when the source section is null. Missing flags become false
 * and a missing captcha key becomes an empty string. Field lists go through
 * mapListOfSetupFieldDetails, which copies each FieldDetails one-to-one into a SetupFieldDetails.
 */
package io.dalnorio.rightcar.utils.db.mappers

import io.dalnorio.rightcar.domain.entities.setup.SetupBilling
import io.dalnorio.rightcar.domain.entities.setup.SetupDataEntity
import io.dalnorio.rightcar.domain.entities.setup.SetupFieldDetails
import io.dalnorio.rightcar.domain.entities.setup.SetupRegistration
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalFeedback
import io.dalnorio.rightcar.domain.entities.setup.SetupRentalRate
import io.dalnorio.rightcar.domain.models.setup.FieldDetails
import io.dalnorio.rightcar.domain.models.setup.SetupResponseV2

object SetupMapper {
    fun mapSetupDataEntity(setupResponseV2: SetupResponseV2): SetupDataEntity {
        // If registration is null, this yields a SetupRegistration with a null label and null
        // fields rather than a null registration.
        val registration = SetupRegistration(
            photosGroupLabel = setupResponseV2.registration?.photosGroupLabel,
            fields = mapListOfSetupFieldDetails(setupResponseV2.registration?.fields)
        )

        // Only feedback carries an enabled flag; a missing rental or feedback section turns it
        // off, while size stays null.
        val feedback = SetupRentalFeedback(
            enabled = setupResponseV2.rental?.feedback?.enabled ?: false,
            photosGroupLabel = setupResponseV2.rental?.feedback?.photosGroupLabel,
            fields = mapListOfSetupFieldDetails(setupResponseV2.rental?.feedback?.fields),
            size = setupResponseV2.rental?.feedback?.size
        )

        val rate = SetupRentalRate(
            photosGroupLabel = setupResponseV2.rental?.rate?.photosGroupLabel,
            fields = mapListOfSetupFieldDetails(setupResponseV2.rental?.rate?.fields),
            size = setupResponseV2.rental?.rate?.size
        )

        // Missing captcha, attestation or billing sections fall back to an empty key and false
        // flags, so consumers see disabled features rather than nulls.
        val siteKey = setupResponseV2.captchaSetup?.key ?: ""
        val attestationAllow = setupResponseV2.attestationSetup?.allow ?: false
        val changeMainCard = setupResponseV2.billingSetup?.mainCardRemovalAllowed ?: false
        val wallet = setupResponseV2.billingSetup?.walletAllowed ?: false

        val billing = SetupBilling(
            changeMainCard = changeMainCard,
            wallet = wallet
        )

        return SetupDataEntity(
            registration = registration,
            rentalRate = rate,
            rentalFeedback = feedback,
            billing = billing,
            siteKey = siteKey,
            attestationAllow = attestationAllow
        )
    }

    fun mapListOfSetupFieldDetails(fields: List<FieldDetails>?): List<SetupFieldDetails>? {
        // Null and empty input both give null, so callers cannot tell an empty field list from a
        // missing one; element order is kept.
        return if (fields != null && fields.isNotEmpty()) {
            val result = mutableListOf<SetupFieldDetails>()
            fields.forEach { fieldDetail ->
                result.add(mapSetupFieldDetail(fieldDetail))
            }
            result
        } else
            null
    }

    private fun mapSetupFieldDetail(fieldDetail: FieldDetails): SetupFieldDetails {
        return SetupFieldDetails(
            fieldName = fieldDetail.fieldName,
            label = fieldDetail.label,
            hint = fieldDetail.hint,
            type = fieldDetail.type,
            inputType = fieldDetail.inputType,
            required = fieldDetail.required,
            values = fieldDetail.values,
            defaultValue = fieldDetail.defaultValue
        )
    }
}
