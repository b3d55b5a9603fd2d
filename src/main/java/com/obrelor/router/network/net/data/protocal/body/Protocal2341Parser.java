/*
 * Keeps the Advance.StaticIpCfgList message of this reply so callers can read it through one
 * getter.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1729: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2341Parser extends BaseProtoBufParser {
    /**
     * Null until set, because the field is declared without a value.
     */
    private Advance.StaticIpCfgList staticIpCfgList;

    /**
     * Returns the held message unchanged.
     */
    public Advance.StaticIpCfgList getStaticIpCfgList() {
        return staticIpCfgList;
    }
}
