/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using one key decoded
 * from a Base64 constant on every call. Encryption draws a fresh random 16-byte IV and returns the
 * IV and the ciphertext as Base64 text joined by a colon. Decryption splits that text, decodes
 * both halves and reverses the cipher with the same key. Both directions log any exception and
 * return null, so callers must handle null.
 */
package xyz.fenvaria.messenger.shared.util

import android.util.Base64
import android.util.Log
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    /**
     * Used as the IV length: AES-CBC needs an IV of exactly one 16-byte block.
     */
    private const val KEY_SIZE = 16 // 128 bits
    private const val PREF_FILE = "crypto_prefs"
    private const val KEY_PREF = "crypto_key"
    /**
     * Standard Base64 never outputs a colon, so a valid message splits into exactly two parts.
     */
    private const val SEPARATOR = ":"
    private const val FIXED_KEY_BASE64 = "YOUR_BASE64_AES_KEY"

    private fun generateSecretKey(rawKey: ByteArray): SecretKey {
        return SecretKeySpec(rawKey, ALGORITHM)
    }

    fun encryptWithFixedKey(plainText: String): String? {
        return try {
            val secretKey = getFixedKeySpec()
            val iv = ByteArray(KEY_SIZE)
            SecureRandom().nextBytes(iv)

            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
            val cipherBytes = cipher.doFinal(plainText.toByteArray())

            // For the input "abc", the 3 bytes pad to one 16-byte block, so both halves are 24
            // Base64 characters and the result is 49 characters long.
            encodeBase64(iv) + SEPARATOR + encodeBase64(cipherBytes)
        } catch (e: Exception) {
            Log.e("CryptoUtils", "encryptWithFixedKey error: ${e.message}")
            null
        }
    }

    fun decryptWithFixedKey(cipherText: String): String? {
        return try {
            val parts = cipherText.split(SEPARATOR)
            // Input with no colon or with extra colons returns null before any decoding is done.
            if (parts.size != 2) return null

            val iv = decodeBase64(parts[0])
            val cipherBytes = decodeBase64(parts[1])
            val secretKey = getFixedKeySpec()

            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
            // A wrong key, corrupted bytes or an IV that is not 16 bytes make this throw, which
            // ends in null.
            val plainBytes = cipher.doFinal(cipherBytes)

            String(plainBytes)
        } catch (e: Exception) {
            Log.e("CryptoUtils", "decryptWithFixedKey error: ${e.message}")
            null
        }
    }

    private fun getFixedKeySpec(): SecretKeySpec {
        val keyBytes = Base64.decode(FIXED_KEY_BASE64, Base64.NO_WRAP)
        return SecretKeySpec(keyBytes, ALGORITHM)
    }

    private fun generateRandomIv(): ByteArray {
        val iv = ByteArray(KEY_SIZE)
        SecureRandom().nextBytes(iv)
        return iv
    }

    /**
     * NO_WRAP keeps the output on one line, so no line breaks can end up in the joined string.
     */
    private fun encodeBase64(bytes: ByteArray): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    private fun decodeBase64(text: String): ByteArray {
        return Base64.decode(text, Base64.NO_WRAP)
    }
}
