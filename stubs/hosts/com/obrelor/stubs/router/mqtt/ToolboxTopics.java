// Topics of the stand-in MQTT router for the client and Wi-Fi functions of "More functions" and of
// a client's details: the black or white list (/dev/blackWhiteList/: a set chooses the mode, 0 off,
// 1 black, 2 white, and replaces that mode's list, refused beyond its maximum), anti-freeloading
// (/dev/rub_net/: password, authorization or white list mode, the clients waiting, those allowed
// and the white list; a plain pair), wireless access binding (/dev/deviceBindInfo/: "add" binds a
// client to a node and band, or binds it anew, "del" unbinds; the router names the node and
// network it is bound to), the IoT Wi-Fi (/wifi/iot/, a plain pair), WPS per node
// (/wps/get lists the mesh nodes, /wps/set opens WPS on the node it names for two minutes) and
// the mesh button (/mesh/button/, a plain pair), the children's online rules (/child_online/: a set
// replaces the rules, /applyfilter_list/get the application categories a rule can filter).
// These functions change what other screens do once the router claims them, so a test claims
// the ones its router has (the topic lists below) before the router's basic info is read.
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ToolboxTopics implements StandInMqttRouter.Area {

    public static final String[] BLACK_WHITE_LIST = {"/dev/blackWhiteList/get", "/dev/blackWhiteList/set"};
    public static final String[] RUB_NET = {"/dev/rub_net/get", "/dev/rub_net/set"};
    public static final String[] ACCESS_BIND = {"/dev/deviceBindInfo/get", "/dev/deviceBindInfo/set"};
    public static final String[] IOT_WIFI = {"/wifi/iot/get", "/wifi/iot/set"};
    public static final String[] WPS = {"/wps/get", "/wps/set"};
    public static final String[] MESH_BUTTON = {"/mesh/button/get", "/mesh/button/set"};
    public static final String[] CHILD_ONLINE = {"/child_online/get", "/child_online/set", "/applyfilter_list/get"};

    /** A client that asked to join while anti-freeloading is on, not among the router's clients. */
    public static final String VISITOR_MAC = "AA:BB:CC:00:00:09";
    /** How long WPS stays open on a node, in seconds. */
    public static final int WPS_SECONDS = 120;

    /** When WPS was opened on a node, by its serial number. */
    private final Map<String, Long> wpsOpened = new ConcurrentHashMap<>();

    @Override
    public void register(StandInMqttRouter router) {
        router.seed("/dev/blackWhiteList/", "{\"blackWhiteMode\":0,\"option\":\"set\",\"blackModeMaxCount\":32,"
                + "\"whiteModeMaxCount\":32,\"blackList\":[],\"whiteList\":[]}");
        router.on("/dev/blackWhiteList/set", (r, topic, body) -> {
            if (body == null || !body.has("blackWhiteMode")) throw refused();
            JsonObject lists = r.setting("/dev/blackWhiteList/");
            int mode = body.get("blackWhiteMode").getAsInt();
            String list = mode == 1 ? "blackList" : mode == 2 ? "whiteList" : null;
            String max = mode == 1 ? "blackModeMaxCount" : "whiteModeMaxCount";
            if (list != null && body.has(list)) {
                if (body.getAsJsonArray(list).size() > lists.get(max).getAsInt()) throw refused();
                JsonArray kept = new JsonArray();
                for (JsonElement e : body.getAsJsonArray(list)) {
                    JsonObject dev = new JsonObject();
                    dev.add("dev_mac", e.getAsJsonObject().get("dev_mac"));
                    dev.add("dev_name", e.getAsJsonObject().get("dev_name"));
                    kept.add(dev);
                }
                lists.add(list, kept);
            }
            lists.addProperty("blackWhiteMode", mode);
            return null;
        });

        router.seed("/dev/rub_net/", "{\"mode\":0,\"pending_list\":[{\"client_name\":\"visitor\",\"client_mac\":\"" + VISITOR_MAC
                + "\",\"client_active_time\":0,\"client_access_time\":\"10:02\",\"manufactory_desc\":\"\"}],"
                + "\"authorized_list\":[],\"white_list\":[],\"whiteMaxCount\":32,\"authorizedMaxCount\":32}");

        router.seed("/dev/deviceBindInfo/", "{\"bindList\":[]}");
        router.on("/dev/deviceBindInfo/set", (r, topic, body) -> {
            if (body == null || !body.has("operateType") || !body.has("bindList")) throw refused();
            JsonArray binds = r.setting("/dev/deviceBindInfo/").getAsJsonArray("bindList");
            boolean add = "add".equals(body.get("operateType").getAsString());
            for (JsonElement e : body.getAsJsonArray("bindList")) {
                JsonObject sent = e.getAsJsonObject();
                String mac = sent.get("devMac").getAsString();
                for (int i = binds.size() - 1; i >= 0; i--) {
                    if (binds.get(i).getAsJsonObject().get("devMac").getAsString().equalsIgnoreCase(mac)) binds.remove(i);
                }
                if (!add) continue;
                String bindNode = sent.get("bindNode").getAsString();
                JsonObject node = RouterNodeTopics.node(r, n -> n.has("mac") && n.get("mac").getAsString().equalsIgnoreCase(bindNode));
                JsonObject bind = new JsonObject();
                bind.addProperty("devMac", mac);
                bind.add("devName", sent.get("devName"));
                bind.addProperty("devVendor", "");
                bind.add("bindNode", sent.get("bindNode"));
                bind.add("bindBand", sent.get("bindBand"));
                bind.addProperty("bindNodeName", node == null ? "" : node.get("nodeName").getAsString());
                bind.addProperty("bindSsid", ssid(r, sent.get("bindBand").getAsString()));
                bind.addProperty("bindStatus", 1);
                binds.add(bind);
            }
            return null;
        });
        // the router itself can take a binding
        JsonObject controller = router.setting("/node/list/").getAsJsonObject("mesh_topo");
        controller.addProperty("devBindCap", 1);

        router.seed("/wifi/iot/", "{\"wifiIotEn\":0,\"wifiEn\":0,\"wifiSSID\":\"Home_IoT\",\"wifiHideSSID\":0,"
                + "\"wifiSecurityMode\":\"WPA2-PSK\",\"wifiPwd\":\"\",\"wifiMode\":\"bgn\",\"wifiEn_5g\":0,"
                + "\"wifiSSID_5g\":\"Home_IoT_5G\",\"wifiHideSSID_5g\":0,\"wifiSecurityMode_5g\":\"WPA2-PSK\",\"wifiPwd_5g\":\"\","
                + "\"wifiMode_5g\":\"an+ac\",\"modeList\":[\"bgn\",\"bgn+ax\"],\"securityList\":[\"NONE\",\"WPA2-PSK\"],"
                + "\"modeList_5g\":[\"an+ac\",\"an+ac+ax\"],\"securityList_5g\":[\"NONE\",\"WPA2-PSK\"]}");

        router.on("/wps/get", (r, topic, body) -> {
            JsonArray list = new JsonArray();
            wps(r, r.setting("/node/list/").getAsJsonObject("mesh_topo"), list);
            JsonObject reply = new JsonObject();
            reply.add("wifi_wps_list", list);
            return reply;
        });
        router.on("/wps/set", (r, topic, body) -> {
            if (body == null || !body.has("wifi_wps_list")) throw refused();
            for (JsonElement e : body.getAsJsonArray("wifi_wps_list")) {
                String sn = e.getAsJsonObject().get("sn").getAsString();
                if (RouterNodeTopics.node(r, sn) == null) throw refused();
                wpsOpened.put(sn, System.currentTimeMillis());
            }
            return null;
        });

        router.seed("/mesh/button/", "{\"mesh_button_en\":1}");

        router.seed("/child_online/", "{\"child_online_info\":{\"enable\":0,\"child_list\":[]}}");
        router.on("/child_online/set", (r, topic, body) -> {
            if (body == null || !body.has("child_list")) throw refused();
            r.setting("/child_online/").add("child_online_info", body);
            return null;
        });
        router.seed("/applyfilter_list/", "{\"applyfilter\":{\"game\":[\"Arena\",\"Quest\"],\"video\":[\"Streams\"],"
                + "\"pay\":[\"Wallet\"],\"socialcontact\":[\"Chat\"],\"installapp\":[\"Store\"]}}");
    }

    /** The WPS state of a node and of the nodes under it: open while its two minutes last. */
    private void wps(StandInMqttRouter r, JsonObject node, JsonArray out) {
        String sn = node.get("sn").getAsString();
        Long opened = wpsOpened.get(sn);
        long left = opened == null ? 0 : WPS_SECONDS - (System.currentTimeMillis() - opened) / 1000;
        if (left <= 0) wpsOpened.remove(sn);
        JsonObject dev = new JsonObject();
        dev.addProperty("sn", sn);
        dev.add("nodeName", node.get("nodeName"));
        dev.add("nodeType", node.get("nodeType"));
        dev.add("devModel", node.get("devModel"));
        dev.addProperty("wpsStatus", "enabled");
        dev.addProperty("wpsStatus_n", left > 0 ? 0 : 1);
        dev.addProperty("leftTime", String.valueOf(Math.max(left, 0)));
        out.add(dev);
        if (node.has("childNode")) {
            for (JsonElement child : node.getAsJsonArray("childNode")) wps(r, child.getAsJsonObject(), out);
        }
    }

    /** The name of the Wi-Fi on a bound band ("2": 2.4 GHz, "5": 5 GHz), "" for none. */
    private static String ssid(StandInMqttRouter r, String band) {
        int type = "2".equals(band) ? 0 : "5".equals(band) ? 1 : -1;
        for (JsonElement w : r.setting("/wifi/basic/").getAsJsonObject("wifi_basic").getAsJsonArray("wifi_info")) {
            if (w.getAsJsonObject().get("type").getAsInt() == type) return w.getAsJsonObject().get("ssid").getAsString();
        }
        return "";
    }

    static StandInMqttRouter.Refused refused() {
        return new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
    }
}
