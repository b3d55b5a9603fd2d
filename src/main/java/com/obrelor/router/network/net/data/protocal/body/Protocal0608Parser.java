package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0608: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0608Parser extends BaseProtoBufParser {
    private UcMWan.proto_sim_status proto_sim_statusValue;
    public UcMWan.proto_sim_status proto_sim_status;

    public UcMWan.proto_sim_status getProto_sim_status() {
        return proto_sim_statusValue;
    }

    public Protocal0608Parser setProto_sim_status(UcMWan.proto_sim_status proto_sim_status) {
        this.proto_sim_status = proto_sim_status;
        return this;
    }
}
