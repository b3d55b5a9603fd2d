package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply 0x1C08: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2808Parser extends BaseProtoBufParser {
    public G0.AP_MANAGE ap_manage;
    private G0.APManage ap_manageValue;

    public G0.APManage getAp_manage() {
        return ap_manageValue;
    }
}
