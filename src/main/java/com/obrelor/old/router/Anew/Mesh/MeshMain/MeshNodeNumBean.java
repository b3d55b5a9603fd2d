/*
 * Serializable record pairing a serial string with two counters that start at zero and can only
 * grow by one per add call, which toString prints together with the serial.
 */
package com.obrelor.old.router.Anew.Mesh.MeshMain;

import java.io.Serializable;

public class MeshNodeNumBean implements Serializable {
    private String sn;
    private int num = 0;
    private int allNum = 0;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns the num field; it is private, has no setter and is changed only by addOnlineNum.
     */
    public int getOnlineNum() {
        return num;
    }

    public void addOnlineNum() {
        num++;
    }

    public int getAllNum() {
        return allNum;
    }

    public void addAllNum() {
        allNum++;
    }

    @Override
    public String toString() {
        return "MeshNodeNumBean{" +
                "sn='" + sn + '\'' +
                ", num=" + num +
                ", allNum=" + allNum +
                '}';
    }
}
