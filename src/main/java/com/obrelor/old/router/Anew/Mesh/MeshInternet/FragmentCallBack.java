/*
 * Lets a fragment hand a built Wan.WanCfg or a chosen ISP value back to its host.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet;

import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public interface FragmentCallBack {
    void callBack(Wan.WanCfg cfg);
    void ispTypeChoose(int isp);
}
