package com.obrelor.router.app.model;

import java.io.Serializable;

/**
 * A client of the router as the first version's screens show it: its MAC, host name, alias, kind
 * of device, speed limits in KB/s (-1: no limit) and access state. Screens pass it in the
 * "host" extra.
 */
public class Host implements Serializable {

    private String mac;
    private String hostName;
    private String alias;
    private String ip;
    private int deviceType;
    private int downLimit = -1;
    private int upLimit = -1;
    private int accessType;
    private int accessState;
    private boolean accessControl;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /** A client is known to the router by its MAC. */
    public String getId() {
        return mac;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** The alias when one is set, else the host name. */
    public String getName() {
        return alias != null && alias.length() > 0 ? alias : hostName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDownLimit() {
        return downLimit;
    }

    public void setDownLimit(int downLimit) {
        this.downLimit = downLimit;
    }

    public int getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(int upLimit) {
        this.upLimit = upLimit;
    }

    public int getDownloadLimit() {
        return downLimit;
    }

    public int getUploadLimit() {
        return upLimit;
    }

    /** 2: a wireless client (other values: wired). */
    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    /** 1: the client may reach the internet. */
    public int getAccessState() {
        return accessState;
    }

    public void setAccessState(int accessState) {
        this.accessState = accessState;
    }

    /** The router can block this client's internet access. */
    public boolean hasAccessControl() {
        return accessControl;
    }

    public void setAccessControl(boolean accessControl) {
        this.accessControl = accessControl;
    }
}
