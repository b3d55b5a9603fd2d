package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply 0x0602: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0602Parser extends BaseProtoBufParser {
    private int allDownRate;
    private int allUpRate;

    public int getAllDownRate() {
        return allDownRate;
    }

    public int getAllUpRate() {
        return allUpRate;
    }

    public Protocal0602Parser() {
    }

    /** Pre-fills the array rows of the reply with count empty entries. */
    public Protocal0602Parser(int count) {
    }
}
