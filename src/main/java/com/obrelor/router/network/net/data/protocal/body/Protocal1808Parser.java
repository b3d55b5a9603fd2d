package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1208: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1808Parser extends BaseProtoBufParser {
    private Wan.WanRate wanRate = Wan.WanRate.getDefaultInstance();

    public Wan.WanRate getWanRate() {
        return wanRate;
    }
}
