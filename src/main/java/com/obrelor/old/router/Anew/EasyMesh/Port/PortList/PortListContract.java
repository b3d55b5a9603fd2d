/*
 * Pairs the port-list presenter's single request with the view callbacks that receive its outcome:
 * the merged rule list or an error code, and device remarks or their failure code.
 */
package com.obrelor.old.router.Anew.EasyMesh.Port.PortList;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Onhosts;

import java.util.List;

public interface PortListContract {
  interface IPresenter extends BasePresenter {
    void getPortList();
  }

  interface IView {
    void showPortList(List<Advance.PortFwdCfg> pPortList);

    void showError(int pErrorCd);

    void showRemarks(List<Onhosts.DevicMarks> pDevicMarks);

    void showRemarksFailed(int pErrorCd);
  }
}
