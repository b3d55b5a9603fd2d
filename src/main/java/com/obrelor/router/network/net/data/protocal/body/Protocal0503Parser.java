package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

import java.util.ArrayList;

/**
 * Reply 0x0503: the guest networks (guest_info, the message the router sends and takes back),
 * their bands one by one in mGuestDetails, and the read and write helpers the pages use for the
 * 2.4 GHz band (is24g) or the 5 GHz band. The setters change guest_info, which the pages send.
 */
public class Protocal0503Parser extends BaseProtoBufParser {
    public UcMWifi.proto_guest_info guest_info = UcMWifi.proto_guest_info.getDefaultInstance();
    public Protocal0503Parser.GuestDetail[] mGuestDetails = new Protocal0503Parser.GuestDetail[0];

    /** Fills mGuestDetails from guest_info. */
    public void fillDetails() {
        mGuestDetails = new GuestDetail[guest_info.getGuestDetailCount()];
        for (int i = 0; i < mGuestDetails.length; i++) {
            UcMWifi.proto_guest_detail d = guest_info.getGuestDetail(i);
            GuestDetail g = new GuestDetail();
            g.Guest_ssid = d.getGuestSsid();
            g.guest_enable = d.getGuestEnable();
            g.guest_passwd = d.getGuestPasswd();
            g.type = d.getType();
            mGuestDetails[i] = g;
        }
    }

    private int band(boolean is24g) {
        UcMWifi.WIFI_TYPE type = is24g ? UcMWifi.WIFI_TYPE.WIFI_2G : UcMWifi.WIFI_TYPE.WIFI_5G;
        for (int i = 0; i < guest_info.getGuestDetailCount(); i++) {
            if (guest_info.getGuestDetail(i).getType() == type) {
                return i;
            }
        }
        return -1;
    }

    private UcMWifi.proto_guest_detail detail(boolean is24g) {
        int i = band(is24g);
        return i < 0 ? UcMWifi.proto_guest_detail.getDefaultInstance() : guest_info.getGuestDetail(i);
    }

    /** Replaces the band's guest network (adding it when the router listed none for the band). */
    private Protocal0503Parser setDetail(boolean is24g, UcMWifi.proto_guest_detail.Builder detail) {
        int i = band(is24g);
        detail.setType(is24g ? UcMWifi.WIFI_TYPE.WIFI_2G : UcMWifi.WIFI_TYPE.WIFI_5G);
        guest_info = i < 0 ? guest_info.toBuilder().addGuestDetail(detail).build()
                : guest_info.toBuilder().setGuestDetail(i, detail).build();
        fillDetails();
        return this;
    }

    /** 1 when the band's guest network is on, else 0. */
    public int getEnable(boolean is24g) {
        return detail(is24g).getGuestEnable();
    }

    public String getSsid(boolean is24g) {
        return detail(is24g).getGuestSsid();
    }

    public String getPasswd(boolean is24g) {
        return detail(is24g).getGuestPasswd();
    }

    /** The fixed start of the band's guest network name, or "". */
    public String getPrefix(boolean is24g) {
        return detail(is24g).getPrefix();
    }

    public Protocal0503Parser setEnable(boolean is24g, int enable) {
        return setDetail(is24g, detail(is24g).toBuilder().setGuestEnable(enable));
    }

    public Protocal0503Parser setSsid(boolean is24g, String ssid) {
        return setDetail(is24g, detail(is24g).toBuilder().setGuestSsid(ssid));
    }

    public Protocal0503Parser setPasswd(boolean is24g, String passwd) {
        return setDetail(is24g, detail(is24g).toBuilder().setGuestPasswd(passwd));
    }

    /** The guests' speed limit (0 for none). */
    public int getLimitRate() {
        return guest_info.getLimitRate();
    }

    /** How long the guest network stays on, in minutes (0 for always). */
    public int getLimitTime() {
        return guest_info.getTimeout();
    }

    public int getMaxLimit() {
        return guest_info.getMaxLimit();
    }

    /** The speed limits the router offers. */
    public ArrayList<Integer> getRatetToptions() {
        return new ArrayList<>(guest_info.getRateOptionsList());
    }

    /** The durations the router offers, in minutes. */
    public ArrayList<Integer> getTimeoptions() {
        return new ArrayList<>(guest_info.getTimeOptionsList());
    }

    public Protocal0503Parser setLimitRate(int limitRate) {
        guest_info = guest_info.toBuilder().setLimitRate(limitRate).build();
        return this;
    }

    public Protocal0503Parser setLimitTime(int limitTime) {
        guest_info = guest_info.toBuilder().setTimeout(limitTime).build();
        return this;
    }

    public static class GuestDetail implements java.io.Serializable {
        public String Guest_ssid = "";
        public int guest_enable;
        public String guest_passwd = "";
        public UcMWifi.WIFI_TYPE type;
    }
}
