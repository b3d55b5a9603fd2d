/*
 * Holds an Advance.WifiScan message in a private field, reachable through its getter and setter.
 * It is null until set.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class Protocal2352Parser extends BaseProtoBufParser {

    private Advance.WifiScan wifiScan;

    public Advance.WifiScan getWifiScan() {
        return wifiScan;
    }

    public void setWifiScan(Advance.WifiScan wifiScan) {
        this.wifiScan = wifiScan;
    }
}
