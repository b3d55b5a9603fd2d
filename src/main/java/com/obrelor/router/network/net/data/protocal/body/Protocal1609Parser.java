/*
 * Holds one BasicInfo.SysTimeNew message in a public field that also has a getter and setter. It
 * is null until set.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;

public class Protocal1609Parser extends BaseProtoBufParser {
    public BasicInfo.SysTimeNew sysTimeNew;

    public BasicInfo.SysTimeNew getSysTimeNew() {
        return sysTimeNew;
    }

    public void setSysTimeNew(BasicInfo.SysTimeNew sysTimeNew) {
        this.sysTimeNew = sysTimeNew;
    }
}
