/*
 * Holds one host row with its online state and the accessors that the pages use. String fields
 * default to "" rather than null. compareTo sorts online hosts ahead of offline ones and then by
 * display name, ignoring case. The display name is the alias when it is non-empty, and the
 * reported host name otherwise.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.cloud.CmdRouterListAResult;

import java.io.Serializable;

/**
 * One host seen by the router (online or offline), as listed by the 0x1000/0x1001/0x1005 replies.
 * online_time is -100 when unknown.
 */
public class OlHostDev implements Serializable, Comparable<OlHostDev> {
    public int id;
    public String mac = "";
    public String ip = "";
    public String host_name = "";
    public String host_alias = "";
    public String factory_name = "";
    public String access_sn = "";
    public int access_type;
    public int online_time = -100;
    public int curr_down_rate;
    public int curr_up_rate;
    public int pc_flag;
    public int restricted;
    public int trust;
    public int notify_enable;
    public String days = "";
    public String time_desc = "";
    public String urls = "";
    /**
     * New rows start as ONLINE; a row for an offline host needs setState(OFFLINE) before it will
     * sort after the online ones.
     */
    public CmdRouterListAResult.DevInfo.OnlineState state = CmdRouterListAResult.DevInfo.OnlineState.ONLINE;

    /**
     * Leaves every field at its default: empty strings, zero ints, online_time -100 and the ONLINE
     * state.
     */
    public OlHostDev() {
    }

    /** A row made by the app itself; count is the number of reply fields such a row carries. */
    public OlHostDev(int count) {
    }

    public int getId() { return id; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getIp() { return ip; }
    public String getHost_alias() { return host_alias; }
    /** The alias the user gave, else the name the host reports. */
    public String getHostDeviceName() { return host_alias != null && !host_alias.isEmpty() ? host_alias : host_name; }
    public String getDeviceFactoryName() { return factory_name; }
    public String getAccess_sn() { return access_sn; }
    public int getAccess_type() { return access_type; }
    public int getOnline_time() { return online_time; }
    public void setOnline_time(int online_time) { this.online_time = online_time; }
    public int getCurr_down_rate() { return curr_down_rate; }
    public int getCurr_up_rate() { return curr_up_rate; }
    public int getPc_flag() { return pc_flag; }
    public void setPc_flag(int pc_flag) { this.pc_flag = pc_flag; }
    public int getRestricted() { return restricted; }
    public void setRestricted(int restricted) { this.restricted = restricted; }
    public int getTrust() { return trust; }
    public String getTime_desc() { return time_desc; }
    public void setTime_desc(String time_desc) { this.time_desc = time_desc; }
    public void setDays(String days) { this.days = days; }
    public void setUrls(String urls) { this.urls = urls; }
    public CmdRouterListAResult.DevInfo.OnlineState getState() { return state; }
    public void setState(CmdRouterListAResult.DevInfo.OnlineState state) { this.state = state; }
    /**
     * Only ONLINE counts, so a null state sorts with the offline hosts.
     */
    public boolean isOnline() { return state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE; }
    public int getNotify_enable() { return notify_enable; }
    public void setNotify_enable(int notify_enable) { this.notify_enable = notify_enable; }

    /** Online hosts first, then by name. */
    @Override
    public int compareTo(OlHostDev o) {
        // When one host is online and the other is not, the online one comes first (-1, or 1 the
        // other way round), whatever the names.
        if (isOnline() != o.isOnline()) return isOnline() ? -1 : 1;
        // String.valueOf turns a null name into "null" instead of throwing; "alice" sorts before
        // "Bob" because case is ignored.
        return String.valueOf(getHostDeviceName()).compareToIgnoreCase(String.valueOf(o.getHostDeviceName()));
    }
}
