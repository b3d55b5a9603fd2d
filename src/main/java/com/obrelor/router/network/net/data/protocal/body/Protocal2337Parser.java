package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1725: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2337Parser extends BaseProtoBufParser {
    private Advance.MeshKey meshKey;

    public Advance.MeshKey getMeshKey() {
        return meshKey;
    }
}
