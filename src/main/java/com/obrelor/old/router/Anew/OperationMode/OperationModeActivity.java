/*
 * Lets the user switch the router between router mode and AP mode, and carries the app through the
 * reboot that follows. On resume the presenter reads the current mode, and the view callbacks set
 * isAP and redraw both mode cards. Confirming the dialog sets isAP before the request, blocks Back
 * and sends the change. On success a 5 s poll waits out the reboot. It then either rejoins the
 * saved Wi-Fi and resets the local socket, or finds the device in the cloud list and resets that
 * socket, and reads the mode again. canBack, isAP, cnt and mSubscription are shared across these
 * steps.
 */
package com.obrelor.old.router.Anew.OperationMode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.widget.MultiLineTextView;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.util.MainPresenterUtils;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.databinding.ActivityOperationModeBinding;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.resource.R;
import com.obrelor.router.network.net.AuthAssignServerManager;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.cloud.CmdRouterListAResult;
import com.obrelor.router.network.net.constants.Constants;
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

public class OperationModeActivity extends BaseActivity<OperationModePresenter> implements OperationModeContract.IView {

    private ActivityOperationModeBinding mBinding;

    /**
     * Holds the reboot poll, and later the 500 ms socket retry timer; it is unsubscribed before
     * being replaced and in onDestroy so no tick runs against a finished activity.
     */
    private Subscription mSubscription;
    /**
     * Number of 5 s poll ticks counted while waiting for the reboot; reset to 0 whenever the poll
     * ends.
     */
    private int cnt;
    // 可以返回
    private boolean canBack;
    DialogPlus wifiDialog;
    WiFiUtil wiFiUtil;

    /**
     * True when the AP card is the current mode; set ahead of time on confirm and reverted in
     * setOperationFailed.
     */
    private boolean isAP;
    // 工作模式已切换
    private boolean isChange;

    /**
     * Serial read from the login preferences, matched against local and cloud router lists to find
     * the same device after it reboots.
     */
    private String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityOperationModeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        canBack = true;
        // Seeds the layout from the cached bridge flag so the cards show something before the
        // presenter's reply arrives in onResume.
        isAP = NetWorkUtils.getInstence().isBridge();
        refreshLayout();
        // Wi-Fi details are captured only on a local link and before any switch, so localWiFi can
        // later rejoin the network the phone was on.
        if(isLocal()){
            requestLocationPermissions();
            wiFiUtil = new WiFiUtil(mContext);
            ssid = NetWorkUtils.getInstence().getmSsid();
            netId = wiFiUtil.getNetworkId();
        }
    }

    private void initView() {
        mBinding.header.headerTitle.setText(R.string.manage_function_work_mode);
        mBinding.header.tvSave.setVisibility(View.GONE);
        mBinding.header.btnBack.setOnClickListener(view -> onBackPressed());
        mBinding.routerModeLayout.setOnClickListener(this::clickRouter);
        mBinding.apModeLayout.setOnClickListener(this::clickAP);
        // The "unsupported" tip is shown only when the base info's quick_mode_switch_support
        // equals 3.
        mBinding.tvWorkModeUnsupp.setVisibility(NetWorkUtils.getInstence().getBaseInfo().quick_mode_switch_support == 3 ? View.VISIBLE : View.GONE);
        sn = SharedPreferencesUtils.getSharedPrefrences("login","sn");
        Utils.imageToRTL(mBinding.ivRouter);
        Utils.imageToRTL(mBinding.ivAp);
        new MyClickText(mContext, mBinding.tvWorkModeTip, getString(R.string.work_mode_tips),"router-login.example")
                .setUnderline(false)
                .setColor(com.obrelor.old.router.R.color.blue)
                .setItextClick(()->openUrlInBrowser(mContext,"http://router-login.example"));
        new MyClickText(mContext, mBinding.tvWorkModeUnsupp, getString(R.string.ap_work_mode_tips) , "router-login.example")
                .setUnderline(false)
                .setColor(com.obrelor.old.router.R.color.blue)
                .setItextClick(()->openUrlInBrowser(mContext,"http://router-login.example"));
    }

    // 在默认浏览器打开网页链接
    public static void openUrlInBrowser(Context context, String url) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an activity; if no app
        // can open the link, the exception is printed and nothing else happens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 确保在新的任务栈中打开默认浏览器
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the reconnect path after a switch: local link rejoins Wi-Fi, any other link goes
     * through the cloud list.
     */
    private boolean isLocal(){
        return NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK;
    }

    private void clickRouter(View v) {
        createDialog(false);
    }

    private void clickAP(View v) {
        createDialog(true);
    }

    /**
     * Title follows the direction; the body uses a separate AP text for enterprise-series models.
     * Confirm shows the saving pop, sets isAP to the target, blocks Back and asks the presenter to
     * save; Cancel only closes.
     */
    private void createDialog(boolean isChangeToAP) {
        // 创建视图
        View dialogView = LayoutInflater.from(mContext).inflate(com.obrelor.old.router.R.layout.em_dialog_operation_mode_tips, null);
        MultiLineTextView tvContent = dialogView.findViewById(com.obrelor.old.router.R.id.tv_dialog_content);
        TextView tvTitle = dialogView.findViewById(com.obrelor.old.router.R.id.tv_dialog_title);
        // 设置标题和内容文本
        tvTitle.setText(isChangeToAP ? R.string.em_workmode_to_ap_tips_title : R.string.em_workmode_to_router_tips_title);
        boolean isEnterpriseRouter = Utils.isEnterpriseSeries(NetWorkUtils.getInstence().getBaseInfo().model);
        tvContent.setText(getString((isChangeToAP && isEnterpriseRouter)? R.string.em_workmode_to_ap_tips_detail_e9 :((isChangeToAP) ? R.string.em_workmode_to_ap_tips_detail : R.string.em_workmode_to_router_tips_detail)));
        DialogPlus dialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(dialogView))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((dialog1, view1) -> {
                    int id = view1.getId();
                    if (id == com.obrelor.old.router.R.id.tv_confirm) {
                        // 显示保存Pop
                        PopUtils.showSavePop(mContext, R.string.em_common_saving);
                        // isAP is set before the reply so setOperationSuccess can redraw for the
                        // new mode; setOperationFailed flips it back.
                        isAP = isChangeToAP;
                        canBack = false;
                        presenter.setOperationMode(isAP);
                        dialog1.dismiss();

                    } else if (id == com.obrelor.old.router.R.id.tv_cancel) {
                        dialog1.dismiss();
                    }
                })
                .create();
        dialog.show();
    }

    // 返回
    @Override
    public void onBackPressed() {
        // Back is ignored while a switch is saving or the router is rebooting, so the user cannot
        // leave mid-reconnect.
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new OperationModePresenter(this);
    }

    /**
     * The card for the current mode is disabled so only the other mode can be chosen; labels and
     * colors swap between "current" and "switch". Example: isAP true enables the router card and
     * marks the AP card as current.
     */
    private void refreshLayout() {
        mBinding.routerModeLayout.setEnabled(isAP);
        mBinding.apModeLayout.setEnabled(!isAP);
        // 路由器左上角文本和文本颜色
        mBinding.tvRouterMode.setText(isAP ? R.string.tw_workmode_switch_mode : R.string.tw_workmode_current_mode);
        int routerColor = isAP ? com.obrelor.old.router.R.color.em_color : com.obrelor.old.router.R.color.em_item_label_999_color;
        mBinding.tvRouterMode.setTextColor(getResources().getColor(routerColor));
        // AP左上角和文本颜色
        mBinding.tvApMode.setText(isAP ? R.string.tw_workmode_current_mode : R.string.tw_workmode_switch_mode);
        int apColor = isAP ? com.obrelor.old.router.R.color.em_item_label_999_color : com.obrelor.old.router.R.color.em_color;
        mBinding.tvApMode.setTextColor(getResources().getColor(apColor));
    }

    @Override
    public void getOperationSuccess(Advance.WorkMode workMode) {
        if (isFinishing()) return;
        hideLoadingDialog();
        // Mode 1 is shown as AP; the cached bridge flag is set for any nonzero mode.
        isAP = (workMode.getMode() == 1);
        NetWorkUtils.getInstence().setBridge(workMode.getMode() != 0);
        refreshLayout();
    }

    @Override
    public void getOperationFailed(int errorCode) {
        if (isFinishing()) return;
        hideLoadingDialog();
        CustomToast.ShowCustomToast(R.string.em_common_get_fail);
        // On a read failure the screen falls back to showing router mode as current.
        isAP = false;
        refreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A Wi-Fi dialog left from a failed reconnect is closed when the user comes back, e.g.
        // from system Wi-Fi settings.
        if(wifiDialog != null && wifiDialog.isShowing()){
            wifiDialog.dismiss();
        }
        // Before any switch, each resume reloads the mode with a loading dialog. After a switch,
        // nothing is done while a reconnect is still running (canBack false); once it has
        // finished, the mesh broadcast and a fresh local router list run 1 s later and the mode is
        // read again, whether the list call succeeds or fails.
        if (isChange) {
            if (canBack) {
                // 更新节点上线状态
                NetWorkUtils.getInstence().sendMeshUdpMessage();
                // 重新获取列表
                NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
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
        if (isFinishing()) return;
        refreshLayout();
        // Marks that a switch happened, which changes what onResume does from now on.
        isChange = true;
        NetWorkUtils.getInstence().setBridge(isAP);
        PopUtils.changeSuccessPop(true, R.string.common_save_success);
        // After 1.5 s the success pop turns into a rebooting message and polling starts.
        EMUtils.saveDelay(1500, () -> {
            PopUtils.changeSuccessPop(false, R.string.router_toolbox_rebooting);
            cnt = 0;
            if(mSubscription != null && !mSubscription.isUnsubscribed()){
                mSubscription.unsubscribe();
            }
            // 轮询等待重启，判断超时情况
            mSubscription = Observable.interval(5000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            if(mSubscription != null && !mSubscription.isUnsubscribed()){
                                mSubscription.unsubscribe();
                            }
                            cnt = 0;
                            if(isLocal()){
                                localWiFi();
                            } else {
                                cloudConnect();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(mSubscription != null && !mSubscription.isUnsubscribed()){
                                mSubscription.unsubscribe();
                            }
                            cnt = 0;
                            // On an error the poll stops, Back is allowed again and the saving pop
                            // is hidden, with no reconnect attempt.
                            canBack = true;
                            PopUtils.hideSavePop();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            if(cnt >= 10 && isLocal()){
                                onCompleted();
                                return;
                            }
                            LogUtil.d(TAG,"等待重启检测次数："+cnt);
                            if(cnt < 15){
                                cnt++;
                            } else {
                                onCompleted();
                            }
                        }
                    });
        });
    }

    /**
     * Back is allowed at once. The cloud list is searched for an online device with the saved
     * serial; if one is found, the device-server socket is reset to its address and the mode is
     * read again. The reboot-success pop is hidden after a non-null result or a failure.
     */
    private void cloudConnect(){
        canBack = true;
        mRequestService.cloudRouterList(AuthAssignServerManager.AuthMode.CLOUD_ACCOUNT_AUTH, new ArrayList<>().toArray(), new CloudICompletionListener() {
            @Override
            public void onSuccess(BaseResult result) {
                CmdRouterListAResult cmdResult = (CmdRouterListAResult) result;
                if (cmdResult != null) {
                    for (CmdRouterListAResult.DevInfo tmp : cmdResult.devs) {
                        if(tmp.sn != null && tmp.sn.equals(sn)
                                && tmp.state == CmdRouterListAResult.DevInfo.OnlineState.ONLINE){
                            SocketManagerDevicesServer.getInstance().resetSocket(tmp.addr.ip, tmp.addr.port);
                            presenter.getOperationMode();
                            break;
                        }
                    }
                    PopUtils.hideSavePop(true, R.string.node_reboot_success);
                    return;
                }
            }
            @Override
            public void onFailure(int errorCode) {
                PopUtils.hideSavePop(true, R.string.node_reboot_success);
            }
        });
    }

    private String ssid;
    private int netId;
    /**
     * Rejoins the network captured in onCreate. On success, after 2 s it reloads the local router
     * list, resets the local socket to the address of the entry with the saved serial (the last
     * match wins), and after 500 ms reads the mode again. If the list call fails, the mode is read
     * anyway.
     */
    private void localWiFi(){
        wiFiUtil.reconnectWiFiAsync(ssid, netId, new WiFiUtil.ReconnectListener() {
            @Override
            public void success() {
                canBack = true;
                NetWorkUtils.getInstence().sendMeshUdpMessage();
                //重新获取列表
                NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                EMUtils.saveDelay(2000,()->{
                    MainPresenterUtils.getInstence().getAllLocalRouter(new Subscriber<ArrayList<RouterData>>() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {
                            if(mSubscription != null && !mSubscription.isUnsubscribed()){
                                mSubscription.unsubscribe();
                            }
                            PopUtils.hideSavePop(true, R.string.node_reboot_success);
                            presenter.getOperationMode();
                        }

                        @Override
                        public void onNext(ArrayList<RouterData> allLocalRouterInfos) {
                            String ip = "";
                            for (RouterData data : allLocalRouterInfos) {
                                if (data.isLocal() && data.getSn().equals(sn)) {
                                    ip = data.addr.ip;
                                }
                            }
                            SocketManagerLocal.getInstance().resetSocket(ip, this.getClass().getSimpleName());
                            mSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(l -> {
                                        LogUtil.d(TAG, "重连Socket成功");
                                        PopUtils.hideSavePop(true, R.string.node_reboot_success);
                                        presenter.getOperationMode();
                                    }, throwable -> {
                                        if(mSubscription != null && !mSubscription.isUnsubscribed()){
                                            mSubscription.unsubscribe();
                                        }
                                        PopUtils.hideSavePop(true, R.string.node_reboot_success);
                                        presenter.getOperationMode();
                                    });
                        }
                    });
                });
            }

            @Override
            public void failure(int errorCode) {
                LogUtil.d(TAG, "切换模式，重连失败");
                canBack = true;
                PopUtils.hideSavePop();
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            LogUtil.d(TAG, "重连Socket成功");
                            wifiDialog = EMUtils.showDialogWiFi(mContext,true,getString(R.string.node_reboot_success), ssid, null);
                            wifiDialog.show();
                        });
            }
        });
    }

    @Override
    public void setOperationFailed(int errorCode) {
        if (isFinishing()) return;
        canBack = true;
        PopUtils.changeFailurePop(R.string.common_save_failed);
        // Reverts the optimistic isAP set on confirm, so the cards show the mode the router still
        // has.
        isAP = !isAP;
        refreshLayout();
    }

    @Override
    protected void onDestroy() {
        // Stops any poll or timer still pending so their callbacks do not touch the presenter or
        // views after destroy.
        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void ErrorHandle(int error) {

    }

    @Override
    public void setPresenter(OperationModeContract.IPresenter presenter) {

    }

    @Override
    public void toNextActivity(Class target) {

    }

}
