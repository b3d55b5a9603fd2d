package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Macfilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1500: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2100Parser extends BaseProtoBufParser {
    private Macfilter.mf_lists mf_lists;

    public Macfilter.mf_lists getMf_lists() {
        return mf_lists;
    }
}
