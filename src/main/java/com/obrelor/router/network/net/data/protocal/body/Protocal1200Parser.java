package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0C00: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1200Parser extends BaseProtoBufParser {
    public String info = "";
    public ArrayList<OlHostDev> ruleArray = new ArrayList<>();
    private List<String> pcSwitch = new ArrayList<>();

    /** Sets the value of one row (by index). */
    public Protocal1200Parser setPcSwitch(int index, String value) {
        while (pcSwitch.size() <= index) pcSwitch.add(null);
        pcSwitch.set(index, value);
        return this;
    }
}
