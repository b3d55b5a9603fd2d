package com.obrelor.router.network.net.data.protocal.body;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0602: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0602Parser extends BaseProtoBufParser {
    private int allDownRate;
    private int allUpRate;
    public WanRateDetail[] wanRateDetail = new WanRateDetail[0];
    /** The current WAN, counted from 1; -1 (none given) means the totals of all WANs. */
    public int wan_cur_id = -1;

    public int getAllDownRate() {
        return allDownRate;
    }

    public int getAllUpRate() {
        return allUpRate;
    }

    public static class WanRateDetail implements java.io.Serializable {
        public int cur_downlink;
        public int cur_uplink;
    }

    public Protocal0602Parser() {
    }

    /** Pre-fills the array rows of the reply with count empty entries. */
    public Protocal0602Parser(int count) {
        wanRateDetail = new WanRateDetail[count];
        for (int i = 0; i < count; i++) wanRateDetail[i] = new WanRateDetail();
    }
}
