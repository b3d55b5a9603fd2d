package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

/**
 * Reply 0x1600: the router's Family.TimeGroup, read as the field or through its getter.
 */
public class Protocal2200Parser extends BaseProtoBufParser {
    public Family.TimeGroup timeGroup;

    public Family.TimeGroup getTimeGroup() {
        return timeGroup;
    }
}
