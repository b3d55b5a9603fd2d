// Topics of the stand-in MQTT router that the quick-setup wizard (com.obrelor.wizard) uses: the WAN
// type the router finds on its WAN port (/wan/detect_type/get), the WAN settings (/wan/basic/get,
// /wan/basic/set: the router dials with what it is given, and /wan/status/get then reports the WAN
// connected).
package com.obrelor.stubs.router.mqtt;

import com.obrelor.stubs.router.StandInMqttRouter;

public class WizardTopics implements StandInMqttRouter.Area {

    @Override
    public void register(StandInMqttRouter router) {
        // "dhcp", "pppoe", "static", "pptp", "l2tp", "pppoe2"; "disabled" when no cable is in
        router.seed("/wan/detect_type/", "{\"wanDetection\":{\"detectionType\":\"dhcp\"}}");
        router.seed("/wan/basic/", "{\"wanBasicCfg\":{\"wanType\":0,\"wanIP\":\"\",\"wanMask\":\"\",\"wanGateway\":\"\","
                + "\"wanDnsAuto\":1,\"wanDns1\":\"\",\"wanDns2\":\"\",\"wanPPPoEUser\":\"\",\"wanPPPoEPwd\":\"\","
                + "\"ispType\":\"normal\",\"area\":\"\"},\"wanAdvCfg\":{\"wanType\":0,\"wanMTU\":\"1500\",\"macClone\":\"\","
                + "\"macAddr\":\"C8:3A:35:00:00:03\",\"wanServerName\":\"\",\"wanServiceName\":\"\"}}");
        router.on("/wan/basic/set", (r, topic, body) -> {
            if (body == null) throw new StandInMqttRouter.Refused(StandInMqttRouter.ERR_REFUSED);
            r.seed("/wan/basic/", body.toString());
            // connectCode 1: connected with the new settings
            r.seed("/wan/status/", "{\"connectStatus\":\"connected\",\"connectCode\":1}");
            return null;
        });
    }
}
