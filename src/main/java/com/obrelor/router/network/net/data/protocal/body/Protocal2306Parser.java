package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1706: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2306Parser extends BaseProtoBufParser {
    public Advance.Ipv6DhcpCfg dhcpCfg;
    public String dhcpmask = "";
    private Advance.DhcpCfg dhcpCfgValue;
    public String lanip = "";

    public Advance.DhcpCfg getDhcpCfg() {
        return dhcpCfgValue;
    }
}
