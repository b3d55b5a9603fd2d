/*
 * Pairs the view and presenter interfaces for the DHCP guide step. The presenter receives the WAN
 * config through setWanCfg and reports back through one of three view callbacks.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideDHCP;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

public class GuideDHCPContract {

    /**
     * Each method here ends the activity's wait after a submission.
     */
    interface  guideDhcpView extends BaseView<GuideDHCPContract.guideDhcpPresenter>{
        /**
         * 跳转到对应的故障页面
         * @param code 错误码
         * @param type 状态码
         */
        void showTroubleType(int code, int type);

        /**
         * 跳到下一页面
         */
        void showNextStep();

        /**
         * 关闭提示框
         */
        void hidePopWindow();
    }

    interface  guideDhcpPresenter extends BasePresenter{
        /**
         * 传输当前界面需要设置的参数
         * @param meshCfg
         */
        void setWanCfg(Wan.WanCfg meshCfg);

    }
}
