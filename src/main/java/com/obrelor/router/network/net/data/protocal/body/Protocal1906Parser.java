package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1306: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1906Parser extends BaseProtoBufParser {
    public String Protocal1804Parser = "";
    private Wlan.WpsCfg wPSCfg;

    public Wlan.WpsCfg getWPSCfg() {
        return wPSCfg;
    }
}
