/*
 * Derives a short app hash by hashing the package name and a signing string with SHA-256, then
 * keeping the first 9 digest bytes and 11 Base64 characters of them. One entry point takes the
 * signature from the caller. The other reads the first signature of the package from the
 * PackageManager before hashing.
 */
package io.dalnorio.rightcar.sms

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import timber.log.Timber

class SmsHashHelper {




    fun getHashSmsCodeGoogle(packageName: String, signature: String): String? {
        return getHashCode(packageName, signature)
    }

    fun getHashSmsCodeHuawei(packageName: String, context: Context): String {
        // An unresolved package or a missing signature gives an empty signature string, which is
        // still hashed. Only a failure to get the digest algorithm turns the null result into an
        // empty string here.
        return getHashCode(packageName, getSignature(context, packageName)) ?: ""
    }

    private fun getHashCode(packageName: String, signature: String): String? {
        val format = String.format("%s %s", packageName, signature)
        try {
            val messageDigest = MessageDigest.getInstance(HASH_TYPE)
            messageDigest.update(format.toByteArray(StandardCharsets.UTF_8))

            // Nine bytes encode to exactly 12 Base64 characters, and the substring keeps the first
            // 11 of them.
            return Base64.encodeToString(Arrays.copyOfRange(messageDigest.digest(), 0, NUM_HASHED_BYTES), 3)
                .substring(0, NUM_BASE64_CHAR)

        } catch (e: NoSuchAlgorithmException) {
            Timber.e("getHash error = $e")
            return null
        }

    }

    private fun getSignature(context: Context, packageName: String): String {
        val packageManager = context.packageManager
        val signatures: Array<Signature>?
        try {
            signatures = packageManager.getPackageInfo(packageName, 64).signatures
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("Package name inexistent.")
            return ""
        }

        if (signatures == null || signatures.isEmpty()) {
            Timber.e("signature is null.")
            return ""
        }
        return signatures[0].toCharsString()
    }

    companion object {
        private const val HASH_TYPE = "SHA-256"
        private const val NUM_HASHED_BYTES = 9
        private const val NUM_BASE64_CHAR = 11

    }
}
