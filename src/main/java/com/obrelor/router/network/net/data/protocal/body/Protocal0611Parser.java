package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x060B: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0611Parser extends BaseProtoBufParser {
    private UcMWan.WanStatus wanStatus;

    public UcMWan.WanStatus getWanStatus() {
        return wanStatus;
    }
}
