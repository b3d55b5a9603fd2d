package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1005: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1605Parser extends BaseProtoBufParser {
    private BasicInfo.MeshIdInfo meshIdInfo;

    public BasicInfo.MeshIdInfo getMeshIdInfo() {
        return meshIdInfo;
    }
}
