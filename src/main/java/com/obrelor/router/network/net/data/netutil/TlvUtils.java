/*
 * Walks a byte array of back-to-back TLV items and maps each known type to a Tlv that holds its
 * own copy of the value bytes.
 */
package com.obrelor.router.network.net.data.netutil;

import com.obrelor.router.network.net.cloud.Tlv;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the run of TLV items that Tlv.toTlvByteArray writes; unknown types are skipped.
 */
public class TlvUtils {

    public static Map<Tlv.TlvType, Tlv> parseByteArrayToTlvs(byte[] data) {
        Map<Tlv.TlvType, Tlv> map = new HashMap<>();
        int i = 0;
        // A null array, or one too short for a 4-byte header, gives an empty map; a trailing
        // partial header is ignored.
        while (data != null && i + 4 <= data.length) {
            int t = ((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF);
            int l = ((data[i + 2] & 0xFF) << 8) | (data[i + 3] & 0xFF);
            // A length that runs past the end stops the walk and keeps the items read so far.
            if (i + 4 + l > data.length) break;
            byte[] v = new byte[l];
            System.arraycopy(data, i + 4, v, 0, l);
            // Types beyond the last TlvType constant are dropped, but their bytes still move i on;
            // a repeated type keeps the later item.
            if (t < Tlv.TlvType.values().length) {
                Tlv.TlvType type = Tlv.TlvType.values()[t];
                map.put(type, new Tlv(type, v));
            }
            i += 4 + l;
        }
        return map;
    }
}
