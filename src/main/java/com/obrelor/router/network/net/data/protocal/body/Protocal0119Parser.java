package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

/**
 * Reply 0x0113 (get the mobile bands): the band info, what the band list page and the mobile
 * internet page read.
 */
public class Protocal0119Parser extends BaseProtoBufParser {
    private UcMSystem.proto_band_info band_info;

    public UcMSystem.proto_band_info getBandInfo() {
        return band_info;
    }
}
