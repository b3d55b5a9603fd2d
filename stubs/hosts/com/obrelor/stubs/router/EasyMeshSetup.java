// Stand-in router, EasyMesh part: what a new EasyMesh router has before and during its quick
// setup (no admin password, the setup not done, the cable in its WAN port (LegacyRouterJobs') and the connection its
// WAN line offers, the ISP profiles of a router made for such a market), finishing the setup
// once the guide saves its Wi-Fi; and the Wi-Fi networks
// around it that it hears (the upper Wi-Fi it can repeat), with the work mode set to repeat one.
// EasyMeshRouter hands it the requests it does not answer itself.
package com.obrelor.stubs.router;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

public class EasyMeshSetup {

    /** The Wi-Fi networks the router hears around it (what a scan for an upper Wi-Fi finds). */
    public volatile Advance.WifiScan heard = Advance.WifiScan.newBuilder()
            .addWifiScan(Advance.ScanInfo.newBuilder().setSsid("Cafe-Free").setMac("C8:3A:35:20:00:02").setRssi(-71)
                    .setSecurity("none").setCrypto("").setType(0))
            .addWifiScan(Advance.ScanInfo.newBuilder().setSsid("Upstairs-Home").setMac("C8:3A:35:20:00:01").setRssi(-48)
                    .setSecurity("wpa2-psk").setCrypto("aes").setType(1))
            .build();

    private final StandInRouter router;

    EasyMeshSetup(StandInRouter router) {
        this.router = router;
    }

    /**
     * The router as it comes out of its box: its setup not done, no admin password yet, and a
     * WAN line that offers PPPoE (what its detection finds on it).
     */
    public void needsSetup() {
        router.basic.guide_done = 0;
        router.password = "";
        router.passwordHash = null;
        router.legacy.wanLineType = 2;
    }

    /**
     * A router made for a market whose ISPs need their own settings: its WAN port lists the ISP
     * profiles it has (by the names the router gives them, "normal", "russia", ...), the profile
     * in use by its index, with its first sub-mode.
     */
    public void ispProfiles(int inUse, String... modes) {
        UcMWan.RouterMalaysiaCfg.Builder cfg = UcMWan.RouterMalaysiaCfg.newBuilder().setModeEnable(1).setMode(inUse).setSecMode(0);
        for (String mode : modes) {
            cfg.addModeArr(UcMWan.SupportModeArr.newBuilder().setMode(mode));
            if (mode.equals("russia")) cfg.setRussiaEnable(1);
        }
        synchronized (router.legacy) {
            UcMWan.proto_wan_basic_info wan = router.legacy.wanBasic;
            router.legacy.wanBasic = wan.toBuilder().setWan(0, wan.getWan(0).toBuilder().setCfg(cfg)).build();
        }
    }

    /** The reply to one request, or null when it is none of these. */
    byte[] answer(int type, byte[] body) throws InvalidProtocolBufferException {
        switch (type) {
            case 0x1000: // whether it came as a set of nodes (a suite): a single router
                return BasicInfo.IsSuit.newBuilder().setStatus(false).build().toByteArray();
            case 0x060E: // the WAN port's cable
                return UcMWan.WanPortPower.newBuilder().setStatus(router.legacy.cable()).build().toByteArray();
            case 0x1734: // scan for the Wi-Fi networks around
                return heard.toByteArray();
            case 0x172A: // the work mode (with the upper Wi-Fi to repeat in modes 2 and 3)
                router.easyMesh.workMode = Advance.WorkMode.parseFrom(EasyMeshRouter.timed(body)).toBuilder().clearTimestamp().build();
                return new byte[0];
            case 0x0500: { // the Wi-Fi the quick setup saves, its last step: the setup is done
                if (router.basic.guide_done != 0) return null;
                UcMWifi.proto_wifi_basic wifi = UcMWifi.proto_wifi_basic.parseFrom(body);
                router.wifi = wifi;
                router.basic.ssid = wifi.getWifiDetail(0).getSsid();
                router.basic.guide_done = 1;
                return new byte[0];
            }
            default:
                return null;
        }
    }
}
