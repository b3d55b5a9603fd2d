/*
 * Public-field holder for a description string, an ol_host_common_ack message and a list of
 * OlHostDev entries; all three start null.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlHost;

import java.util.ArrayList;

public class Protocal1000Parser extends BaseProtoBufParser {
    public String discribe;
    public UcMOlHost.ol_host_common_ack ol_host_common_ack;
    public ArrayList<OlHostDev> olHostDevArray;
}
