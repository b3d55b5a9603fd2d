package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply 0x0903: the router's visit records, one map each with its text ("msg"), as the messages
 * page lists them.
 */
public class Protocal0903Parser extends BaseProtoBufParser {
    public ArrayList<HashMap<String, Object>> msgs = new ArrayList<>();
}
