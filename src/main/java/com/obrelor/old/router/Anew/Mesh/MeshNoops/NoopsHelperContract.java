/*
 * Declares the device assistant screen's presenter, which reads the setting by MAC and writes it
 * by IP, and its view, which receives the data, an IP, or a success or failure call.
 */
package com.obrelor.old.router.Anew.Mesh.MeshNoops;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

public class NoopsHelperContract {
    interface noopsHelperPresenter extends BasePresenter{
        void getConnectInfo(String mac);
        void setConnectInfo(String ip);
    }
    interface noopsHelperView extends BaseView<noopsHelperPresenter>{
        void showConnectInfo(Advance.DeviceAssistant deviceAssistant);
        void showSetSuccess();
        void setFailed();
        void showGetFailed();

        void showIP(String s);
    }

}
