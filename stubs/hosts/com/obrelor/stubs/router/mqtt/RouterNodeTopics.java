// Topics of the stand-in MQTT router (StandInMqttRouter) for its mesh nodes and its work mode: the
// mesh tree (/node/list/get), the scan for free nodes nearby (/node/scan), adding one (/node/add,
// then /node/add_status_get), rebooting, removing and the LEDs of a node, the Wi-Fi optimization
// (/node/optimize: action 2 keeps the strategy and schedule that /node/optimize/get answers; a
// query, a start or the topology's optimize without a body is answered as idle, status 0), and the
// work mode (/sys/workmode/get|set, /wan/lineup/get: whether a cable is in the WAN port).
// The free nodes nearby are kept under "/node/free/" ({"free_node_list":[{sn,model,mac}]}): a test
// seeds them; an added node leaves that list and joins the tree under the controller.
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

import java.util.function.Predicate;

public class RouterNodeTopics implements StandInMqttRouter.Area {

    @Override
    public void register(StandInMqttRouter router) {
        router.support("/node/list/get", "/node/scan", "/node/add", "/node/reboot", "/node/del", "/node/led_set",
                "/sys/workmode/get", "/sys/workmode/set");
        router.seed("/node/list/", "{\"mesh_topo\":{\"nodeName\":\"StandIn\",\"sn\":\"" + router.sn + "\","
                + "\"connectStatus\":3,\"clientNum\":1,\"nodeType\":\"controller\",\"devModel\":\"TX27\","
                + "\"ip\":\"127.0.0.1\",\"mac\":\"C8:3A:35:00:00:02\",\"ledEn\":1,\"childNode\":[]}}");
        router.seed("/node/free/", "{\"free_node_list\":[]}");
        router.seed("/node/add_status/", "{\"add_node_status\":\"adding\"}");
        router.seed("/sys/workmode/", "{\"mode\":0,\"workmode_list\":[0,1,2,3]}");
        router.seed("/node/optimize/", "{\"optimizePolicy\":\"roaming\",\"scheduledOptimizeEn\":false,"
                + "\"scheduledOptimizeDate\":\"0000001\",\"scheduledOptimizeTime\":\"04:00\"}");
        router.seed("/wan/lineup/", "{\"lineup_status\":1}");
        router.seed("/wan/wanLanAdaptive/", "{\"wanLanAdaptive\":{\"wanLanAdaptiveEn\":0}}");
        // the upstream Wi-Fi networks the router sees (none: the user enters one by hand)
        router.seed("/sys/workmode/wifi_scan/", "{\"wifi_scan\":[]}");
        router.on("/sys/workmode/wifi_scan", (r, topic, body) -> r.setting("/sys/workmode/wifi_scan/"));

        router.on("/node/scan", (r, topic, body) -> r.setting("/node/free/"));
        router.on("/node/add", (r, topic, body) -> {
            JsonObject free = take(r.setting("/node/free/").getAsJsonArray("free_node_list"), sn(body));
            if (free == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            JsonObject node = new JsonObject();
            node.addProperty("nodeName", free.get("model").getAsString());
            node.addProperty("sn", free.get("sn").getAsString());
            node.addProperty("mac", free.get("mac").getAsString());
            node.addProperty("devModel", free.get("model").getAsString());
            node.addProperty("nodeType", "agent");
            node.addProperty("connectStatus", 3);
            node.addProperty("connectType", 1);
            node.addProperty("ledEn", 1);
            node.addProperty("isNew", true);
            node.add("childNode", new JsonArray());
            controller(r).getAsJsonArray("childNode").add(node);
            r.setting("/node/add_status/").addProperty("add_node_status", "success");
            return null;
        });
        router.on("/node/add_status_get", (r, topic, body) -> r.setting("/node/add_status/"));
        router.on("/node/reboot", (r, topic, body) -> {
            JsonObject node = node(r, sn(body));
            if (node == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            node.addProperty("rebootCount", node.has("rebootCount") ? node.get("rebootCount").getAsInt() + 1 : 1);
            return null;
        });
        router.on("/node/del", (r, topic, body) -> {
            JsonObject removed = take(controller(r).getAsJsonArray("childNode"), sn(body));
            if (removed == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            return null;
        });
        router.on("/node/optimize", (r, topic, body) -> {
            if (body != null && body.has("action") && body.get("action").getAsInt() == 2) {
                body.remove("action");
                r.seed("/node/optimize/", body.toString());
                return null;
            }
            JsonObject state = new JsonObject();
            state.addProperty("status", 0);
            return state;
        });
        router.on("/node/led_set", (r, topic, body) -> {
            JsonObject node = node(r, sn(body));
            if (node == null || body == null || !body.has("ledEn")) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            node.add("ledEn", body.get("ledEn"));
            return null;
        });
    }

    private static String sn(JsonObject body) {
        return body != null && body.has("sn") && !body.get("sn").isJsonNull() ? body.get("sn").getAsString() : null;
    }

    private static JsonObject controller(StandInMqttRouter r) {
        return r.setting("/node/list/").getAsJsonObject("mesh_topo");
    }

    /** The node of the tree with this serial (the controller or a node under it), null when none. */
    public static JsonObject node(StandInMqttRouter r, String sn) {
        return sn == null ? null : node(r, n -> sn.equals(n.get("sn").getAsString()));
    }

    /** The first node of the tree (the controller, then the nodes under it) that is the one looked for, null when none. */
    public static JsonObject node(StandInMqttRouter r, Predicate<JsonObject> which) {
        return find(controller(r), which);
    }

    private static JsonObject find(JsonObject node, Predicate<JsonObject> which) {
        if (which.test(node)) return node;
        if (node.has("childNode")) {
            for (JsonElement child : node.getAsJsonArray("childNode")) {
                JsonObject found = find(child.getAsJsonObject(), which);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Removes and returns the entry with this serial from a list, null when none. */
    private static JsonObject take(JsonArray list, String sn) {
        for (int i = 0; sn != null && i < list.size(); i++) {
            JsonObject e = list.get(i).getAsJsonObject();
            if (sn.equals(e.get("sn").getAsString())) {
                list.remove(i);
                return e;
            }
        }
        return null;
    }
}
