package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * Reply 0x172D: the speed limits of the devices.
 */
public class Protocal2345Parser extends BaseProtoBufParser {
    public Advance.RouterDeviceFlowCtrlList devList;

    public Advance.RouterDeviceFlowCtrlList getDevList() {
        return devList;
    }
}
