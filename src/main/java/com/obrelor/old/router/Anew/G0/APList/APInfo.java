package com.obrelor.old.router.Anew.G0.APList;

import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

/** One access point of the lists: what a row shows, and whether it is ticked in selection mode. */
public class APInfo {

    private final String model;
    private final String name;
    /** 1 online, 0 offline. */
    private final int status;
    private final G0.AP_INFO apinfo;
    private final int userNum;
    private boolean set;
    private boolean select;

    public APInfo(String model, String name, int status, G0.AP_INFO apinfo, int userNum) {
        this.model = model;
        this.name = name;
        this.status = status;
        this.apinfo = apinfo;
        this.userNum = userNum;
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public G0.AP_INFO getApinfo() {
        return apinfo;
    }

    public int getUserNum() {
        return userNum;
    }

    /** Whether the list is in selection mode (the row shows a check box). */
    public boolean isSet() {
        return set;
    }

    public void setSet(boolean set) {
        this.set = set;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
