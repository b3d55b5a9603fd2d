/*
 * Holds one UcMSystem.proto_schedule_reboot_info message in a private field that has a getter but
 * no setter, so the getter returns null until code outside this class fills it.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0107: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0107Parser extends BaseProtoBufParser {
    private UcMSystem.proto_schedule_reboot_info proto_schedule_reboot_info;

    public UcMSystem.proto_schedule_reboot_info getProto_schedule_reboot_info() {
        return proto_schedule_reboot_info;
    }
}
