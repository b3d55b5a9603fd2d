package com.obrelor.router.network.net.data.netutil;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

/**
 * Addresses of the Wi-Fi the phone is on: the gateway (the router), the phone's IP and the mask.
 */
public class WifiClient {

    private static DhcpInfo dhcp(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm == null ? null : wm.getDhcpInfo();
    }

    /**
     * The lowest byte is the first octet, so 0x0101A8C0 prints as 192.168.1.1.
     */
    private static String ip(int v) {
        return (v & 0xFF) + "." + ((v >> 8) & 0xFF) + "." + ((v >> 16) & 0xFF) + "." + ((v >>> 24) & 0xFF);
    }

    public static String getGayway(Context context) {
        DhcpInfo d = dhcp(context);
        return d == null ? "0.0.0.0" : ip(d.gateway);
    }

    public static String getPhoneWiFiIP(Context context) {
        DhcpInfo d = dhcp(context);
        return d == null ? "0.0.0.0" : ip(d.ipAddress);
    }

    public static String getGateWayMask(Context context) {
        DhcpInfo d = dhcp(context);
        return d == null ? "0.0.0.0" : ip(d.netmask);
    }
}
