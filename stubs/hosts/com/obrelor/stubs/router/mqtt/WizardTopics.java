// Topics of the stand-in MQTT router that the quick-setup wizard (com.obrelor.wizard) uses: the WAN
// type the router finds on its WAN port (/wan/detect_type/get), the WAN settings (/wan/basic/get,
// /wan/basic/set: the router dials with what it is given, and /wan/status/get then reports the WAN
// connected; a PPPoE account that the ISP's server on the WAN port refuses leaves it disconnected
// with connectCode 7, where a test has given that server its accounts under "isp/pppoe"), and those of the extender's setup: the work modes it offers (/sys/workmode/get; a
// /sys/workmode/set stores the mode and the upstream Wi-Fi it is to join), the networks it hears
// (/sys/workmode/wifi_scan answers the list kept under "/sys/workmode/scan/"), whether a cable
// is in its WAN port (/wan/lineup/get: lineup_status 1 when plugged) and the way it finds itself
// linked upstream (/sys/workmode/smartcheck: "ap", wired, when the cable is in, else "apclient").
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

public class WizardTopics implements StandInMqttRouter.Area {

    @Override
    public void register(StandInMqttRouter router) {
        // "dhcp", "pppoe", "static", "pptp", "l2tp", "pppoe2"; "disabled" when no cable is in
        router.seed("/wan/detect_type/", "{\"wanDetection\":{\"detectionType\":\"dhcp\"}}");
        router.seed("/wan/basic/", "{\"wanBasicCfg\":{\"wanType\":0,\"wanIP\":\"\",\"wanMask\":\"\",\"wanGateway\":\"\","
                + "\"wanDnsAuto\":1,\"wanDns1\":\"\",\"wanDns2\":\"\",\"wanPPPoEUser\":\"\",\"wanPPPoEPwd\":\"\","
                + "\"ispType\":\"normal\",\"area\":\"\"},\"wanAdvCfg\":{\"wanType\":0,\"wanMTU\":\"1500\",\"macClone\":\"\","
                + "\"macAddr\":\"C8:3A:35:00:00:03\",\"wanServerName\":\"\",\"wanServiceName\":\"\"}}");
        router.on("/wan/basic/set", (r, topic, body) -> {
            if (body == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            r.seed("/wan/basic/", body.toString());
            // connectCode 1: connected with the new settings; 7: the ISP refused the PPPoE account
            JsonObject wan = body.getAsJsonObject("wanBasicCfg");
            JsonObject isp = r.setting("isp/pppoe");
            boolean refused = isp != null && wan != null && wan.has("wanType") && wan.get("wanType").getAsInt() == 2
                    && !(wan.has("wanPPPoEUser") && isp.has(wan.get("wanPPPoEUser").getAsString()) && wan.has("wanPPPoEPwd")
                    && isp.get(wan.get("wanPPPoEUser").getAsString()).getAsString().equals(wan.get("wanPPPoEPwd").getAsString()));
            r.seed("/wan/status/", refused ? "{\"connectStatus\":\"disconnected\",\"connectCode\":7}"
                    : "{\"connectStatus\":\"connected\",\"connectCode\":1}");
            return null;
        });
        router.seed("/sys/workmode/", "{\"mode\":0,\"workmode_list\":[0,1,2,3]}");
        router.seed("/sys/workmode/scan/", "{\"band_type\":2,\"number\":3,\"wifi_scan\":["
                + "{\"type\":0,\"ssid\":\"Upstairs\",\"mac\":\"C8:3A:35:00:10:01\",\"channel\":6,\"rssi\":\"-48\","
                + "\"security\":\"WPA2-PSK\",\"crypto\":\"AES\"},"
                + "{\"type\":0,\"ssid\":\"Neighbour\",\"mac\":\"C8:3A:35:00:10:02\",\"channel\":11,\"rssi\":\"-70\","
                + "\"security\":\"WPA2-PSK\",\"crypto\":\"AES\"},"
                + "{\"type\":1,\"ssid\":\"Upstairs-5G\",\"mac\":\"C8:3A:35:00:10:03\",\"channel\":36,\"rssi\":\"-55\","
                + "\"security\":\"WPA2-PSK\",\"crypto\":\"AES\"}]}");
        router.on("/sys/workmode/wifi_scan", (r, topic, body) -> r.settings.get("/sys/workmode/scan/"));
        router.seed("/wan/lineup/", "{\"lineup_status\":0}");
        router.on("/sys/workmode/smartcheck", (r, topic, body) -> {
            JsonObject check = new JsonObject();
            check.addProperty("checkmode", r.setting("/wan/lineup/").get("lineup_status").getAsInt() == 1 ? "ap" : "apclient");
            return check;
        });
    }
}
