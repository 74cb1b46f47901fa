/*
 * Encrypts bytes with an RSA public key given as base64 X.509 text, splitting the input into
 * padded blocks.
 */
package com.android.base.crypto.rsa

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RsaUtils {

    /**
     * RSA with PKCS#1 padding under [publicKey] (X.509, base64). Data longer than one block is
     * encrypted block by block and the blocks are joined.
     */
    fun encryptByPublicKey(data: ByteArray, publicKey: String): ByteArray {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))) as RSAPublicKey
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        // PKCS#1 padding costs 11 bytes per block, so a 2048-bit key takes 256 - 11 = 245 bytes
        // each.
        val block = key.modulus.bitLength() / 8 - 11
        val out = ByteArrayOutputStream()
        // Empty data still yields one block; 300 bytes become blocks of 245 and 55.
        for (i in 0 until maxOf(data.size, 1) step block) out.write(cipher.doFinal(data, i, minOf(block, data.size - i)))
        return out.toByteArray()
    }
}
