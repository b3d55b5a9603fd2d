/*
 * Holds one UcMSystem.EmSysTimeNew message in a public field that also has a getter and setter.
 * The field is null until it is set.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

public class Protocal0122Parser extends BaseProtoBufParser {

    public UcMSystem.EmSysTimeNew sysTimeNew;

    public UcMSystem.EmSysTimeNew getSysTimeNew() {
        return sysTimeNew;
    }

    public void setSysTimeNew(UcMSystem.EmSysTimeNew sysTimeNew) {
        this.sysTimeNew = sysTimeNew;
    }
}
