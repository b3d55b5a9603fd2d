package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1200: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1800Parser extends BaseProtoBufParser {
    private Wan.WanStatus wanStatus;

    public Wan.WanStatus getWanStatus() {
        return wanStatus;
    }
}
