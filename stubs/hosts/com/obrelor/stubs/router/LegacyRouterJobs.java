// Stand-in router, the legacy router pages' part: the settings the pages of an older router (not
// EasyMesh) read and write whose requests StandInRouter does not pair by itself (a get that carries
// a body, a get and a set under different types), kept in memory. StandInRouter hands it each
// request after EasyMeshRouter; it answers the types below and leaves the rest to StandInRouter.
package com.obrelor.stubs.router;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.BytesUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class LegacyRouterJobs {

    /** Parental control rules by device MAC. */
    public final Map<String, UcMParentControl.parent_control_rule> parentRules = new LinkedHashMap<>();

    /** Bandwidth control (off, no limits). */
    public volatile Advance.QosRule qos = Advance.QosRule.newBuilder().setStatus(false).setUp(0).setDown(0).build();
    /** Static routes (none). */
    public volatile Advance.StaticRouterList staticRoutes = Advance.StaticRouterList.newBuilder().setTimestamp(0).build();
    /** Internet settings: one WAN port, automatic address and DNS. */
    public volatile Wan.WanCfg wanCfg = Wan.WanCfg.newBuilder().setWanNum(1).setType(1)
            .addWan(Wan.WanPortCfg.newBuilder().setIdx(0).setMode(1)
                    .setDhcp(Wan.DynamicCfg.newBuilder().setDns(Wan.WanDnsCfg.newBuilder().setAutomic(true))))
            .build();

    private final StandInRouter router;

    LegacyRouterJobs(StandInRouter router) {
        this.router = router;
    }

    /** The reply to one request, or null when it is none of these. */
    byte[] answer(int type, byte[] body) {
        try {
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
                case 0x1711: // static routes
                    return staticRoutes.toByteArray();
                case 0x1712:
                    staticRoutes = Advance.StaticRouterList.parseFrom(timed(body));
                    return new byte[0];
                case 0x1202: // internet settings of the WAN ports
                    return wanCfg.toByteArray();
                case 0x1201:
                    wanCfg = Wan.WanCfg.parseFrom(timed(body));
                    return new byte[0];
                default:
                    return null;
            }
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The message after the 8-byte time that set commands put first. */
    private static byte[] timed(byte[] body) {
        return body.length < 8 ? body : BytesUtils.subBytes(body, 8);
    }
}
