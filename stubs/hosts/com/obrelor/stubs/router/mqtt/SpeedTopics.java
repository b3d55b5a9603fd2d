// Topics of the stand-in MQTT router for the speed test (com.obrelor.router.speed). The router runs
// its own test against the internet when the app, while it is idle, asks /spdtst/get for the
// download (spd_test_mode 3): the download and then the upload (4), each with a rising rate for
// three polls and then its end (status 3) with the rate (and the delay, after the upload); after
// that it is idle (mode 0, status 1) until asked again. A request that stops the test (mode 0)
// ends it at once. With "/spdtst/" {"internet":0} the router reports
// a network error (status 5) instead.
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

public class SpeedTopics implements StandInMqttRouter.Area {

    private static final int PREPARE = 1, TESTING = 2, DONE = 3, NET_ERROR = 5;
    private int mode;
    private int poll;

    @Override
    public void register(StandInMqttRouter router) {
        router.support("/spdtst/get", "/spdtst/set");
        router.seed("/spdtst/", "{\"internet\":1,\"down_mbps\":300,\"up_mbps\":60,\"delay_ms\":12}");
        router.on("/spdtst/get", (r, topic, body) -> {
            JsonObject line = r.setting("/spdtst/");
            int asked = body != null && body.has("spd_test_mode") ? body.get("spd_test_mode").getAsInt() : -1;
            if (asked == 0) mode = 0;
            if (asked == 3 && mode == 0) {
                mode = 3;
                poll = 0;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("spd_test_mode", mode);
            reply.addProperty("spd_test_time", 0);
            reply.addProperty("spd_test_rate", 0f);
            reply.addProperty("spd_test_delay", 0f);
            if (mode == 0) {
                reply.addProperty("spd_test_status", PREPARE);
                return reply;
            }
            if (line.get("internet").getAsInt() == 0) {
                mode = 0;
                reply.addProperty("spd_test_status", NET_ERROR);
                return reply;
            }
            poll++;
            float full = line.get(mode == 4 ? "up_mbps" : "down_mbps").getAsFloat();
            reply.addProperty("spd_test_rate", full * Math.min(poll, 3) / 3);
            if (poll <= 3) {
                reply.addProperty("spd_test_status", TESTING);
                return reply;
            }
            reply.addProperty("spd_test_status", DONE);
            if (mode == 4) reply.addProperty("spd_test_delay", line.get("delay_ms").getAsFloat());
            mode = mode == 3 ? 4 : 0;
            poll = 0;
            return reply;
        });
    }
}
