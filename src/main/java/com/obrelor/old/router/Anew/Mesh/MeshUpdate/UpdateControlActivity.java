/*
 * Lists the mesh nodes with their firmware versions, checks for upgrades and runs the
 * download-then-upgrade progress dialog. On creation it asks the presenter for all nodes. The
 * presenter then calls back into the view methods here: showAllNode, showUpdateInfo or
 * showOldUpdateInfo, preparDownload, showDownloadInfo, showUpgrade and dismissDialog. The upgrade
 * button works in two stages keyed on isUpgrade: the first press checks for updates, and a later
 * press starts the upgrade. On each tap, whether Utils.IsModleCmdAlive reports CMD_VERSION_MULTI
 * chooses the multi-version flow or the older single-version one. A single lazily built DialogPlus
 * in mDialog is shared by the download, upgrade and success phases.
 */
package com.obrelor.old.router.Anew.Mesh.MeshUpdate;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.Update.UpdateInfoActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UpdateControlActivity extends BaseActivity<UpdateContract.updatePresenter> implements UpdateContract.updataView {

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.rv_dev_version_list)
    RecyclerView rvDevVersionList;
    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;
    /**
     * The adapter receives this list at construction; node data arrives later through upData in
     * showAllNode.
     */
    private List<Node.MxpInfo> nodeList;
    private UpdateVersionAdapter mAdapter;
    /**
     * Update info from the older protocol, kept so that a list-item tap can open the details
     * screen with its version and description.
     */
    private Protocal0324Parser mUpdateInfo;
    /**
     * Intent extra keys read by UpdateInfoActivity; the extra under OLD_UPGRADE_TYPE_KEY is a
     * boolean that is true for the older protocol.
     */
    private final String UPGRADE_INFO_KEY = "upgrade_info";
    private final String OLD_UPGRADE_TYPE_KEY = "normal";
    private final String NEW_VERSION_KEY = "new_ver";
    private final String VERSION_DESC_KEY = "desc";
    private DialogPlus mDialog;
    private TextView tvOK;
    private String mWiFiName = "";
    private ImageView DownImg;
    private ImageView ivStatus;
    /**
     * False means the upgrade button performs a check; it is set true once an update is reported
     * and reset after a successful upgrade.
     */
    private boolean isUpgrade = false;
    /**
     * Command id passed to Utils.IsModleCmdAlive to decide between the multi-version flow and the
     * older one.
     */
    private final int CMD_VERSION_MULTI = 0x184;
    /**
     * Interval between simulated progress ticks: 100 ticks of 2200 ms take 220 s to reach 100%,
     * and two more ticks at 222.2 s and 224.4 s finish the upgrade.
     */
    private final int UPGRADE_DELAY_TIME = 2200;
    private final int DIALOG_DISMISS_DELAY_TIME = 1500;
    private final int MAX_PROGRESS = 100;
    private TextView mPercent;
    /**
     * Simulated upgrade percentage advanced by the interval timer in showUpgrade, not a value
     * reported by the device.
     */
    private int mProgress;
    /**
     * Captured at start so reConnectWiFi can rejoin the same network while the upgrade is running.
     */
    private int networkId;
    private WiFiUtil mWiFiUtil;
    private TextView mTips;
    private Subscription subscription;
    private LinearLayout reconnectLayout;
    private TextView tvWiFiName;
    private Button btnConnect;
    /**
     * True only for LOCAL_LINK; Wi-Fi reconnects and the reconnect prompt apply only in that case.
     */
    private boolean isLocal;
    /**
     * Set at 100% progress; true means the phone is on the original SSID, so the success screen
     * shows no reconnect prompt.
     */
    private boolean isShowBreak;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_updata_control);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleName.setText(R.string.software_update_upgrade);
        tvBarMenu.setVisibility(View.INVISIBLE);
        initValues();
    }

    /**
     * Captures the network id, SSID and link type before any upgrade, so the upgrade phase can
     * later reconnect to and compare against the network the phone started on.
     */
    private void initValues() {
        mWiFiUtil = new WiFiUtil(mContext);
        networkId = mWiFiUtil.getNetworkId();
        mWiFiName = NetWorkUtils.getInstence().getmSsid();
        isLocal = (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK);
        mAdapter = new UpdateVersionAdapter(nodeList,mContext);
        rvDevVersionList.setAdapter(mAdapter);
        rvDevVersionList.setLayoutManager(new LinearLayoutManager(mContext));
        // In the new flow the tapped item's version_info_t is passed on. In the old flow the
        // single stored mUpdateInfo is used whatever item was tapped, and nothing happens until
        // showOldUpdateInfo has stored it.
        mAdapter.setmRecyclerItem(new UpdateVersionAdapter.MyRecyclerItem() {
            @Override
            public void onClick(UcMOlUpgrade.version_info_t version_info_t) {
                //版本信息适配
                if (Utils.IsModleCmdAlive(CMD_VERSION_MULTI)) {//新版本
                    if (version_info_t != null) {
                        Intent intent = new Intent(mContext, UpdateInfoActivity.class);
                        intent.putExtra(OLD_UPGRADE_TYPE_KEY, false);
                        intent.putExtra(UPGRADE_INFO_KEY, version_info_t);
                        startActivity(intent);
                    }
                } else {
                    if (mUpdateInfo != null) {
                        Intent intent = new Intent(mContext, UpdateInfoActivity.class);
                        intent.putExtra(OLD_UPGRADE_TYPE_KEY, true);
                        intent.putExtra(NEW_VERSION_KEY, mUpdateInfo.new_fw_ver);
                        intent.putStringArrayListExtra(VERSION_DESC_KEY, Utils.converStringArrToList(mUpdateInfo.description));
                        startActivity(intent);
                    }
                }
            }
        });
        // Hidden again in showAllNode once the node list arrives.
        showLoadingDialog();
        presenter.getAllNode();
    }

    /**
     * With isUpgrade false a press asks for update info. Once showUpdateInfo or showOldUpdateInfo
     * sets it, the same press calls getUpgradeInfo in the new flow or download in the old one.
     */
    @OnClick({R.id.iv_gray_back,R.id.btn_upgrade})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.btn_upgrade:
                if (Utils.IsModleCmdAlive(CMD_VERSION_MULTI)) {//新版本
                    if (isUpgrade){
                        presenter.getUpgradeInfo();
                    }else {
                        presenter.requestUpdateInfo();
                    }
                }else {
                    if (isUpgrade){
                        presenter.download();
                    }else {
                        presenter.requestOldUpdateInfo();
                    }
                }
                break;
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new UpdateControlPresenter(this);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }

    @Override
    public void showCheckingPop() {
        // The isFinishing guard keeps presenter callbacks that arrive after the activity is
        // finishing from touching its windows.
        if (!isFinishing())PopUtil.showSavePop(mContext,R.string.mesh_setting_upgrade_checking);
    }

    @Override
    public void hideCheckingPop() {
        if (!isFinishing())PopUtil.hideSavePop();
    }

    @Override
    public void showAllNode(List<Node.MxpInfo> nodes) {
        if (!isFinishing()) {
            hideLoadingDialog();
            // A null list still hides the loading dialog but leaves the adapter unchanged; an
            // empty list disables the button because there is no node to upgrade.
            if (nodes == null) return;
            mAdapter.upData(nodes);
            btnUpgrade.setEnabled(!nodes.isEmpty());
        }
    }

    @Override
    public void showUpdateInfo(List<UcMOlUpgrade.version_info_t> newVerList) {
        if (!isFinishing()) {
            // An empty list leaves isUpgrade false, so the button stays in check mode.
            if (newVerList.isEmpty()) return;
            mAdapter.setVersionInfos(newVerList);
            isUpgrade = true;
            btnUpgrade.setText(R.string.mesh_upgrade_btn);
        }
    }

    @Override
    public void showOldUpdateInfo(Protocal0324Parser updateInfo) {
        if (!isFinishing()) {
            if (updateInfo != null) {
                isUpgrade = true;
                btnUpgrade.setText(R.string.mesh_upgrade_btn);
                mUpdateInfo = updateInfo;
                mAdapter.setHasNewVersion(true);
            }
        }
    }

    @Override
    public void dismissDialog() {
        if (!isFinishing()){
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                // Cleared so the next preparDownload or showDownloadInfo builds a fresh dialog.
                mDialog = null;
            }
        }
    }

    @Override
    public void preparDownload(String version_name) {
        // Built once and then reused; setCancelable(false) keeps the user from dismissing it
        // during download and upgrade.
        if (mDialog == null) {
            View constructDialogView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_downloading, null);
            DownImg = (ImageView) constructDialogView.findViewById(R.id.down_load_status_icon);
            ivStatus = (ImageView) constructDialogView.findViewById(R.id.iv_load_status);
            tvOK = (TextView) constructDialogView.findViewById(R.id.tv_grade_ok);
            mPercent = (TextView) constructDialogView.findViewById(R.id.down_load_percent);
            mTips = (TextView) constructDialogView.findViewById(R.id.down_load_tips);
            reconnectLayout = (LinearLayout) constructDialogView.findViewById(R.id.reconnect_layout);
            tvWiFiName = (TextView) constructDialogView.findViewById(R.id.tv_dialog_name);
            btnConnect = (Button) constructDialogView.findViewById(R.id.btn_dialog_connect);
            // The spinning icon keeps turning until it is cleared when the upgrade ends or the
            // timer fails.
            Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.ms_rotate_anime);
            operatingAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            DownImg.startAnimation(operatingAnim);
            mDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(constructDialogView))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .create();
        }
        // The percentage stays hidden until the first progress report, and the tips line shows the
        // version name in the meantime.
        if (mPercent != null && mTips != null) {
            mPercent.setVisibility(View.INVISIBLE);
            mTips.setText(version_name);
        }
        LogUtil.i(TAG,"下载弹窗初始化准备中.....");
        mDialog.show();
    }

    @Override
    public void showDownloadInfo(int downloadProgress, int overTime) {
        // Same lazy construction as preparDownload, so progress reports still have a dialog when
        // none was prepared.
        if (mDialog == null) {
            View constructDialogView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_downloading, null);
            DownImg = (ImageView) constructDialogView.findViewById(R.id.down_load_status_icon);
            ivStatus = (ImageView) constructDialogView.findViewById(R.id.iv_load_status);
            tvOK = (TextView) constructDialogView.findViewById(R.id.tv_grade_ok);
            mPercent = (TextView) constructDialogView.findViewById(R.id.down_load_percent);
            mTips = (TextView) constructDialogView.findViewById(R.id.down_load_tips);
            reconnectLayout = (LinearLayout) constructDialogView.findViewById(R.id.reconnect_layout);
            tvWiFiName = (TextView) constructDialogView.findViewById(R.id.tv_dialog_name);
            btnConnect = (Button) constructDialogView.findViewById(R.id.btn_dialog_connect);
            Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.ms_rotate_anime);
            operatingAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            DownImg.startAnimation(operatingAnim);
            mDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(constructDialogView))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .create();
        }
        // overTime is split into minutes and seconds. For example, 125 gives 2 and 5 and uses the
        // minutes-and-seconds format, while 45 gives 0 and 45 and uses the seconds-only format.
        int minute = overTime / 60;
        int seconds = overTime % 60;
        // Text is updated only on a dialog already showing; a dialog built just above is shown by
        // the final show() with its text not yet set.
        if (mDialog.isShowing()) {
            if (mPercent != null && mTips != null) {
                mPercent.setVisibility(View.VISIBLE);
                String strPercent = getString(R.string.software_update_downloading, downloadProgress);
                mPercent.setText(strPercent);
                // When progress and time are both zero, the time line is hidden.
                if (downloadProgress == 0 && overTime == 0) {
                    mTips.setVisibility(View.GONE);
                } else {
                    mTips.setVisibility(View.VISIBLE);
                    if (minute == 0) {
                        String time_seconds = getString(R.string.common_format_seconds, seconds);
                        String remain = getString(R.string.mesh_down_load_remain, time_seconds);
                        mTips.setText(remain);
                    } else {
                        String time_ms = getString(R.string.common_format_ms, minute, seconds);
                        String remain = getString(R.string.mesh_down_load_remain, time_ms);
                        mTips.setText(remain);
                    }
                }
            }
        }
        mDialog.show();
    }

    @Override
    public void showUpgrade() {
        // Reset so that a repeated upgrade counts from 0 again.
        this.mProgress = 0;
        if (mDialog != null && mDialog.isShowing()) {
            // The dialog must already be visible from the download phase; otherwise no timer
            // starts and the upgrade screen never appears.
            if (mPercent != null && DownImg != null && mTips != null) {
                ivStatus.setImageResource(R.mipmap.ic_up_grade);
                mTips.setVisibility(View.VISIBLE);
                mTips.setText(R.string.mesh_upgrade_waite_tip_android);
                mPercent.setText(getString(R.string.mesh_down_up_rade_progress, mProgress));
                // Fires on the main thread every UPGRADE_DELAY_TIME ms. Ticks 1–100 show the
                // percentage, tick 101 refreshes the node list, and tick 102 ends the timer and
                // shows success.
                subscription = Observable.interval(UPGRADE_DELAY_TIME, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                (l) -> {
                                    mProgress++;
                                    if (mProgress <= MAX_PROGRESS) {
                                        mPercent.setText(getString(R.string.mesh_down_up_rade_progress, mProgress));
                                        // For a local link this tries to reconnect twice, at ticks
                                        // 70 and 75.
                                        if (mProgress >= 70 && mProgress < 80 && mProgress % 5 == 0) {
                                            if (isLocal) {//如果是本地连接才需要去重连wifi
                                                mWiFiUtil.reConnectWiFi(networkId);
                                            }
                                        }
                                        // At 100% it records whether the phone is back on the SSID
                                        // it started with, which decides whether
                                        // showUpgradeSuccess offers the reconnect prompt.
                                        if (mProgress == MAX_PROGRESS) {
                                            if (isLocal) {//如果是本地连接才需要去重连wifi
                                                isShowBreak = WiFiUtil.isWifiConnected(mContext, mWiFiName);
                                            }
                                        }
                                    } else if (mProgress == MAX_PROGRESS+1){
                                        presenter.getAllNode();//再次获取节点
                                    } else {
                                        // The subscription is ended here so the counter stops
                                        // after success.
                                        subscription.unsubscribe();
                                        mProgress = 0;
                                        DownImg.clearAnimation();
                                        showUpgradeSuccess();
                                    }
                                },
                                (e) -> {
                                    // On a timer error the dialog is torn down, and the next
                                    // download builds a new one.
                                    if (mDialog.isShowing()) {
                                        DownImg.clearAnimation();
                                        mDialog.dismiss();
                                        mDialog = null;
                                    }
                                }
                        );
            }
        }
    }

    /**
     * 升级成功
     */
    private void showUpgradeSuccess() {
        // Clears both the new-flow and old-flow update marks, so the list no longer shows pending
        // updates.
        mAdapter.setVersionInfos(null);
        mAdapter.setHasNewVersion(false);
        if (mDialog != null && mDialog.isShowing()) {
            if (mPercent != null && DownImg != null && mTips != null) {
                DownImg.setImageResource(R.mipmap.ic_add_success);
                tvOK.setVisibility(View.VISIBLE);
                mPercent.setVisibility(View.GONE);
                mTips.setVisibility(View.GONE);
                // The reconnect prompt appears only on a local link when the phone was not on the
                // original SSID at 100% and that SSID is known; its button closes the dialog and
                // opens the system Wi-Fi settings.
                if (isLocal && !isShowBreak && !TextUtils.isEmpty(mWiFiName)) {
                    reconnectLayout.setVisibility(View.VISIBLE);
                    tvWiFiName.setText(getString(R.string.wifi_reconnect_24g_android, mWiFiName));
                    btnConnect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                                mDialog = null;
                            }
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        }
                    });
                }else {
                    // Otherwise the dialog closes by itself after DIALOG_DISMISS_DELAY_TIME ms.
                    Observable.timer(DIALOG_DISMISS_DELAY_TIME, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    mDialog.dismiss();
                                    mDialog = null;
                                }
                            });
                }
                // Returns the button to check mode, so the next press checks for updates again.
                isUpgrade = false;
                btnUpgrade.setText(R.string.mesh_setting_upgrade_check);
            }
        }
    }

    @Override
    public void setPresenter(UpdateContract.updatePresenter persenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and stops the progress timer so that no later callback or tick
        // touches views after destroy.
        presenter.detachView();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
