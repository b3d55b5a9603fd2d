package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x171B: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2327Parser extends BaseProtoBufParser {
    private Advance.Tr069Cfg tr069Cfg;

    public Advance.Tr069Cfg getTr069Cfg() {
        return tr069Cfg;
    }
}
