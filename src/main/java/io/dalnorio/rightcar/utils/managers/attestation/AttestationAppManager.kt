package io.dalnorio.rightcar.utils.managers.attestation

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.safetynet.SafetyNet
import io.dalnorio.rightcar.R
import timber.log.Timber

/**
 * Asks Play services to attest this app for a request. requestHash is the server's nonce; it is
 * handed back with the outcome so the caller can match it to its request. Each startAttestation
 * call ends in exactly one of the three callbacks.
 */
class AttestationAppManager(private val activity: Activity) {

    fun startAttestation(
        requestHash: String,
        onSuccessAttestationApp: (requestHash: String, attestationData: String) -> Unit,
        onCancelAttestationApp: (requestHash: String, cancelText: String) -> Unit,
        onFailureAttestationApp: (requestHash: String, errorText: String) -> Unit
    ) {
        // Without Play services there is nothing to ask; the server receives the reason instead.
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val availability = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        if (availability != ConnectionResult.SUCCESS) {
            val errorText = "Google Play services unavailable: " +
                    googleApiAvailability.getErrorString(availability)
            Timber.e("AttestationAppManager $errorText")
            onFailureAttestationApp(requestHash, errorText)
            return
        }

        SafetyNet.getClient(activity)
            .attest(requestHash.toByteArray(), activity.getString(R.string.google_api_key))
            .addOnSuccessListener { response ->
                val attestationData = response?.jwsResult
                if (!attestationData.isNullOrBlank()) {
                    onSuccessAttestationApp(requestHash, attestationData)
                } else {
                    onFailureAttestationApp(requestHash, "Attestation result isEmpty")
                }
            }
            .addOnFailureListener { e ->
                val errorText = if (e is ApiException) {
                    CommonStatusCodes.getStatusCodeString(e.statusCode)
                } else {
                    e.message ?: "attestation error"
                }
                Timber.e("AttestationAppManager startAttestation error: $errorText")
                onFailureAttestationApp(requestHash, errorText)
            }
            .addOnCanceledListener {
                onCancelAttestationApp(requestHash, "attestation canceled")
            }
    }
}
