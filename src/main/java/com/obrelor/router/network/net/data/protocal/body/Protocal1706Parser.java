/*
 * Carries the 0x1106 reply's multi-firmware upgrade info message, read only through a getter, and
 * nothing in this class assigns the private field.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1106: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1706Parser extends BaseProtoBufParser {
    private UcMOlUpgrade.fw_multi_upgrade_info_t fw_multi_upgrade_info_t;

    /**
     * Returns null while the field is unassigned, because it starts with no default instance.
     */
    public UcMOlUpgrade.fw_multi_upgrade_info_t getFw_multi_upgrade_info_t() {
        return fw_multi_upgrade_info_t;
    }
}
