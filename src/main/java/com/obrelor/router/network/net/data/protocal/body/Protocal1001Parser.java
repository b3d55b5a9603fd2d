/*
 * Public-field holder for an ol_host_common_ack message and two host lists, all starting null.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;

import java.util.ArrayList;

public class Protocal1001Parser extends BaseProtoBufParser {
    public UcMOlHost.ol_host_common_ack ol_host_common_ack;
    public ArrayList<OlHostDev> allBaseInfoHosts;
    public ArrayList<AllRulesHost> allRulesHosts;

    /**
     * Returns a new, empty AllRulesHost on every call; as an inner class, each one is bound to
     * this parser.
     */
    public AllRulesHost getHost() {
        return new AllRulesHost();
    }

    public class AllRulesHost {

    }
}
