package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;

/**
 * Reply 0x0A06: the MACs of the devices on the priority list.
 */
public class Protocal1006Parser extends BaseProtoBufParser {
    private UcMOlHost.dev_pri dev_pri;

    public UcMOlHost.dev_pri getDev_pri() {
        return dev_pri;
    }
}
