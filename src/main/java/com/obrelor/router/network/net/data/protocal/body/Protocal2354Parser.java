/*
 * Holds an Advance.VpnKeyConfig message in a private field, reachable through getKeyConfig and
 * setKeyConfig. It is null until set.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class Protocal2354Parser extends BaseProtoBufParser {

    private Advance.VpnKeyConfig vpnKeyConfig;

    public Advance.VpnKeyConfig getKeyConfig() {
        return vpnKeyConfig;
    }

    public void setKeyConfig(Advance.VpnKeyConfig vpnKeyConfig) {
        this.vpnKeyConfig = vpnKeyConfig;
    }
}
