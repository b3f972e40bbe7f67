/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a 128-bit key
 * derived from a password by PBKDF2 with HMAC-SHA1. The public encrypt and decrypt convert between
 * UTF-8 text and Base64 and pass raw bytes to private helpers. Each helper derives the key again
 * and sets up its cipher with the shared salt and IV. Any failure comes back as null instead of an
 * exception.
 */
package com.selvelix.login.lib.util

import android.util.Base64

import java.nio.charset.Charset
import java.security.spec.KeySpec

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    private val charset: Charset = Charsets.UTF_8
    /**
     * Salt and IV are shared by every call, so encrypting and decrypting with the same password
     * derive the same key and IV.
     */
    private val salt = "SALT_PLACEHOLDER".toByteArray(charset)
    private val iv = "IV_PLACEHOLDER".toByteArray(charset)
    
    
    // IV of the cipher's block size, zero-padded if the configured IV is shorter
    private fun makeIv(size: Int) = IvParameterSpec(iv.copyOf(size))
    
    /**
     * 65536 iterations at 128 bits give a 16-byte AES-128 key; it is derived again on every
     * encrypt and decrypt call.
     */
    private fun deriveKey(password: String): SecretKeySpec {
        val iterations = 65536
        val keyLength = 128
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        val spec: KeySpec = PBEKeySpec(password.toCharArray(), salt, iterations, keyLength)
        val key = factory.generateSecret(spec)
        return SecretKeySpec(key.encoded, "AES")
    }
    
    private fun decryptBytes(password: String, cipherText: ByteArray): ByteArray {
        val keySpec = deriveKey(password)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // For AES the block size is 16, so copyOf also cuts a longer configured IV down to 16
        // bytes.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, makeIv(cipher.blockSize))
        return cipher.doFinal(cipherText)
    }
    
    
    private fun encryptBytes(password: String, plainText: ByteArray): ByteArray {
        val keySpec = deriveKey(password)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, makeIv(cipher.blockSize))
        return cipher.doFinal(plainText)
    }
    
    /**
     * Null input, malformed Base64 and padding errors from a wrong key all return null.
     */
    fun decrypt(key: String, encryptedText: String?): String? {
        if (encryptedText == null) {
            return null
        }
        return try {
            val cipherText = Base64.decode(encryptedText, Base64.DEFAULT)
            val plainText = decryptBytes(key, cipherText)
            String(plainText, charset)
        } catch (e: Exception) {
            null
        }
    }
    
    fun encrypt(key: String, plainText: String?): String? {
        return try {
            if (plainText == null) {
                null
            } else {
                val textData = plainText.toByteArray(charset)
                if (textData != null) {
                    // Base64.DEFAULT inserts line breaks, which Base64.decode in decrypt accepts.
                    Base64.encodeToString(encryptBytes(key, textData), Base64.DEFAULT)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
