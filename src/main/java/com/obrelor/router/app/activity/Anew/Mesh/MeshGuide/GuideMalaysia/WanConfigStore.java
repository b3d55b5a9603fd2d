package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideMalaysia;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * The Malaysian ISP setting the router reported last (read by the PPPoE step), kept for the other
 * Malaysian guide steps to prefill their VLAN ids.
 */
public class WanConfigStore {

    private static Wan.MalaysiaCfg malaysiaCfg;

    public static Wan.MalaysiaCfg getMalaysiaCfg() {
        return malaysiaCfg;
    }

    public static void setMalaysiaCfg(Wan.MalaysiaCfg cfg) {
        malaysiaCfg = cfg;
    }
}
