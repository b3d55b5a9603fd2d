/*
 * Stateless hashing and cipher helpers: SHA and MD5 digests rendered as hex through ByteUtil, a
 * Base64 character-substitution transform for gateway passwords, DES/CBC with hex ciphertext,
 * AES/CBC with manual zero-byte padding and Base64 ciphertext, and AES/CBC under a key derived
 * from the salt and secret constants. Each encrypt method has a matching decrypt, and a round trip
 * needs the same key and the fixed IV constants. Apart from the IvSalt pair, which declare their
 * exceptions and let them propagate, the methods print caught failures and return an empty string.
 */
package com.obrelor.base.utils

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.JvmStatic

object EncryptUtil {

    /**
     * Algorithm names meant for shaEncrypt's typeShA.
     */
    const val SHA1 = "SHA-1"
    const val SHA256 = "SHA-256"

    /**
     * Both IV constants are 16 ASCII characters, exactly one AES block, as CBC initialisation
     * requires.
     */
    const val ENCRYPT_LOCAL_IV = "1234567890abcdef"
    const val ENCRYPT_LOCAL_SECRET = ""
    const val ENCRYPT_LOCAL_SALT = "tenda"
    const val IV = "1234567890abcdef"


    /**
     * sha encrypt
     *
     * @param typeShA ShA type
     * @param content to be encrypt content
     * @return encrypted content
     */
    @JvmStatic
    fun shaEncrypt(typeShA: String?, content: String): String {
        try {
            // An unknown algorithm name lands in the NoSuchAlgorithmException branch and yields an
            // empty string; other exceptions are not caught.
            val sa = MessageDigest.getInstance(typeShA)
            sa.update(content.toByteArray(StandardCharsets.UTF_8))
            return ByteUtil.byte2HexStr(sa.digest())

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        return ""
    }


    /**
     * MD5 encrypt
     *
     * @param content to be encrypted content
     * @return encrypted content
     */
    @JvmStatic
    fun md5Encrypt(content: String): String {
        try {
            val md5 = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray defaults to UTF-8, matching shaEncrypt's explicit charset.
            md5.update(content.toByteArray())
            return ByteUtil.byte2HexStr(md5.digest())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    /*
     * 网关密码设置
     * 前端密码加密算法
     * Base64 结果中的字符按下表逐个替换
     */
    private val KEY_STR_MAC =
        charArrayOf(
            'A',
            'B',
            'C',
            'D',
            'E',
            'F',
            'G',
            'H',
            'I',
            'J',
            'a',
            'b',
            'c',
            'd',
            'e',
            'f',
            'g',
            'h',
            'i',
            'j',
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            '+',
            '/',
            '='
        )
    private val KEY_STR_M = charArrayOf()


    /**
     * Base64-encodes the UTF-8 content, then rewrites the encoded text character by character
     * through the KEY_STR_MAC/KEY_STR_M pair.
     */
    @JvmStatic
    fun gatewayEncryptPassword(content: String): String {

        if (content.length == 0)
            return ""

        val sb = StringBuilder()

        // NO_WRAP keeps the encoding on one line with no trailing newline, so no line breaks reach
        // the substitution loop.
        val encodedStr = Base64.encodeToString(content.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

        for (c in encodedStr)
            // Looks up each character's index in KEY_STR_MAC and appends the KEY_STR_M character
            // at that index; characters absent from KEY_STR_MAC, such as K–Z and k–z, are appended
            // unchanged.
            sb.append(if (KEY_STR_MAC.indexOf(c) >= 0) KEY_STR_M[KEY_STR_MAC.indexOf(c)] else c)

        return sb.toString()
    }

    /**
     * DES encrypt
     *
     * @param content to be encrypted content
     * @param key     key, also used as iv
     * @return encrypted content
     */
    @JvmStatic
    fun desEncrypt(content: String, key: String): String {
        try {
            // The key bytes serve as both the DES key and the IV. DESKeySpec needs at least 8
            // bytes and the CBC IV must be exactly one 8-byte block, so the key must encode to
            // exactly 8 UTF-8 bytes; otherwise the caught exception yields an empty string.
            val iv = key.toByteArray(Charsets.UTF_8)
            val zeroIv = IvParameterSpec(iv)
            val dks = DESKeySpec(iv)
            val keyFactory = SecretKeyFactory.getInstance("DES")
            val secretKey = keyFactory.generateSecret(dks)
            val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, zeroIv)
            val encryptedData = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
            // The ciphertext is returned as hex, which desDecrypt parses back with
            // ByteUtil.hexStr2Byte.
            return ByteUtil.byte2HexStr(encryptedData)

        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return ""
    }


    /**
     * DES decrypt
     *
     * @param ciphertext encrypted content
     * @param key     key, also used as iv
     * @return decrypted content
     */
    @JvmStatic
    fun desDecrypt(ciphertext: String?, key: String): String {
        try {
            val iv = key.toByteArray(Charsets.UTF_8)
            // A null ciphertext throws at the !!; like a wrong key or bad padding, this is caught
            // by the Throwable handler and gives an empty string.
            val originContent = ByteUtil.hexStr2Byte(ciphertext!!)
            val zeroIv = IvParameterSpec(iv)
            val dks = DESKeySpec(iv)
            val keyFactory = SecretKeyFactory.getInstance("DES")
            val secretKey = keyFactory.generateSecret(dks)
            val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, zeroIv)
            // String(bytes) uses the platform default charset, which is UTF-8 on Android, matching
            // the encoding used in desEncrypt.
            return String(cipher.doFinal(originContent))

        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * aes加密
     */
    @JvmStatic
    fun aesEncrypt(
        content: String,
        key: String,
        keyLen: Int = 16
    ): String {
        try {
            val cipher = Cipher.getInstance("AES/CBC/NoPadding")
            val blockSize = cipher.blockSize
            // The key is right-padded with '0' characters up to keyLen, so "abc" with the default
            // 16 becomes "abc0000000000000". A longer key is used as-is and must still be 16, 24
            // or 32 bytes, or init throws.
            val zkey = toMakeKey(key, keyLen, "0")
            val iv = IvParameterSpec(IV.toByteArray(Charsets.UTF_8))
            cipher.init(Cipher.ENCRYPT_MODE, zkey, iv)
            //字符串根据长度进行填充
            val dataBytes = content.toByteArray(Charsets.UTF_8)
            val plaintextLength = dataBytes.size
            // NoPadding requires whole blocks, so NUL characters fill the last 16-byte block:
            // "hello" is 5 bytes, and 11 NULs make 16. Each NUL is one byte in UTF-8, so the count
            // comes out exact, and content that is already a multiple of 16 gets nothing added.
            val plaintext: String =
                if (plaintextLength % blockSize != 0) content + getStr(blockSize - plaintextLength % blockSize)
                else content
            val encryptedData = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))
            return Base64.encodeToString(encryptedData, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * aes解密
     */
    @JvmStatic
    fun aesDecrypt(cipherArr: ByteArray, key: String): String {
        try {
            // The key bytes go straight into SecretKeySpec without toMakeKey's padding, so the key
            // must already be 16, 24 or 32 bytes. A short key that aesEncrypt padded has to be
            // passed here in its padded form.
            val cipher = Cipher.getInstance("AES/CBC/NoPadding").apply {
                init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
                    IvParameterSpec(IV.toByteArray(Charsets.UTF_8))
                )
            }
            // cipherArr holds the Base64 text as bytes, as produced by aesEncrypt, not raw
            // ciphertext.
            val decrypted = Base64.decode(cipherArr, Base64.NO_WRAP)
            val cleartext = cipher.doFinal(decrypted)
            var realtextLen = cleartext.size
            // Cuts the plaintext at the first zero byte to strip aesEncrypt's NUL padding; a
            // plaintext that itself contains a NUL is truncated there as well.
            for (i in cleartext.indices) {
                if (cleartext[i].toInt() == 0) {
                    realtextLen = i
                    break
                }
            }
            return String(cleartext.copyOf(realtextLen), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 填补空白字符
     *
     * @param newkey   需要所有字符串。
     * @param length   newkey 需要填充的字符串的长度。
     * @param fillChar 需要填充的字符。
     */
    private fun toMakeKey(newkey: String, length: Int, fillChar: String): SecretKeySpec {
        // Length is counted in characters, not bytes, so a key with multi-byte UTF-8 characters
        // ends up longer than length bytes.
        val key = StringBuilder(newkey)
        if (newkey.length < length) {
            val aimStr = fillChar
            for (i in 0 until length - newkey.length) {
                key.append(aimStr)
            }
        }
        return SecretKeySpec(key.toString().toByteArray(Charsets.UTF_8), "AES")
    }

    /**
     * 将 需要填充的字符进行初始化
     */
    private fun getStr(length: Int): String {
        // Builds length NUL characters; aesEncrypt only calls this with 1 to 15.
        val sb = StringBuilder()
        for (i in 0 until length) {
            sb.append("\u0000")
        }
        return sb.toString()
    }

    /**
     * AES with iv and salt encrypt
     *
     * @param content to be encrypted content
     * @return encrypted content
     */
    @JvmStatic
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun aesEncryptByIvSalt(content: String): String {
        val salt = ENCRYPT_LOCAL_SALT.toByteArray()
        val secret = ENCRYPT_LOCAL_SECRET
        // Uses 1024 iterations and requests a 128-bit derived key, which is then used as the AES
        // key.
        val key = PBEKeySpec(secret.toCharArray(), salt, 1024, 128)
        val keyFactory = SecretKeyFactory.getInstance("")
        val pbeKey = keyFactory.generateSecret(key).encoded
        val skeySpec = SecretKeySpec(pbeKey, "AES")
        val iv = ENCRYPT_LOCAL_IV.toByteArray()
        val ivParameterSpec = IvParameterSpec(iv)
        // Unlike aesEncrypt, PKCS5Padding pads the input itself, so no NUL filling is needed. The
        // output pairs with aesDecryptByIvSalt, which derives the identical key and IV.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec)
        val encryptContent = cipher.doFinal(content.toByteArray(Charsets.UTF_8))

        return Base64.encodeToString(encryptContent, Base64.NO_WRAP)
    }

    /**
     * AES with iv and salt decrypt
     *
     * @param content to be decrypted content
     * @return decrypted content
     */
    @JvmStatic
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun aesDecryptByIvSalt(content: String): String {
        val salt = ENCRYPT_LOCAL_SALT.toByteArray()
        val secret = ENCRYPT_LOCAL_SECRET
        val key = PBEKeySpec(secret.toCharArray(), salt, 1024, 128)
        val keyFactory = SecretKeyFactory.getInstance("")
        val pbeKey = keyFactory.generateSecret(key).encoded
        val skeySpec = SecretKeySpec(pbeKey, "AES")
        val iv = ENCRYPT_LOCAL_IV.toByteArray()
        val ivParameterSpec = IvParameterSpec(iv)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec)
        // Input must be the Base64 output of aesEncryptByIvSalt; a wrong key or altered ciphertext
        // usually fails the padding check with BadPaddingException, which reaches the caller.
        val resultByte = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP))
        return String(resultByte, Charsets.UTF_8)
    }
}
