/*
 * Pairs a presenter that fetches or saves the mesh SysTimeNew record with a view that receives the
 * parsed fetch result, a fetch error code, save success, or a save failure code.
 */
package com.obrelor.old.router.Anew.Mesh.SystemTime;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.Protocal1609Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.BasicInfo;

public interface MeshSystemTimeContract {

    interface IPresenter extends BasePresenter {
        void getSysTimeNew();

        void setSysTimeNew(BasicInfo.SysTimeNew sysTimeNew);
    }

    interface IView extends BaseView<IPresenter> {
        void getSuccess(Protocal1609Parser parser);

        void getFaild(int error);

        void saveSuccess();

        void saveFailed(int code);
    }
}
