package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x060E: whether the WAN port has a cable (a powered link).
 */
public class Protocal0614Parser extends BaseProtoBufParser {
    private UcMWan.WanPortPower wanPortPower;

    public UcMWan.WanPortPower getWanPortPower() {
        return wanPortPower;
    }
}
