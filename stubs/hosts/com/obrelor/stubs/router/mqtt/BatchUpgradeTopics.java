// Topics of the stand-in MQTT router for a gateway's batch upgrade of its mesh: the network topology
// (/net/Topology/get: the mesh tree of /node/list/, each node with the firmware it runs and the
// newest its cloud offers for its model) and the upgrade order (/app/gatewaydevice/upgrade: the
// router fetches the new firmware of each node listed, installs it step by step and reports each
// step to its cloud, which keeps the batch's progress for the app). A node runs its own
// "currentVersion" of the tree where it has one, else the gateway's (the basic info's soft_ver).
// The router reaches a cloud once a test connects them (cloud(router, cloud)); without one it knows
// no newer firmware and refuses an order. Both topics change other screens once claimed, so a test
// whose router has them claims them (TOPICS).
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrelor.stubs.cloud.StandInCloud;
import com.obrelor.stubs.router.StandInMqttRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BatchUpgradeTopics implements StandInMqttRouter.Area {

    public static final String[] TOPICS = {"/net/Topology/get", "/app/gatewaydevice/upgrade"};
    /** The steps of a node's upgrade as the gateway reports them: started, downloading, installing, restarting, ended. */
    private static final int[] STEPS = {10, 11, 12, 13, 20};
    /** How long the router takes for each step. */
    private static final long STEP_MS = 100;
    private static final Map<StandInMqttRouter, StandInCloud> CLOUDS = Collections.synchronizedMap(new WeakHashMap<>());

    private volatile boolean upgrading;

    /** The cloud the router checks its firmware with and reports its upgrades to. */
    public static void cloud(StandInMqttRouter router, StandInCloud cloud) {
        CLOUDS.put(router, cloud);
    }

    @Override
    public void register(StandInMqttRouter router) {
        router.on("/net/Topology/get", (r, topic, body) -> {
            JsonObject reply = new JsonObject();
            reply.add("mesh_topo", topology(r, r.setting("/node/list/").getAsJsonObject("mesh_topo")));
            return reply;
        });
        router.on("/app/gatewaydevice/upgrade", (r, topic, body) -> {
            StandInCloud cloud = CLOUDS.get(r);
            if (cloud == null || upgrading || body == null || !body.has("device_list")) throw refused();
            List<String[]> nodes = new ArrayList<>(); // sn, mac, model, running version, new version
            for (JsonElement e : body.getAsJsonArray("device_list")) {
                JsonObject node = RouterNodeTopics.node(r, which(text(e.getAsJsonObject(), "sn"), text(e.getAsJsonObject(), "mac")));
                if (node == null) throw refused();
                String model = text(node, "devModel"), running = version(r, node), newest = cloud.newestFirmware(model);
                if (newest == null || newest.compareTo(running) <= 0) throw refused();
                nodes.add(new String[]{text(node, "sn"), text(node, "mac"), model, running, newest});
            }
            if (nodes.isEmpty()) throw refused();
            upgrading = true;
            String id = "U" + Long.toHexString(System.nanoTime());
            Thread install = new Thread(() -> install(r, cloud, id, nodes), "standin-batch-upgrade");
            install.setDaemon(true);
            install.start();
            return null;
        });
    }

    /** Installs the new firmware on each node, one step at a time, reporting each step to the cloud. */
    private void install(StandInMqttRouter r, StandInCloud cloud, String id, List<String[]> nodes) {
        try {
            for (int status : STEPS) {
                Thread.sleep(STEP_MS);
                for (String[] n : nodes) {
                    if (status == 20) {
                        JsonObject node = RouterNodeTopics.node(r, which(n[0], n[1]));
                        if (r.sn.equals(n[0])) r.setting("/sys/basic/").addProperty("soft_ver", n[4]);
                        else node.addProperty("currentVersion", n[4]);
                    }
                    cloud.batchUpgradeReport(r.sn, id, n[0], n[1], n[2], n[3], n[4], status, status == 20 ? "success" : "");
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            upgrading = false;
        }
    }

    /** A node of the mesh tree and the nodes under it, as the topology reports them. */
    private static JsonObject topology(StandInMqttRouter r, JsonObject node) {
        StandInCloud cloud = CLOUDS.get(r);
        JsonObject t = new JsonObject();
        for (String k : new String[]{"nodeName", "location", "sn", "mac", "nodeType", "devModel", "ip"}) t.addProperty(k, text(node, k));
        t.addProperty("status", node.has("connectStatus") ? node.get("connectStatus").getAsInt() : 0);
        t.addProperty("clientNum", node.has("clientNum") ? node.get("clientNum").getAsInt() : 0);
        t.addProperty("ledEn", node.has("ledEn") ? node.get("ledEn").getAsInt() : 0);
        String running = version(r, node);
        String newest = cloud == null ? null : cloud.newestFirmware(text(node, "devModel"));
        boolean isNew = newest != null && newest.compareTo(running) > 0;
        t.addProperty("currentVersion", running);
        t.addProperty("cloudVersion", isNew ? newest : running);
        t.addProperty("is_new", isNew ? 1 : 0);
        JsonArray children = new JsonArray();
        if (node.has("childNode")) {
            for (JsonElement child : node.getAsJsonArray("childNode")) children.add(topology(r, child.getAsJsonObject()));
        }
        t.add("childNode", children);
        return t;
    }

    /** The firmware a node runs: its own, else the gateway's. */
    private static String version(StandInMqttRouter r, JsonObject node) {
        String own = text(node, "currentVersion");
        return own.isEmpty() || r.sn.equals(text(node, "sn")) ? text(r.setting("/sys/basic/"), "soft_ver") : own;
    }

    /** The node with this serial, else with this MAC. */
    private static java.util.function.Predicate<JsonObject> which(String sn, String mac) {
        return node -> !sn.isEmpty() ? sn.equals(text(node, "sn")) : !mac.isEmpty() && mac.equalsIgnoreCase(text(node, "mac"));
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static StandInMqttRouter.Refused refused() {
        return new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
    }
}
