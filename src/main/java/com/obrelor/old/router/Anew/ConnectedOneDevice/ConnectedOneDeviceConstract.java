/*
 * Groups the view and presenter interfaces for the two panels of the connected-device screen. The
 * top view shows the title, speed, device info and online-tip switch. The bottom view handles the
 * blacklist, rate limit, QoS, alias and dialogs. BaseView's type argument ties each view to its
 * own presenter.
 */
package com.obrelor.old.router.Anew.ConnectedOneDevice;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;

public class ConnectedOneDeviceConstract {
    interface ConnectedOneDevPresente extends BasePresenter{

    }
    interface ConnectedOneDevUpView extends BaseView<ConnectedOneDevPresente>{
        void showTitle(String title);
        void showSpeedRate(String up,String down,int state);
        void showDeviceInfo(String name,String ip,int type,int accessType);
        void showOnlineTipsSwitch(boolean isOpen, int accessType);

    }

    /**
     * Commands the bottom view triggers. Results come back through ConnectedOneDevBottomView
     * methods such as showQosInfo and modifyNameSuc.
     */
    interface ConnectedOneDevActionListPresente extends BasePresenter{
        void addBlackList();
        void setLimit(int type, String upRate, String downRate);
        void initQosInfo();
        void initParentSwitch();
        void initOnlineTipSwitch(boolean isOpen);
        void modifyAlias(String name, boolean isClicked);
    }
    interface ConnectedOneDevBottomView extends BaseView<ConnectedOneDevActionListPresente>{
        void initBlackItem(boolean isCanClick);
        void showOnlineTipsSwitch(boolean isShow);
        void showLimitRateInfo(float up,float down);
        void setTitle(String title);
        void showPcStateVisible(int visibility);
        void showSpeedStateVisible(int visibility);
        void showQosInfo(int qosSwitch,float up,float down);
        void hideLoadingDialog(boolean isShowMessage);
        void dissmissDialogPlus();
        void finish();
        void invisibleAddTrusrt(int visibility);
        void modifyNameSuc();


    }
}
