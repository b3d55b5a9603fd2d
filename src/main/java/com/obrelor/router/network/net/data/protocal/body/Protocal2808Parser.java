package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1C08: the access points (tools/parsergen.py wrote it; the getter reads the field the reply fills).
 */
public class Protocal2808Parser extends BaseProtoBufParser {
    public G0.AP_MANAGE ap_manage;

    public G0.AP_MANAGE getAp_manage() {
        return ap_manage;
    }
}
