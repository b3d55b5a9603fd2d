package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1D09: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2909Parser extends BaseProtoBufParser {
    private List<Node.FreeNode> freeNodeList = new ArrayList<>();

    public List<Node.FreeNode> getFreeNodeList() {
        return freeNodeList;
    }
}
