/*
 * Contract pairing the screen that adds devices to a black or white list with its presenter. The
 * presenter loads existing entries or candidate hosts and submits additions, and the view receives
 * each result through the IView callbacks.
 */
package com.obrelor.old.router.Anew.EasyMesh.BlackList.BlackAdd;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;

import java.util.ArrayList;
import java.util.List;

public interface BlackAddContract
{
    public interface IView extends BaseView<IPresenter>
    {
        void getBlackHost(List<String> blackList);
        void addBlackSuccess();
        void addBlackFailed(int errCode);
        void getHostsFailed(int errCode);
        void getHostsSuccess(ArrayList<OlHostDev> devList);
    }

    public interface IPresenter extends BasePresenter
    {
        void getBlackList();
        void getWhiteList();
        void getHostList();
        /**
         * macList and nameList are parallel, so the entries at the same index describe one device.
         */
        void addBlack(List<String> macList, List<String> nameList);
        void addWhite(List<String> macList, List<String> nameList);
    }
}
