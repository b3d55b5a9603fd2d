// Stand-in router, Nova mesh part (the previous version's Mesh pages): the mesh nodes, the
// settings those pages read and write (guest Wi-Fi, time zone, DHCP server, port forwarding,
// family groups with their time and user groups), the WAN link's state and the mesh id the setup
// guide waits for, its clients and the last firmware upgrade asked for, kept in memory. A node
// added by its serial number (manual add), or a waiting node (role 2) whose add is granted, joins
// the mesh at once and shows online in the node list. A setting is kept as the page sends it and
// read back by the matching get. StandInRouter hands it each request first; it answers the types
// below and leaves the rest to StandInRouter.
package com.obrelor.stubs.router;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.BytesUtils;

import java.util.HashMap;
import java.util.Map;

public class MeshRouter {

    /** The nodes of the mesh; the main node (role 1) first. */
    public volatile Node.MeshNodeList nodes;
    /** The serial numbers asked for by manual add, in order. */
    public final java.util.List<String> manualAdds = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /** The last upgrade request (the firmware offered is EasyMeshRouter's newestFirmware). */
    public volatile UcMOlUpgrade.fw_multi_upgrade_info_t upgrade;
    /** The PPPoE account the ISP knows. */
    public volatile String ispAccount = "user@isp";
    public volatile String ispPassword = "isp-pass";
    /** The password of the mesh the nodes join. */
    public volatile String meshPassword = "mesh-pass";
    /** Settings by the type of the request that reads them. */
    public final Map<Integer, Message> settings = new HashMap<>();
    /** The request that writes a setting -> the request that reads it. */
    private final Map<Integer, Integer> setToGet = new HashMap<>();

    private final StandInRouter router;
    /** The setup state and the settings tab's further settings (answered first). */
    public final MeshFeatures features;

    MeshRouter(StandInRouter router) {
        this.router = router;
        // the guest Wi-Fi, off; it can be on for good (0) or for 4 or 8 hours (in seconds)
        keep(0x1302, 0x1303, Wlan.WlanCfgAll.newBuilder().setEnable(false)
                .setTimeout(Wlan.WlanTimeChoice.newBuilder().addOption(0).addOption(4 * 3600).addOption(8 * 3600))
                .addWlan(Wlan.WlanCfg.newBuilder().setBand(Wlan.MESH_WIFI_TYPE.MESH_WIFI_2G).setSsid("Guest-Nova").setPasswd("").setSec("none"))
                .build());
        keep(0x1001, 0x1007, BasicInfo.MeshTimeZone.newBuilder().setTzHour(8).setTzMin(0).setLocation("").build());
        keep(0x1707, 0x1706, Advance.DhcpCfg.newBuilder().setDhcpEnable(true).setLanip("192.168.5.1").setDhcpmask("255.255.255.0").build());
        keep(0x1701, 0x1700, Advance.PortFwdList.getDefaultInstance());
        keep(0x1605, 0x1604, Family.familyGroup.getDefaultInstance());
        keep(0x1601, 0x1600, Family.TimeGroup.getDefaultInstance());
        keep(0x1603, 0x1602, Family.UserGroup.getDefaultInstance());
        keep(0x1501, 0x1500, Macfilter.mf_lists.getDefaultInstance()); // the black list: empty
        // the clients on the mesh (read only)
        settings.put(0x1400, Onhosts.HostLists.newBuilder()
                .addHosts(Onhosts.hostInfo.newBuilder().setName("laptop").setIpaddr("192.168.5.100").setEthaddr("AA:BB:CC:00:00:02").setOnline(true))
                .build());
        String sn = router.basic.sn;
        nodes = Node.MeshNodeList.newBuilder()
                .addNode(Node.MxpInfo.newBuilder().setSerialNum(sn).setSn(sn).setRole(1).setStatus(1)
                        .setLocation("Living room").setMode(router.basic.model).setFwversion(router.basic.soft_ver)
                        .setIpaddr("127.0.0.1"))
                .build();
        features = new MeshFeatures(router, this);
    }

    /** The reply to one request, or null when it is not a Nova mesh request. */
    byte[] answer(int type, byte[] body) {
        byte[] more = features.answer(type, body);
        if (more != null) return more;
        try {
            switch (type) {
                case 0x1100: // the mesh nodes and their state
                    return nodes.toByteArray();
                case 0x1101: { // grant the add of waiting nodes (opt 1): they join
                    Node.MeshNodeList.Builder b = nodes.toBuilder();
                    for (Node.MxpManage m : Node.MxpManageList.parseFrom(BytesUtils.subBytes(body, 8)).getMxpList()) {
                        for (int i = 0; i < b.getNodeCount(); i++) {
                            if (m.getOpt() == 1 && b.getNode(i).getSerialNum().equals(m.getSerialNum())) {
                                b.setNode(i, b.getNode(i).toBuilder().setRole(0).setStatus(1));
                            }
                        }
                    }
                    nodes = b.build();
                    return new byte[0];
                }
                case 0x1107: { // manual add by serial number: the node joins
                    Node.ManualNodeInfo info = Node.ManualNodeInfo.parseFrom(BytesUtils.subBytes(body, 8));
                    String serial = info.getSerialNumMd5();
                    manualAdds.add(serial);
                    if (find(serial) == null) {
                        nodes = nodes.toBuilder().addNode(Node.MxpInfo.newBuilder().setSerialNum(serial).setSn(serial)
                                .setRole(0).setStatus(1).setIpaddr("127.0.0.2")).build();
                    }
                    return new byte[0];
                }
                case 0x1105: { // the result of an add: done (a JSON body, as the app's parser
                    // reads it) once the node has joined
                    Node.MxpInfo node = find(Node.MxpInfo.parseFrom(body).getSerialNum());
                    return node != null && node.getRole() != 2 ? router.json(new HashMap<>()) : null;
                }
                case 0x1204: { // the WAN link as set (legacy.wanCfg): a PPPoE account the ISP does not
                    // know is refused, else the link is up
                    Wan.WanPortCfg wan = router.legacy.wanCfg.getWan(0);
                    boolean refused = wan.getMode() == 2 && !(wan.getAdsl().getUname().equals(ispAccount)
                            && wan.getAdsl().getPasswd().equals(ispPassword));
                    return Wan.nWanDiag.newBuilder().addDiags(Wan.WanDiag.newBuilder().setIdx(0)
                            .setErrcode(refused ? Wan.MESH_CONN_ERR.AUTH_ERROR : Wan.MESH_CONN_ERR.SUCCESS)
                            .setStatus(refused ? Wan.MESH_CONN_STA.DISCONNECT : Wan.MESH_CONN_STA.CONNECTED))
                            .build().toByteArray();
                }
                case 0x1005: // the mesh's id and password
                    return BasicInfo.MeshIdInfo.newBuilder().setMeshId(router.basic.mesh_id == null ? "" : router.basic.mesh_id)
                            .setMeshPwd(meshPassword).build().toByteArray();
                case 0x1106: // upgrade the nodes: accepted, the download starts
                    upgrade = UcMOlUpgrade.fw_multi_upgrade_info_t.parseFrom(body);
                    return UcMOlUpgrade.fw_multi_upgrade_info_t.newBuilder().setOp(0).setOpDuration(60)
                            .setDownload(UcMOlUpgrade.fw_download_info_t.newBuilder().setFwSize(100).setRecved(0))
                            .build().toByteArray();
                default:
                    if (settings.containsKey(type)) {
                        return stamped(settings.get(type)).toByteArray();
                    }
                    Integer get = setToGet.get(type);
                    if (get == null) return null;
                    Message kept = settings.get(get);
                    boolean timed = kept.getDescriptorForType().findFieldByName("timestamp") != null;
                    settings.put(get, kept.getParserForType().parseFrom(timed ? BytesUtils.subBytes(body, 8) : body));
                    return new byte[0];
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** A setting as the router sends it: stamped with the time, where the message has a time. */
    private static Message stamped(Message m) {
        com.google.protobuf.Descriptors.FieldDescriptor time = m.getDescriptorForType().findFieldByName("timestamp");
        return time == null || m.hasField(time) ? m : m.toBuilder().setField(time, System.currentTimeMillis()).build();
    }

    void keep(int set, int get, Message initial) {
        setToGet.put(set, get);
        settings.put(get, initial);
    }

    /** The setting that the given request reads. */
    @SuppressWarnings("unchecked")
    public <T extends Message> T setting(int getType) {
        return (T) settings.get(getType);
    }

    Node.MxpInfo find(String serial) {
        for (Node.MxpInfo n : nodes.getNodeList()) {
            if (n.getSerialNum().equals(serial)) return n;
        }
        return null;
    }
}
