package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.List;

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
    public String guest_info = "";
    public List<Protocal0503Parser.GuestDetail> mGuestDetails = new ArrayList<>();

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

    public void setEnable(List<Integer> enable) {
        this.enable = enable;
    }

    public void setLimitRate(int limitRate) {
        this.limitRate = limitRate;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public static class GuestDetail {
    }
}
