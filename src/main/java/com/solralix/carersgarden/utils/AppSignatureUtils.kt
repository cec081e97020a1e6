/*
 * Reads the signing certificates of the running package and turns each one into an app hash.
 */
package com.solralix.carersgarden.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * Computes the 11-character app hash that the SMS Retriever API expects at the end of an OTP
 * message: SHA-256 of "<package name> <signing certificate>", first 9 bytes, Base64.
 */
class AppSignatureUtils(context: Context) : ContextWrapper(context) {

    /**
     * Recomputed on every read, giving one hash per certificate.
     */
    val appSignatures: List<String>
        get() = try {
            @Suppress("DEPRECATION")
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            // A null signatures array gives an empty list. toCharsString renders each certificate
            // as hex text, which becomes part of the hashed string.
            signatures.orEmpty().map { hash(packageName, it.toCharsString()) }
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package name yields an empty list rather than an exception.
            emptyList()
        }

    private fun hash(packageName: String, signature: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update("$packageName $signature".toByteArray(StandardCharsets.UTF_8))
        val hashSignature = digest.digest().copyOfRange(0, 9)
        // Nine bytes are 72 bits, which Base64 writes as exactly 12 characters with no padding.
        // substring keeps the first 11.
        val base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING or Base64.NO_WRAP).substring(0, 11)
        LogUtils.log("App hash: $base64Hash")
        return base64Hash
    }
}
