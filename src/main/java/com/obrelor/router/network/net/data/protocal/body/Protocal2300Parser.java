package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * Reply 0x1700: the router's port forwarding rules, read as the field or through its getter.
 */
public class Protocal2300Parser extends BaseProtoBufParser {
    public Advance.PortFwdList portFwdList;

    public Advance.PortFwdList getPortFwdList() {
        return portFwdList;
    }
}
