package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSafeCheck;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply 0x0D02: the auto-protection states (slots 0-3: login, Wi-Fi, DNS, sys), carried in
 * guard_info. Written by hand after tools/parsergen.py: the reply fills guard_info, the states are
 * read from it, and a set command sends them back in it.
 */
public class Protocal1302Parser extends BaseProtoBufParser {
    private UcMSafeCheck.guard_info guard_info;

    public Integer getAutoState(int index) {
        return guard_info == null || index >= guard_info.getAutoStateCount() ? 0 : guard_info.getAutoState(index);
    }

    public UcMSafeCheck.guard_info getGuard_info() {
        return guard_info;
    }

    /** Sets the value of one row (by index). */
    public Protocal1302Parser setAutoState(int index, Integer value) {
        List<Integer> autoState = new ArrayList<>(guard_info == null ? new ArrayList<>() : guard_info.getAutoStateList());
        while (autoState.size() <= index) autoState.add(0);
        autoState.set(index, value);
        guard_info = UcMSafeCheck.guard_info.newBuilder().addAllAutoState(autoState).build();
        return this;
    }
}
