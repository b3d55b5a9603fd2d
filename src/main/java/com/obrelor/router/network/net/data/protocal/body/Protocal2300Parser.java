package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.G0;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply 0x1700: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2300Parser extends BaseProtoBufParser {
    private G0.PORT_FWD_LIST portFwdList;

    public G0.PORT_FWD_LIST getPortFwdList() {
        return portFwdList;
    }
}
