package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1C12: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2818Parser extends BaseProtoBufParser {
    private G0.PORT_FWD_LIST port_fwd_list;

    public G0.PORT_FWD_LIST getPort_fwd_list() {
        return port_fwd_list;
    }
}
