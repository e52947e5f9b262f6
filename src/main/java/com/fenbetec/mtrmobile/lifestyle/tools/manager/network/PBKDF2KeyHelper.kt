/*
 * Derives a 256-bit key from a password and salt with PBKDF2 using HMAC-SHA256 and 1000
 * iterations. deriveKey looks up the platform SecretKeyFactory once, on its first call, and keeps
 * it in shared state. If that lookup fails, every later call goes to the Bouncy Castle generator
 * instead. Both paths log any exception and return null.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network

import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator
import java.security.NoSuchAlgorithmException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import org.bouncycastle.crypto.PBEParametersGenerator
import org.bouncycastle.crypto.params.KeyParameter
import utilV2.AppLogger
import org.bouncycastle.crypto.digests.SHA256Digest

object PBKDF2KeyHelper {
    /**
     * Set on the first deriveKey call even when the lookup fails, so the lookup is never retried.
     */
    private var initialized = false
    private var factory: SecretKeyFactory? = null

    private fun deriveWithFactory(factory: SecretKeyFactory, password: String, salt: ByteArray): ByteArray?{
        try {
            // Key length is given in bits, so the encoded result is 32 bytes.
            val keySpec = PBEKeySpec(password.toCharArray(), salt, 1000, 256)
            return factory.generateSecret(keySpec).encoded
        } catch (e: Exception) {
            AppLogger.logException("PBKDF2KeyHelper","Encrypt error", e)
        }
        return null
    }

    private fun deriveWithBouncyCastle(password: String, salt: ByteArray): ByteArray?{
        try {
            val generator = PKCS5S2ParametersGenerator(SHA256Digest())
            generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()), salt, 1000)
            // Also asks for 256 bits, which gives the same 32-byte size as the factory path.
            val keyParam = (generator.generateDerivedParameters(256) as KeyParameter).key
            return keyParam
        } catch (e: Exception) {
            AppLogger.logException("PBKDF2KeyHelper","Encrypt error", e)
        }
        return null
    }

    fun deriveKey(password: String, salt: ByteArray): ByteArray?{
        if(!initialized){
            initialized = true
            try {
                factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            } catch (e: NoSuchAlgorithmException) {
                AppLogger.logException("PBKDF2KeyHelper","Encrypt error", e)
            }
        }
        // Fall back to Bouncy Castle when the platform factory is unavailable.
        if(factory == null){
            return deriveWithBouncyCastle(password, salt)
        }
        else {
            return deriveWithFactory(factory!!, password, salt)
        }
    }

}
