/*
 * Holds one UcMSystem.proto_resp_set_sim_pin message in a private field with a getter and no
 * setter; it reads null until code outside this class fills it.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x010C: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0112Parser extends BaseProtoBufParser {
    private UcMSystem.proto_resp_set_sim_pin proto_resp_set_sim_pin;

    public UcMSystem.proto_resp_set_sim_pin getProto_resp_set_sim_pin() {
        return proto_resp_set_sim_pin;
    }
}
