package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply 0x0702: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0702Parser extends BaseProtoBufParser {
    public String day = "";
    public int[] end_time = new int[0];
    public int[] start_time = new int[0];
    public int status;
}
