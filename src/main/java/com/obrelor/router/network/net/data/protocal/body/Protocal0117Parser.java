/*
 * Holds one UcMSystem.proto_failover_message in the field failover_message, which has a getter but
 * no setter; it reads null until filled from outside.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0111: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0117Parser extends BaseProtoBufParser {
    private UcMSystem.proto_failover_message failover_message;

    public UcMSystem.proto_failover_message getFailover_message() {
        return failover_message;
    }
}
