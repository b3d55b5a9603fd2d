package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMEnergy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x060E: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal0614Parser extends BaseProtoBufParser {
    private UcMEnergy.energy_mode wanPortPower;

    public UcMEnergy.energy_mode getWanPortPower() {
        return wanPortPower;
    }
}
