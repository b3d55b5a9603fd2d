package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply 0x0909: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0909Parser extends BaseProtoBufParser {
    public String whiteListLinkedHash = "";
    public String witheListHash = "";
}
