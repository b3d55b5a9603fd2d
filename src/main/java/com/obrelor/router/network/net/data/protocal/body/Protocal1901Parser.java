/*
 * Holds the 0x1301 reply: a model string and two protobuf messages, the Wi-Fi settings of every
 * band and the DHCP settings.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

/**
 * Reply 0x1301: the Wi-Fi settings of every band.
 */
public class Protocal1901Parser extends BaseProtoBufParser {
    /**
     * Public with no initial value, so it is null until assigned.
     */
    public String model;
    /**
     * Both messages have getters but no setters and start as null.
     */
    private Wlan.WlanCfgAll wlanCfgAll;
    private Advance.DhcpCfg dhcpCfg;

    public Wlan.WlanCfgAll getWlanCfgAll() {
        return wlanCfgAll;
    }

    public Advance.DhcpCfg getDhcpCfg() {
        return dhcpCfg;
    }
}
