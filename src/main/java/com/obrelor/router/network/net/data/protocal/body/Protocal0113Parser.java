/*
 * Holds one UcMSystem.proto_internet_info message, which is null until set. The setter returns
 * this, so creation and filling chain: new
 * Protocal0113Parser().setProto_internet_info(msg).getProto_internet_info().
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x010D: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0113Parser extends BaseProtoBufParser {
    private UcMSystem.proto_internet_info proto_internet_info;

    public UcMSystem.proto_internet_info getProto_internet_info() {
        return proto_internet_info;
    }

    public Protocal0113Parser setProto_internet_info(UcMSystem.proto_internet_info proto_internet_info) {
        this.proto_internet_info = proto_internet_info;
        return this;
    }
}
