package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * Reply 0x1706: the router's LAN and DHCP server settings, read as the field or through its getter.
 */
public class Protocal2306Parser extends BaseProtoBufParser {
    public Advance.DhcpCfg dhcpCfg;

    public Advance.DhcpCfg getDhcpCfg() {
        return dhcpCfg;
    }
}
