// Topics of the stand-in MQTT router that power saving's signal and TWT pages use: the Wi-Fi
// transmit power of each band (/smart_manage/wifiPower/get; txPowerLevel 0 through walls, 1
// standard, 2 power saving; diffSetting 1: each band keeps its own level) and the Wi-Fi 6 features
// (/smart_manage/wifiFeature/get and /set, a plain pair: OFDMA and TWT switches, 1 on). A power set
// changes the level of each band it names by radioType to one that band supports; the bands, the
// levels they support and diffSetting are the router's own and stay as they are.
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

import java.util.LinkedHashMap;
import java.util.Map;

public class PowerSaveTopics implements StandInMqttRouter.Area {

    @Override
    public void register(StandInMqttRouter router) {
        router.support("/smart_manage/wifiPower/get", "/smart_manage/wifiPower/set",
                "/smart_manage/wifiFeature/get", "/smart_manage/wifiFeature/set");

        // 2.4 GHz (radioType 0) and 5 GHz (1), both at standard power
        router.seed("/smart_manage/wifiPower/", "{\"diffSetting\":1,\"wifiPower\":["
                + "{\"radioType\":0,\"txPowerLevel\":1,\"powerSupportList\":[0,1,2]},"
                + "{\"radioType\":1,\"txPowerLevel\":1,\"powerSupportList\":[0,1,2]}]}");
        router.on("/smart_manage/wifiPower/set", (r, topic, body) -> {
            if (body == null || !body.has("wifiPower")) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            JsonArray bands = r.setting("/smart_manage/wifiPower/").getAsJsonArray("wifiPower");
            // every band checked before any changes: a refused set changes nothing
            Map<JsonObject, JsonElement> levels = new LinkedHashMap<>();
            for (JsonElement e : body.getAsJsonArray("wifiPower")) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject band = band(bands, sent.get("radioType"));
                JsonElement level = sent.get("txPowerLevel");
                if (band == null || level == null || !band.getAsJsonArray("powerSupportList").contains(level)) {
                    throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
                }
                levels.put(band, level);
            }
            for (Map.Entry<JsonObject, JsonElement> l : levels.entrySet()) l.getKey().add("txPowerLevel", l.getValue());
            return null;
        });

        router.seed("/smart_manage/wifiFeature/", "{\"wifiFeatureCfg\":{\"wifiOfdmaEn\":1,\"wifiTwtEn\":0}}");
    }

    /** The band of this radioType, null when the router has none. */
    private static JsonObject band(JsonArray bands, JsonElement radioType) {
        for (JsonElement b : bands) {
            if (b.getAsJsonObject().get("radioType").equals(radioType)) return b.getAsJsonObject();
        }
        return null;
    }
}
