package com.obrelor.base.database.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.obrelor.base.database.converter.FloatConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One speed test of a router (sn) by an account, kept in table_speed and keyed by its time. The
 * app list holds the phone's upload, download and delay; the router list the router's.
 */
@Entity(tableName = "table_speed")
@TypeConverters(FloatConverter.class)
public class SpeedHistory implements Serializable {

    @PrimaryKey
    private long testTime = System.currentTimeMillis();

    private String sn;

    private String account;

    public List<Float> appRateList = new ArrayList<>();

    public List<Float> routerRateList = new ArrayList<>();

    public long getTestTime() {
        return testTime;
    }

    public void setTestTime(long testTime) {
        this.testTime = testTime;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public List<Float> getAppRateList() {
        return appRateList;
    }

    public void setAppRateList(List<Float> appRateList) {
        this.appRateList = appRateList;
    }

    public List<Float> getRouterRateList() {
        return routerRateList;
    }

    public void setRouterRateList(List<Float> routerRateList) {
        this.routerRateList = routerRateList;
    }
}
