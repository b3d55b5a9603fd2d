package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * Reply 0x0312: the cloud account the router is bound to ("" when none).
 */
public class Protocal0318Parser extends BaseProtoBufParser {
    public String account = "";
    public int cloud_enable;
    private transient Advance.WorkMode workMode;

    public Advance.WorkMode getWorkMode() {
        return workMode;
    }
}
