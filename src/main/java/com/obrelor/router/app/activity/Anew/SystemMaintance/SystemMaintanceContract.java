/*
 * Declares the two sides of the scheduled reboot screen: a presenter that fetches and stores the
 * schedule, and a view that receives the fetched info or the outcome of a save.
 */
package com.obrelor.router.app.activity.Anew.SystemMaintance;

import com.obrelor.old.router.Anew.base.BasePresenter;
import com.obrelor.old.router.Anew.base.BaseView;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMSystem;

public class SystemMaintanceContract {
    /**
     * Both interfaces are package-private, so only classes in this package can implement them.
     */
    interface systemMaintancePresenter extends BasePresenter {
        // 获取系统定时
        void getRebootInfo();

        // 设置系统定时
        void setRebootInfo(UcMSystem.proto_schedule_reboot_info info);
    }

    interface systemMaintanceView extends BaseView<SystemMaintanceContract.systemMaintancePresenter> {
        // 展示系统信息
        void showRebootInfo(UcMSystem.proto_schedule_reboot_info info);

        // 获取设置失败
        void showGetFailure();

        // 设置成功
        void showSetSuccess();

        // 设置失败
        void showSetFailure();
    }
}
