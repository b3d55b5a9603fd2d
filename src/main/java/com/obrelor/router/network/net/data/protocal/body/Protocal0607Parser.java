/*
 * Holds two parts of the 0x0607 reply as public fields: an LTE network info message and a WAN
 * basic info string.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0607: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0607Parser extends BaseProtoBufParser {
    /**
     * Has no initial value, so it and its getter give null until something assigns it.
     */
    public UcMWan.proto_lte_network_info proto_lte_network_info;
    /**
     * Starts as a non-null string, unlike the message above.
     */
    public String wan_basic_info = "";

    public UcMWan.proto_lte_network_info getProto_lte_network_info() {
        return proto_lte_network_info;
    }
}
