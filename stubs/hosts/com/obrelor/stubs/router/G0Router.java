// Stand-in router, G0 access-controller part: the access points it manages (names, Wi-Fi, channels,
// power, reboots), the controller's own name, its clients, their rate limits and its port forwarding rules, kept in memory. StandInRouter hands it each
// request after EasyMeshRouter; it answers the 0x1Cxx types below (the setup guide's WAN line checks
// are MeshFeatures'), and leaves the rest to StandInRouter. Set commands
// carry an 8-byte time before the message.
package com.obrelor.stubs.router;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import com.obrelor.router.network.net.util.BytesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class G0Router {

    /** The access points, their Wi-Fi and the AP management switch. */
    public volatile G0.AP_MANAGE aps;
    public volatile G0.ROUTE_INFO route;
    /** The clients of the network. */
    public volatile G0.AP_INFO users = G0.AP_INFO.newBuilder()
            .addUsrList(G0.USR_INFO.newBuilder().setDevName("Laptop").setMac("AA:BB:CC:00:00:31").setIp("192.168.0.100").setAccessType(1))
            .build();
    /** Port forwarding: the rules and the controller's WAN ports. */
    public volatile G0.PORT_FWD_LIST ports = G0.PORT_FWD_LIST.newBuilder().addWan("WAN1").build();
    /** The clients' rate limits by client id (a client with none: 0 up and 0 down). */
    public final java.util.Map<Integer, G0.USR_RATE_LIMIT> rates = new java.util.concurrent.ConcurrentHashMap<>();
    /** MACs of the access points asked to reboot, in order. */
    public final List<String> rebooted = Collections.synchronizedList(new ArrayList<>());

    private final StandInRouter router;

    G0Router(StandInRouter router) {
        this.router = router;
        G0.WLAN_INFO wifi24 = G0.WLAN_INFO.newBuilder().setEnable(true).setFrequency(0).setSsid("Office-2.4G").setPasswd("office1234").build();
        G0.WLAN_INFO wifi5 = G0.WLAN_INFO.newBuilder().setEnable(true).setFrequency(1).setSsid("Office-5G").setPasswd("office1234").build();
        aps = G0.AP_MANAGE.newBuilder().setApManageEnable(1)
                .addApList(G0.AP_INFO.newBuilder().setMac("C8:3A:35:00:10:01").setDevName("Hall AP").setModel("i21")
                        .setIp("127.0.0.2").setSoftVar("V1.0.0.1").setOnlineStatus(1).setChannel2G(6).setChannel5G(36)
                        .setPower2G(100).setPower5G(100).addWifiList(wifi24).addWifiList(wifi5))
                .addApList(G0.AP_INFO.newBuilder().setMac("C8:3A:35:00:10:02").setDevName("Store AP").setModel("i21")
                        .setIp("127.0.0.3").setSoftVar("V1.0.0.1").setOnlineStatus(0).setChannel2G(1).setChannel5G(149)
                        .setPower2G(100).setPower5G(100))
                .addWifiList(wifi24).addWifiList(wifi5)
                .build();
        route = G0.ROUTE_INFO.newBuilder().setDevName("G0 controller").setLanIp("127.0.0.1").setLanMac(router.basic.mac)
                .setModel(router.basic.model).setSoftVar(router.basic.soft_ver).build();
    }

    /** The reply to one request, or null when it is not a G0 request. */
    byte[] answer(int type, byte[] body) {
        try {
            switch (type) {
                case 0x1C02: // topology: the controller and its access points
                    return G0.TOPOLOGY_INFO.newBuilder().setRoute(route).addAllAp(aps.getApListList()).build().toByteArray();
                case 0x1C03: // the controller's name
                    route = route.toBuilder().setDevName(G0.ROUTE_INFO.parseFrom(timed(body)).getDevName()).build();
                    return new byte[0];
                case 0x1C04: // the controller
                    return route.toByteArray();
                case 0x1C08: // the access points
                    return aps.toByteArray();
                case 0x1C06: { // an AP's name
                    G0.AP_INFO set = G0.AP_INFO.parseFrom(timed(body));
                    update(set.getMac(), ap -> ap.setDevName(set.getDevName()));
                    return new byte[0];
                }
                case 0x1C07: { // an AP's Wi-Fi
                    G0.AP_INFO set = G0.AP_INFO.parseFrom(timed(body));
                    update(set.getMac(), ap -> ap.clearWifiList().addAllWifiList(set.getWifiListList()));
                    return new byte[0];
                }
                case 0x1C0E: { // an AP's channels
                    G0.AP_INFO set = G0.AP_INFO.parseFrom(timed(body));
                    update(set.getMac(), ap -> ap.setChannel2G(set.getChannel2G()).setChannel5G(set.getChannel5G()));
                    return new byte[0];
                }
                case 0x1C0F: { // an AP's transmit power
                    G0.AP_INFO set = G0.AP_INFO.parseFrom(timed(body));
                    update(set.getMac(), ap -> ap.setPower2G(set.getPower2G()).setPower5G(set.getPower5G()));
                    return new byte[0];
                }
                case 0x1C0B: // reboot access points
                    for (G0.AP_INFO ap : G0.AP_LIST.parseFrom(timed(body)).getApListList()) {
                        rebooted.add(ap.getMac());
                    }
                    return new byte[0];
                case 0x1C09: { // forget access points
                    List<String> gone = new ArrayList<>();
                    for (G0.AP_INFO ap : G0.AP_LIST.parseFrom(timed(body)).getApListList()) gone.add(ap.getMac());
                    G0.AP_MANAGE.Builder b = aps.toBuilder().clearApList();
                    for (G0.AP_INFO ap : aps.getApListList()) if (!gone.contains(ap.getMac())) b.addApList(ap);
                    aps = b.build();
                    return new byte[0];
                }
                case 0x1C0D: { // the AP management switch
                    G0.AP_MANAGE set = G0.AP_MANAGE.parseFrom(timed(body));
                    aps = aps.toBuilder().setApManageEnable(set.getApManageEnable()).build();
                    return new byte[0];
                }
                case 0x1C10: { // the Wi-Fi of every AP
                    G0.AP_MANAGE set = G0.AP_MANAGE.parseFrom(timed(body));
                    aps = aps.toBuilder().clearWifiList().addAllWifiList(set.getWifiListList()).build();
                    return new byte[0];
                }
                case 0x1C0C: // the clients
                    return users.toByteArray();
                case 0x1C12: // port forwarding
                    return ports.toByteArray();
                case 0x1C11: // set the port forwarding rules (the WAN ports stay the controller's)
                    ports = ports.toBuilder().clearRule().addAllRule(G0.PORT_FWD_LIST.parseFrom(timed(body)).getRuleList()).build();
                    return new byte[0];
                case 0x1C14: { // a client's rate limit
                    int id = G0.USR_RATE_LIMIT.parseFrom(timed(body)).getId();
                    return rates.getOrDefault(id, G0.USR_RATE_LIMIT.newBuilder().setId(id).setUpRateLimit(0).setDownRateLimit(0).build())
                            .toByteArray();
                }
                case 0x1C15: { // set a client's rate limit
                    G0.USR_RATE_LIMIT set = G0.USR_RATE_LIMIT.parseFrom(timed(body));
                    rates.put(set.getId(), set.toBuilder().clearTimestamp().build());
                    return new byte[0];
                }
                default:
                    return null;
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    private interface Edit {
        void apply(G0.AP_INFO.Builder ap);
    }

    private synchronized void update(String mac, Edit edit) {
        G0.AP_MANAGE.Builder b = aps.toBuilder();
        for (int i = 0; i < b.getApListCount(); i++) {
            if (b.getApList(i).getMac().equals(mac)) {
                G0.AP_INFO.Builder ap = b.getApList(i).toBuilder();
                edit.apply(ap);
                b.setApList(i, ap);
            }
        }
        aps = b.build();
    }

    /** The message after the 8-byte time that set commands put first. */
    private static byte[] timed(byte[] body) {
        return body.length < 8 ? body : BytesUtils.subBytes(body, 8);
    }
}
