package com.obrelor.old.router.Anew.push;

import java.io.Serializable;
import java.util.Map;

/** The data of a push message the app was opened from: its extra values (the router's sn, the client's mac). */
public class AliyunPushDate implements Serializable {

    private Map<String, String> extMap;

    public void setExtMap(Map<String, String> extMap) {
        this.extMap = extMap;
    }

    public Map<String, String> getExtMap() {
        return extMap;
    }

    public String getSn() {
        return extMap == null ? null : extMap.get("sn");
    }

    public String getMac() {
        return extMap == null ? null : extMap.get("mac");
    }
}
