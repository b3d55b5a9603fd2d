/*
 * Sends the chosen operation mode to the router and, when that succeeds, reboots it.
 * setOperationMode reports the result to the view, waits 1.5 s on the main thread, then calls
 * rebootRouter. A successful reboot request opens the view's 60-second reboot dialog. A failed
 * mode change stops with showModeFailed, and no reboot is requested.
 */
package com.obrelor.old.router.Anew.operation_mode_4g;

import com.obrelor.old.router.Anew.base.BaseModel;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OperationModeController extends BaseModel implements OperationModeContract.IOperationModePresenter {
    OperationModeContract.IOperationModeView iView;

    public OperationModeController(OperationModeContract.IOperationModeView iView) {
        this.iView = iView;
    }

    @Override
    public void setOperationMode(int status) {
        mRequestService.setOperationMode(status, new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                if (iView != null) iView.showModeSuccess();
                Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                rebootRouter();
                            }
                        });
            }

            @Override
            public void onFailure(int respCode) {
                if (iView != null) iView.showModeFailed(respCode);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    public void rebootRouter(){//重启路由器
        mRequestService.requestSysReBoot(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                // 60 sets the countdown length in the view and selects its reboot wording rather
                // than the reset wording.
                iView.showRebootAndResetDialog(60);
            }

            @Override
            public void onFailure(int respCode) {
                // A failed reboot goes to ErrorHandle, not showModeFailed; the saving spinner was
                // already dismissed by showModeSuccess.
                iView.ErrorHandle(respCode);
            }
        });
    }
}
