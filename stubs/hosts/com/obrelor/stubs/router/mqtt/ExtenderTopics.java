// Topics of the stand-in MQTT router for an extender that repeats another Wi-Fi: once
// /sys/workmode/set has given it a mode with the upstream networks (wifi_info: type 0 for 2.4 GHz,
// 1 for 5 GHz), it joins them, and /sys/externresult/get reports per band how that went, in the
// codes of the app's ExtendResult: "0" joined, "1" the network refused the password, "2" no such
// network heard, "4" no network given for that band. The networks around it are those its scan
// list names ("/sys/workmode/scan/", WizardTopics); their keys are NEIGHBOURHOOD's.
// a18(router) makes the stand-in an A18 extender repeating wirelessly (its model and work mode).
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

import java.util.Map;

public class ExtenderTopics implements StandInMqttRouter.Area {

    /** The Wi-Fi networks around the extender and the keys they take. */
    public static final Map<String, String> NEIGHBOURHOOD =
            Map.of("Upstairs", "upstairs-key", "Upstairs-5G", "upstairs-key", "Neighbour", "neighbour-key");

    @Override
    public void register(StandInMqttRouter router) {
        router.support("/sys/externresult/get");
        router.on("/sys/externresult/get", (r, topic, body) -> {
            JsonObject result = new JsonObject();
            JsonObject mode = r.setting("/sys/workmode/");
            JsonArray upstream = mode != null && mode.has("wifi_info") && mode.get("wifi_info").isJsonArray()
                    ? mode.getAsJsonArray("wifi_info") : new JsonArray();
            for (int type = 0; type <= 1; type++) {
                String band = type == 0 ? "24G" : "5G";
                JsonObject wifi = null;
                for (JsonElement e : upstream) {
                    if (e.getAsJsonObject().get("type").getAsInt() == type) wifi = e.getAsJsonObject();
                }
                String ssid = wifi == null ? "" : wifi.get("ssid").getAsString();
                String code;
                if (wifi == null) {
                    code = "4";
                } else if (!heard(r, ssid) || !NEIGHBOURHOOD.containsKey(ssid)) {
                    code = "2";
                } else {
                    code = NEIGHBOURHOOD.get(ssid).equals(wifi.get("passwd").getAsString()) ? "0" : "1";
                }
                result.addProperty("result_" + band, code);
                result.addProperty("ssid_" + band, ssid);
            }
            return result;
        });
    }

    /** Whether the extender hears a network of this name. */
    private static boolean heard(StandInMqttRouter r, String ssid) {
        JsonObject scan = r.setting("/sys/workmode/scan/");
        if (scan == null) return false;
        for (JsonElement e : scan.getAsJsonArray("wifi_scan")) {
            if (ssid.equals(e.getAsJsonObject().get("ssid").getAsString())) return true;
        }
        return false;
    }

    /** The stand-in as an A18 extender repeating an upstream Wi-Fi. */
    public static void a18(StandInMqttRouter router) {
        router.seed("/sys/basic/", "{\"model\":\"A18V1.0\",\"workmode\":\"apclient\"}");
        router.seed("/sys/workmode/", "{\"mode\":2}");
    }
}
