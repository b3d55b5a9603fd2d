package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply 0x0C00: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1200Parser extends BaseProtoBufParser {
    public String info = "";
    public List<String> ruleArray = new ArrayList<>();
    private String pcSwitch = "";

    public void setPcSwitch(String pcSwitch) {
        this.pcSwitch = pcSwitch;
    }
}
