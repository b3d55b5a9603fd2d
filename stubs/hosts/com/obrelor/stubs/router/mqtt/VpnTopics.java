// Topics of the stand-in MQTT router for the VPN client screens (com.obrelor.router.vpn): the client
// list and its switch (/vpn/vpnClientList/get, /set with operateType add, set or del, or allClientEn
// alone), the router's WireGuard key pair (/vpn/vpnWireguardSecretKey/get, /set makes a new pair),
// the upload of an .ovpn file (/vpn/file/upload) and the LAN the clients must not overlap.
package com.obrelor.stubs.router.mqtt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obrelor.stubs.router.StandInMqttRouter;

import java.security.SecureRandom;
import java.util.Base64;

public class VpnTopics implements StandInMqttRouter.Area {

    private final SecureRandom random = new SecureRandom();

    private String key() {
        byte[] b = new byte[32];
        random.nextBytes(b);
        return Base64.getEncoder().encodeToString(b);
    }

    @Override
    public void register(StandInMqttRouter router) {
        router.support("/vpn/vpnClientList/get", "/vpn/vpnClientList/set", "/vpn/vpnWireguardSecretKey/get",
                "/vpn/vpnWireguardSecretKey/set", "/vpn/file/upload");
        router.seed("/vpn/vpnClientList/", "{\"allClientEn\":1,\"list\":[],\"is_overseas\":1}");
        // Both keys are drawn independently at random, so the public key is not derived from the
        // private one as it is in a real WireGuard pair (Curve25519); the same holds for each new
        // pair a set makes.
        router.seed("/vpn/vpnWireguardSecretKey/", "{\"publicKey\":\"" + key() + "\",\"privateKey\":\"" + key() + "\"}");
        router.on("/vpn/vpnWireguardSecretKey/set", (r, topic, body) -> {
            r.seed("/vpn/vpnWireguardSecretKey/", "{\"publicKey\":\"" + key() + "\",\"privateKey\":\"" + key() + "\"}");
            return null;
        });
        router.on("/vpn/file/upload", (r, topic, body) -> {
            if (body == null || !body.has("file_name") || !body.has("data")) {
                throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            }
            return null;
        });
        router.on("/vpn/vpnClientList/set", (r, topic, body) -> {
            if (body == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            JsonObject vpn = r.setting("/vpn/vpnClientList/");
            JsonArray list = vpn.getAsJsonArray("list");
            if (!body.has("operateType")) {
                vpn.add("allClientEn", body.get("allClientEn"));
                return null;
            }
            String op = body.get("operateType").getAsString();
            if ("add".equals(op)) {
                if (!body.has("vpnType") || body.get("vpn_desc").getAsString().isEmpty()) {
                    throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
                }
                int id = 1;
                for (JsonElement e : list) id = Math.max(id, e.getAsJsonObject().get("client_id").getAsInt() + 1);
                JsonObject item = body.deepCopy();
                item.addProperty("client_id", id);
                item.addProperty("connectStatus", "disconnected");
                list.add(item);
                return null;
            }
            int id = body.has("client_id") ? body.get("client_id").getAsInt() : -1;
            for (int i = 0; i < list.size(); i++) {
                JsonObject item = list.get(i).getAsJsonObject();
                if (item.get("client_id").getAsInt() != id) continue;
                if ("del".equals(op)) {
                    list.remove(i);
                } else {
                    for (String k : body.keySet()) if (!"operateType".equals(k)) item.add(k, body.get(k));
                    // one client at most is enabled
                    if (body.has("enable") && body.get("enable").getAsInt() == 1) {
                        for (JsonElement other : list) if (other != item) other.getAsJsonObject().addProperty("enable", 0);
                    }
                }
                return null;
            }
            throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
        });
    }
}
