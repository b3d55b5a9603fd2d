/*
 * Shows the router-offline help screen and keeps retrying a router connection while it is visible.
 * onResume starts the connection service that fits the platform level, shows the offline text and
 * arms a 6-second timer. On each tick, if sending is still allowed, it resets the socket, asks the
 * presenter to auto-connect and arms the next timer. onPause clears isCuntinueSend and cancels the
 * pending timer, which ends the loop. Presenter results come back through ErrorHandle, which
 * switches between the offline text and the other-account text, or through calls that forward to
 * the hosting G0MainActivity or MeshMainActivity.
 */
package com.obrelor.old.router.Anew.Mesh.MeshConnectErrTips.OffLineNova;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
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

/**
 * offline问题处理页面
 */

public class OfflineNovaFragment extends BaseFragment implements
        OfflineNovaFragmentContract.OfflineNovaView {
    OfflineNovaFragmentContract.OfflineNovaPresenter presenter;

    /**
     * Holds the pending timer subscriber, so delayTime and onPause can cancel it.
     */
    Subscriber mSubscriber;
    /**
     * Gate for the retry loop: true from onResume until onPause; a tick that fires while it is
     * false does nothing and schedules no further tick.
     */
    boolean isCuntinueSend;
    boolean isDestroy = false;
    /**
     * Static one-shot flag read on the next onResume, which shows the other-account text and then
     * clears the flag.
     */
    public static boolean isOldAccountManage;

    @BindView(R.id.tv_offline_info)
    TextView tvOfflineInfo;
    @BindView(R.id.tv_offline_info_result)
    TextView tvOfflineInfoResult;


    public OfflineNovaFragment() {
        // Required empty public constructor
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_offline_nova_help;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Builds the default presenter only when setPresenter has not already supplied one.
        if (null == presenter) presenter = new OfflineNovaFragmentPresenter(this);
        isDestroy = false;
    }

    @Override
    public void onDestroyView() {
        LogUtil.i(TAG,"onDestroyView");
        super.onDestroyView();
        // Checked by reConnectRouter, so a timer tick after the view is gone neither touches the
        // socket nor reschedules.
        isDestroy = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // API 21 and above use the job-based service, invoking its registered component when
        // NetWorkUtils returns one; older devices start the plain ConnectionService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ComponentName componentName = NetWorkUtils.getInstence().getJobConnectionService();
            if (null == componentName) {
                Intent intent = new Intent(mContext, JobConnectionService.class);
                mContext.startService(intent);
            } else {
                JobConnectionService.invoke(componentName);
            }
        } else {
            //5.0之前
            Intent i = new Intent(mContext, ConnectionService.class);
            mContext.startService(i);
        }
        LogUtil.i(TAG,"onResume");
        isCuntinueSend = true;
        // Order matters: the offline text is set first and then replaced by the other-account text
        // if isOldAccountManage was set.
        setView(1);
        delayTime(6);

        if(isOldAccountManage){
            setOldAccountManage();
            isOldAccountManage=false;
        }
    }

    @Override
    public void setView(int type) {
        // Values other than 1 and 2 leave the view unchanged.
        switch (type) {
            case 1:
                //路由离线
                setOfflineView();
                break;
            case 2:
                setOldAccountManage();
                break;
        }
    }

    //路由离线界面设置
    public void setOfflineView() {
        // Skips the update while the activity is absent or finishing.
        if (null == getActivity() || getActivity().isFinishing()) return;

        tvOfflineInfoResult.setText(R.string.mesh_offline_title);
        tvOfflineInfo.setVisibility(View.VISIBLE);
    }

    //其他账号在管理路由界面设置
    public void setOldAccountManage() {
        if (null == getActivity() || getActivity().isFinishing()) return;

        tvOfflineInfoResult.setText(R.string.mesh_offline_other_account_managing);
        tvOfflineInfo.setVisibility(View.GONE);
    }


    @Override
    public void onPause() {
        LogUtil.i(TAG,"onPause");
        super.onPause();

        isCuntinueSend = false;
        // Cancels the pending tick so no reconnect runs while paused.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
    }

    @Override
    public boolean isCuntinueSend() {
        return isCuntinueSend;
    }

    @Override
    public void delayTime(long time) {
        Observable.timer(time, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Cancelling the previous subscriber here keeps at most one timer pending,
                        // even if delayTime is called again before the last one fired.
                        if (mSubscriber != null && !mSubscriber.isUnsubscribed())
                            mSubscriber.unsubscribe();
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
                        // Example: resuming at t=0 gives attempts at about 6 s, 12 s and 18 s,
                        // continuing until onPause sets isCuntinueSend to false.
                        if (isCuntinueSend) reConnectRouter();
                    }
                });
    }

    public void reConnectRouter() {
        if (null == mContext) {
            return;
        } else {
            LogUtil.e(TAG, "isCuntinueSend = " + isCuntinueSend + " isDestroyView = " + isDestroy);
            // Returning here also stops the chain, because delayTime is not called again.
            if(isDestroy) return;
            // Resets the shared socket before each auto-connect attempt, then re-arms the 6-second
            // timer so the retries continue.
            SocketManagerAssignServer.getInstance().resetSocket();
            presenter.autoConnnectRouter();
            delayTime(6);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void ErrorHandle(int respcode) {
        if (null == mContext) {
            return;
        }

        // Codes handled by the shared ErrorHandle are left alone here; only unhandled 9004 or 9018
        // open the other-login dialog.
        if (!ErrorHandle.handleRespCode(mContext, respcode)) {

            if (respcode == 9004 || respcode == 9018) {
                //弹出登录界面
                CustomDialogPlus.showOtherLoginDialog(mContext);
            }
        }

        // The other-account code is 9000 plus the ordinal of ERR_OLD_APP_MANAGE; every other code,
        // including 9004 and 9018, falls back to the offline text.
        if (respcode == 9000 + Constants.ResponseCode.ERR_OLD_APP_MANAGE.ordinal()) {
            setOldAccountManage();
        }else {
            setView(1);
        }
    }

    @Override
    public void setPresenter(OfflineNovaFragmentContract.OfflineNovaPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void toNextActivity(Class Activity) {
        Intent intent = new Intent(mContext, Activity);
        mContext.startActivity(intent);
    }

    @Override
    public void goToOldMain(RouterData routerData) {
        if (null == getActivity()) {
            return;
        } else if (Utils.goToMain()) {
            if (getActivity() instanceof G0MainActivity) {
                ((G0MainActivity) getActivity()).goToOldMain(routerData);
            }
        } else {
            if (getActivity() instanceof MeshMainActivity) {
                ((MeshMainActivity) getActivity()).goToOldMain(routerData);
            }
        }
    }

    @Override
    public void connectedRouter() {
        // Uses the same Utils.goToMain choice of host as goToOldMain and forwards the connected
        // state to that activity.
        if (null == getActivity()) {
            return;
        } else if (Utils.goToMain()) {
            ((G0MainActivity) getActivity()).connectedRouter();
        } else {
            ((MeshMainActivity) getActivity()).connectedRouter();
        }
    }

    @Override
    public void showLocalRouters() {
        // Forwards to MeshMainActivity whatever Utils.goToMain returns.
        if (null == getActivity()) {
            return;
        } else {
            ((MeshMainActivity) getActivity()).showLocalRouters();
        }
    }
}
