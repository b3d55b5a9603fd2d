/*
 * Shows the device's four operation modes, lets the user switch between them, and then waits for
 * the device to come back before reading the mode again. On resume the activity asks
 * OperationModePresenter for the current mode and redraws the rows from mWorkMode. Choosing router
 * or AP asks the presenter to save at once, while client AP and WISP hand off to
 * UpperWiFiActivity. After a successful save it polls on a five-second timer, then either rejoins
 * the saved Wi-Fi and resets the local socket or looks the device up in the cloud router list, and
 * queries the mode again. canBack blocks the back key from the start of a save until a reconnect
 * path finishes, and mSubscription holds the pending timer so onDestroy can cancel it.
 */
package com.obrelor.old.router.Anew.EasyMesh.OperationMode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.EasyMesh.Guide.upperwifi.UpperWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiLineTextView;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.databinding.EmActivityOperationModeBinding;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.resource.R;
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
import com.obrelor.router.network.net.util.Utils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @ClassName OperationModeActivity
 * @Description 工作模式
 */
public class OperationModeActivity extends EasyMeshBaseActivity<OperationModePresenter> implements OperationModeContract.IView {
    private EmActivityOperationModeBinding mBinding;
    /**
     * Current mode as last read: 0 router, 1 AP, 2 client AP, 3 WISP, matching the values the
     * click handlers pass to createDialog; refreshLayout draws every row from it.
     */
    private int mWorkMode;
    /**
     * Cleared when a router or AP save starts. It is set again by setOperationFailed, the poll's
     * error path, cloudConnect and both localWiFi outcomes. While it is false, onBackPressed
     * ignores the back key and onResume skips its refresh.
     */
    private boolean canBack;

    DialogPlus wifiDialog;
    WiFiUtil wiFiUtil;
    /**
     * Latest pending timer, either the reconnect poll or a 500 ms follow-up in localWiFi;
     * onDestroy cancels it.
     */
    private Subscription mSubscription;
    /**
     * Tick counter for the reconnect poll, reset to 0 whenever polling starts or ends.
     */
    private int cnt;
    /**
     * Device serial from the "login" preferences, used to pick this device out of the cloud list
     * or the local router list.
     */
    private String sn;
    /**
     * Wi-Fi name captured in onCreate only for a local session, so localWiFi can rejoin the same
     * network after the reboot.
     */
    private String ssid;

    /**
     * Read from base info in onCreate; the value 2 shows the extra mode layouts.
     */
    private int mSupportSwitch = 1;
    /**
     * Network id of the current Wi-Fi, captured with ssid and passed to the reconnect call.
     */
    private int netId;
    /**
     * Set by setOperationSuccess; tells onResume that a mode was saved, so it refreshes the local
     * router list before querying.
     */
    private boolean isChange;
    // 是否通过新的Intent切换了模式
    private boolean isModeChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView, which uses it to show or hide the new mode layouts.
        mSupportSwitch = NetWorkUtils.getInstence().getBaseInfo().quick_mode_switch_support;
        mBinding = EmActivityOperationModeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        canBack = true;
        // The mode is read after initView, and refreshLayout then sets the row labels and enabled
        // states from it.
        mWorkMode = NetWorkUtils.getInstence().getWorkMode();
        refreshLayout();
        // The Wi-Fi helper, ssid and netId are set only in a local session; localWiFi is called
        // only behind an isLocal() check, which matches this one.
        if (isLocal()) {
            requestLocationPermissions();
            wiFiUtil = new WiFiUtil(mContext);
            ssid = NetWorkUtils.getInstence().getmSsid();
            netId = wiFiUtil.getNetworkId();
        }
    }

    private void initView() {
        mBinding.header.tvTitleName.setText(R.string.manage_function_work_mode);
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(v -> onBackPressed());
        mBinding.routerModeLayout.setOnClickListener(this::clickRouter);
        mBinding.apModeLayout.setOnClickListener(this::clickAP);
        mBinding.clientApModeLayout.setOnClickListener(this::clickClientAP);
        mBinding.wispModeLayout.setOnClickListener(this::clickWisp);
        //支持一键切换时显示新的模式布局
        mBinding.layoutNewWisp.setVisibility(mSupportSwitch == 2 ? View.VISIBLE:View.GONE);
        mBinding.layoutNewMode.setVisibility(mSupportSwitch == 2 ? View.VISIBLE:View.GONE);
        sn = SharedPreferencesUtils.getSharedPrefrences("login", "sn");
        String model = NetWorkUtils.getInstence().getBaseInfo().model;
        // Model matching is case-insensitive, by prefix or substring, and picks one of three image
        // pairs; an empty model keeps the images from the layout.
        if (!TextUtils.isEmpty(model)) {
            if (model.toLowerCase().startsWith("mx3") || model.toLowerCase().contains("mesh3x")|| model.toLowerCase().startsWith("mx6")
                 || model.toLowerCase().contains("mesh6x")  || model.toLowerCase().startsWith("mx12") || model.toLowerCase().contains("mesh12x")) {
                mBinding.ivRouter.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_operation_mode_router);
                mBinding.ivAp.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_operation_mode_ap);
            } else if (model.toLowerCase().startsWith("mx15") || model.toLowerCase().contains("mesh15xp") || model.toLowerCase().startsWith("mx21") || model.toLowerCase().contains("mesh21xep")) {
                mBinding.ivRouter.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_mesh_working_mode_luy);
                mBinding.ivAp.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_mesh_working_mode_ap);
            } else {
                mBinding.ivRouter.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_operation_mode_router_1);
                mBinding.ivAp.setImageResource(com.obrelor.old.router.R.mipmap.em_bg_operation_mode_ap_1);
            }
        }
        // Applied after the image choice, so it acts on the images finally set.
        Utils.imageToRTL(mBinding.ivRouter);
        Utils.imageToRTL(mBinding.ivAp);
        Utils.imageToRTL(mBinding.ivClientAp);
        Utils.imageToRTL(mBinding.ivWisp);
    }

    private void clickRouter(View v) {
        createDialog(0);
    }

    private void clickAP(View v) {
        createDialog(1);
    }

    private void clickClientAP(View v) {
        // When client AP is already the current mode, the dialog is skipped and UpperWiFiActivity
        // opens straight away with mode 2, so the row re-enters the client AP setup; otherwise the
        // user confirms the switch first.
        if (mWorkMode == 2) {
            Intent intent = new Intent(this, UpperWiFiActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_work_mode", mWorkMode);
            bundle.putBoolean("isGuide", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            createDialog(2);
        }
    }

    private void clickWisp(View v) {
        // Same pattern as clickClientAP, for WISP and mode 3.
        if (mWorkMode == 3) {
            Intent intent = new Intent(this, UpperWiFiActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_work_mode", mWorkMode);
            bundle.putBoolean("isGuide", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            createDialog(3);
        }
    }

    /**
     * Builds a bottom sheet whose title and body depend on type (0 router, 1 AP, 2 client AP, 3
     * WISP); any other type leaves both texts empty. Confirming for 2 or 3 opens UpperWiFiActivity
     * with type as key_work_mode. Confirming for 0 or 1 shows the saving popup, blocks back and
     * asks the presenter to save; the outcome arrives in setOperationSuccess or
     * setOperationFailed.
     */
    private void createDialog(final int type) {
        // Enterprise-series models get a different AP-switch explanation in case 1.
        boolean E9Sub_Series = Utils.isEnterpriseSeries(NetWorkUtils.getInstence().getBaseInfo().model);
        String title = "", content = "";
        View view = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.em_dialog_operation_mode_tips, null);
        switch (type) {
            case 0: {
                title = getString(R.string.em_workmode_to_router_tips_title);
                content = getString(R.string.em_workmode_to_router_tips_detail);
                break;
            }
            case 1: {
                title = getString(R.string.em_workmode_to_ap_tips_title);
                content = getString(E9Sub_Series ? R.string.em_workmode_to_ap_tips_detail_e9 : R.string.em_workmode_to_ap_tips_detail);
                break;
            }
            case 2: {
                title = getString(R.string.em_work_mode_switch_client_ap);
                content = getString(R.string.em_work_mode_switch_client_ap_tip);
                break;
            }
            case 3: {
                title = getString(R.string.em_work_mode_switch_wisp);
                content = getString(R.string.em_work_mode_switch_wisp_tip);
                break;
            }
            default:
                break;
        }
        ((TextView) view.findViewById(com.obrelor.old.router.R.id.tv_dialog_title)).setText(title);
        ((MultiLineTextView) view.findViewById(com.obrelor.old.router.R.id.tv_dialog_content)).setText(content);

        DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(view))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((dialog1, view1) -> {
                    int id = view1.getId();
                    if (id == com.obrelor.old.router.R.id.tv_confirm) {
                        if (type == 2 || type == 3) {
                            // 进入客户端与WISP设置流程
                            Intent intent = new Intent(this, UpperWiFiActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("key_work_mode", type);
                            bundle.putBoolean("isGuide", false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            PopUtils.showSavePop(mContext, R.string.em_common_saving);
                            // Back stays blocked until setOperationFailed or a reconnect path sets
                            // canBack again.
                            canBack = false;
                            presenter.setOperationMode(type);
                        }
                        // Dismissed after either branch, so the sheet does not stay over the next
                        // screen or the saving popup.
                        dialog1.dismiss();
                    } else if (id == com.obrelor.old.router.R.id.tv_cancel) {
                        dialog1.dismiss();
                    }
                })
                .create();
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // Ignored while canBack is false, so the user cannot leave between starting a save and the
        // end of reconnecting.
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new OperationModePresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending poll or timer so its callbacks do not reach the presenter or popups
        // after the activity is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 根据工作模式刷新界面
     */
    private void refreshLayout() {
        // The current router or AP row is disabled and shown in grey with the current-mode label.
        // The client AP and WISP rows stay enabled in every mode and show the re-extend label when
        // current, so they can reopen setup.
        mBinding.routerModeLayout.setEnabled(mWorkMode != 0);
        mBinding.apModeLayout.setEnabled(mWorkMode != 1);
        mBinding.tvRouterMode.setText(mWorkMode == 0 ? R.string.tw_workmode_current_mode : R.string.tw_workmode_switch_mode);
        mBinding.tvRouterMode.setTextColor(getResources().getColor(mWorkMode == 0 ? com.obrelor.old.router.R.color.em_item_label_999_color : com.obrelor.old.router.R.color.em_color));
        mBinding.tvApMode.setText(mWorkMode == 1 ? R.string.tw_workmode_current_mode : R.string.tw_workmode_switch_mode);
        mBinding.tvApMode.setTextColor(getResources().getColor(mWorkMode == 1 ? com.obrelor.old.router.R.color.em_item_label_999_color : com.obrelor.old.router.R.color.em_color));
        //客户端和WISP不显示当前模式
        mBinding.tvClientApMode.setText(mWorkMode == 2 ? R.string.tw_workmode_re_extend : R.string.tw_workmode_switch_mode);
        mBinding.tvClientApMode.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.em_color));
        mBinding.tvWispMode.setText(mWorkMode == 3 ? R.string.tw_workmode_re_extend : R.string.tw_workmode_switch_mode);
        mBinding.tvWispMode.setTextColor(getResources().getColor(com.obrelor.old.router.R.color.em_color));
    }

    @Override
    public void ErrorHandle(int errorcode) {

    }

    @Override
    public void toNextActivity(Class cls) {

    }

    @Override
    public void setPresenter(OperationModeContract.IPresenter presenter) {

    }

    /**
     * Drops the result if the activity is finishing. Otherwise it stores the mode, sets the bridge
     * flag for every mode except 0 (router), and redraws.
     */
    @Override
    public void getOperationSuccess(Advance.WorkMode workMode) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        mWorkMode = workMode.getMode();
        NetWorkUtils.getInstence().setBridge(workMode.getMode() != 0);
        refreshLayout();
    }

    @Override
    public void getOperationFailed(int errorCode) {
        // On a failed read, the rows are redrawn from the previous mWorkMode.
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_common_get_fail);
        refreshLayout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Takes the mode from NetWorkUtils, shows the rebooting popup and starts the reconnect
        // poll; isModeChanged keeps onResume from issuing its own query, because the reconnect
        // flow queries afterwards.
        super.onNewIntent(intent);
        isModeChanged = true;
        mWorkMode = NetWorkUtils.getInstence().getWorkMode();
        PopUtils.showSavePop(mContext, R.string.router_toolbox_rebooting);
        refreshLayout();
        reConnectDevice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the manual Wi-Fi prompt from localWiFi's failure path when the user comes back to
        // the screen.
        if (wifiDialog != null && wifiDialog.isShowing()) {
            wifiDialog.dismiss();
        }
        //通过新的Intent切换模式时，由重连流程处理
        if (!isModeChanged) {
            // Before any save, the mode is simply queried behind the loading dialog.
            if (!isChange) {
                showLoadingDialog();
                presenter.getOperationMode();
                //已切换过模式，重新获取本地路由后再查询工作模式
            } else {
                // After a save, and only once reconnecting has ended, a mesh UDP message and a
                // reset of the all-local-router flag come before a local router refresh one second
                // later. The mode is queried whether that refresh emits or fails. While canBack is
                // false nothing runs here.
                if (canBack) {
                    NetWorkUtils.getInstence().sendMeshUdpMessage();
                    NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(l -> MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber() {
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
                            }));
                }
            }
        }
    }

    /**
     * Polls every 5 seconds on the main thread and bumps cnt on each tick. In a local session the
     * wait ends on the tick that finds cnt at 10 (tick 11, about 55 s); otherwise it ends when cnt
     * is found at 15 (tick 16, about 80 s). Ending calls onCompleted directly, which cancels the
     * poll and goes on to localWiFi or cloudConnect.
     */
    private void reConnectDevice() {
        PopUtils.changeSuccessPop(false, R.string.router_toolbox_rebooting);
        cnt = 0;
        // Any earlier poll is cancelled, so only one runs and cnt is not shared between two.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.interval(5000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // The subscription cancels itself because an interval never completes on
                        // its own; this method is only reached through the direct calls in onNext.
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                        cnt = 0;
                        if (isLocal()) {
                            localWiFi();
                        } else {
                            cloudConnect();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, polling stops, back is allowed again and the popup closes
                        // without any reconnect attempt.
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                        cnt = 0;
                        canBack = true;
                        PopUtils.hideSavePop();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (cnt >= 10 && isLocal()) {
                            onCompleted();
                            return;
                        }
                        LogUtil.d(TAG, "等待重启检测次数：" + cnt);
                        if (cnt < 15) {
                            cnt++;
                        } else {
                            onCompleted();
                        }
                    }
                });
    }

    @Override
    public void setOperationSuccess() {
        if (isFinishing()) {
            return;
        }
        mWorkMode = NetWorkUtils.getInstence().getWorkMode();
        refreshLayout();
        isChange = true;
        PopUtils.changeSuccessPop(true, R.string.common_save_success);
        EMUtils.saveDelay(1500, () -> reConnectDevice());

    }

    /**
     * Allows back at once, then fetches the cloud router list with an empty argument array and
     * looks for the entry whose sn matches. If that device is online, the device-server socket is
     * reset to its address and the mode is queried. The success popup closes whether or not the
     * device was found, and also when the list request fails.
     */
    private void cloudConnect() {
        canBack = true;
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList().toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult baseResult) {
                CmdRouterListAResult cmdRouterListAResult = (CmdRouterListAResult) baseResult;
                if (cmdRouterListAResult != null) {
                    for (CmdRouterListAResult.DevInfo d : cmdRouterListAResult.devs) {
                        //找到该设备
                        if (d.sn != null && d.sn.equals(sn)) {
                            //该设备在线
                            if (d.state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE) {
                                SocketManagerDevicesServer.getInstance().resetSocket(d.addr.ip, d.addr.port);
                                presenter.getOperationMode();
                                // Stops at the first online match, so the socket is reset and the
                                // mode queried only once.
                                break;
                            }
                        }
                    }
                    PopUtils.hideSavePop(true, R.string.node_reboot_success);
                }
            }

            @Override
            public void onFailure(int errorcode) {
                PopUtils.hideSavePop(true, R.string.node_reboot_success);
            }
        });
    }

    /**
     * Rejoins the saved network with ssid and netId. On success it sends a mesh UDP message, waits
     * 2 s, fetches the local routers, resets the local socket to this device's IP tagged with the
     * class name, and 500 ms later closes the popup and queries the mode. Each error path also
     * closes the popup and queries. On failure it closes the popup and, after 500 ms, prompts the
     * user to join ssid by hand.
     */
    private void localWiFi() {
        wiFiUtil.reconnectWiFiAsync(ssid, netId, new WiFiUtil.ReconnectListener() {
            @Override
            public void success() {
                canBack = true;
                NetWorkUtils.getInstence().sendMeshUdpMessage();
                NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                // 延时后重新获取本地路由并重连socket
                EMUtils.saveDelay(2000, () ->
                        MainPresenterUtils.getInstence().getAllLocalRouter(new rx.Subscriber<ArrayList<RouterData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                        PopUtils.hideSavePop(true, R.string.node_reboot_success);
                        presenter.getOperationMode();
                    }

                    @Override
                    public void onNext(ArrayList<RouterData> routerDatas) {
                        String ip = "";
                        // The last local entry matching sn wins; if none matches, ip keeps its
                        // initial value.
                        for (RouterData data : routerDatas) {
                            if (data.isLocal() && data.getSn().equals(sn)) {
                                ip = data.addr.ip;
                            }
                        }
                        SocketManagerLocal.getInstance().resetSocket(ip, OperationModeActivity.class.getSimpleName());
                        // Stored in mSubscription so onDestroy can cancel this follow-up.
                        mSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((l) -> {
                                    LogUtil.d(TAG, "重连Socket成功");
                                    PopUtils.hideSavePop(true, R.string.node_reboot_success);
                                    presenter.getOperationMode();
                                }, (e) -> {
                                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                                        mSubscription.unsubscribe();
                                    }
                                    PopUtils.hideSavePop(true, R.string.node_reboot_success);
                                    presenter.getOperationMode();
                                });
                    }
                }));
            }

            @Override
            public void failure(int errorcode) {
                LogUtil.d(TAG, "切换模式，重连失败");
                canBack = true;
                PopUtils.hideSavePop();
                // 弹窗引导用户手动连接WiFi
                mSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((l) -> {
                            LogUtil.d(TAG, "重连Socket成功");
                            wifiDialog = EMUtils.showDialogWiFi(mContext, true, getString(R.string.node_reboot_success), ssid, null);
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
        PopUtils.changeFailurePop(R.string.common_save_failed);
        refreshLayout();
    }
}
