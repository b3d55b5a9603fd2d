/*
 * Holds one UcMSystem.proto_sim_err_num message in a private field with a getter and no setter;
 * the getter returns null until the field is filled from outside.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x010B: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0111Parser extends BaseProtoBufParser {
    private UcMSystem.proto_sim_err_num proto_sim_err_num;

    public UcMSystem.proto_sim_err_num getProto_sim_err_num() {
        return proto_sim_err_num;
    }
}
