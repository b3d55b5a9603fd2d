/*
 * Shows the offline status and runs the reconnect loop. onResume starts the connection service and
 * arms a 6 s timer. Each tick calls reConnectRouter, which asks the presenter to reconnect, and
 * the presenter calls delayTime to arm the next tick. A single timer is held in mSubscriber, and
 * onPause or the unable-manage state stops the loop. Status text is chosen by setView codes, and
 * navigation is handed to the host EasyMeshMainActivity.
 */
package com.obrelor.old.router.Anew.EasyMesh.ConnectTroubleTips.OfflineNova;

import com.obrelor.router.network.net.NetWorkUtils;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.service.ConnectionService;
import com.obrelor.old.router.service.JobConnectionService;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.CustomDialogPlus;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.socket.SocketManagerAssignServer;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class OfflineTroubleFragment extends BaseFragment implements OfflineFragmentContract.OfflineNovaView {

    OfflineFragmentContract.OfflineNovaPresenter presenter;

    @BindView(R.id.tv_offline_info_result)
    TextView tvOfflineInfoResult;
    @BindView(R.id.tv_offline_info)
    TextView tvOfflineInfo;
    /**
     * True only between onResume and onPause. It gates both the timer and the presenter's LAN
     * search.
     */
    boolean isCuntinueSend;
    /**
     * The pending timer subscription, cancelled before a new one is armed so only one tick is ever
     * waiting.
     */
    Subscriber mSubscriber;
    /**
     * While true, delayTime arms nothing, so the loop stays stopped until another view state
     * clears it.
     */
    private boolean isUnableManage = false;
    boolean isDestroy = false;
    /**
     * When true at resume, the other-account message is shown once and the flag is cleared.
     */
    public static boolean isOldAccountManage;

    @Override
    public int getLayoutID() {
        return R.layout.em_fragment_offline_trouble;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created lazily, so one already supplied through setPresenter is kept.
        if (presenter == null) presenter = new OfflineFragmentPresenter(this);
        isDestroy = false;
    }

    @Override
    public void onDestroyView() {
        LogUtil.i(TAG, "onDestroyView");
        super.onDestroyView();
        isDestroy = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lollipop and later use JobConnectionService, re-invoking the registered component when
        // one exists. Older versions start ConnectionService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ComponentName service = NetWorkUtils.getInstence().getJobConnectionService();
            if (service == null) {
                Intent intent = new Intent(mContext, JobConnectionService.class);
                mContext.startService(intent);
            } else {
                JobConnectionService.invoke(service);
            }
        } else {
            Intent intent = new Intent(mContext, ConnectionService.class);
            mContext.startService(intent);
        }

        LogUtil.i(TAG, "onResume");
        isCuntinueSend = true;
        // First reconnect attempt fires 6 s (15*2/5) after the screen resumes.
        delayTime(15 * 2 / 5);
        if (isOldAccountManage) {
            setOldAccountManage();
            isOldAccountManage = false;
        }
    }

    @Override
    public void setView(int state) {
        // 1 = offline message, 2 = another account is managing, 3 = unable to manage; any other
        // code is ignored.
        switch (state) {
            case 1:
                setOfflineView();
                break;
            case 2:
                setOldAccountManage();
                break;
            case 3:
                setUnableManage();
                break;
            default:
                break;
        }
    }

    public void setOfflineView() {
        isUnableManage = false;
        // Views are touched only while the activity is still alive.
        if (getActivity() != null && !getActivity().isFinishing()) {
            tvOfflineInfoResult.setText(R.string.em_main_offline_title);
            tvOfflineInfo.setVisibility(View.VISIBLE);
        }
    }

    public void setOldAccountManage() {
        isUnableManage = false;
        if (getActivity() != null && !getActivity().isFinishing()) {
            tvOfflineInfoResult.setText(R.string.mesh_offline_other_account_managing);
            tvOfflineInfo.setVisibility(View.GONE);
        }
    }

    public void setUnableManage() {
        isUnableManage = true;
        if (getActivity() != null && !getActivity().isFinishing()) {
            tvOfflineInfoResult.setText(getString(R.string.bridge_content_bridgetip,
                    NetWorkUtils.getInstence().getWorkMode() == 2 ? "Client+AP" : "WISP"));
            tvOfflineInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        LogUtil.i(TAG, "onPause");
        super.onPause();
        // Stops further ticks and cancels the waiting timer.
        isCuntinueSend = false;
        if (mSubscriber != null && !mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
    }

    @Override
    public boolean isCuntinueSend() {
        return isCuntinueSend;
    }

    @Override
    public void delayTime(long sencond) {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
        // The subscriber stores itself in onStart, which lets the next call cancel it.
        if (isCuntinueSend && !isUnableManage)
            Observable.timer(sencond, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
                @Override
                public void onStart() {
                    super.onStart();
                    mSubscriber = this;
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long aLong) {
                    // Rechecked because pause or unable-manage may have happened while the timer
                    // waited.
                    if (isCuntinueSend && !isUnableManage) {
                        reConnectRouter();
                    }
                }
            });
    }

    public void reConnectRouter() {
        if (mContext != null) {
            LogUtil.e(TAG, "isCuntinueSend = " + isCuntinueSend + " isDestroyView = " + isDestroy);
            if (mSubscriber != null && !mSubscriber.isUnsubscribed())
                mSubscriber.unsubscribe();
            // A destroyed view stops the loop without re-arming.
            if (isDestroy) return;
            // Closes the assign server socket before every attempt.
            SocketManagerAssignServer.getInstance().resetSocket();
            if (Utils.isNetworkAvailable(mApp)) {
                presenter.autoConnnectRouter();
            } else {
                // No network: shows the offline message and retries in 6 s.
                setView(1);
                delayTime(15 * 2 / 5);
            }
        }
    }

    /**
     * Codes 9004 or 9018 not handled by ErrorHandle.handleRespCode show the other-login dialog.
     * ERR_OLD_APP_MANAGE (ordinal + 9000) shows the other-account message; every other code resets
     * to the offline message.
     */
    @Override

    public void ErrorHandle(int respcode) {
        if (mContext == null) {
            return;
        }
        if (!ErrorHandle.handleRespCode(mContext, respcode)) {
            if (respcode == 9004 || respcode == 9018) {
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }
        if (respcode == Constants.ResponseCode.ERR_OLD_APP_MANAGE.ordinal() + 9000) {
            setOldAccountManage();
        } else {
            setView(1);
        }
    }

    @Override
    public void setPresenter(OfflineFragmentContract.OfflineNovaPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(mContext, Activity);
        mContext.startActivity(intent);
    }

    /**
     * Navigation calls cast the host activity to EasyMeshMainActivity and do nothing when
     * detached.
     */
    @Override
    public void goToOldMain(RouterData routerData) {
        if (getActivity() != null)
            ((EasyMeshMainActivity) getActivity()).goToOldMain(routerData);
    }

    @Override
    public void goToMeshMain(RouterData routerData) {
        if (getActivity() != null)
            ((EasyMeshMainActivity) getActivity()).goToMeshMain(routerData);
    }

    @Override
    public void connectedRouter() {
        if (getActivity() != null)
            ((EasyMeshMainActivity) getActivity()).connectedRouter();
    }

    @Override
    public void showLocalRouters() {
        if (getActivity() != null)
            ((EasyMeshMainActivity) getActivity()).showLocalRouters();
    }

}
