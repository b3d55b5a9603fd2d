package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply 0x1200: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1800Parser extends BaseProtoBufParser {
    private UcMWan.proto_wan_basic_info wanStatus;

    public UcMWan.proto_wan_basic_info getWanStatus() {
        return wanStatus;
    }
}
