package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSafeCheck;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x0D02: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1302Parser extends BaseProtoBufParser {
    private List<Integer> autoState = new ArrayList<>();
    private UcMSafeCheck.guard_info guard_info;

    public Integer getAutoState(int index) {
        return autoState.get(index);
    }

    public UcMSafeCheck.guard_info getGuard_info() {
        return guard_info;
    }

    /** Sets the value of one row (by index). */
    public Protocal1302Parser setAutoState(int index, Integer value) {
        while (autoState.size() <= index) autoState.add(null);
        autoState.set(index, value);
        return this;
    }
}
