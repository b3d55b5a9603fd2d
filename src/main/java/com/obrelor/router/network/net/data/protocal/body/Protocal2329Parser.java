package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x171D: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2329Parser extends BaseProtoBufParser {
    private Advance.IPv6Cfg iPv6Cfg;

    public Advance.IPv6Cfg getIPv6Cfg() {
        return iPv6Cfg;
    }
}
