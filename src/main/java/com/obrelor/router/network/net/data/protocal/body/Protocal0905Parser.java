package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply 0x0905: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0905Parser extends BaseProtoBufParser {
    public String blackListHash = "";
    public String blackListLinkedHash = "";
}
