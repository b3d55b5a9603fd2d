package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

import java.util.Comparator;

/**
 * Reply 0x1D00: the mesh nodes, and the order they are shown in (the main node, role 1, first).
 */
public class Protocal2900Parser extends BaseProtoBufParser {
    public transient Comparator<Node.MxpInfo> comparator = (a, b) -> Integer.compare(a.getRole(), b.getRole());
    public Node.MeshNodeList meshNodeList;

    public Node.MeshNodeList getMeshNodeList() {
        return meshNodeList;
    }
}
