package com.obrelor.old.router.util;

import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;

/**
 * Between the rows of the mobile-internet option lists and the values the router takes: the PDP,
 * authentication and internet-type lists are in the router's order (row n is value n); the failover
 * WAN list is PPPoE, DHCP, static.
 */
public class SelectConvertUtils {

    private static final SelectConvertUtils INSTANCE = new SelectConvertUtils();
    private static final UcMWan.NETWORKTYPE[] NET_TYPES = {UcMWan.NETWORKTYPE.ADSL, UcMWan.NETWORKTYPE.DYNAMIC, UcMWan.NETWORKTYPE.STATIC};

    public static SelectConvertUtils getInstance() {
        return INSTANCE;
    }

    public int convertPdp(int index) {
        return index;
    }

    public int findPdp(int value) {
        return Math.max(value, 0);
    }

    public int convertAuth(int index) {
        return index;
    }

    public int findAuth(int value) {
        return Math.max(value, 0);
    }

    public int convertInternet(int index) {
        return index;
    }

    public int findInternet(int value) {
        return Math.max(value, 0);
    }

    public int findInternet4G(int value) {
        return Math.max(value, 0);
    }

    public UcMWan.NETWORKTYPE convertNetType(int index) {
        return index >= 0 && index < NET_TYPES.length ? NET_TYPES[index] : UcMWan.NETWORKTYPE.DYNAMIC;
    }
}
