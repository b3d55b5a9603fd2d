/*
 * Holds one UcMWifi.EmWpsCfg message, public and also reachable through getWPSCfg and setWPSCfg;
 * it is null until set.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

public class Protocal0516Parser extends BaseProtoBufParser {
    public UcMWifi.EmWpsCfg wpsCfg;

    public UcMWifi.EmWpsCfg getWPSCfg() {
        return wpsCfg;
    }

    public void setWPSCfg(UcMWifi.EmWpsCfg wpsCfg) {
        this.wpsCfg = wpsCfg;
    }
}
