// Stand-in router, EasyMesh part: the settings the EasyMesh pages read and write (mesh nodes and their LEDs,
// clients, black and white lists and their switch, guest network, LED, the Mesh button, VPN, work mode, system time, WAN DNS, LAN/DHCP, IPv6, IPTV, UPnP, static IPs, maintenance, free nodes, firmware and its automatic upgrade; port forwarding,
// the LAN address and family groups are MeshRouter's, the WAN port LegacyRouterJobs'), kept in
// memory. StandInRouter hands it each request first; it answers the types below and leaves the
// rest to StandInRouter.
package com.obrelor.stubs.router;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMEnergy;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.BytesUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EasyMeshRouter {

    public volatile Node.MeshNodeList nodes;
    public volatile UcMOlHost.ol_host_common_ack hosts;
    /** Black-listed devices by MAC (name as the value). */
    public final Map<String, String> blackList = new LinkedHashMap<>();
    /** White-listed devices by MAC (name as the value). */
    public final Map<String, String> whiteList = new LinkedHashMap<>();
    /** The black/white list switch: on, black list mode (mode 2: white list). */
    public volatile UcMRubNet.globel_mac_filter macFilter = UcMRubNet.globel_mac_filter.newBuilder().setEnable(1).setMacMode(1).build();
    public volatile UcMWifi.proto_guest_info guest;
    public volatile UcMEnergy.energy_led led;
    public volatile Advance.VpnConfig vpn;
    public volatile UcMSystem.EmSysTimeNew sysTime;
    public volatile Wan.WanDnsCfg wanDns;
    public volatile Advance.DhcpServerCfg dhcp;
    public volatile Advance.IPv6Cfg ipv6;
    public volatile Advance.IptvConfig iptv;
    public volatile Advance.AutoMaint maintenance;
    /** Static IP rules (address reservations), one per MAC. */
    public volatile Advance.StaticIpCfgList staticIps = Advance.StaticIpCfgList.getDefaultInstance();
    public volatile Advance.UPnPCfg upnp = Advance.UPnPCfg.newBuilder().setStatus(false).build();
    /** The Mesh button (pressed, it pairs a new node): on. */
    public volatile Advance.MeshKey meshKey = Advance.MeshKey.newBuilder().setEnable(1).build();
    /** The work mode (0: router; the settings box shows its rows by it). */
    public volatile Advance.WorkMode workMode = Advance.WorkMode.newBuilder().setMode(0).build();
    /** Nodes switched on near the router and not yet in its mesh (what an add-node search finds). */
    public volatile Node.FreeNodeList freeNodes = Node.FreeNodeList.getDefaultInstance();
    /** The newest firmware the router offers (empty: none). */
    public volatile String newestFirmware = "";
    /** The nodes' WPS (status 0: no session result yet), one per node. */
    public volatile UcMWifi.EmWpsCfg wps;
    /** The nodes a WPS push-button session was started on, in order. */
    public final java.util.List<String> wpsStarted = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The automatic upgrade to new firmware at night: off, from 02:00 to 05:00. */
    public volatile boolean autoUpgrade;
    public volatile String autoUpgradeStart = "02:00", autoUpgradeEnd = "05:00";
    /** The nodes asked to upgrade by the last upgrade request. */
    public volatile UcMOlUpgrade.fw_multi_upgrade_info_t upgrade;
    /** The new firmware's download fails (the router then reports the download failed, op 4): no. */
    public volatile boolean firmwareDownloadFails;

    /** What a new router has before and during its quick setup, and the Wi-Fi networks it hears. */
    public final EasyMeshSetup setup;
    /** The reply of a request the router refuses (StandInRouter sends it with an error code): an empty JSON body. */
    static final byte[] REFUSED = "{}".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    private final StandInRouter router;

    EasyMeshRouter(StandInRouter router) {
        this.router = router;
        setup = new EasyMeshSetup(router);
        String sn = router.basic.sn;
        nodes = Node.MeshNodeList.newBuilder()
                .addNode(Node.MxpInfo.newBuilder().setSerialNum(sn).setSn(sn).setRole(1).setStatus(1)
                        .setLocation("Living room").setMode(router.basic.model).setFwversion(router.basic.soft_ver)
                        .setIpaddr("127.0.0.1"))
                .build();
        // the clients, both on the cable (access type 0): address from the DHCP range, seconds online
        hosts = UcMOlHost.ol_host_common_ack.newBuilder().setInfo(UcMOlHost.ol_host_common_ack_info.newBuilder()
                .addHost(UcMOlHost.ol_host_dev.newBuilder().setMac("AA:BB:CC:00:00:01").setHostName("phone").setOnline(1)
                        .setIp("192.168.5.101").setOnlineTime(3 * 3600 + 5 * 60))
                .addHost(UcMOlHost.ol_host_dev.newBuilder().setMac("AA:BB:CC:00:00:02").setHostName("laptop").setOnline(1)
                        .setIp("192.168.5.100").setOnlineTime(86400 + 2 * 3600 + 3 * 60)))
                .build();
        guest = UcMWifi.proto_guest_info.newBuilder()
                .addGuestDetail(UcMWifi.proto_guest_detail.newBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_2G).setGuestSsid("Guest-2.4G").setGuestPasswd("guest1234"))
                .addGuestDetail(UcMWifi.proto_guest_detail.newBuilder().setType(UcMWifi.WIFI_TYPE.WIFI_5G).setGuestSsid("Guest-5G").setGuestPasswd("guest1234"))
                .setTimeout(0).setLimitRate(0).addTimeOptions(0).addTimeOptions(240).addTimeOptions(480)
                // speed limits as the router lists them: the custom entry (-1) first, then none and the presets
                .setMaxLimit(100 * 128).addRateOptions(-1).addRateOptions(0).addRateOptions(10 * 128).addRateOptions(20 * 128)
                .build();
        wps = UcMWifi.EmWpsCfg.newBuilder().addWpsinfo(UcMWifi.NodeWpsInfo.newBuilder().setSn(sn).setStatus(0)).build();
        led = UcMEnergy.energy_led.newBuilder().setStatus(1).setTimeEnable(0).setStartInMin(22 * 60).setEndInMin(7 * 60).build();
        vpn = Advance.VpnConfig.newBuilder().setAllClientEn(0).setIsOverseas(0).build();
        sysTime = UcMSystem.EmSysTimeNew.newBuilder().setTimeType("sync").setTimeZone("08:00").setTime("2024-05-01 12:00:00")
                .setIsSyncInternetTime(1).setSummerTimeEn(0).setSummerTimeStatus("off").build();
        wanDns = Wan.WanDnsCfg.newBuilder().setAutomic(true).build();
        // the DHCP server hands out its own address and a public one as the clients' DNS servers
        dhcp = Advance.DhcpServerCfg.newBuilder().setLanIp("192.168.5.1").setStartIp("192.168.5.100").setEndIp("192.168.5.200")
                .setEnable(1).setDns1("192.168.5.1").setDns2("8.8.8.8").build();
        ipv6 = Advance.IPv6Cfg.newBuilder().setIpv6Enable(false).setMode(Advance.MESH_IPV6_TYPE.MESH_IPV6_DHCP).build();
        iptv = Advance.IptvConfig.newBuilder().setIptv(0).setVlan(0).build();
        maintenance = Advance.AutoMaint.newBuilder().setStatus(false).setDelay(true).setTime("03:00").setFreq("1;1;1;1;1;1;1").build();
    }

    /** The reply to one request, or null when it is not an EasyMesh request. */
    byte[] answer(int type, byte[] body) {
        try {
            switch (type) {
                case 0x0510: // the nodes' WPS
                    return wps.toByteArray();
                case 0x050F: // start a WPS push-button session on a node
                    wpsStarted.add(UcMWifi.NodeWpsInfo.parseFrom(body).getSn());
                    return ok();
                case 0x1D00: // mesh nodes; with none, a list with no node (their number, 0, as a field 2 that
                    // the app's message skips), not an empty body, which the link takes for no reply
                    return nodes.getNodeCount() > 0 ? nodes.toByteArray() : new byte[]{0x10, 0};
                case 0x1D03: { // a node's location
                    Node.NodeLocation location = Node.NodeLocation.parseFrom(timed(body));
                    Node.MeshNodeList.Builder b = nodes.toBuilder();
                    for (int i = 0; i < b.getNodeCount(); i++) {
                        if (b.getNode(i).getSerialNum().equals(location.getSerialNum())) {
                            b.setNode(i, b.getNode(i).toBuilder().setLocation(location.getLocation()));
                        }
                    }
                    nodes = b.build();
                    return ok();
                }
                case 0x1D04: { // a node's LED: on (1) or off (0)
                    Node.NodeLedStatus led = Node.NodeLedStatus.parseFrom(timed(body));
                    Node.MeshNodeList.Builder b = nodes.toBuilder();
                    for (int i = 0; i < b.getNodeCount(); i++) {
                        if (b.getNode(i).getSerialNum().equals(led.getSerialNum())) b.setNode(i, b.getNode(i).toBuilder().setLed(led.getLev()));
                    }
                    nodes = b.build();
                    return ok();
                }
                case 0x0A00: // clients
                case 0x0A05:
                    return hosts.toByteArray();
                case 0x0907: // black/white list switch
                    return macFilter.toByteArray();
                case 0x0908:
                    macFilter = UcMRubNet.globel_mac_filter.parseFrom(body);
                    return ok();
                case 0x090A: { // white list: add devices
                    UcMRubNet.access_list_set set = UcMRubNet.access_list_set.parseFrom(body);
                    synchronized (whiteList) {
                        for (int i = 0; i < set.getMacCount(); i++) {
                            whiteList.put(set.getMac(i), i < set.getNameCount() ? set.getName(i) : "");
                        }
                    }
                    return ok();
                }
                case 0x0905: { // black list, as the page's parser holds it
                    Map<String, Object> reply = new HashMap<>();
                    Map<String, Map<String, String>> list = new LinkedHashMap<>();
                    synchronized (blackList) {
                        for (Map.Entry<String, String> e : blackList.entrySet()) {
                            Map<String, String> dev = new HashMap<>();
                            dev.put("mac", e.getKey());
                            dev.put("host_name", e.getValue());
                            dev.put("host_alias", e.getValue());
                            list.put(e.getKey(), dev);
                        }
                    }
                    reply.put("blackListLinkedHash", list);
                    return router.json(reply);
                }
                case 0x090D: { // black list: add devices
                    UcMRubNet.access_list_set set = UcMRubNet.access_list_set.parseFrom(body);
                    synchronized (blackList) {
                        for (int i = 0; i < set.getMacCount(); i++) {
                            blackList.put(set.getMac(i), i < set.getNameCount() ? set.getName(i) : "");
                        }
                    }
                    return ok();
                }
                case 0x0900: { // one device: out of the black list (other operations are kept as they come)
                    UcMRubNet.access_user user = UcMRubNet.access_user.parseFrom(body);
                    if (user.getOp() == UcMRubNet.rub_net_opt.RUB_NET_OPT_RM_FROM_BLACKLIST) {
                        synchronized (blackList) {
                            blackList.remove(user.getMac());
                        }
                    } else if (user.getOp() == UcMRubNet.rub_net_opt.RUB_NET_OPT_ADD_TO_BLACKLIST) {
                        synchronized (blackList) {
                            blackList.put(user.getMac(), user.getName());
                        }
                    }
                    return ok();
                }
                case 0x0906: // black list: empty it
                    synchronized (blackList) {
                        blackList.clear();
                    }
                    return ok();
                case 0x060B: { // WAN status: connected, with the WAN port's address (LegacyRouterJobs' WAN port)
                    UcMWan.proto_net_addr_info wan = router.legacy.wanBasic.getWan(0).getNetaddrInfo();
                    return UcMWan.WanStatus.newBuilder().setSta(2)
                            .addWan(UcMWan.WanPortStatus.newBuilder().setIpaddr(wan.getIpAddr()).setMask(wan.getNetmask())
                                    .setGateway(wan.getGateway()).setDns1(wan.getPrimaryDns()).setDns2(wan.getBackupDns()))
                            .build().toByteArray();
                }
                case 0x0503:
                    return guest.toByteArray();
                case 0x0502:
                    guest = UcMWifi.proto_guest_info.parseFrom(body);
                    return ok();
                case 0x0700: { // LED, as the page's parser holds it
                    Map<String, Object> reply = new HashMap<>();
                    reply.put("status", led.getStatus());
                    reply.put("time_enable", led.getTimeEnable() == 1);
                    reply.put("start_time", led.getStartInMin());
                    reply.put("end_time", led.getEndInMin());
                    return router.json(reply);
                }
                case 0x0701:
                    led = UcMEnergy.energy_led.parseFrom(body);
                    return ok();
                case 0x1725: // the Mesh button
                    return meshKey.toByteArray();
                case 0x1724:
                    meshKey = Advance.MeshKey.parseFrom(timed(body)).toBuilder().clearTimestamp().build();
                    return ok();
                case 0x172B: // the work mode
                    return workMode.toByteArray();
                case 0x1733:
                    return vpn.toByteArray();
                case 0x1732:
                    vpn = vpn(Advance.VpnConfig.parseFrom(BytesUtils.subBytes(body, 8)));
                    // the page reads the result code from the reply's body (an empty body parses to nothing)
                    return router.json(java.util.Collections.singletonMap("resp_code", 0));
                case 0x0116:
                    return sysTime.toByteArray();
                case 0x0115:
                    sysTime = UcMSystem.EmSysTimeNew.parseFrom(body);
                    return ok();
                case 0x060D:
                    return wanDns.toByteArray();
                case 0x060C:
                    wanDns = Wan.WanDnsCfg.parseFrom(body);
                    return ok();
                case 0x1727:
                    return dhcp.toByteArray();
                case 0x1726:
                    dhcp = Advance.DhcpServerCfg.parseFrom(timed(body));
                    return ok();
                case 0x171D:
                    return ipv6.toByteArray();
                case 0x171C:
                    ipv6 = Advance.IPv6Cfg.parseFrom(timed(body));
                    return ok();
                case 0x1717:
                    return iptv.toByteArray();
                case 0x1718:
                    iptv = Advance.IptvConfig.parseFrom(timed(body));
                    return ok();
                case 0x1702:
                    return upnp.toByteArray();
                case 0x1703:
                    upnp = Advance.UPnPCfg.parseFrom(timed(body));
                    return ok();
                case 0x1729:
                    return staticIps.toByteArray();
                case 0x1728: { // a rule: added, or in place of the rule of its MAC; an empty IP deletes it
                    Advance.StaticIpCfg rule = Advance.StaticIpCfg.parseFrom(timed(body));
                    Advance.StaticIpCfgList.Builder b = Advance.StaticIpCfgList.newBuilder();
                    for (Advance.StaticIpCfg r : staticIps.getListList()) {
                        if (!r.getMac().equalsIgnoreCase(rule.getMac())) b.addList(r);
                    }
                    if (!rule.getIp().isEmpty()) b.addList(rule.toBuilder().clearTimestamp());
                    staticIps = b.build();
                    return ok();
                }
                case 0x172E: { // the address ranges in use, that a new LAN must stay out of: the LAN's and the WAN port's
                    Advance.DhcpCfg lan = router.mesh.setting(0x1706);
                    UcMWan.proto_net_addr_info wan = router.legacy.wanBasic.getWan(0).getNetaddrInfo();
                    return Advance.IpConflictList.newBuilder()
                            .addList(Advance.IpConflict.newBuilder().setName("lanIP").setIp(lan.getLanip()).setMask(lan.getDhcpmask()))
                            .addList(Advance.IpConflict.newBuilder().setName("wanIp").setIp(wan.getIpAddr()).setMask(wan.getNetmask()))
                            .build().toByteArray();
                }
                case 0x1D09: // free nodes nearby
                    return freeNodes.toByteArray();
                case 0x1D01: { // add nodes: the free nodes named join the mesh as agents; a node it
                    // no longer hears (switched off, out of reach) is refused
                    Node.MxpManageList grant = Node.MxpManageList.parseFrom(timed(body));
                    for (Node.MxpManage m : grant.getMxpList()) {
                        if (m.getOpt() == 0 && freeNodes.getFreeNodeList().stream().noneMatch(f -> f.getSn().equals(m.getSerialNum()))) return REFUSED;
                    }
                    for (Node.MxpManage m : grant.getMxpList()) {
                        Node.FreeNodeList.Builder free = Node.FreeNodeList.newBuilder();
                        for (Node.FreeNode f : freeNodes.getFreeNodeList()) {
                            if (m.getOpt() == 0 && f.getSn().equals(m.getSerialNum())) {
                                nodes = nodes.toBuilder().addNode(Node.MxpInfo.newBuilder().setSerialNum(f.getSn()).setSn(f.getSn())
                                        .setRole(0).setStatus(1).setMode(f.getModel())).build();
                            } else {
                                free.addFreeNode(f);
                            }
                        }
                        freeNodes = free.build();
                    }
                    return ok();
                }
                case 0x1704:
                    return maintenance.toByteArray();
                case 0x1705:
                    maintenance = Advance.AutoMaint.parseFrom(timed(body));
                    return ok();
                case 0x0118: { // the automatic upgrade, as the page's parser holds it
                    Map<String, Object> reply = new HashMap<>();
                    reply.put("autoUpgradeEnabled", autoUpgrade);
                    reply.put("autoUpgradeStartTime", autoUpgradeStart);
                    reply.put("autoUpgradeEndTime", autoUpgradeEnd);
                    return router.json(reply);
                }
                case 0x0117: { // set it: 1 on or off, 2 and 3 the start and end
                    com.google.protobuf.UnknownFieldSet set = com.google.protobuf.UnknownFieldSet.parseFrom(body);
                    autoUpgrade = set.getField(1).getVarintList().contains(1L);
                    autoUpgradeStart = set.getField(2).getLengthDelimitedList().get(0).toStringUtf8();
                    autoUpgradeEnd = set.getField(3).getLengthDelimitedList().get(0).toStringUtf8();
                    return ok();
                }
                case 0x0358: { // new firmware of the nodes asked about
                    UcMOlUpgrade.multi_version_info_t.Builder b = UcMOlUpgrade.multi_version_info_t.newBuilder();
                    if (!newestFirmware.isEmpty()) {
                        for (UcMOlUpgrade.fw_mesh_device_info_t d : UcMOlUpgrade.fw_upgrade_info_t.parseFrom(body).getDeviceList()) {
                            b.addNewVer(UcMOlUpgrade.version_info_t.newBuilder().setSn(d.getSn()).setNewestFwVer(newestFirmware));
                        }
                    }
                    return b.build().toByteArray();
                }
                case 0x1D06: // upgrade: accepted, the download starts (or it failed)
                    upgrade = UcMOlUpgrade.fw_multi_upgrade_info_t.parseFrom(body); // this message has no timestamp, so no time before it
                    return UcMOlUpgrade.fw_multi_upgrade_info_t.newBuilder().setOp(firmwareDownloadFails ? 4 : 0).setOpDuration(60)
                            .setDownload(UcMOlUpgrade.fw_download_info_t.newBuilder().setFwSize(100).setRecved(0))
                            .build().toByteArray();
                default:
                    return setup.answer(type, body);
            }
        } catch (InvalidProtocolBufferException e) {
            return new byte[0];
        }
    }

    /** The VPN list after one entry's operation (add, modify or del by index, set by name and type). */
    private Advance.VpnConfig vpn(Advance.VpnConfig request) {
        Advance.VpnConfig.Builder b = vpn.toBuilder().setAllClientEn(request.getAllClientEn()).setIsOverseas(request.getIsOverseas());
        for (Advance.VpnItem item : request.getVpnListList()) {
            Advance.VpnItem kept = item.toBuilder().clearOperateType().clearIndex().build();
            switch (item.getOperateType()) {
                case "add":
                    b.addVpnList(kept);
                    break;
                case "modify":
                    b.setVpnList(item.getIndex(), kept);
                    break;
                case "del":
                    b.removeVpnList(item.getIndex());
                    break;
                default: // "set": the entry of this name and type on or off, the others off
                    for (int i = 0; i < b.getVpnListCount(); i++) {
                        Advance.VpnItem v = b.getVpnList(i);
                        boolean same = v.getVpnDesc().equals(item.getVpnDesc()) && v.getVpnType() == item.getVpnType();
                        b.setVpnList(i, v.toBuilder().setEnable(same ? item.getEnable() : 0));
                    }
                    break;
            }
        }
        return b.build();
    }

    /** The message after the 8-byte time the app puts before messages that carry a timestamp. */
    static byte[] timed(byte[] body) {
        return BytesUtils.subBytes(body, 8);
    }

    private static byte[] ok() {
        return new byte[0];
    }
}
