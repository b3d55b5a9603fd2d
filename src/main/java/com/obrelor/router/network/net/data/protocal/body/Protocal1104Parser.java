package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0B04: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1104Parser extends BaseProtoBufParser {
    public int down_max_speed;
    public int down_min_speed;
    public int up_max_speed;
    public int up_min_speed;
}
