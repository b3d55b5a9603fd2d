package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0D00: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1300Parser extends BaseProtoBufParser {
    public int auth_pwd_sta;
    public int wifi_24_pwd_sta;
    public int wifi_50_pwd_sta;
}
