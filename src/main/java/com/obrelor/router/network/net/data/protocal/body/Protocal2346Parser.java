package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * Reply 0x172E: the address ranges already in use (LAN, WAN, VPN...), checked against a new LAN.
 */
public class Protocal2346Parser extends BaseProtoBufParser {
    public Advance.IpConflictList ipList;

    public Advance.IpConflictList getIpList() {
        return ipList;
    }
}
