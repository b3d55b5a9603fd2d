/*
 * Holds a list of UcMWifi.EmNodeWpsInfo messages in a public field with a getter and setter. The
 * setter stores the given list itself, so later changes to that list show here.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

import java.util.List;

public class Protocal0515Parser extends BaseProtoBufParser {

    public List<UcMWifi.EmNodeWpsInfo> getNodeWpsInfos() {
        return nodeWpsInfos;
    }

    public void setNodeWpsInfos(List<UcMWifi.EmNodeWpsInfo> nodeWpsInfos) {
        this.nodeWpsInfos = nodeWpsInfos;
    }

    public List<UcMWifi.EmNodeWpsInfo> nodeWpsInfos;
}
