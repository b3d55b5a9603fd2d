package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0608: the SIM state (tools/parsergen.py wrote it; the getter reads the field the reply fills).
 */
public class Protocal0608Parser extends BaseProtoBufParser {
    public UcMWan.proto_sim_status proto_sim_status;

    public UcMWan.proto_sim_status getProto_sim_status() {
        return proto_sim_status;
    }

    public Protocal0608Parser setProto_sim_status(UcMWan.proto_sim_status proto_sim_status) {
        this.proto_sim_status = proto_sim_status;
        return this;
    }
}
