package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1600: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2200Parser extends BaseProtoBufParser {
    private Family.TimeGroup timeGroupValue;
    public int timeGroup;

    public Family.TimeGroup getTimeGroup() {
        return timeGroupValue;
    }
}
