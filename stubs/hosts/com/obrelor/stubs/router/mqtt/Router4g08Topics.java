// Topics of the stand-in MQTT router as a 4G router (the 4G08, cpe4g08(router) sets its model):
// its mobile connection comes up only with an APN the operator takes (OPERATOR_APN): while the
// APN profile in use (profile_index of /cpe/sim/inter/, RouterNetworkTopics) has another, a ready
// SIM reports TD_APN_NO_MATCH (5) in /cpe/sim/status/get and /cpe/sim/inter/get reports the
// connection failed (status 3; 1 connected); and its LTE bands (/cpe/sim/band/set, by op: 4 reads
// the band mode and the bands the modem has, each chosen or not; 1 starts a scan and 2 reads the
// bands it heard; 3 keeps the mode and the bands given as chosen).
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

import java.util.List;

public class Router4g08Topics implements StandInMqttRouter.Area {

    /** The APN the SIM's operator takes. */
    public static final String OPERATOR_APN = "internet";
    /** The bands the cells around the router use. */
    private static final List<String> HEARD = List.of("B1", "B3", "B20");

    @Override
    public void register(StandInMqttRouter router) {
        router.on("/cpe/sim/status/get", (r, topic, body) -> {
            JsonObject status = r.setting("/cpe/sim/status/").deepCopy();
            if (status.get("sim_status").getAsInt() == RouterNetworkTopics.SIM_READY && !apnTaken(r)) {
                status.addProperty("sim_status", 5);
            }
            return status;
        });
        router.on("/cpe/sim/inter/get", (r, topic, body) -> {
            JsonObject inter = r.setting("/cpe/sim/inter/").deepCopy();
            boolean up = r.setting("/cpe/sim/status/").get("sim_status").getAsInt() == RouterNetworkTopics.SIM_READY
                    && inter.get("mobile_data_sta").getAsInt() == 1 && apnTaken(r);
            inter.addProperty("status", up ? 1 : 3);
            return inter;
        });

        router.seed("/cpe/sim/band/", "{\"op\":4,\"band_mode\":1,\"band_current\":\"B3\",\"band_name_current\":\"B3\","
                + "\"band_list\":[" + band("B1", 0) + "," + band("B3", 1) + "," + band("B7", 0) + "," + band("B20", 0) + "]}");
        router.on("/cpe/sim/band/set", (r, topic, body) -> {
            if (body == null || !body.has("op")) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            JsonObject bands = r.setting("/cpe/sim/band/");
            switch (body.get("op").getAsInt()) {
                case 1: // start a scan
                case 4: // the bands the modem has
                    return bands;
                case 2: { // the bands the scan heard
                    JsonObject heard = bands.deepCopy();
                    JsonArray list = new JsonArray();
                    for (JsonElement b : bands.getAsJsonArray("band_list")) {
                        if (HEARD.contains(b.getAsJsonObject().get("band_name").getAsString())) list.add(b.deepCopy());
                    }
                    heard.add("band_list", list);
                    return heard;
                }
                case 3: { // the mode and the bands chosen
                    if (!body.has("band_mode") || !body.has("band_list")) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
                    List<String> chosen = new java.util.ArrayList<>();
                    for (JsonElement b : body.getAsJsonArray("band_list")) chosen.add(b.getAsJsonObject().get("band_name").getAsString());
                    for (JsonElement b : bands.getAsJsonArray("band_list")) {
                        b.getAsJsonObject().addProperty("band_choose", chosen.contains(b.getAsJsonObject().get("band_name").getAsString()) ? 1 : 0);
                    }
                    bands.add("band_mode", body.get("band_mode"));
                    return bands;
                }
                default:
                    throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            }
        });
    }

    /** Whether the APN profile in use has the operator's APN. */
    private static boolean apnTaken(StandInMqttRouter r) {
        JsonObject inter = r.setting("/cpe/sim/inter/");
        int index = inter.get("profile_index").getAsInt();
        for (JsonElement p : inter.getAsJsonArray("profile_info")) {
            JsonObject profile = p.getAsJsonObject();
            if (profile.get("id").getAsInt() == index) return OPERATOR_APN.equalsIgnoreCase(profile.get("apn").getAsString());
        }
        return false;
    }

    private static String band(String name, int chosen) {
        return "{\"band_name\":\"" + name + "\",\"band_choose\":" + chosen + "}";
    }

    /** The stand-in as a 4G08: a 4G router (cpe_dev 1) with its modem's and radios' details in its basic info. */
    public static void cpe4g08(StandInMqttRouter router) {
        router.seed("/sys/basic/", "{\"model\":\"4G08\",\"cpe_dev\":1,\"systime\":\"2026-01-01 08:00:00\","
                + "\"IMEI\":\"861234567890123\",\"ipv4_mask\":\"255.255.255.0\",\"lan_mac\":\"C8:3A:35:00:00:02\","
                + "\"mac_24G\":\"C8:3A:35:00:00:05\",\"mac_5G\":\"C8:3A:35:00:00:06\",\"channel_24\":\"6\","
                + "\"bandwidth_24_current\":\"40\",\"channel_5\":\"36\",\"bandwidth_5_current\":\"80\","
                + "\"ipv6_addr\":[\"2001:db8::1/64\"]}");
    }
}
