/*
 * Hashes text as UTF-8 bytes, so the same text gives the same 64-character lower-case hex on any
 * device.
 */
package com.obrelor.router.network.net.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of a UTF-8 text as lower-case hex.
 */
public class SHA256Util {

    public static String sha256(String text) {
        try {
            // A null text throws NullPointerException here.
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return BytesUtils.bytesToHexString(d);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this branch is not expected; it
            // is rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
