/*
 * Builds one TLV item for the cloud relay from a TlvType and a value. toTlvByteArray puts two
 * big-endian 16-bit fields, the type and then the length, in front of the value, and TlvUtils
 * reads that layout back.
 */
package com.obrelor.router.network.net.cloud;

import com.obrelor.router.network.net.util.BytesUtils;

/**
 * One type-length-value item of the cloud relay messages: 2-byte type, 2-byte length, value.
 */
public class Tlv {

    public enum TlvType {
        TLV_INVALID_TYPE, TLV_NAME_TYPE, TLV_RAND_TYPE, TLV_AES_MD5_TYPE;

        /**
         * The wire type is the constant's position, so TLV_RAND_TYPE goes out as 2, and reordering
         * the constants renumbers every type.
         */
        public short parseShort() {
            return (short) ordinal();
        }
    }

    private final TlvType type;
    private final byte[] value;

    public Tlv(TlvType type, byte[] value) {
        this.type = type;
        this.value = value;
    }

    public TlvType getType() {
        return type;
    }

    public byte[] getValue() {
        return value;
    }

    public byte[] toTlvByteArray() {
        short t = type.parseShort();
        short l = (short) value.length;
        // For a 3-byte TLV_RAND_TYPE value, the bytes 00 02 00 03 are put before the value.
        return BytesUtils.byteArrayJoin(new byte[]{(byte) (t >> 8), (byte) t, (byte) (l >> 8), (byte) l}, value);
    }
}
