// Topics of the stand-in MQTT router for a device's information page: renaming a node of the mesh
// (/node/alias_set {sn, alias, mac}); the router's own serial renames the router itself, which then
// reports the new name in its basic info and its home page; and the room the router stands in
// (/sys/location/set {sn, mac, location}), which its basic info reports.
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

public class DeviceInfoTopics implements StandInMqttRouter.Area {

    @Override
    public void register(StandInMqttRouter router) {
        router.support("/node/alias_set", "/sys/location/set");
        router.on("/sys/location/set", (r, topic, body) -> {
            if (body == null || !body.has("location")) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            r.setting("/sys/basic/").add("location", body.get("location"));
            return null;
        });
        router.on("/node/alias_set", (r, topic, body) -> {
            if (body == null || !body.has("sn") || body.get("sn").isJsonNull() || !body.has("alias")) {
                throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            }
            String sn = body.get("sn").getAsString();
            String alias = body.get("alias").getAsString();
            JsonObject node = RouterNodeTopics.node(r, sn);
            if (node == null && !sn.equals(r.sn)) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            if (node != null) node.addProperty("nodeName", alias);
            if (sn.equals(r.sn)) {
                r.setting("/sys/basic/").addProperty("alias", alias);
                r.setting("/sys/home_page/").getAsJsonObject("device_info").addProperty("device_name", alias);
            }
            return null;
        });
    }
}
