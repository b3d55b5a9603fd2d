/*
 * Declares the view and presenter for a network detail screen. The presenter exposes argument-free
 * requests for WAN data, rates and a dialog, plus detaching. The view receives WAN port statuses
 * with IPv6 settings, two connection flags, four rate values and a WAN error signal.
 */
package com.obrelor.old.router.Anew.Mesh.NetworkDetail;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.List;

public class NetworkConstract {
    interface networkView extends BaseView<networkPresenter>{
        //显示拨号方式
        public void showWanCfg(List<Wan.WanPortStatus> status, Advance.IPv6Cfg ipv6Cfg);
        //显示网络连接状态
        public void showIsNetConnect(boolean isNetConnect,boolean isWanPortConnect);
        //显示WAN口速率
        public void showWANPortRate(int sentUpRateWan, int sentDownRateWan,
                                    int sentPackTxSpeed, int sentPackRxSpeed);
        //显示错误类型
        public void showWanErrror();
    }

    interface networkPresenter extends BasePresenter{

        public void getWan();

        public void getNetRate();

        public void getWanDialog();

        public void detachActivity();
    }
}
