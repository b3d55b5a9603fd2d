package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0318: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0324Parser extends BaseProtoBufParser {
    public String[] description = new String[0];
    public String new_fw_ver = "";
}
