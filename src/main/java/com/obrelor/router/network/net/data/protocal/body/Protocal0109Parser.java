/*
 * Holds one UcMSystem.proto_lte_traffic message, which is null until set. The setter returns this,
 * so an instance can be built and filled in one expression: new
 * Protocal0109Parser().setProto_lte_traffic(msg).
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0109: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0109Parser extends BaseProtoBufParser {
    private UcMSystem.proto_lte_traffic proto_lte_traffic;

    public UcMSystem.proto_lte_traffic getProto_lte_traffic() {
        return proto_lte_traffic;
    }

    public Protocal0109Parser setProto_lte_traffic(UcMSystem.proto_lte_traffic proto_lte_traffic) {
        this.proto_lte_traffic = proto_lte_traffic;
        return this;
    }
}
