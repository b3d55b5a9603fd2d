package com.obrelor.router.network.net.util;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Byte-array helpers of the wire format (big-endian unless a flag says otherwise).
 */
public class BytesUtils {

    public static byte[] byteArrayJoin(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            if (p != null) out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** 8 bytes, high byte first. */
    public static byte[] longToByte(long v) {
        byte[] b = new byte[8];
        for (int i = 7; i >= 0; i--) {
            b[i] = (byte) (v & 0xFF);
            v >>>= 8;
        }
        return b;
    }

    /** Copies data into an array of length len, cut or padded with zeros. */
    public static byte[] fillDataToLength(byte[] data, int len) {
        return Arrays.copyOf(data, len);
    }

    public static String bytesToHexString(byte[] data) {
        if (data == null) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) return new byte[0];
        int n = hex.length() / 2;
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** Up to 4 bytes as an int; bigEndian false reads the first byte as the lowest. */
    public static int bytesToInt(byte[] data, boolean bigEndian) {
        int v = 0;
        int n = Math.min(4, data.length);
        for (int i = 0; i < n; i++) {
            int b = data[bigEndian ? i : n - 1 - i] & 0xFF;
            v = (v << 8) | b;
        }
        return v;
    }

    /** Hex dump with a space between bytes, for logs. */
    public static String getByteHex(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X ", b & 0xFF));
        return sb.toString().trim();
    }

    public static byte[] subBytes(byte[] data, int start) {
        return subBytes(data, start, data.length - start);
    }

    public static byte[] subBytes(byte[] data, int start, int length) {
        return Arrays.copyOfRange(data, start, start + length);
    }
}
