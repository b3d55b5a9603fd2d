package com.obrelor.router.app.activity.Anew.Mesh.ConnectDevGroup;

import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

/**
 * The family data AddNewGroupActivity works on: the devices of the user group and the family
 * rules last loaded (both kept by the socket library's NetWorkUtils, as the family pages keep
 * them, in lists the screen adds to) and the client being put into a new group.
 */
public class FamilyDataHolder {

    private static Onhosts.hostInfo currentHost;

    public static List<Family.DeviceInfo> getDeviceList() {
        return NetWorkUtils.getInstence().getAllDev();
    }

    public static List<Family.familyRule> getRuleList() {
        return NetWorkUtils.getInstence().getFamilyRules();
    }

    public static void setCurrentHost(Onhosts.hostInfo host) {
        currentHost = host;
    }

    public static Onhosts.hostInfo getCurrentHost() {
        return currentHost;
    }
}
