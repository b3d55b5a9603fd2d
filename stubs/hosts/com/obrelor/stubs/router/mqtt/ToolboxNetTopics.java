// Topics of the stand-in MQTT router for the network services of "More functions" and the AI
// diagnosis: game acceleration (/uu_acc/, a plain pair) and the game port (/game_port/cfg/ and
// /game_port/info/get: the router's Ethernet ports, one of which a set makes the game port),
// remote networking (/node_baby/: turned on, the router joins the service at its free level),
// the gateway's IPTV (/ac_iptv/: a set keeps the setup and marks it done; a VLAN outside 2-3999
// is refused), the automatic upgrade window (/sys/auto_upgrade/, a plain pair) and the AI
// diagnosis (/aicheck/set starts or stops a check; /aicheck/get reports it checking, then each
// item as the router finds it from its own WAN, ports, LAN and mesh nodes). A router of the kind
// that has a function claims it: a test adds the topics below to the support list, and the basic
// info's flags (support_uu_game_acceler, support_node_baby) for the two functions it announces so.
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

public class ToolboxNetTopics implements StandInMqttRouter.Area {

    public static final String[] GAME_PORT = {"/game_port/cfg/get", "/game_port/cfg/set", "/game_port/info/get"};
    public static final String[] GATEWAY_IPTV = {"/ac_iptv/get", "/ac_iptv/set"};
    public static final String[] AI_CHECK = {"/aicheck/get", "/aicheck/set"};
    public static final String[] AUTO_UPGRADE = {"/sys/auto_upgrade/get", "/sys/auto_upgrade/set"};

    /** How many /aicheck/get polls a check takes before its results are ready. */
    private static final int CHECK_POLLS = 2;
    private String checkType = "to_check";
    private int checkPolls;

    @Override
    public void register(StandInMqttRouter router) {
        router.seed("/uu_acc/", "{\"uuAccelerEn\":0}");

        // four Ethernet ports, as /sys/port_info/ numbers them: three LAN ports and the WAN port
        String mac = router.setting("/sys/basic/").get("mac").getAsString();
        router.seed("/game_port/cfg/", "{\"gamePortCfg\":{\"gamePortEnable\":0,\"mac\":\"\",\"portId\":0}}");
        router.seed("/game_port/info/", "{\"gamePortInfo\":[{\"mac\":\"" + mac + "\",\"nodeName\":\"StandIn\",\"support\":true,"
                + "\"count\":4,\"ports\":[" + port("lan") + "," + port("lan") + "," + port("lan") + "," + port("wan") + "]}]}");
        router.on("/game_port/cfg/set", (r, topic, body) -> {
            if (body == null || !body.has("mac") || !body.has("portId")) throw ToolboxTopics.refused();
            JsonObject node = null;
            for (JsonElement e : r.setting("/game_port/info/").getAsJsonArray("gamePortInfo")) {
                if (e.getAsJsonObject().get("mac").getAsString().equalsIgnoreCase(body.get("mac").getAsString())) node = e.getAsJsonObject();
            }
            int id = body.get("portId").getAsInt();
            if (node == null || id < 1 || id > node.get("count").getAsInt()) throw ToolboxTopics.refused();
            JsonArray ports = node.getAsJsonArray("ports");
            if ("wan".equals(ports.get(id - 1).getAsJsonObject().get("name").getAsString())) throw ToolboxTopics.refused();
            boolean on = body.has("gamePortEnable") && body.get("gamePortEnable").getAsInt() == 1;
            for (JsonElement p : ports) {
                if ("game".equals(p.getAsJsonObject().get("name").getAsString())) p.getAsJsonObject().addProperty("name", "lan");
            }
            if (on) ports.get(id - 1).getAsJsonObject().addProperty("name", "game");
            r.setting("/game_port/cfg/").add("gamePortCfg", body.deepCopy());
            return null;
        });

        router.seed("/node_baby/", "{\"nodeBabyEn\":0,\"ndbyVipInfo\":0}");
        router.on("/node_baby/set", (r, topic, body) -> {
            if (body == null || !body.has("nodeBabyEn")) throw ToolboxTopics.refused();
            JsonObject baby = r.setting("/node_baby/");
            baby.add("nodeBabyEn", body.get("nodeBabyEn"));
            if (body.get("nodeBabyEn").getAsInt() == 1 && baby.get("ndbyVipInfo").getAsInt() == 0) baby.addProperty("ndbyVipInfo", 1);
            return null;
        });

        router.seed("/ac_iptv/", "{\"iptvSetDone\":0,\"iptvEn\":0,\"iptvAuto\":0,\"iptvConnectPort\":0,\"iptvMode\":\"ap\","
                + "\"iptvPort\":0,\"linkType\":1,\"stbType\":0,\"vlanId\":0,\"vlanTag\":0,\"vlanType\":0,"
                + "\"apname\":[\"StandIn-IPTV\"],\"apnameSelect\":[]}");
        router.on("/ac_iptv/set", (r, topic, body) -> {
            if (body == null || !body.has("iptvEn")) throw ToolboxTopics.refused();
            int vlan = body.has("vlanId") ? body.get("vlanId").getAsInt() : 0;
            if (vlan != 0 && (vlan < 2 || vlan > 3999)) throw ToolboxTopics.refused();
            JsonObject iptv = r.setting("/ac_iptv/");
            for (String k : body.keySet()) iptv.add(k, body.get(k));
            iptv.addProperty("iptvSetDone", 1);
            return null;
        });

        router.seed("/sys/auto_upgrade/", "{\"autoUpgradeEnabled\":0,\"autoUpgradeStartTime\":\"02:00\",\"autoUpgradeEndTime\":\"05:00\"}");

        router.on("/aicheck/set", (r, topic, body) -> {
            if (body == null || !body.has("operation_action")) throw ToolboxTopics.refused();
            switch (body.get("operation_action").getAsString()) {
                case "start":
                    checkType = "checking";
                    checkPolls = 0;
                    return null;
                case "stop":
                    // a check under way ends unfinished; a finished one keeps its report
                    if ("checking".equals(checkType)) checkType = "to_check";
                    return null;
                default:
                    throw ToolboxTopics.refused();
            }
        });
        router.on("/aicheck/get", (r, topic, body) -> {
            if ("checking".equals(checkType) && ++checkPolls >= CHECK_POLLS) checkType = "checked";
            return aiCheck(r);
        });
    }

    private static String port(String name) {
        return "{\"name\":\"" + name + "\",\"connected\":false,\"portSpeedType\":0}";
    }

    /** The AI diagnosis report: while checking, the items before the progress point are done. */
    private JsonObject aiCheck(StandInMqttRouter r) {
        boolean running = "checking".equals(checkType), done = "checked".equals(checkType);
        int progress = done ? 100 : running ? checkPolls * 100 / CHECK_POLLS : 0;
        JsonObject wan = r.setting("/wan/status/");
        boolean online = wan != null && "connected".equals(wan.get("connectStatus").getAsString());
        JsonObject lan = r.setting("/lan/dhcp_server/");
        boolean dhcp = lan != null && "1".equals(lan.get("dhcp_en").getAsString());

        // the WAN port's link and speed, from the router's ports
        boolean wanLinked = false;
        JsonArray speeds = new JsonArray();
        JsonObject ports = r.setting("/sys/port_info/");
        if (ports != null) {
            for (JsonElement e : ports.getAsJsonArray("port_info_list")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("type").getAsInt() != 1) continue;
                wanLinked = p.get("status").getAsInt() == 1;
                JsonObject speed = new JsonObject();
                speed.addProperty("name", "WAN");
                speed.addProperty("speed_mbps", wanLinked ? p.get("port_spec").getAsInt() : 0);
                speeds.add(speed);
            }
        }
        // the mesh nodes under the router, online or not
        int onlineNodes = 0;
        JsonArray offline = new JsonArray();
        JsonObject tree = r.setting("/node/list/");
        if (tree != null && tree.getAsJsonObject("mesh_topo").has("childNode")) {
            for (JsonElement e : tree.getAsJsonObject("mesh_topo").getAsJsonArray("childNode")) {
                JsonObject n = e.getAsJsonObject();
                if (n.has("connectStatus") && n.get("connectStatus").getAsInt() != 0) {
                    onlineNodes++;
                } else {
                    JsonObject ap = new JsonObject();
                    ap.add("mac", n.get("mac"));
                    ap.add("model", n.get("devModel"));
                    offline.add(ap);
                }
            }
        }

        JsonObject details = new JsonObject();
        details.addProperty("wan_index", 1);
        String[] names = {"port_link", "port_speed", "wan_config", "dns", "delay", "http", "dhcp_server", "multi_dhcp",
                "broadcast", "ap_status"};
        for (int i = 0; i < names.length; i++) {
            String status = done || (running && i * CHECK_POLLS < checkPolls * names.length) ? "checked"
                    : running ? "checking" : "to_check";
            JsonObject info = new JsonObject();
            int code;
            switch (names[i]) {
                case "port_link":
                    code = wanLinked ? 0 : 1;
                    break;
                case "port_speed":
                    code = wanLinked ? 0 : 1;
                    info.add("ports", speeds);
                    break;
                case "wan_config":
                    code = online ? 0 : 1;
                    info.addProperty("configured_type", wan == null ? "" : wan.get("wanType").getAsString());
                    break;
                case "delay":
                    code = online ? 0 : 2;
                    info.addProperty("delay_ms", online ? 12 : -1);
                    break;
                case "dns":
                case "http":
                    code = online ? 0 : 1;
                    break;
                case "dhcp_server":
                    code = dhcp ? 0 : 1;
                    break;
                case "ap_status":
                    code = offline.size() == 0 ? 0 : 1;
                    info.addProperty("online_num", onlineNodes);
                    info.addProperty("offline_num", offline.size());
                    info.add("offline_list", offline);
                    break;
                default:
                    code = 0;
            }
            JsonObject item = new JsonObject();
            item.addProperty("check_status", status);
            item.addProperty("check_code", "checked".equals(status) ? code : -1);
            item.add("check_info", info);
            details.add(names[i], item);
        }
        boolean normal = true;
        for (String name : names) normal &= details.getAsJsonObject(name).get("check_code").getAsInt() <= 0;
        JsonObject check = new JsonObject();
        check.addProperty("check_type", checkType);
        check.addProperty("progress_rate", progress);
        check.addProperty("pre_check_time", "");
        check.addProperty("result", done ? (normal ? "normal" : "abnormal") : "checking");
        check.add("details", details);
        JsonObject reply = new JsonObject();
        reply.add("aicheck", check);
        return reply;
    }
}
