package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1C08: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2808Parser extends BaseProtoBufParser {
    public G0.AP_MANAGE ap_manage;
    private G0.AP_MANAGE ap_manageValue;

    public G0.AP_MANAGE getAp_manage() {
        return ap_manageValue;
    }
}
