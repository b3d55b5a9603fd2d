package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0702: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0702Parser extends BaseProtoBufParser {
    public int day;
    public int end_time;
    public int start_time;
    public boolean status;

    public Protocal0702Parser setStatus(boolean status) {
        this.status = status;
        return this;
    }
}
