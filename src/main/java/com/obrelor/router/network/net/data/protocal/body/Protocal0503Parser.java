package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0503: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0503Parser extends BaseProtoBufParser {
    private List<Integer> enable = new ArrayList<>();
    private int limitRate;
    private int limitTime;
    private int maxLimit;
    private List<Boolean> passwd = new ArrayList<>();
    private List<String> prefix = new ArrayList<>();
    private ArrayList<Integer> ratetToptions = new ArrayList<>();
    private List<Boolean> ssid = new ArrayList<>();
    private ArrayList<Integer> timeoptions = new ArrayList<>();
    /** The reply's message; mGuestDetails holds its guest networks one by one. */
    public UcMWifi.proto_guest_info guest_info;
    public Protocal0503Parser.GuestDetail[] mGuestDetails = new Protocal0503Parser.GuestDetail[0];

    /** Whether the guest network of the 2.4 GHz band (is24g) or of the 5 GHz band is on: 1 or 0. */
    public int getEnable(boolean is24g) {
        GuestDetail detail = band(is24g);
        return detail == null ? 0 : detail.guest_enable;
    }

    /** The guest network name of the 2.4 GHz band (is24g) or of the 5 GHz band. */
    public String getSsid(boolean is24g) {
        GuestDetail detail = band(is24g);
        return detail == null ? "" : detail.Guest_ssid;
    }

    private GuestDetail band(boolean is24g) {
        UcMWifi.WIFI_TYPE type = is24g ? UcMWifi.WIFI_TYPE.WIFI_2G : UcMWifi.WIFI_TYPE.WIFI_5G;
        for (GuestDetail detail : mGuestDetails) {
            if (detail.type == type) {
                return detail;
            }
        }
        return null;
    }

    public Integer getEnable(int index) {
        return enable.get(index);
    }

    public int getLimitRate() {
        return limitRate;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public Boolean getPasswd(int index) {
        return passwd.get(index);
    }

    public String getPrefix(int index) {
        return prefix.get(index);
    }

    public ArrayList<Integer> getRatetToptions() {
        return ratetToptions;
    }

    public Boolean getSsid(int index) {
        return ssid.get(index);
    }

    public ArrayList<Integer> getTimeoptions() {
        return timeoptions;
    }

    /** Sets the value of one row (the 2.4 GHz row when is24g, else the 5 GHz row). */
    public Protocal0503Parser setEnable(boolean is24g, Integer value) {
        while (enable.size() <= (is24g ? 0 : 1)) enable.add(null);
        enable.set((is24g ? 0 : 1), value);
        return this;
    }

    public Protocal0503Parser setLimitRate(int limitRate) {
        this.limitRate = limitRate;
        return this;
    }

    public Protocal0503Parser setLimitTime(int limitTime) {
        this.limitTime = limitTime;
        return this;
    }

    /** Sets the value of one row (the 2.4 GHz row when is24g, else the 5 GHz row). */
    public Protocal0503Parser setPasswd(boolean is24g, Boolean value) {
        while (passwd.size() <= (is24g ? 0 : 1)) passwd.add(null);
        passwd.set((is24g ? 0 : 1), value);
        return this;
    }

    /** Sets the value of one row (the 2.4 GHz row when is24g, else the 5 GHz row). */
    public Protocal0503Parser setSsid(boolean is24g, Boolean value) {
        while (ssid.size() <= (is24g ? 0 : 1)) ssid.add(null);
        ssid.set((is24g ? 0 : 1), value);
        return this;
    }

    public static class GuestDetail implements java.io.Serializable {
        public String Guest_ssid = "";
        public int guest_enable;
        public String guest_passwd = "";
        public UcMWifi.WIFI_TYPE type;
    }
}
