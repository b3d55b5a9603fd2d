// Topics of the stand-in MQTT router (StandInMqttRouter) that connecting to a router and its main
// screen use: the basic info (/sys/basic/get), admin login (/login/pwd/get, /login/info/post),
// the home page (/sys/home_page/get), WAN status, the client list without rates, reboot.
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

public class RouterMainTopics implements StandInMqttRouter.Area {

    @Override
    public void register(StandInMqttRouter router) {
        router.seed("/sys/basic/", "{\"sn\":\"" + router.sn + "\",\"firm\":\"standin\",\"model\":\"TX27\","
                + "\"soft_ver\":\"V16.03.40.11\",\"hard_ver\":\"V1.0\",\"mac\":\"C8:3A:35:00:00:02\",\"ip\":\"127.0.0.1\","
                + "\"meshid\":\"\",\"wan_type\":\"dhcp\",\"wifi_mode\":0,\"release_date\":0,\"quickset_flag\":0,"
                + "\"workmode\":\"router\",\"alias\":\"StandIn\",\"location\":\"\",\"macfilter_mode\":\"\",\"is_upgrade\":1}");
        router.support("/sys/basic/get", "/sys/home_page/get", "/wan/status/get", "/dev/info_no_rate/get",
                "/sys/reboot/exec", "/login/pwd/get", "/login/info/post");
        // the MD5 of the admin password the router checks, "" while none is set (kept apart from
        // what /login/pwd/get answers); the app logs in with the MD5 of the password typed
        router.seed("/login/", "{\"password\":\"\"}");
        router.seed("/login/pwd/", "{\"is_none\":0}");
        router.on("/login/info/post", (r, topic, body) -> {
            JsonObject admin = r.setting("/login/");
            if (body == null || !body.has("password")
                    || !body.get("password").getAsString().equals(admin.get("password").getAsString())) {
                // a refused login answers its lockout counters (none kept here: an empty object)
                throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED, new JsonObject());
            }
            return null;
        });
        router.seed("/sys/home_page/", "{\"network\":{\"net_status\":3,\"rssi\":0,\"upload_speed\":12,"
                + "\"download_speed\":345,\"rssi_percent\":0,\"rssi_percent_5g\":0},\"workmode\":0,"
                + "\"device_info\":{\"sn\":\"" + router.sn + "\",\"device_name\":\"StandIn\"},\"led\":1,"
                + "\"wifi\":{\"counts\":2,\"status\":1,\"wifi_sched_enable\":0,\"time\":0},"
                + "\"child_online\":{\"counts\":0},\"link_type\":-1}");
        router.seed("/wan/status/", "{\"connectStatus\":\"connected\",\"connectCode\":0,\"connectTime\":\"3600\","
                + "\"wanDownSpeed\":\"345\",\"wanUpSpeed\":\"12\",\"wanType\":\"dhcp\",\"wanIP\":\"127.0.0.2\","
                + "\"wanMask\":\"255.0.0.0\",\"wanGateway\":\"127.0.0.1\",\"wanDns1\":\"127.0.0.1\",\"wanDns2\":\"\","
                + "\"wanMac\":\"C8:3A:35:00:00:03\"}");
        router.seed("/dev/info_no_rate/", "{\"hosts_list\":[{\"host_name\":\"phone\",\"ip\":\"127.0.0.3\","
                + "\"mac\":\"AA:BB:CC:00:00:01\",\"online\":1,\"access_type\":1}]}");
        router.on("/sys/reboot/exec", (r, topic, body) -> null);
    }
}
