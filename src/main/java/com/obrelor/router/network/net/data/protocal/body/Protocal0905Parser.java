package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0905: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0905Parser extends BaseProtoBufParser {
    public HashMap<String, OlHostDev> blackListHash = new HashMap<>();
    public LinkedHashMap<String, OlHostDev> blackListLinkedHash = new LinkedHashMap<>();
}
