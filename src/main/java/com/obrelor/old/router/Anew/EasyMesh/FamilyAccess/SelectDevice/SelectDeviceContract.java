/*
 * Pairs the presenter and view for choosing devices to put under a new family access rule. The
 * presenter loads the host list and builds the rule, and the view gets the list, a load error
 * code, or the save outcome.
 */
package com.obrelor.old.router.Anew.EasyMesh.FamilyAccess.SelectDevice;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Family;

import java.util.List;

public class SelectDeviceContract {

    interface IPresenter extends BasePresenter {

        void getMainDev();

        void createNewFamilyRule(List<OlHostDev> selectDev, Family.familyGroup mFamilyGroup, String content);
    }

    interface IView extends BaseView<IPresenter> {

        void showHostError(int errorCode);

        void showHostList(List<OlHostDev> masterNetHostInfos);

        void showSetSuccess();

        void showSetFailed(int code);

    }
}
