package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply 0x0501: the Wi-Fi of each band, as the message and as plain WifiDetail rows.
 */
public class Protocal0501Parser extends BaseProtoBufParser {
    public UcMWifi.proto_wifi_basic protoWifiBasic;
    public WifiDetail[] wifiDetail = new WifiDetail[0];
    public ArrayList<String> secOptions = new ArrayList<>();
    public ArrayList<String> sec6GOptions = new ArrayList<>();
    public boolean isDoubleBandBlend;
    public int in_wifi_schedule;

    public static class WifiDetail {
        public String ssid;
        public int enable;
        public int channel;
        public int cur_channel;
        public String sec;
        public String passwd;
        public int sside_hide;
        public String net_mode = "";
        public String bandwidth;
        public String prefix;
        public UcMWifi.WIFI_TYPE type;

        /** enable is -100 when the reply leaves it out. */
        public boolean hasEnable() {
            return enable != -100;
        }
    }
}
