package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1C0C: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2812Parser extends BaseProtoBufParser {
    private G0.AP_INFO usr_list_info;

    public G0.AP_INFO getUsr_list_info() {
        return usr_list_info;
    }
}
