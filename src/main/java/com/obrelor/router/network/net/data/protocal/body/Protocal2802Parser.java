/*
 * Carries the G0.TOPOLOGY_INFO message of this reply and exposes it to callers through a single
 * getter.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1C02: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2802Parser extends BaseProtoBufParser {
    /**
     * Starts as the default instance, so callers that read before the field is set get empty
     * defaults instead of null.
     */
    private G0.TOPOLOGY_INFO topologyInfo = G0.TOPOLOGY_INFO.getDefaultInstance();

    /**
     * Returns the stored message object itself.
     */
    public G0.TOPOLOGY_INFO getTopologyInfo() {
        return topologyInfo;
    }
}
