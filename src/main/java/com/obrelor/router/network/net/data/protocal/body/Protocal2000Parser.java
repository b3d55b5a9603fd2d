/*
 * Holds the 0x1400 reply's host lists message behind a getter.
 */
package com.obrelor.router.network.net.data.protocal.body;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply 0x1400: the members its callers read. Written by tools/parsergen.py.
 */
public class Protocal2000Parser extends BaseProtoBufParser {
    /**
     * Starts as the protobuf default instance, so the getter returns a non-null message before any
     * other assignment and callers can read it without a null check.
     */
    private Onhosts.HostLists hostLists = Onhosts.HostLists.getDefaultInstance();

    public Onhosts.HostLists getHostLists() {
        return hostLists;
    }
}
