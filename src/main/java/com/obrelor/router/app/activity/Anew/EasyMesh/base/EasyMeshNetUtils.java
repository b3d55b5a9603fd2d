/*
 * Integer codes for internet connection modes such as PPPoE, DHCP, static and bridge. The
 * numbering skips 4, 5 and 10 through 15.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.base;

public class EasyMeshNetUtils {
    public static final int PPPoE = 1;
    public static final int DHCP = 2;
    public static final int STATIC = 3;

    public static final int DOUBLE_PPPOE = 6;
    public static final int RUSSIA_PPPOE = 7;
    public static final int RUSSIA_PPTP = 8;
    public static final int RUSSIA_L2TP = 9;

    public static final int BRIDGE = 16;
}
