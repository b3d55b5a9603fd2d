package com.obrelor.router.network.net.data.protocal.body;

import java.io.Serializable;

/** Feature values of the cloud's router list. */
public class Protocal1Parser {

    /** A Wi-Fi band's feature: its network name. */
    public static class WifiInfo implements Serializable {
        public String ssid;
    }
}
