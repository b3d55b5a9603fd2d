/*
 * Turns a received byte array into a map from item type to item. The type byte is used as the
 * ordinal into TlvType.values().
 */
package com.obrelor.router.network.net.mesh.udp;

import java.util.HashMap;

/**
 * Reads the run of items that TlvMeshUdp.toTlvByteArray writes: 1-byte type, 1-byte length,
 * value. Unknown types are skipped.
 */
public class MeshTlvUtils {

    public static HashMap<TlvMeshUdp.TlvType, TlvMeshUdp> parseByteArrayToTlvMeshUdps(byte[] data) {
        HashMap<TlvMeshUdp.TlvType, TlvMeshUdp> map = new HashMap<>();
        int i = 0;
        // A null array, or fewer than two bytes left for a header, ends the loop; null input gives
        // an empty map.
        while (data != null && i + 2 <= data.length) {
            int t = data[i] & 0xFF;
            int l = data[i + 1] & 0xFF;
            // A length byte that claims more bytes than remain stops parsing, so that truncated
            // item is dropped. For example, {1,2,AA,BB,5} yields type 1 with value AA BB.
            if (i + 2 + l > data.length) break;
            byte[] v = new byte[l];
            System.arraycopy(data, i + 2, v, 0, l);
            if (t < TlvMeshUdp.TlvType.values().length) {
                TlvMeshUdp.TlvType type = TlvMeshUdp.TlvType.values()[t];
                // If a type appears twice, only its last value is kept.
                map.put(type, new TlvMeshUdp(type, v));
            }
            i += 2 + l;
        }
        return map;
    }
}
