package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

/**
 * Reply 0x1400: the hosts of the mesh (every node's clients).
 */
public class Protocal2000Parser extends BaseProtoBufParser {
    private Onhosts.HostList hostLists;

    public Onhosts.HostList getHostLists() {
        return hostLists;
    }
}
