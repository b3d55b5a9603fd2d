// Topics of the stand-in MQTT router (StandInMqttRouter) that the router's setting screens use:
// Wi-Fi (basic, guest, IoT, schedule, WPS), clients (list, nickname, speed
// limit, care, black and white lists, anti-freeloading, wireless access binding), parental and
// child controls, admin password, LED, system time and timed reboot. Plain get/set pairs keep
// what the app sets (see StandInMqttRouter); the topics whose set is not a plain merge have
// handlers here. The Wi-Fi's signal power and TWT are in PowerSaveTopics.
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

import java.util.ArrayList;
import java.util.List;

public class RouterJobsTopics implements StandInMqttRouter.Area {

    /** The client of the stand-in's client list: "phone" on Wi-Fi. */
    public static final String CLIENT_MAC = "AA:BB:CC:00:00:01";

    @Override
    public void register(StandInMqttRouter router) {
        router.support("/wifi/basic/get", "/wifi/basic/set", "/wifi/guest/get", "/wifi/guest/set",
                "/dev/info/get", "/dev/nickname/set", "/dev/blacklist/get", "/dev/blacklist/add",
                "/dev/blacklist/del", "/parent_ctrl/get", "/parent_ctrl/set", "/login/pwd/set",
                "/sys/auto_maintenance/get", "/sys/auto_maintenance/set", "/smart_manage/wifi/get",
                "/smart_manage/led/get", "/sys/time/get");

        // Wi-Fi: one network on both bands (double_band), WPA2
        router.seed("/wifi/basic/", "{\"bridge_wifi_chkHz\":0,\"wifi_basic\":{\"double_band\":1,\"is_extend\":0,"
                + "\"wifiMloEn\":0,\"wifi_info\":[" + wifi(0, "Home", "12345678") + "," + wifi(1, "Home", "12345678") + "]}}");

        // guest Wi-Fi: the app sets the flat config and reads it back wrapped in "wifiGuest"
        router.seed("/wifi/guest/", "{\"wifiGuest\":{\"guestEn\":false,\"guestSSID\":\"Home_Guest\",\"guestSSID_5g\":\"\","
                + "\"guestSSID_6g\":\"\",\"guestPwd\":\"\",\"guestValidTime\":\"0\",\"guestDownSpeed\":\"0\","
                + "\"guestDoubleband\":1,\"guestPwd_5g\":\"\",\"guestPwd_6g\":\"\",\"supportGuestDownSpeed\":true}}");
        router.on("/wifi/guest/set", (r, topic, body) -> {
            if (body == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            merge(r.setting("/wifi/guest/").getAsJsonObject("wifiGuest"), body);
            return null;
        });

        // wireless IPTV off (the Wi-Fi and guest screens compare names with its network)
        router.seed("/iptv/", "{\"stbEn\":0,\"igmpEn\":0,\"portBind\":\"\",\"vlanId\":\"\",\"vlanType\":\"\",\"wifiIptvEn\":0}");

        // clients: the list with rates; a nickname renames, the blacklist blocks
        router.seed("/dev/info/", "{\"hosts_list\":[{\"host_name\":\"phone\",\"ip\":\"127.0.0.3\",\"mac\":\"" + CLIENT_MAC
                + "\",\"online\":1,\"access_type\":1,\"online_time\":60,\"manufactory_desc\":\"apple\"}]}");
        router.on("/dev/nickname/set", (r, topic, body) -> {
            if (body == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            for (JsonElement nick : body.getAsJsonArray("nick_list")) {
                for (JsonObject host : hosts(r, nick.getAsJsonObject().get("mac").getAsString())) {
                    host.addProperty("host_name", nick.getAsJsonObject().get("nickname").getAsString());
                }
            }
            return null;
        });
        router.seed("/dev/blacklist/", "{\"black_list\":[]}");
        router.on("/dev/blacklist/add", (r, topic, body) -> {
            if (body == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            JsonArray black = r.setting("/dev/blacklist/").getAsJsonArray("black_list");
            for (JsonElement dev : body.getAsJsonArray("black_list")) {
                black.add(dev);
                for (JsonObject host : hosts(r, dev.getAsJsonObject().get("dev_mac").getAsString())) host.addProperty("mac_blocked", 1);
            }
            return null;
        });
        router.on("/dev/blacklist/del", (r, topic, body) -> {
            if (body == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            JsonArray black = r.setting("/dev/blacklist/").getAsJsonArray("black_list");
            for (JsonElement dev : body.getAsJsonArray("black_list")) {
                String mac = dev.getAsJsonObject().get("dev_mac").getAsString();
                for (int i = black.size() - 1; i >= 0; i--) {
                    if (black.get(i).getAsJsonObject().get("dev_mac").getAsString().equalsIgnoreCase(mac)) black.remove(i);
                }
                for (JsonObject host : hosts(r, mac)) host.addProperty("mac_blocked", 0);
            }
            return null;
        });

        // parental control groups: "add" gives the group an id, "set" replaces it, "del" removes it
        router.seed("/parent_ctrl/", "{\"parentControlList\":[]}");
        router.on("/parent_ctrl/set", (r, topic, body) -> {
            if (body == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            JsonObject set = body.getAsJsonObject("parentControlList");
            String op = set.get("operateType").getAsString();
            JsonArray groups = r.setting("/parent_ctrl/").getAsJsonArray("parentControlList");
            for (JsonElement e : set.getAsJsonArray("list")) {
                JsonObject group = e.getAsJsonObject();
                String id = group.has("id") && !group.get("id").isJsonNull() ? group.get("id").getAsString() : null;
                for (int i = groups.size() - 1; i >= 0 && id != null; i--) {
                    if (id.equals(groups.get(i).getAsJsonObject().get("id").getAsString())) groups.remove(i);
                }
                if ("add".equals(op)) group.addProperty("id", String.valueOf(groups.size() + 1));
                if (!"del".equals(op)) groups.add(group);
            }
            return null;
        });

        // admin password: the app sends both as MD5s; the old one must match the MD5 the router holds (/login/)
        router.on("/login/pwd/set", (r, topic, body) -> {
            JsonObject admin = r.setting("/login/");
            if (body == null || !body.get("old_password").getAsString().equals(admin.get("password").getAsString())) {
                throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            }
            admin.add("password", body.get("new_password"));
            return null;
        });

        // timed reboot, Wi-Fi schedule, LED, system time
        router.seed("/sys/auto_maintenance/", "{\"enable\":0,\"time\":\"03:00\",\"delay\":0,\"date\":\"1111111\"}");
        router.seed("/smart_manage/wifi/", "{\"wifiTimeEn\":0,\"wifiTimeClose\":\"23:00-07:00\",\"wifiTimeDate\":\"1111111\"}");
        router.seed("/smart_manage/led/", "{\"led_status\":1,\"time_enable\":0,\"start_in_min\":1320,\"end_in_time\":420}");
        router.seed("/sys/time/", "{\"timeType\":\"sync\",\"isSyncInternetTime\":1,\"timeZone\":\"8:00\",\"summerTimeEn\":0,"
                + "\"summerTimeStatus\":\"off\",\"startSummerTime\":\"\",\"endSummerTime\":\"\",\"time\":\"2026-01-01 08:00:00\"}");
    }

    private static final String CHANNELS_24G = "[1,2,3,4,5,6,7,8,9,10,11,12,13]";
    /** 5 GHz channels a 40 or 80 MHz block can use (165 has no partner). */
    private static final String CHANNELS_5G_40_80 = "[36,40,44,48,52,56,60,64,149,153,157,161]";

    /**
     * One band of the Wi-Fi (type 0: 2.4 GHz, 1: 5 GHz) as a Wi-Fi 6 router answers it: its mode,
     * its bandwidth and channel on auto (0) beside what the radio runs now, and the band's choices
     * that the advanced page offers: modes, bandwidths (the one with "/" is auto) and channels per
     * bandwidth (5 GHz 52-64 are DFS).
     */
    private static String wifi(int type, String ssid, String passwd) {
        String band = type == 0
                ? "\"mode\":\"bgn+ax\",\"mode_list\":[\"b\",\"g\",\"bg\",\"bgn\",\"bgn+ax\"],"
                + "\"bandwidth\":0,\"bandwidth_current\":\"20\",\"bandwidth_list\":[\"20\",\"40\",\"20/40\"],"
                + "\"channel\":0,\"channel_current\":6,\"channel_list\":{\"band_20\":" + CHANNELS_24G + ",\"band_40\":" + CHANNELS_24G + "}"
                : "\"mode\":\"an+ac+ax\",\"mode_list\":[\"a\",\"an\",\"an+ac\",\"an+ac+ax\"],"
                + "\"bandwidth\":0,\"bandwidth_current\":\"80\",\"bandwidth_list\":[\"20\",\"40\",\"80\",\"160\",\"20/40/80/160\"],"
                + "\"channel\":0,\"channel_current\":36,\"channel_list\":{\"band_20\":[36,40,44,48,52,56,60,64,149,153,157,161,165],"
                + "\"band_40\":" + CHANNELS_5G_40_80 + ",\"band_80\":" + CHANNELS_5G_40_80 + ",\"band_160\":[36,40,44,48,52,56,60,64]}";
        return "{\"type\":" + type + ",\"enable\":1,\"ssid\":\"" + ssid + "\",\"passwd\":\"" + passwd + "\",\"hide\":0,"
                + "\"security\":\"WPA2-PSK\",\"security_list\":[\"NONE\",\"WPA2-PSK\"]," + band + "}";
    }

    /** The entries of the client with this MAC in the client lists (with and without rates). */
    private static List<JsonObject> hosts(StandInMqttRouter r, String mac) {
        List<JsonObject> out = new ArrayList<>();
        for (String key : new String[]{"/dev/info/", "/dev/info_no_rate/"}) {
            JsonObject list = r.setting(key);
            if (list == null) continue;
            for (JsonElement h : list.getAsJsonArray("hosts_list")) {
                if (h.getAsJsonObject().get("mac").getAsString().equalsIgnoreCase(mac)) out.add(h.getAsJsonObject());
            }
        }
        return out;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (java.util.Map.Entry<String, JsonElement> e : from.entrySet()) into.add(e.getKey(), e.getValue());
    }
}
