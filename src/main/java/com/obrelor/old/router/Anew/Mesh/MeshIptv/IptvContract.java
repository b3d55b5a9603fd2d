/*
 * Pairs the IPTV view with its presenter. The presenter reports either the current IptvConfig or
 * an error code, and reports the outcome of setIptv through setResultOk or setResultError.
 */
package com.obrelor.old.router.Anew.Mesh.MeshIptv;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;

/**
 * Both nested interfaces are package-private, so only classes in this package can implement them.
 */
public class IptvContract {

    /**
     * iptv视图
     */
    interface iptvView extends BaseView<iptvPersenter> {
        /**
         * 显示状态
         */
        void showIptvStatus(Advance.IptvConfig iptvConfig);
        /**
         * 错误码返回
         */
        void showIptvError(int code);
        /**
         * 设置成功
         */
        void setResultOk();
        /**
         * 设置失败
         */
        void setResultError(int code);
    }

    /**
     * iptv逻辑
     */
interface iptvPersenter extends BasePresenter{

    /**
     * 设置iptv开关
     */
    void setIptv(Advance.IptvConfig  iptvConfig);
}
}
