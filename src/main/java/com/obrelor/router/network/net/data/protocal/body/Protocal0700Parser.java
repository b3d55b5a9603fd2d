package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0700: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0700Parser extends BaseProtoBufParser {
    public int end_time;
    public int start_time;
    public int status;
    public boolean time_enable;
}
