// Stand-in router, Nova mesh part two: what a Nova router keeps besides MeshRouter's settings, in
// memory. Whether it came as a suite of Novas. Its setup state: the guide done or not (basic.guide_done, set once the guide's Wi-Fi step
// says so), the cable in its WAN port (LegacyRouterJobs' WAN port status), and the connection the line offers (LegacyRouterJobs'
// wanLineType), which the line's status, the connection type it detects and the link's diagnosis
// follow; a Malaysian ISP profile (the WAN port's cfg) that a set leaving it out keeps. Its nodes'
// light and place; its clients' names and speed limits, one for each MAC. The settings that the settings tab's further pages read and write, kept as the
// page sends them and read back by the matching get (e-Link, the high-device mode, fast roaming;
// TR-069's read-only settings; WPS, started on one node at a time; the device assistant, which
// helps one client at a time). MeshRouter hands it each request first; it answers the types below
// and leaves the rest to MeshRouter.
package com.obrelor.stubs.router;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.BytesUtils;

import java.util.Collections;

public class MeshFeatures {

    /** Whether the router came as a set of several Novas (a suite). */
    public volatile boolean suite;
    /** The node a WPS session was started on (null: none). */
    public volatile String wpsNode;
    /** The client's address the device assistant was asked to help (null: none). */
    public volatile String assisted;

    private final StandInRouter router;
    private final MeshRouter mesh;

    MeshFeatures(StandInRouter router, MeshRouter mesh) {
        this.router = router;
        this.mesh = mesh;
        mesh.keep(0x170E, 0x170D, Advance.ElinkConfig.newBuilder().setStatus(0).build());
        mesh.keep(0x1710, 0x170F, Advance.HighDeviceConfig.newBuilder().setStatus(0).build());
        mesh.keep(0x1305, 0x1304, Wlan.WlanRoaming.newBuilder().setEnable(false).build());
        // the clients' names given by the user and their speed limits: none yet
        mesh.settings.put(0x1402, Onhosts.DeviceMarkList.getDefaultInstance());
        mesh.settings.put(0x1722, Onhosts.DeviceFlowCtrlList.getDefaultInstance());
        // TR-069 as the ISP set it up (the app only shows it)
        mesh.settings.put(0x171B, Advance.Tr069Cfg.newBuilder().setEnable(true).setWebSite("http://acs.isp.example:7547")
                .setUsrName("cpe").setPassword("acs-pass").setStartUp(true).setTime("3600")
                .setConnName("acs").setConnPass("conn-pass").setConnPath("/tr069").setConnPort("7547")
                .setStunEnable(false).setStunSite("").setStunPort("3478").build());
    }

    /** The reply to one request, or null when it is none of these. */
    byte[] answer(int type, byte[] body) {
        try {
            switch (type) {
                case 0x1000: // whether it came as a suite (the same type with a body is another request)
                    if (body.length > 0) return null;
                    return BasicInfo.IsSuit.newBuilder().setStatus(suite).build().toByteArray();
                case 0x1004: // the guide is done
                    router.basic.guide_done = 1;
                    return new byte[0];
                case 0x1207: // whether the WAN line is up: a cable is in
                    return router.json(Collections.singletonMap("status", router.legacy.cable()));
                case 0x1203: { // the connection the line offers, as the router detects it
                    Wan.MESH_CONN_TYPE[] types = {Wan.MESH_CONN_TYPE.MESH_DHCP, Wan.MESH_CONN_TYPE.MESH_STATIC, Wan.MESH_CONN_TYPE.MESH_ADSL};
                    return Wan.WanConnType.newBuilder().setConntype(router.legacy.cable() ? types[router.legacy.wanLineType] : Wan.MESH_CONN_TYPE.MESH_UNPLUG)
                            .build().toByteArray();
                }
                case 0x1204: // no cable: no dial error, the port unplugged (else MeshRouter tells)
                    if (router.legacy.cable()) return null;
                    return Wan.nWanDiag.newBuilder().addDiags(Wan.WanDiag.newBuilder().setIdx(0)
                            .setErrcode(Wan.MESH_CONN_ERR.SUCCESS).setStatus(Wan.MESH_CONN_STA.UNPLUGED)).build().toByteArray();
                case 0x1201: { // the WAN settings; a port's Malaysian ISP profile stays where the set has none
                    Wan.WanCfg set = Wan.WanCfg.parseFrom(BytesUtils.subBytes(body, 8));
                    Wan.WanCfg kept = router.legacy.wanCfg;
                    Wan.WanCfg.Builder b = set.toBuilder();
                    for (int i = 0; i < b.getWanCount(); i++) {
                        for (Wan.WanPortCfg old : kept.getWanList()) {
                            if (old.getIdx() == b.getWan(i).getIdx() && old.hasCfg() && !b.getWan(i).hasCfg()) {
                                b.setWan(i, b.getWan(i).toBuilder().setCfg(old.getCfg()));
                            }
                        }
                    }
                    router.legacy.wanCfg = b.build();
                    return new byte[0];
                }
                case 0x1103: { // a node's place
                    Node.NodeLocation place = Node.NodeLocation.parseFrom(BytesUtils.subBytes(body, 8));
                    return node(place.getSerialNum(), n -> n.setLocation(place.getLocation()));
                }
                case 0x1104: { // a node's light
                    Node.NodeLedStatus led = Node.NodeLedStatus.parseFrom(BytesUtils.subBytes(body, 8));
                    return node(led.getSerialNum(), n -> n.setLed(led.getLev()));
                }
                case 0x1306: { // WPS of each node: 1 on the node it was started on
                    Wlan.WpsCfg.Builder wps = Wlan.WpsCfg.newBuilder();
                    for (Node.MxpInfo n : mesh.nodes.getNodeList()) {
                        wps.addWpsinfo(Wlan.NodeWpsInfo.newBuilder().setSn(n.getSerialNum()).setName(n.getLocation())
                                .setModel(n.getMode()).setStatus(n.getSerialNum().equals(wpsNode) ? 1 : 0));
                    }
                    return wps.build().toByteArray();
                }
                case 0x1307: // start WPS on a node
                    wpsNode = Wlan.WpsCfg.parseFrom(BytesUtils.subBytes(body, 8)).getWpsinfo(0).getSn();
                    return new byte[0];
                case 0x1401: { // a client's name: in place of the one its MAC had
                    Onhosts.DeviceMarkList.Builder marks = mesh.<Onhosts.DeviceMarkList>setting(0x1402).toBuilder();
                    for (Onhosts.DevicMarks mark : Onhosts.DeviceMarkList.parseFrom(BytesUtils.subBytes(body, 8)).getMarksList()) {
                        int at = index(marks.getMarksList(), mark.getEthaddr(), Onhosts.DevicMarks::getEthaddr);
                        if (at >= 0) marks.removeMarks(at);
                        marks.addMarks(mark);
                    }
                    mesh.settings.put(0x1402, marks.build());
                    return new byte[0];
                }
                case 0x1723: { // a client's speed limit: in place of the one its MAC had
                    Onhosts.DeviceFlowCtrlList.Builder limits = mesh.<Onhosts.DeviceFlowCtrlList>setting(0x1722).toBuilder();
                    for (Onhosts.DeviceFlowCtrl limit : Onhosts.DeviceFlowCtrlList.parseFrom(BytesUtils.subBytes(body, 8)).getLimitListList()) {
                        int at = index(limits.getLimitListList(), limit.getEthaddr(), Onhosts.DeviceFlowCtrl::getEthaddr);
                        if (at >= 0) limits.removeLimitList(at);
                        limits.addLimitList(limit);
                    }
                    mesh.settings.put(0x1722, limits.build());
                    return new byte[0];
                }
                case 0x170A: { // the device assistant for the phone: helping it, or ready to (it is on 5 GHz)
                    Advance.DeviceAssistant asked = Advance.DeviceAssistant.parseFrom(BytesUtils.subBytes(body, 8));
                    return Advance.DeviceAssistant.newBuilder().setMac(asked.getMac()).setConntype(assisted != null ? 1 : 2)
                            .build().toByteArray();
                }
                case 0x170B: // help a client
                    assisted = Advance.DeviceAssistant.parseFrom(BytesUtils.subBytes(body, 8)).getIp();
                    return new byte[0];
                default:
                    return null;
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** Where the entry for this MAC is, -1 when there is none. */
    private static <T> int index(java.util.List<T> list, String mac, java.util.function.Function<T, String> macOf) {
        for (int i = 0; i < list.size(); i++) {
            if (macOf.apply(list.get(i)).equalsIgnoreCase(mac)) return i;
        }
        return -1;
    }

    /** Changes the node with this serial number; an unknown node is refused (null). */
    private byte[] node(String serial, java.util.function.Consumer<Node.MxpInfo.Builder> change) {
        Node.MeshNodeList.Builder b = mesh.nodes.toBuilder();
        for (int i = 0; i < b.getNodeCount(); i++) {
            if (b.getNode(i).getSerialNum().equals(serial)) {
                Node.MxpInfo.Builder n = b.getNode(i).toBuilder();
                change.accept(n);
                b.setNode(i, n);
                mesh.nodes = b.build();
                return new byte[0];
            }
        }
        return null;
    }
}
