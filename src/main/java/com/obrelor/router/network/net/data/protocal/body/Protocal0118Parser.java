/*
 * Holds one UcMSystem.sys_port_info_s message in a private field with only a getter; it returns
 * null until code outside this class fills the field.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0112: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0118Parser extends BaseProtoBufParser {
    private UcMSystem.sys_port_info_s sys_port_info_s;

    public UcMSystem.sys_port_info_s getSys_port_info_s() {
        return sys_port_info_s;
    }
}
