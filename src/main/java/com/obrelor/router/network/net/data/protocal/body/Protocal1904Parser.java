package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1304: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1904Parser extends BaseProtoBufParser {
    private Wlan.WlanRoaming wlanRoaming;

    public Wlan.WlanRoaming getWlanRoaming() {
        return wlanRoaming;
    }
}
