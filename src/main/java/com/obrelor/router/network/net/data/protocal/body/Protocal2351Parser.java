/*
 * Holds an Advance.VpnConfig message in a private field, reachable through its getter and setter.
 * It is null until set.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class Protocal2351Parser extends BaseProtoBufParser {

    private Advance.VpnConfig vpnConfig;

    public Advance.VpnConfig getVpnConfig() {
        return vpnConfig;
    }

    public void setVpnConfig(Advance.VpnConfig vpnConfig) {
        this.vpnConfig = vpnConfig;
    }
}
