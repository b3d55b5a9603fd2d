// Topics of the stand-in MQTT router (StandInMqttRouter) for the router screens of part router2:
// the WAN's IPv6 (/wan/ipv6/), the Ethernet ports IPTV can be bound to (/sys/port_info/), the LAN
// and its DHCP server (/lan/dhcp_server/; /sys/ip_conflict/get lists the router's interfaces, its
// LAN and its WAN as /wan/status/ holds it), the network
// diagnosis (/syschk/set inits, starts or stops a check; /syschk/get reports it checking, then
// each item checked from the router's own WAN and Wi-Fi settings), the firmware upgrade order
// (/app/device/upgrade, for this router's serial number), and the 4G SIM: its status and PIN lock
// (/cpe/sim/status/: op 1 unlocks with the PIN, 3 with the PUK, 0 and 2 turn the PIN lock off and
// on with the PIN, 4 reports the lock, and a second slot's card where the router has one; a wrong
// PIN uses up one of the attempts, none left locks it behind the PUK; a wrong PIN or PUK is
// refused with the SIM's state and the attempts left),
// its APN profiles and mobile data (/cpe/sim/inter/), the cellular WAN (/cpe/wan/), which WAN
// leads and the wired backup (/cpe/failover/: main_wan 2 the cellular one, 1 the Ethernet one)
// and the data allowance (/cpe/flowlimit/). Plain get/set pairs keep what the app sets.
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

public class RouterNetworkTopics implements StandInMqttRouter.Area {

    /** SIM states of the app's SimStatusEnum that these topics use. */
    public static final int SIM_READY = 0, SIM_LOCK_PIN = 3, SIM_LOCK_PUK = 4;

    /** The SIM card's PIN and PUK, and the attempts left (the router checks them, it never reports them). */
    public volatile String pin = "135790", puk = "12345678";
    public volatile int pinLeft = 3, pukLeft = 10;
    /** How many /syschk/get polls a check takes before its results are ready. */
    private int checkPolls;
    private String checkType = "unchecked";

    @Override
    public void register(StandInMqttRouter router) {
        router.support("/wan/ipv6/get", "/wan/ipv6/set", "/lan/dhcp_server/get", "/lan/dhcp_server/set",
                "/sys/ip_conflict/get", "/syschk/get", "/syschk/set", "/cpe/sim/status/get", "/cpe/sim/inter/get",
                "/cpe/wan/get", "/cpe/failover/get", "/cpe/flowlimit/get", "/sys/port_info/get");

        router.seed("/wan/ipv6/", "{\"ipv6En\":0,\"wanType\":\"pppoe\",\"wanPPPoEUser\":\"\",\"wanPPPoEPwd\":\"\",\"wanIP\":[],"
                + "\"wanPrefixLen\":\"64\",\"wanGateway\":\"\",\"wanDns1\":\"\",\"wanDns2\":\"\",\"lanIP\":[],\"lanType\":\"\","
                + "\"lanPrefix\":\"\",\"wanDnsAuto\":1}");

        router.seed("/lan/dhcp_server/", "{\"lan_mask\":\"255.255.255.0\",\"lan_ip\":\"192.168.0.1\",\"dhcp_en\":\"1\","
                + "\"dhcp_lease_time\":\"24\",\"start_ip\":\"192.168.0.100\",\"end_ip\":\"192.168.0.200\",\"lan_dns_en\":\"0\","
                + "\"lan_dns1\":\"\",\"lan_dns2\":\"\",\"lan_mac\":\"C8:3A:35:00:00:02\",\"lan_type\":\"static\","
                + "\"is_ap_dhcp\":\"0\",\"lan_gateway\":\"\"}");
        router.on("/sys/ip_conflict/get", (r, topic, body) -> {
            JsonArray list = new JsonArray();
            JsonObject lan = r.setting("/lan/dhcp_server/");
            list.add(iface("lanip", lan.get("lan_ip").getAsString(), lan.get("lan_mask").getAsString()));
            JsonObject wan = r.setting("/wan/status/");
            if (wan != null && wan.has("wanIP")) {
                list.add(iface("wanip", wan.get("wanIP").getAsString(), wan.get("wanMask").getAsString()));
            }
            JsonObject reply = new JsonObject();
            reply.add("ip_conflict_list", list);
            return reply;
        });

        // the Ethernet ports: three LAN ports and the WAN port (in use)
        router.seed("/sys/port_info/", "{\"port_info_list\":[{\"index\":1,\"status\":0,\"type\":0,\"port_spec\":1000},"
                + "{\"index\":2,\"status\":0,\"type\":0,\"port_spec\":1000},{\"index\":3,\"status\":0,\"type\":0,\"port_spec\":1000},"
                + "{\"index\":4,\"status\":1,\"type\":1,\"port_spec\":1000}]}");

        // the network diagnosis
        router.on("/syschk/set", (r, topic, body) -> {
            if (body == null || !body.has("operation_action")) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            switch (body.get("operation_action").getAsString()) {
                case "init":
                    JsonObject reply = new JsonObject();
                    JsonArray items = new JsonArray();
                    for (String item : new String[]{"wan_status", "wifi_check", "dns_check", "ping_check", "run_status"}) items.add(item);
                    reply.add("support_check_items", items);
                    reply.addProperty("support_optimize_items", 0);
                    return reply;
                case "start":
                    checkType = "checking";
                    checkPolls = 0;
                    return null;
                case "stop":
                    checkType = "unchecked";
                    return null;
                default:
                    throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            }
        });
        router.on("/syschk/get", (r, topic, body) -> {
            if ("checking".equals(checkType) && ++checkPolls >= 2) checkType = "checked";
            return diagnosis(r, checkType);
        });

        // a firmware upgrade: the router fetches its new firmware from the cloud and installs it
        router.on("/app/device/upgrade", (r, topic, body) -> {
            if (body == null || !body.has("sn_group")) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            for (JsonElement e : body.getAsJsonArray("sn_group")) {
                if (r.sn.equals(e.getAsJsonObject().get("sn").getAsString())) {
                    r.seed("/sys/upgrade/", "{\"status\":\"upgrading\"}");
                    return null;
                }
            }
            throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
        });

        // the 4G SIM
        router.seed("/cpe/sim/status/", "{\"sim_status\":" + SIM_LOCK_PIN + ",\"pin_lock\":1}");
        router.on("/cpe/sim/status/set", (r, topic, body) -> {
            if (body == null || !body.has("op")) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            JsonObject status = r.setting("/cpe/sim/status/");
            int state = status.get("sim_status").getAsInt();
            String given = body.has("pin") ? body.get("pin").getAsString() : "";
            boolean wrong = false;
            switch (body.get("op").getAsInt()) {
                case 1: // unlock with the PIN
                    if (state == SIM_LOCK_PIN) {
                        if (given.equals(pin)) {
                            state = SIM_READY;
                            pinLeft = 3;
                        } else {
                            wrong = true;
                            if (--pinLeft == 0) state = SIM_LOCK_PUK;
                        }
                    }
                    break;
                case 0: // the PIN lock off, or on (2), with the PIN
                case 2:
                    if (state == SIM_LOCK_PIN || state == SIM_LOCK_PUK) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
                    if (given.equals(pin)) {
                        status.addProperty("pin_lock", body.get("op").getAsInt() == 2 ? 1 : 0);
                        pinLeft = 3;
                    } else {
                        wrong = true;
                        if (--pinLeft == 0) state = SIM_LOCK_PUK;
                    }
                    break;
                case 4: // the PIN lock's state
                    break;
                case 3: // unlock with the PUK and set a new PIN
                    if (state == SIM_LOCK_PUK && pukLeft > 0) {
                        if (body.has("puk") && body.get("puk").getAsString().equals(puk)) {
                            pin = given;
                            pinLeft = 3;
                            state = SIM_READY;
                        } else {
                            wrong = true;
                            pukLeft--;
                        }
                    }
                    break;
                default:
                    throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            }
            status.addProperty("sim_status", state);
            JsonObject reply = new JsonObject();
            reply.addProperty("sim_status", state);
            reply.addProperty("sim_phy_status", state);
            reply.add("pin_lock", status.get("pin_lock"));
            reply.addProperty("pin_num", pinLeft);
            reply.addProperty("puk_num", pukLeft);
            if (status.has("sim2_status")) {
                // a second slot: its card's state (no card: no PIN lock)
                JsonObject sim2 = new JsonObject();
                sim2.add("sim2_phy_status", status.get("sim2_status"));
                sim2.addProperty("pin_lock", 0);
                reply.add("sim2_pin", sim2);
            }
            if (wrong) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED, reply);
            return reply;
        });
        router.seed("/cpe/sim/inter/", "{\"mobile_data_sta\":1,\"data_roaming_sta\":0,\"internet_type\":5,\"support_type\":[5,2,3],"
                + "\"profile_info\":[" + profile(1, "Default", "internet", 1, 1) + "],\"profile\":" + profile(1, "Default", "internet", 1, 1)
                + ",\"status\":1,\"profile_index\":1,\"profile_num\":1,\"operators_name\":\"StandIn Mobile\"}");
        router.on("/cpe/sim/inter/set", (r, topic, body) -> {
            if (body == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            JsonObject inter = r.setting("/cpe/sim/inter/");
            JsonArray profiles = inter.getAsJsonArray("profile_info");
            if (body.has("profile")) {
                JsonObject p = body.getAsJsonObject("profile");
                if (p.get("name").getAsString().isEmpty() || p.get("apn").getAsString().isEmpty()) {
                    throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
                }
                JsonObject old = null;
                for (JsonElement e : profiles) {
                    if (e.getAsJsonObject().get("id").getAsInt() == p.get("id").getAsInt()) old = e.getAsJsonObject();
                }
                if (old != null) profiles.remove(old);
                profiles.add(p.deepCopy());
                inter.add("profile", p.deepCopy());
                inter.addProperty("profile_num", profiles.size());
            }
            for (String k : new String[]{"profile_index", "mobile_data_sta", "data_roaming_sta", "internet_type"}) {
                if (body.has(k)) inter.add(k, body.get(k));
            }
            return null;
        });
        router.seed("/cpe/wan/", "{\"sim_status\":0,\"status\":1,\"internet_type\":0,\"signal_strength\":4,\"signal_quality\":\"good\","
                + "\"operator\":\"StandIn Mobile\",\"band\":\"B3\",\"flow_static\":\"0\",\"ipv4_addr\":\"10.64.0.2\","
                + "\"ipv4_pref_dns\":\"10.64.0.1\",\"ipv4_sec_dns\":\"\",\"ipv6_addr\":[],\"ipv6_pref_dns\":\"\",\"ipv6_sec_dns\":\"\","
                + "\"mac\":\"C8:3A:35:00:00:04\",\"up_speed\":\"0\",\"down_speed\":\"0\",\"slot\":0,\"sim2_status\":1,"
                + "\"operator2\":\"\",\"iccid\":\"8988000000000000001\",\"iccid2\":\"\"}");
        router.seed("/cpe/failover/", "{\"failover\":0,\"main_wan\":2,\"vlan\":{\"vlan_switch\":0,\"vlan_id\":0,\"vlan_range\":\"2-4094\"}}");
        router.seed("/cpe/flowlimit/", "{\"monthly_used\":\"0\",\"monthly_limit\":\"\",\"usage_alert\":80,\"phone_num\":\"\","
                + "\"send_sms\":0,\"data_limit_switch\":0,\"unit_update\":0,\"unit_limit\":0,\"start_date_switch\":0,\"start_date\":1,"
                + "\"left_flow\":\"0\",\"letf_unit_limit\":0,\"iccid\":\"8988000000000000001\",\"isp\":\"StandIn Mobile\",\"slot\":0,"
                + "\"flow_unit_support\":[0,1,2]}");
    }

    private static JsonObject iface(String name, String ip, String mask) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("ip", ip);
        o.addProperty("mask", mask);
        return o;
    }

    private static String profile(int id, String name, String apn, int isSys, int isDefault) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"apn\":\"" + apn + "\",\"user_name\":\"\",\"password\":\"\","
                + "\"pdp_type\":1,\"auth_type\":0,\"is_sys\":" + isSys + ",\"is_default\":" + isDefault + ",\"apn_cloud\":0}";
    }

    /** The diagnosis report: each item as the router finds it from its own settings. */
    private static JsonObject diagnosis(StandInMqttRouter r, String type) {
        boolean done = "checked".equals(type);
        JsonObject wan = r.setting("/wan/status/");
        boolean online = wan != null && "connected".equals(wan.get("connectStatus").getAsString());
        JsonArray data = new JsonArray();
        for (String name : new String[]{"wan_status", "wifi_check", "dns_check", "ping_check", "run_status"}) {
            JsonObject item = new JsonObject();
            item.addProperty("item_name", name);
            item.addProperty("item_status", done ? "checked" : "checking");
            boolean normal = online || "wifi_check".equals(name) || "run_status".equals(name);
            item.addProperty("result", done ? (normal ? "normal" : "abnormal") : "");
            item.addProperty("check_abnormal_type", done && !normal ? 1 : 0);
            item.addProperty("wifi_24g_check_abnormal_type", 0);
            item.addProperty("wifi_5g_check_abnormal_type", 0);
            JsonObject d = new JsonObject();
            d.addProperty("wan_link", online ? "up" : "down");
            d.addProperty("wan_addr_status", online ? "ok" : "fail");
            d.addProperty("wan_addr_fail_code", 0);
            d.addProperty("is_dns_ok", online ? "yes" : "no");
            d.addProperty("internet_ping_ok", online ? "yes" : "no");
            d.addProperty("local_ping_ok", "yes");
            float down = online ? Float.parseFloat(wan.get("wanDownSpeed").getAsString()) : 0f;
            float up = online ? Float.parseFloat(wan.get("wanUpSpeed").getAsString()) : 0f;
            d.addProperty("wan_download", down);
            d.addProperty("wan_upload", up);
            d.addProperty("wan_nego_speed", 1000);
            d.addProperty("wan_delay", 12f);
            d.addProperty("wan_jitter", 1f);
            d.addProperty("eth_mode", 1);
            d.addProperty("is_speed_consensus", "yes");
            d.addProperty("cpu_rate", "12");
            d.addProperty("mem_rate", "40");
            item.add("details", d);
            data.add(item);
        }
        JsonObject info = new JsonObject();
        info.addProperty("pre_check_time", "");
        info.addProperty("check_type", type);
        info.addProperty("progress_rate", done ? 100 : 50);
        JsonObject summary = new JsonObject();
        summary.addProperty("optimize_succ_num", 0);
        summary.addProperty("optimize_fail_num", 0);
        info.add("optimize_result_summary", summary);
        info.add("data", data);
        JsonObject reply = new JsonObject();
        reply.add("syschkInfo", info);
        return reply;
    }
}
