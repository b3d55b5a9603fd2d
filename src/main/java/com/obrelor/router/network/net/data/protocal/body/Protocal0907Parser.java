/*
 * Wraps a UcMRubNet.globel_mac_filter message, starting from an empty one, and exposes its enable,
 * MAC mode and supported-mode values. Until a value is set, the getters return the protobuf
 * defaults.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMRubNet;

public class Protocal0907Parser extends BaseProtoBufParser {
    public UcMRubNet.globel_mac_filter globel_mac_filter_2 = UcMRubNet.globel_mac_filter.newBuilder()
            .build();


    public int getEnable() {
        return globel_mac_filter_2.getEnable();
    }

    public boolean hasEnable() {
        return globel_mac_filter_2.hasEnable();
    }

    /**
     * Protobuf messages are immutable, so each setter copies the message into a builder, changes
     * one field and replaces the stored message. hasEnable becomes true after this call.
     */
    public void setEnable(int enable) {
        globel_mac_filter_2 = globel_mac_filter_2.toBuilder().setEnable(enable).build();
    }

    public int getMacMode() {
        return globel_mac_filter_2.getMacMode();
    }

    public void setMacMode(int macmode) {
        globel_mac_filter_2 = globel_mac_filter_2.toBuilder().setMacMode(macmode).build();
    }

    public int getMacSurportMode() {
        return globel_mac_filter_2.getSuptMacMode();
    }

}
