/*
 * Defines the contract between the WPS screen and its presenter: the presenter loads and changes
 * WPS settings and checks connectivity, and the view gets each outcome through success, failure
 * and online/offline callbacks.
 */
package com.obrelor.old.router.Anew.EasyMesh.WPS;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWifi;

import java.util.List;

public class WPSContract {
    public interface IPresenter extends BasePresenter {
        void getWPSList();

        void setWPS(UcMWifi.NodeWpsInfo wpsInfo);

        void GetWanDiag();//是否在联网状态
    }

    public interface IView extends BaseView<IPresenter> {
        /**
         * When this returns true, the presenter's WAN check reports the cloud as online whatever
         * the WAN state is.
         */
        public boolean isLocal();

        public void getWPSListSuccess(List<WPSInfo> wpsList);

        public void getWPSListFailed(int code);

        void setWPSListSuccess();

        void setWPSListFailed(int code);

        void cloudOffline();

        void cloudOnline();
    }


    /**
     * One list row: the node's WPS record plus the display name and model matched to it by serial
     * number.
     */
    public static class WPSInfo {
        public UcMWifi.NodeWpsInfo wpsNode;
        public String name;
        public String model;
    }
}
