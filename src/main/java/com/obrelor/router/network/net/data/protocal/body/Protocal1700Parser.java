package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1100: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal1700Parser extends BaseProtoBufParser {
    /** The nodes' display order: by role, the main node (the higher role) first. */
    public Comparator<Node.MxpInfo> comparator = (a, b) -> Integer.compare(b.getRole(), a.getRole());
    public Node.MeshNodeList meshNodeList;

    public Node.MeshNodeList getMeshNodeList() {
        return meshNodeList;
    }
}
