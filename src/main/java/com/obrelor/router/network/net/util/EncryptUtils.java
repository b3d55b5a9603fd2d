package com.obrelor.router.network.net.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public class EncryptUtils {
    public static final String salt_str = "tenda";
    public static final int EVP_MAX_KEY_LENGTH = 16;
    public static final int EVP_MAX_IV_LENGTH = 16;
    private static final int AES_ROUND = 5;
    public static byte evp_key[];//密钥
    public static byte evp_iv[];

    private static final String ENCRYPT_LOCAL_SECRET = "AES_KEY_16_BYTES";
    private static final String ENCRYPT_LOCAL_IV = "1234567890abcdef";

    public static String md5Encrypt(String data) {
        String str = "";
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            if (data != null) {
                instance.update(data.getBytes(Charsets.UTF_8));
            }
            byte[] digest = instance.digest();
            str = BytesUtils.bytesToHexString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        return str;
    }

    public static byte[][] EVP_BytesToKey(int key_len, int iv_len, MessageDigest md, byte[] salt, byte[] data, int count) {
        byte[][] both = new byte[2][];
        byte[] key = new byte[key_len];
        int key_ix = 0;
        byte[] iv = new byte[iv_len];
        int iv_ix = 0;
        both[0] = key;
        both[1] = iv;
        byte[] md_buf = null;
        int nkey = key_len;
        int niv = iv_len;
        int i = 0;
        if (data == null) {
            return both;
        }

        int addmd = 0;
        for (; ; ) {
            md.reset();
            int index = addmd + 1;
            if (addmd > 0) {
                md.update(md_buf);
            }
            md.update(data);
            if (null != salt) {
                md.update(salt, 0, 8);
            }
            md_buf = md.digest();
            addmd = index;
            for (i = 1; i < count; i++) {
                md.reset();
                md.update(md_buf);
                md_buf = md.digest();
            }

            i = 0;
            if (nkey > 0) {
                while (true) {
                    if (nkey == 0)
                        break;
                    if (i == md_buf.length)
                        break;
                    key[key_ix++] = md_buf[i];
                    nkey--;
                    i++;
                }
            }
            if (niv > 0 && i != md_buf.length) {
                while (true) {
                    if (niv == 0)
                        break;
                    if (i == md_buf.length)
                        break;
                    iv[iv_ix++] = md_buf[i];
                    niv--;
                    i++;
                }
            }

            if ((nkey == 0) && (niv == 0)) {
                break;
            }
        }
        for (i = 0; i < md_buf.length; i++)
            md_buf[i] = 0;

        return both;
    }

    /**
     * 以 SHA1、5 轮、8 字节盐派生 16 字节密钥和 16 字节 IV
     * @param data 派生所用的原始数据
     * @return [0] 为密钥，[1] 为 IV
     */
    public static byte[][] EVP_BytesToKey(byte data[]) {
        byte[][] bts = new byte[2][];
        try {
            byte[] salt = BytesUtils.fillDataToLength(salt_str.getBytes(), 8);
            bts = EVP_BytesToKey(EncryptUtils.EVP_MAX_KEY_LENGTH, EncryptUtils.EVP_MAX_IV_LENGTH, MessageDigest.getInstance("SHA1"), salt, data, AES_ROUND);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return bts;
    }

    public static byte[][] EVP_BytesToKey_Internal(byte data[]) {
        byte[][] bts = new byte[2][];
        try {
            byte[] salt = BytesUtils.fillDataToLength(salt_str.getBytes(), 8);
            bts = EVP_BytesToKey(EncryptUtils.EVP_MAX_KEY_LENGTH, EncryptUtils.EVP_MAX_IV_LENGTH, MessageDigest.getInstance("SHA1"), salt, data, AES_ROUND);
            evp_key = bts[0];
            evp_iv = bts[1];
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return bts;
    }

    /**
     * 透明加密
     *
     * @param data 待加密数据
     * @param key 密钥
     * @param evp_iv iv
     * @return 加密结果
     */
    public static byte[] encrypt(byte[] data, byte[] key, byte[] evp_iv) {
        //数据不够16字节填充对齐16的倍数
        byte[] retBytes = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            byte[] bytes = data;
            int dataByteLenth = bytes.length;
            byte[] srcData = null;
            if (dataByteLenth % blockSize != 0) {
                int plainTextLength = (int) (blockSize * (Math.ceil(dataByteLenth / blockSize + 0.5)));
                srcData = new byte[plainTextLength];
                //将原始数据copy到srcData前部，末尾留作填充字节
                System.arraycopy(bytes, 0, srcData, 0, bytes.length);
                bytes = srcData;
            }
            SecretKey sRand = new SecretKeySpec(key, "AES");
            IvParameterSpec iv = new IvParameterSpec(evp_iv);
            cipher.init(Cipher.ENCRYPT_MODE, sRand, iv);
            retBytes = cipher.doFinal(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return retBytes;
    }

    public static byte[] encryptInternal(byte[] data) {
        byte[] result = null;
        if (evp_key != null && evp_iv != null) {
            result = encrypt(data, evp_key, evp_iv);
        }
        return result;
    }

    public static byte[] encryptInternalLocal(byte[] data) {
        try {
            byte[] result = encrypt(data, ENCRYPT_LOCAL_SECRET.getBytes("UTF-8"), ENCRYPT_LOCAL_IV.getBytes("UTF-8"));
            return result;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param data 待解密数据
     * @param len  期望解密后的长度
     * @return 解密结果
     */
    public static byte[] decrypt(byte[] data, int len, byte[] key, byte[] evp_iv) {
        byte[] retBytes = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKey sRand = new SecretKeySpec(key, "AES");
            IvParameterSpec iv = new IvParameterSpec(evp_iv);
            cipher.init(Cipher.DECRYPT_MODE, sRand, iv);
            retBytes = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] resultBytes = new byte[len];
        try {
            System.arraycopy(retBytes, 0, resultBytes, 0, len);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return resultBytes;
    }

    /**
     * 解密
     *
     * @param data 待解密数据
     * @return 解密结果
     */
    public static String decryptLocal(String data) {
        byte[] retBytes = null;
        try {
            byte[] dataBytes = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKey sRand = new SecretKeySpec(ENCRYPT_LOCAL_SECRET.getBytes("UTF-8"), "AES");
            IvParameterSpec iv = new IvParameterSpec(ENCRYPT_LOCAL_IV.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, sRand, iv);
            retBytes = cipher.doFinal(dataBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retBytes == null ? "" : new String(retBytes);
    }

    /**
     * 解密
     *
     * @param data 待解密数据
     * @return 解密结果
     */
    public static String decryptLocalByteByAES(byte[] data) {
        byte[] retBytes = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKey sRand = new SecretKeySpec(ENCRYPT_LOCAL_SECRET.getBytes("UTF-8"), "AES");
            IvParameterSpec iv = new IvParameterSpec(ENCRYPT_LOCAL_IV.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, sRand, iv);
            retBytes = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retBytes == null ? "" : new String(retBytes);
    }


    public static String decryptLocalByteByAESBase64(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

            IvParameterSpec iv = new IvParameterSpec(ENCRYPT_LOCAL_IV.getBytes("UTF-8"));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ENCRYPT_LOCAL_SECRET.getBytes("UTF-8"), "AES"), iv);

            byte[] encrypted1 = Base64.decode(data, Base64.NO_WRAP);
            byte[] decrypted = cipher.doFinal(encrypted1);

            int index = decrypted.length;
            for (int i = 0; i < decrypted.length; i++) {
                if (decrypted[i] == 0) {
                    index = i;
                    break;
                }
            }

            return new String(Arrays.copyOf(decrypted, index), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 透明解密
     *
     * @param data 待解密数据
     * @param len  期望解密后的长度
     * @return 解密结果
     */
    public static byte[] decryptInternal(byte[] data, int len) {
        byte[] result = null;
        if (evp_key != null && evp_iv != null) {
            result = decrypt(data, len, evp_key, evp_iv);
        }
        return result;
    }

    public static byte[] decryptInternalLocal(byte[] data, int len) {
        try {
            byte[] result = decrypt(data, len, ENCRYPT_LOCAL_SECRET.getBytes("UTF-8"), ENCRYPT_LOCAL_IV.getBytes("UTF-8"));
            return result;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 加密
     */
    public static String aesEncrypt(String data, int length) {
        String encryptString = "";
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            IvParameterSpec iv = new IvParameterSpec(ENCRYPT_LOCAL_IV.getBytes("UTF-8"));

            cipher.init(Cipher.ENCRYPT_MODE, toMakeKey(ENCRYPT_LOCAL_SECRET, length, "0"), iv);
            byte[] dataByte = data.getBytes("UTF-8");
            int dataByteLength = dataByte.length;
            int mod = dataByteLength % blockSize;
            String source = data;
            if (mod != 0) {//非16的倍数
                source = data + getStr(blockSize - mod);
            }

            byte[] encryptedData = cipher.doFinal(source.getBytes("UTF-8"));
            encryptString = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptString;
    }

    /**
     * 解密
     */
    public static String aesDecrypt(String crypt) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

            IvParameterSpec iv = new IvParameterSpec(ENCRYPT_LOCAL_IV.getBytes("UTF-8"));

            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ENCRYPT_LOCAL_SECRET.getBytes("UTF-8"), "AES"), iv);

            byte[] encrypted1 = Base64.decode(crypt.getBytes("UTF-8"), Base64.NO_WRAP);
            byte[] decrypted = cipher.doFinal(encrypted1);

            int index = decrypted.length;
            for (int i = 0; i < decrypted.length; i++) {
                if (decrypted[i] == 0) {
                    index = i;
                    break;
                }
            }

            return new String(Arrays.copyOf(decrypted, index), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    private static SecretKeySpec toMakeKey(String secretKey, int length, String padStr) {
        String data = secretKey;
        int dataLength = data.length();

        if (dataLength < length) {
            StringBuilder builder = new StringBuilder(data);
            for (int i = 0; i < length - dataLength; i++) {
                builder.append(padStr);
            }
            data = builder.toString();
        }
        return new SecretKeySpec(data.getBytes(Charsets.UTF_8), "AES");
    }

    private static String getStr(int arg) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < arg; i++) {
            builder.append("\u0000");
        }
        return builder.toString();
    }

}
