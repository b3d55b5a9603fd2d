package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMParentControl;

import java.util.ArrayList;

/**
 * Reply 0x0C00 (parental control of a device): the rules as the router sends them (info, what a
 * save sends back) and the same rules as rows (ruleArray, what the pages show; NetParser fills
 * it from info).
 */
public class Protocal1200Parser extends BaseProtoBufParser {
    public UcMParentControl.parent_control_info info = UcMParentControl.parent_control_info.getDefaultInstance();
    public ArrayList<OlHostDev> ruleArray = new ArrayList<>();

    /** Turns rule index on (1) or off (0), in both info and ruleArray. */
    public Protocal1200Parser setPcSwitch(int index, int value) {
        if (index < info.getRuleCount()) {
            info = info.toBuilder().setRule(index, info.getRule(index).toBuilder().setPcFlag(value)).build();
        }
        if (index < ruleArray.size()) {
            ruleArray.get(index).setPc_flag(value);
        }
        return this;
    }
}
