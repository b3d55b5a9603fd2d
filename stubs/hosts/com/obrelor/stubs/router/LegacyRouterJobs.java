// Stand-in router, the legacy router pages' part: the settings the pages of an older router (not
// EasyMesh) read and write whose requests StandInRouter does not pair by itself (a get that carries
// a body, a get and a set under different types), kept in memory. StandInRouter hands it each
// request after EasyMeshRouter; it answers the types below and leaves the rest to StandInRouter.
package com.obrelor.stubs.router;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMEnergy;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMHandQos;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSafeCheck;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.BytesUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class LegacyRouterJobs {

    /** Parental control rules by device MAC. */
    public final Map<String, UcMParentControl.parent_control_rule> parentRules = new LinkedHashMap<>();

    /** Bandwidth control: off; the WAN line's 100 Mbps down, 50 up (in KB). */
    public volatile Advance.QosRule qos = Advance.QosRule.newBuilder().setStatus(false)
            .addWan(Advance.SingleRule.newBuilder().setUp(50 * 1024).setDown(100 * 1024)).build();
    /** The connection the WAN line offers, as the router's detection finds it: 0 DHCP, 1 static, 2 PPPoE. */
    public volatile int wanLineType = 0;
    /** The WAN types of the line's connections, by wanLineType. */
    private static final UcMWan.NETWORKTYPE[] LINE_TYPES = {UcMWan.NETWORKTYPE.DYNAMIC, UcMWan.NETWORKTYPE.STATIC, UcMWan.NETWORKTYPE.ADSL};
    /** The SIM card of a 4G router; null: the router has none (a test's stored 0x0608 answers). */
    public volatile LegacySimCard sim;
    /** The radio bands of a 4G router; null: none (a test's stored 0x0113 answers). */
    public volatile LegacyLteBands bands;
    /** The clients' speed limits (hand QoS) by MAC: rates in KB/s. */
    public final Map<String, UcMHandQos.hand_qos_rule> handQos = new LinkedHashMap<>();
    /** Static routes: the WAN's own (automatic) route. */
    public volatile Advance.StaticRouterList staticRoutes = Advance.StaticRouterList.newBuilder()
            .addRule(Advance.StaticRouterRule.newBuilder().setAutoRule(1).setRuleid(1).setIp("0.0.0.0").setMask("0.0.0.0")
                    .setGateway("10.0.0.1").setWanInterface(0))
            .build();
    /** Internet settings: one WAN port, automatic address and DNS. */
    public volatile Wan.WanCfg wanCfg = Wan.WanCfg.newBuilder().setWanNum(1)
            .addWan(Wan.WanPortCfg.newBuilder().setIdx(0).setMode(0)
                    .setDhcp(Wan.DynamicCfg.newBuilder().setDns(Wan.WanDnsCfg.newBuilder().setAutomic(true))))
            .build();

    /** The WAN port of an older router: automatic address, connected (status 3, no error). */
    public volatile UcMWan.proto_wan_basic_info wanBasic = UcMWan.proto_wan_basic_info.newBuilder()
            .addWan(UcMWan.proto_wan_basic_detail.newBuilder().setInterface(1).setType(UcMWan.NETWORKTYPE.DYNAMIC).setMtu(1500)
                    .setOnlineTime(3600)
                    .setWanStatus(UcMWan.proto_wan_staus.newBuilder().setSta(3).setErr(0))
                    .setNetaddrInfo(UcMWan.proto_net_addr_info.newBuilder().setIpAddr("10.0.0.2").setNetmask("255.255.255.0")
                            .setGateway("10.0.0.1").setPrimaryDns("10.0.0.1").setBackupDns("")))
            .build();

    /** Whether a cable is in the WAN port: without one the port's status is 0. */
    public boolean cable() {
        return wanBasic.getWan(0).getWanStatus().getSta() != 0;
    }

    /** Puts a cable in the WAN port (the port connects) or takes it out. */
    public synchronized void cable(boolean in) {
        wanBasic = wanBasic.toBuilder().setWan(0, wanBasic.getWan(0).toBuilder()
                .setWanStatus(UcMWan.proto_wan_staus.newBuilder().setSta(in ? 3 : 0).setErr(0))).build();
    }

    /** The Wi-Fi off schedule: off, 23:00 to 7:00 (minutes of the day), no days (a bit a day). */
    public volatile UcMEnergy.energy_timer wifiTimer = UcMEnergy.energy_timer.newBuilder().setStatus(0)
            .setStartTime(23 * 60).setEndTime(7 * 60).setDay(0).build();

    /** The newer firmware the router offers ("": none). */
    public volatile String newFirmware = "";
    /** Whether the router has started to upgrade (after the download, which a status query starts). */
    public volatile boolean upgrading;
    /** The code the router refuses the upgrade with (0: none; 9: not enough memory). */
    public volatile int upgradeRefusal;
    private int statusQueries;
    /** The visit records: one for each client the router has seen join (0x0904 clears them). */
    public final java.util.List<String> visits = new java.util.ArrayList<>();
    private final java.util.Set<String> seen = new java.util.HashSet<>();

    /** The auto-protection states (login, Wi-Fi, DNS, attacks; 1 on): the DNS is not guarded. */
    public final int[] guards = {1, 1, 0, 1};

    private final StandInRouter router;

    LegacyRouterJobs(StandInRouter router) {
        this.router = router;
    }

    /** The reply to one request, or null when it is none of these. */
    byte[] answer(int type, byte[] body) {
        try {
            byte[] simReply = sim == null ? null : sim.answer(type, body);
            if (simReply != null) return simReply;
            byte[] bandReply = bands == null ? null : bands.answer(type, body);
            if (bandReply != null) return bandReply;
            switch (type) {
                case 0x0C00: { // parental control of one device
                    UcMParentControl.parent_control_get_param get = UcMParentControl.parent_control_get_param.parseFrom(body);
                    UcMParentControl.parent_control_info.Builder info = UcMParentControl.parent_control_info.newBuilder();
                    synchronized (parentRules) {
                        UcMParentControl.parent_control_rule rule = parentRules.get(get.getMac());
                        // a device with no rule yet has the router's default one, switched off
                        info.addRule(rule != null ? rule : UcMParentControl.parent_control_rule.newBuilder()
                                .setMac(get.getMac()).setPcFlag(0).setDays("1#2#3#4#5#6#7").setTimeDesc("19:00-21:00")
                                .setRestricted(0).setUrls("").build());
                    }
                    return info.build().toByteArray();
                }
                case 0x0C01: { // set a device's parental control
                    UcMParentControl.parent_control_set_param set = UcMParentControl.parent_control_set_param.parseFrom(body);
                    synchronized (parentRules) {
                        parentRules.put(set.getRule().getMac(), set.getRule());
                    }
                    return new byte[0];
                }
                case 0x1708: // bandwidth control
                    return qos.toByteArray();
                case 0x1709:
                    qos = Advance.QosRule.parseFrom(timed(body));
                    return new byte[0];
                case 0x0B00: { // speed limits: every client's, or the one of a MAC
                    UcMHandQos.hand_qos_get_param get = UcMHandQos.hand_qos_get_param.parseFrom(body);
                    UcMHandQos.hand_qos_info.Builder info = UcMHandQos.hand_qos_info.newBuilder();
                    synchronized (handQos) {
                        for (UcMHandQos.hand_qos_rule rule : handQos.values()) {
                            if (get.getOpt() == UcMHandQos.hand_qos_get_param_opt.HAND_QOS_OPT_GET_ALL
                                    || rule.getMacAddr().equalsIgnoreCase(get.getMac())) info.addRule(rule);
                        }
                    }
                    // a device with no limit set has its rule read as unlimited
                    if (get.getOpt() != UcMHandQos.hand_qos_get_param_opt.HAND_QOS_OPT_GET_ALL && info.getRuleCount() == 0) {
                        info.addRule(UcMHandQos.hand_qos_rule.newBuilder().setMacAddr(get.getMac()).setEnable(0));
                    }
                    return info.build().toByteArray();
                }
                case 0x0B01: // set clients' speed limits: each in place of its MAC's
                    synchronized (handQos) {
                        for (UcMHandQos.hand_qos_set_param set : UcMHandQos.hand_qos_set_info.parseFrom(body).getSetRuleList()) {
                            handQos.put(set.getRule().getMacAddr().toUpperCase(), set.getRule());
                        }
                    }
                    return new byte[0];
                case 0x1711: // static routes
                    return staticRoutes.toByteArray();
                case 0x1712:
                    staticRoutes = Advance.StaticRouterList.parseFrom(timed(body));
                    return new byte[0];
                case 0x1202: // internet settings of the WAN ports
                    return wanCfg.toByteArray();
                case 0x1200: { // the WAN ports' live status: each port of wanCfg up, with the
                    // address and DNS its ISP gave
                    Wan.WanStatus.Builder status = Wan.WanStatus.newBuilder().setSta(1);
                    for (Wan.WanPortCfg port : wanCfg.getWanList()) {
                        status.addWan(Wan.WanPortStatus.newBuilder().setIdx(port.getIdx()).setMode(port.getMode())
                                .setIpaddr("10.0.0.2").setMask("255.255.255.0").setGateway("10.0.0.1")
                                .setDns1("10.0.0.1").setDns2("0.0.0.0"));
                    }
                    return status.build().toByteArray();
                }
                case 0x1201:
                    wanCfg = Wan.WanCfg.parseFrom(timed(body));
                    return new byte[0];
                case 0x0603: // the connection type found on the WAN line, as the set-up's parser holds it
                    // -2: no cable in the WAN port, nothing to find
                    int found = cable() ? wanLineType : -2;
                    return router.json(java.util.Collections.singletonMap("set_guide_Status", new int[]{found}));
                case 0x0601: // the WAN ports
                    return wanBasic.toByteArray();
                case 0x0600: { // set the WAN ports (their status stays the router's)
                    UcMWan.proto_wan_basic_info set = UcMWan.proto_wan_basic_info.parseFrom(body);
                    UcMWan.proto_wan_basic_info.Builder b = wanBasic.toBuilder().clearWan();
                    for (int i = 0; i < set.getWanCount(); i++) {
                        UcMWan.proto_wan_basic_detail.Builder wan = set.getWan(i).toBuilder();
                        if (i < wanBasic.getWanCount()) wan.setWanStatus(wanBasic.getWan(i).getWanStatus());
                        // a port with its cable in connects once set to the type its line offers
                        if (i == 0 && wan.getWanStatus().getSta() != 0 && lineType(wan.getType()) == LINE_TYPES[wanLineType]) {
                            wan.setWanStatus(UcMWan.proto_wan_staus.newBuilder().setSta(3).setErr(0));
                        }
                        b.addWan(wan);
                    }
                    wanBasic = b.build();
                    return new byte[0];
                }
                case 0x0200: { // a client's nickname: the host list shows it
                    UcDev.nickname_info_t info = UcDev.nickname_info_t.parseFrom(body);
                    synchronized (router.easyMesh) {
                        UcMOlHost.ol_host_common_ack hosts = router.easyMesh.hosts;
                        UcMOlHost.ol_host_common_ack_info.Builder list = hosts.getInfo().toBuilder();
                        for (UcDev.name_pair_t pair : info.getNamePairsList()) {
                            for (int i = 0; i < list.getHostCount(); i++) {
                                if (list.getHost(i).getMac().equalsIgnoreCase(pair.getId())) {
                                    list.setHost(i, list.getHost(i).toBuilder().setHostName(pair.getNickname()));
                                }
                            }
                        }
                        router.easyMesh.hosts = hosts.toBuilder().setInfo(list).build();
                    }
                    return new byte[0];
                }
                case 0x0702: { // the Wi-Fi off schedule, as the page's parser holds it
                    Map<String, Object> timer = new java.util.HashMap<>();
                    timer.put("status", wifiTimer.getStatus() == 1);
                    timer.put("start_time", wifiTimer.getStartTime());
                    timer.put("end_time", wifiTimer.getEndTime());
                    timer.put("day", wifiTimer.getDay());
                    return router.json(timer);
                }
                case 0x0703: // set it: the reply holds the schedule as set
                    wifiTimer = UcMEnergy.energy_timer.parseFrom(body);
                    return answer(0x0702, new byte[0]);
                case 0x0324: // the tools box's update info: the same
                case 0x0318: { // the newer firmware, as JSON
                    Map<String, Object> info = new java.util.HashMap<>();
                    info.put("new_fw_ver", newFirmware);
                    info.put("description", newFirmware.isEmpty() ? new String[0] : new String[]{"Fixes and improvements"});
                    return router.json(info);
                }
                case 0x031C: { // upgrade status: the first query starts the download, the next ones find it done
                    Map<String, Object> status = new java.util.HashMap<>();
                    Map<String, Object> progress = new java.util.HashMap<>();
                    boolean downloading = statusQueries++ == 0;
                    progress.put("fw_size", 1000);
                    progress.put("recved", downloading ? 500 : 1000);
                    progress.put("sec_left", downloading ? 1 : 0);
                    status.put("status", downloading ? 2 : 3);
                    status.put("update_status", progress);
                    upgrading = !downloading;
                    return router.json(status);
                }
                case 0x0D00: { // the safety check, as JSON: the admin and Wi-Fi passwords' states
                    Map<String, Object> check = new java.util.HashMap<>();
                    String admin = router.password;
                    // 0 the initial one (the account's name), 1 weak (shorter than 8), 272 good
                    check.put("auth_pwd_sta", admin.equals(router.account) ? 0 : admin.length() < 8 ? 1 : 272);
                    check.put("wifi_24_pwd_sta", wifiPasswordState(0));
                    check.put("wifi_50_pwd_sta", wifiPasswordState(1));
                    return router.json(check);
                }
                case 0x0D01: // DNS optimisation: the router guards its DNS from then on
                    guards[2] = 1;
                    return new byte[0];
                case 0x0D02: { // the auto-protection states
                    UcMSafeCheck.guard_info.Builder info = UcMSafeCheck.guard_info.newBuilder();
                    for (int g : guards) info.addAutoState(g);
                    return info.build().toByteArray();
                }
                case 0x0D03: { // set the auto-protection states
                    java.util.List<Integer> states = UcMSafeCheck.guard_info.parseFrom(body).getAutoStateList();
                    for (int i = 0; i < guards.length && i < states.size(); i++) guards[i] = states.get(i);
                    return new byte[0];
                }
                case 0x0903: { // the visit records, as the messages page's parser holds them
                    java.util.List<Map<String, String>> msgs = new java.util.ArrayList<>();
                    synchronized (visits) {
                        for (UcMOlHost.ol_host_dev host : router.easyMesh.hosts.getInfo().getHostList()) {
                            if (seen.add(host.getMac().toUpperCase())) {
                                visits.add(host.getHostName() + " (" + host.getMac() + ") joined the network");
                            }
                        }
                        for (String visit : visits) msgs.add(java.util.Collections.singletonMap("msg", visit));
                    }
                    return router.json(java.util.Collections.singletonMap("msgs", msgs));
                }
                case 0x0904: // clear the visit records
                    synchronized (visits) {
                        visits.clear();
                    }
                    return new byte[0];
                default:
                    return null;
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The connection a WAN type runs over: a Russian ISP's PPPoE over PPPoE, its PPTP and L2TP over the address the line gives. */
    private static UcMWan.NETWORKTYPE lineType(UcMWan.NETWORKTYPE type) {
        switch (type) {
            case RUSSIA_ADSL:
                return UcMWan.NETWORKTYPE.ADSL;
            case RUSSIA_PPTP:
            case RUSSIA_L2TP:
                return UcMWan.NETWORKTYPE.DYNAMIC;
            default:
                return type;
        }
    }

    /** A band's Wi-Fi password: 0 none, 1 weak (letters only or digits only), 2 good. */
    private int wifiPasswordState(int band) {
        if (router.wifi.getWifiDetailCount() <= band) return 0;
        String pwd = router.wifi.getWifiDetail(band).getPasswd();
        if (pwd.isEmpty()) return 0;
        return pwd.matches("[A-Za-z]+|[0-9]+") ? 1 : 2;
    }

    /** The message after the 8-byte time that set commands put first. */
    private static byte[] timed(byte[] body) {
        return body.length < 8 ? body : BytesUtils.subBytes(body, 8);
    }
}
