/*
 * Holds one UcMOlUpgrade.multi_version_info_t message in a private field with a getter and no
 * setter; the getter returns null until the field is filled from outside.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0358: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0388Parser extends BaseProtoBufParser {
    private UcMOlUpgrade.multi_version_info_t multi_version_info_t;

    public UcMOlUpgrade.multi_version_info_t getMulti_version_info_t() {
        return multi_version_info_t;
    }
}
