package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;

/**
 * Reply 0x1D09: the nodes the router found that are not in its mesh yet.
 */
public class Protocal2909Parser extends BaseProtoBufParser {
    public Node.FreeNodeList freeNodeList;

    public Node.FreeNodeList getFreeNodeList() {
        return freeNodeList;
    }
}
