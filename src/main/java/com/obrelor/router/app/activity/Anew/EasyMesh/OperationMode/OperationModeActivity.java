/*
 * Shows the box's current operation mode, router or AP (bridge), and lets the user switch to the
 * other one. The mode is read through the presenter on resume, and the chosen mode is sent with
 * presenter.setOperationMode. The getOperation and setOperation callbacks update isAP and redraw
 * both rows. After a successful switch the box reboots, so a 5-second poll waits and then
 * reconnects, either over local Wi-Fi using the saved SSID and network id or through the cloud
 * router list, and re-reads the mode. canBack blocks the back button from the confirm tap until
 * that path settles, and mSubscription holds the running timer so onDestroy can cancel it.
 */
package com.obrelor.router.app.activity.Anew.EasyMesh.OperationMode;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EMUtils;
import com.obrelor.router.app.activity.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiLineTextView;
import com.obrelor.router.app.activity.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.app.activity.Anew.Mesh.MeshUtils.MainPresenterUtils;
import com.obrelor.router.app.cons.TenApplication;
import com.obrelor.router.app.util.WiFiUtil;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.data.CloudICompletionListener;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Advance;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.socket.SocketManagerLocal;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class OperationModeActivity extends EasyMeshBaseActivity<OperationModePresenter>
        implements OperationModeContract.IView {

    @BindView(R.id.iv_gray_back)
    ImageView mIvGrayBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.router_mode_layout)
    LinearLayout mRouterLayout;
    @BindView(R.id.ap_mode_layout)
    LinearLayout mAPLayout;
    @BindView(R.id.tv_router_mode)
    TextView mTvRouter;
    @BindView(R.id.tv_ap_mode)
    TextView mTvAP;
    @BindView(R.id.iv_router)
    ImageView mIvRouter;
    @BindView(R.id.iv_ap)
    ImageView mIvAp;


    /**
     * True when the box is in bridge mode; it is set ahead of time on confirm and later replaced
     * by the device's answer.
     */
    private boolean isAP;
    /**
     * Set once a switch succeeds; it makes onResume rediscover routers before reading the mode,
     * instead of showing the loading dialog.
     */
    private boolean isChange;
    boolean isRouter = false;
    /**
     * False from the confirm tap until the save fails, the poll errors, or reconnection starts;
     * while false, onBackPressed does nothing.
     */
    boolean canBack;
    /**
     * Ticks counted by the reboot poll in setOperationSuccess.
     */
    int cnt;
    /**
     * One timer slot shared by the reboot poll and the reconnect delays; each new timer replaces
     * the last, and onDestroy cancels whichever one is live.
     */
    Subscription mSubscription;

    WiFiUtil wiFiUtil;
    DialogPlus wifiDialog;
    String sn, ssid;
    private int netId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_operation_mode);
        ButterKnife.bind(this);
        initView();
        canBack = true;
        isAP = mApp.isBridge();
        refreshLayout();
        // The Wi-Fi helper, SSID and network id are captured only for local sessions, before any
        // switch, so that localWiFi can rejoin the same network after the reboot; localWiFi runs
        // only when isLocal() is true.
        if (isLocal()) {
            requestLocationPermissions();
            wiFiUtil = new WiFiUtil(mContext);
            ssid = mApp.getmSsid();
            netId = wiFiUtil.getNetworkId();
        }
    }

    private void initView() {
        mTvTitle.setText(R.string.em_setting_box_operation_mode);
        mTvMenu.setVisibility(View.GONE);
        // isRouter only chooses which pair of row images is shown.
        isRouter = EMUtils.getEasyMeshRes(TenApplication.getApplication().getBasicInfo().model, "")
                .equals("router");
        mIvGrayBack.setOnClickListener(v -> onBackPressed());
        mRouterLayout.setOnClickListener((v) -> clickRouter(v));
        mAPLayout.setOnClickListener((v) -> clickAP(v));
        if (isRouter) {
            mIvRouter.setImageResource(R.mipmap.em_bg_operation_mode_router_1);
            mIvAp.setImageResource(R.mipmap.em_bg_operation_mode_ap_1);
        }
        // sn identifies this box in the cloud and local router lists scanned after the reboot.
        sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
    }

    private void clickRouter(View v) {
        createDialog(false);
    }

    private void clickAP(View v) {
        createDialog(true);
    }

    private void createDialog(boolean ap) {
        View dialog_mode = LayoutInflater.from(mContext).inflate(R.layout.em_dialog_operation_mode_tips, null);
        ((TextView) dialog_mode.findViewById(R.id.tv_dialog_title)).setText(ap ?
                R.string.em_operation_mode_change_ap_title : R.string.em_operation_mode_change_router_title);
        ((MultiLineTextView) dialog_mode.findViewById(R.id.tv_dialog_content)).setText(getString(ap ?
                R.string.em_operation_mode_change_ap_contents : R.string.em_operation_mode_change_router_contents));
        DialogPlus dialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(dialog_mode))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((dialog, click_view) -> {
                    switch (click_view.getId()) {
                        case R.id.tv_cancel:
                            dialog.dismiss();
                            break;
                        case R.id.tv_confirm:
                            PopUtils.showSavePop(mContext, R.string.em_pop_saving);
                            // isAP is set before the request so that setOperationSuccess can
                            // redraw without another read, and setOperationFailed flips it back.
                            isAP = ap;
                            canBack = false;
                            // Requests the mode of the tapped row.
                            presenter.setOperationMode(ap);
                            dialog.dismiss();
                            break;
                    }
                })
                .create();
        dialogPlus.show();
    }

    @Override
    public void onBackPressed() {
        if (canBack) super.onBackPressed();
    }

    @Override
    protected void initPresenter() {
        presenter = new OperationModePresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Stops any pending poll or delay so that its callbacks are not run against a destroyed
        // activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
        super.onDestroy();
    }

    private void refreshLayout() {
        // Only the row for the mode not in use is clickable and labelled as a change; the current
        // mode's row is disabled and grey. With isAP true, the router row is enabled with the
        // change text and the AP row shows as current.
        mRouterLayout.setEnabled(isAP);
        mAPLayout.setEnabled(!isAP);
        mTvRouter.setText(isAP ? R.string.em_operation_mode_change : R.string.em_operation_mode_cur);
        mTvRouter.setTextColor(getResources().getColor(isAP ? R.color.em_color : R.color.em_item_label_999_color));
        mTvAP.setText(isAP ? R.string.em_operation_mode_cur : R.string.em_operation_mode_change);
        mTvAP.setTextColor(getResources().getColor(isAP ? R.color.em_item_label_999_color : R.color.em_color));
    }

    @Override
    public void getOperationSuccess(Advance.WorkMode workMode) {
        // Callbacks can arrive after the activity has started finishing; they are dropped then.
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        isAP = workMode.getMode() == 1;//1 桥模式
        // The bridge flag is also stored on the application object, and onCreate reads it the next
        // time this screen opens.
        mApp.setBridge(workMode.getMode() == 1);
        refreshLayout();
    }

    @Override
    public void getOperationFailed(int errorCode) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_toast_get_failed);
        // When the read fails, the screen falls back to showing router as the current mode.
        isAP = false;
        refreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A Wi-Fi prompt left over from a failed reconnect is closed when the screen comes back to
        // the foreground.
        if (wifiDialog != null && wifiDialog.isShowing()) wifiDialog.dismiss();
        // After a switch, the mode is re-read only once canBack is true, meaning reconnection has
        // started; while the reboot poll runs, resuming does nothing. The UDP broadcast and the
        // one-second delay give routers time to answer before the list is fetched, and the mode is
        // requested whether the list arrives or fails.
        if (isChange) {
            if (canBack) {
                NetWorkUtils.getInstence().sendMeshUdpMessage();
                NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> {
                            MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    presenter.getOperationMode();
                                }

                                @Override
                                public void onNext(Object o) {
                                    presenter.getOperationMode();
                                }
                            });
                        });
            }
        } else {
            showLoadingDialog();
            presenter.getOperationMode();
        }
    }


    @Override
    public void setOperationSuccess() {
        if (isFinishing()) {
            return;
        }
        LogUtil.i("ppy-isAP ", isAP + "");
        // This redraws with the isAP value set at confirm time.
        refreshLayout();
        isChange = true;
        PopUtils.changeSuccessPop(true, R.string.em_pop_save_success);
        // 1.5 s after the success pop, the pop switches to rebooting and a poll starts that ticks
        // every 5 s. Locally it ends on the tick that finds cnt at 10, the 11th tick, about 55 s;
        // over the cloud it ends on the 16th tick, once cnt has reached 15, about 80 s.
        EMUtils.saveDelay(1500, () -> {
            PopUtils.changeSuccessPop(false, R.string.em_rebooting);
            cnt = 0;
            // Cancels any earlier poll so that only one runs at a time.
            if (mSubscription != null && !mSubscription.isUnsubscribed())
                mSubscription.unsubscribe();
            mSubscription = Observable.interval(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            // onCompleted is called by hand from onNext, not by the stream, so the
                            // subscription is cancelled here to stop further ticks, and cnt is
                            // reset for the next switch.
                            if (mSubscription != null && !mSubscription.isUnsubscribed())
                                mSubscription.unsubscribe();
                            cnt = 0;
                            if (isLocal()) {
                                localWiFi();
                            } else cloudConnect();

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mSubscription != null && !mSubscription.isUnsubscribed())
                                mSubscription.unsubscribe();
                            cnt = 0;
                            // On a timer error the back button is released without any reconnect
                            // attempt.
                            canBack = true;
                            PopUtils.hideSavePop();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Local sessions stop polling five ticks earlier than cloud sessions.
                            if (cnt >= 10 && isLocal()) {
                                onCompleted();
                                return;
                            }
                            LogUtil.d(TAG, "等待重启检测次数：" + cnt);
                            if (cnt < 15) {
                                cnt++;
                            } else onCompleted();
                        }
                    });
        });
    }

    /**
     * 云端重连
     */
    final void cloudConnect() {
        // Back is allowed again as soon as the cloud lookup starts.
        canBack = true;
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList().toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdRouterListAResult routerList = (CmdRouterListAResult) result;
                if (routerList != null) {
                    for (CmdRouterListAResult.DevInfo dev : routerList.devs) {
                        LogUtil.d(TAG, "云端设备列表：%s:%s", dev.addr.ip, dev.addr.port);
                        // Only the first online entry carrying this box's serial is used: the
                        // device-server socket is pointed at its IPv4, IPv6 and port, and the mode
                        // is re-read. The rebooting-success pop is hidden whether or not an entry
                        // matched, and on failure too.
                        if (dev.sn.equals(sn) && (dev.state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE)) {
                            SocketManagerDevicesServer.getInstance().resetSocket(dev.addr.ip, dev.addr.ipv6, dev.addr.port);
                            presenter.getOperationMode();
                            break;
                        }
                    }
                    PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                }
            }

            @Override
            public void onFailure(int responseCode) {
                PopUtils.hideSavePop(true, R.string.em_rebooting_success);
            }
        });
    }

    /**
     * 本地连接
     */
    final void localWiFi() {
        // Rejoins the network captured in onCreate.
        wiFiUtil.reconnectWiFiAsync(ssid, netId, new WiFiUtil.ReconnectListener() {
            @Override
            public void success() {
                canBack = true;
                NetWorkUtils.getInstence().sendMeshUdpMessage();
                NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                // After the UDP broadcast, routers get 2 s to answer before the local list is
                // fetched.
                EMUtils.saveDelay(2000, () -> MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mSubscription != null && !mSubscription.isUnsubscribed())
                            mSubscription.unsubscribe();
                        PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                        presenter.getOperationMode();

                    }

                    @Override
                    public void onNext(ArrayList<RouterData> routerData) {
                        String ip = "";
                        // The loop does not break, so if several local entries carry this serial,
                        // the last one's IP is used.
                        for (RouterData data : routerData) {
                            if (data.isLocal() && data.getSn().equals(sn)) {
                                ip = data.addr.ip;
                            }
                        }
                        SocketManagerLocal.getInstance().resetSocket(ip);
                        // A 500 ms pause follows the socket reset; success and error take the same
                        // path, hiding the pop and reading the mode.
                        mSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((it) -> {
                            LogUtil.d(TAG, "重连Socket成功");
                            PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                            presenter.getOperationMode();
                        }, (error) -> {
                            if (mSubscription != null && !mSubscription.isUnsubscribed())
                                mSubscription.unsubscribe();
                            PopUtils.hideSavePop(true, R.string.em_rebooting_success);
                            presenter.getOperationMode();
                        });
                    }
                }));
            }

            @Override
            public void failure(int errCode) {
                LogUtil.d(TAG, "切换模式，重连失败");
                canBack = true;
                PopUtils.hideSavePop();
                // If the phone could not rejoin, a dialog naming the SSID appears after 500 ms,
                // and onResume dismisses it later.
                mSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((it) -> {
                            LogUtil.d(TAG, "重连Socket成功");
                            wifiDialog = EMUtils.showDialogWiFi(mContext, true, getString(R.string.em_rebooting_success), ssid, null);
                            wifiDialog.show();
                        });
            }
        });
    }

    @Override
    public void setOperationFailed(int errorCode) {
        if (isFinishing()) {
            return;
        }
        canBack = true;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
        // Undoes the isAP change made on confirm, so the layout returns to the mode the box still
        // has.
        isAP = !isAP;
        refreshLayout();
    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    /**
     * The presenter is created in initPresenter, so the one passed here is not stored.
     */
    @Override
    public void setPresenter(OperationModeContract.IPresenter persenter) {

    }
}
