/*
 * Lists the firmware version of each mesh node and runs a check-then-upgrade flow through the
 * presenter. On start it shows a loading dialog and asks the presenter for all nodes, and
 * showAllNode turns the reply into one device record per node for the list. The upgrade button
 * first requests update info; once showUpdateInfo or showOldUpdateInfo sets isUpgrade, the same
 * button starts the upgrade instead, and Utils.IsModleCmdAlive(388) picks which request pair is
 * used. The presenter then drives one shared dialog through preparDownload, showDownloadInfo and
 * showUpgrade, whose timer ends in showUpgradeSuccess, which puts the button back into checking
 * mode.
 */
package com.obrelor.old.router.Anew.G0.Update;
import com.obrelor.router.network.net.NetWorkUtils;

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
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.data.protocal.body.Protocal0324Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1700Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Node;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMOlUpgrade;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UpdateActivity extends BaseActivity<UpdateContract.updatePresenter> implements UpdateContract.updataView {

    /**
     * Intent extra key under which the tapped version_info_t is passed to UpdateInfoActivity.
     */
    private final String DATA = "upgrade_info";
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

    private UpdateVersionAdapter mAdapter;
    private Protocal1700Parser pUarser;
    //版本信息
    private List<UcMOlUpgrade.version_info_t> versionInfos;
    private Protocal0324Parser mUpdateInfo;
    /**
     * One record per listed node, rebuilt by initVersionListData; it feeds the adapter, the update
     * request and the serial-number matching in showUpdateInfo and showNewVersionInfo.
     */
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mDevInfos;
    /**
     * Copy of mDevInfos in which each device that has an available update carries the newest
     * firmware version instead of its current one.
     */
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mNewDevInfos;

    /**
     * Switches the upgrade button between checking for updates (false) and starting the upgrade
     * (true).
     */
    private boolean isUpgrade = false;//是否检查到更新
    /**
     * Devices from mDevInfos whose serial number appears in the last version list; passed to
     * presenter.getUpgradeInfo.
     */
    private List<UcMOlUpgrade.fw_mesh_device_info_t> mUpgradeInfos;
    private List<Node.MxpInfo> nodeList;
    /**
     * Interval timer started by showUpgrade; it is unsubscribed when the run completes or in
     * onDestroy.
     */
    private Subscription subscription;
    /**
     * Simulated upgrade percentage, raised by one on each 2.2 second tick.
     */
    private int mProgress;
    private TextView mPercent;
    private TextView mTips;
    private LinearLayout reconnectLayout;
    private TextView tvWiFiName;
    private Button btnConnect;
    private DialogPlus mDialog;
    private ImageView DownImg;
    private ImageView ivStatus;
    private TextView tvOK;
    /**
     * Whether the phone was on the WiFi network named mName when the screen opened; it gates the
     * reconnect attempts and the reconnect prompt.
     */
    private boolean isLocal=false;
    private int networkId;
    private WiFiUtil mWiFiUtil;
    /**
     * Result of the last WiFi check at progress 80, 90 or 100; if it is false on a local
     * connection, the success state shows the reconnect prompt.
     */
    private boolean isShowBreak;
    private String mName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_update);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleName.setText(R.string.software_update_upgrade);
        tvBarMenu.setVisibility(View.INVISIBLE);
        showLoadingDialog();
        presenter.getAllNode();
        initValues();
    }


    private void initValues() {
        // SSID used for the connection checks and shown in the reconnect prompt.
        mName = NetWorkUtils.getInstence().getmSsid();
        isLocal = WiFiUtil.isWifiConnected(mContext, mName);
        // mDevInfos has not been built yet here; the list is filled later through upData in
        // initVersionListData.
        mAdapter = new UpdateVersionAdapter(mContext, mDevInfos);
        rvDevVersionList.setAdapter(mAdapter);
        rvDevVersionList.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter.setmRecyclerItem(new UpdateVersionAdapter.MyRecyclerItem() {
            @Override
            public void onClick(UcMOlUpgrade.version_info_t info) {
                // With 388 alive, the tapped item's own version info is opened with isOld false.
                // Otherwise the details come from the last old-style check in mUpdateInfo,
                // whichever row was tapped, and nothing opens until that check has returned a
                // result.
                if (Utils.IsModleCmdAlive(388)) {
                    if (info != null) {
                        Intent intent = new Intent(mContext, UpdateInfoActivity.class);
                        intent.putExtra("isOld", false);
                        intent.putExtra(DATA, info);
                        startActivity(intent);
                    }
                } else {
                    if (mUpdateInfo != null) {
                        Intent intent = new Intent(mContext, UpdateInfoActivity.class);
                        intent.putExtra("isOld", true);
                        intent.putExtra("new_ver", mUpdateInfo.new_fw_ver);
                        intent.putStringArrayListExtra("desc", Utils.converStringArrToList(mUpdateInfo.description));
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Keeps the parser's nodes whose role is not 2, then maps each one to a device record using
     * its serial number, mode as product and firmware version. For example, nodes with roles 1, 2
     * and 1 give two records.
     */
    private void initVersionListData(Protocal1700Parser pUarser) {
        if (pUarser != null) {
            Node.MeshNodeList meshNodeList = pUarser.getMeshNodeList();
            if (meshNodeList != null) {
                List<Node.MxpInfo> nodeList_new = meshNodeList.getNodeList();
                if (nodeList_new != null && !nodeList_new.isEmpty()) {
                    // nodeList is replaced only when the reply holds nodes, so a null or empty
                    // reply rebuilds mDevInfos from the previous nodes, or from none on the first
                    // call.
                    nodeList = new ArrayList<>();
                    for (int i = 0; i < nodeList_new.size(); i++) {
                        Node.MxpInfo mxpInfo = nodeList_new.get(i);
                        int role = mxpInfo.getRole();
                        if (role != 2) {   //跳过role为2的节点
                            nodeList.add(mxpInfo);
                        }
                    }
                }
            }
        }
        mDevInfos = new ArrayList<>();

        if (nodeList != null) {
            for (int i = 0; i < nodeList.size(); i++) {
                Node.MxpInfo mxpInfo = nodeList.get(i);
                UcMOlUpgrade.fw_mesh_device_info_t devInfo = UcMOlUpgrade.fw_mesh_device_info_t.newBuilder()
                        .setSn(mxpInfo.getSerialNum())
                        .setProduct(mxpInfo.getMode())
                        .setVersion(mxpInfo.getFwversion())
                        .build();
                mDevInfos.add(devInfo);
            }
        }
        mAdapter.setNodes(nodeList);
        mAdapter.upData(mDevInfos);

        // With no devices there is nothing to check, so the upgrade button is disabled.
        if (mDevInfos.isEmpty()) {
            btnUpgrade.setEnabled(false);

        } else {
            btnUpgrade.setEnabled(true);

        }
    }

    @OnClick({R.id.iv_gray_back, R.id.btn_upgrade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.btn_upgrade:
                // Four cases. When 388 is alive, the first press sends every device to
                // requestUpdateInfo and a later press sends only mUpgradeInfos. Otherwise the
                // first press calls requestOldUpdateInfo and a later press calls download.
                if (Utils.IsModleCmdAlive(388)) {
                    if (isUpgrade) {
                        presenter.getUpgradeInfo(mUpgradeInfos);
                    } else {
                        presenter.requestUpdateInfo(mDevInfos);
                    }
                } else {
                    if (isUpgrade) {
                        presenter.download();
                    } else {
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
    public void showCheckingPop() {
        // Every view callback checks isFinishing, because the presenter can answer after the
        // activity has started closing.
        if (!isFinishing()) {
            PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.mesh_setting_upgrade_checking);
        }
    }

    @Override
    public void hideCheckingPop() {
        if (!isFinishing()) {
            PopUtil.hideSavePop();

        }
    }

    @Override
    public void dismissDialog() {
        // mDialog is nulled so that the next preparDownload or showDownloadInfo inflates a fresh
        // dialog.
        if (mDialog != null && mDialog.isShowing() && !isFinishing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void showAllNode(Protocal1700Parser pUarser) {
        if (!isFinishing()) {
            hideLoadingDialog();
            initVersionListData(pUarser);
        }
    }

    @Override
    public void showUpdateInfo(final List<UcMOlUpgrade.version_info_t> verInfoList) {
        if (!isFinishing()) {
            // The list is stored before the button state is set. An empty or null list switches
            // back to checking mode, and in that case mUpgradeInfos keeps its previous contents.
            this.versionInfos = verInfoList;
            mAdapter.setVersionInfos(verInfoList);
            if (verInfoList != null && verInfoList.size() > 0) {
                isUpgrade = true;
                btnUpgrade.setText(R.string.mesh_upgrade_btn);
            } else {
                isUpgrade = false;
                btnUpgrade.setText(R.string.mesh_setting_upgrade_check);
            }

            if (versionInfos != null && !versionInfos.isEmpty()) {
                showNewVersionInfo(versionInfos);
                // Matches by serial number in version-list order. Versions for A and C against
                // devices A, B, C give [A, C]; a version whose serial has no device is skipped.
                mUpgradeInfos = new ArrayList<>();
                for (int i = 0; i < versionInfos.size(); i++) {
                    UcMOlUpgrade.version_info_t versionInfo = versionInfos.get(i);//查询到的版本
                    for (int j = 0; j < mDevInfos.size(); j++) {
                        UcMOlUpgrade.fw_mesh_device_info_t devInfo = mDevInfos.get(j);//获得的版本
                        if (versionInfo.getSn().equals(devInfo.getSn())) {
                            mUpgradeInfos.add(devInfo);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showOldUpdateInfo(Protocal0324Parser info) {

        if (!isFinishing()) {
            // A non-null parser means an update is available, and it is kept for the detail screen
            // that item clicks open.
            if (info != null) {

                isUpgrade = true;
                btnUpgrade.setText(R.string.mesh_upgrade_btn);
                mUpdateInfo = info;
                mAdapter.setIsNew(true);
            } else {
                isUpgrade = false;
                mAdapter.setIsNew(false);
                btnUpgrade.setText(R.string.mesh_setting_upgrade_check);
            }
        }
    }

    @Override
    public void preparDownload(String tip) {
        // The dialog is built once and its views are cached in fields. showDownloadInfo uses the
        // same construction, so whichever method runs first creates it. It cannot be cancelled,
        // has 38dp side margins and a rotating status icon.
        if (mDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_downloading, null);
            DownImg = view.findViewById(R.id.down_load_status_icon);
            ivStatus = view.findViewById(R.id.iv_load_status);
            tvOK = view.findViewById(R.id.tv_grade_ok);
            mPercent = view.findViewById(R.id.down_load_percent);
            mTips = view.findViewById(R.id.down_load_tips);

            reconnectLayout = view.findViewById(R.id.reconnect_layout);
            tvWiFiName = view.findViewById(R.id.tv_dialog_name);
            btnConnect = view.findViewById(R.id.btn_dialog_connect);

            Animation anime = AnimationUtils.loadAnimation(mContext, R.anim.ms_rotate_anime);
            anime.setInterpolator(new AccelerateDecelerateInterpolator());
            DownImg.startAnimation(anime);
            mDialog = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(view)).setContentBackgroundResource(R.drawable.ms_down_load_bg).setMargin(Utils.dip2px(mContext, 38.0F), 0, Utils.dip2px(mContext, 38.0F), 0).setGravity(Gravity.CENTER).setCancelable(false).create();
        }

        // While preparing, the percentage is hidden and only the tip is shown.
        if (mPercent != null && mTips != null) {
            mPercent.setVisibility(View.INVISIBLE);
            mTips.setText(tip);
        }
        LogUtil.i("----------preparDownload", "tip =");

        mDialog.show();
    }

    @Override
    public void showDownloadInfo(int progress, int left) {
        LogUtil.i("--------showDownloadInfo", "progress=" + progress + " left=" + left);
        if (mDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_downloading, null);
            DownImg = view.findViewById(R.id.down_load_status_icon);
            ivStatus = view.findViewById(R.id.iv_load_status);
            tvOK = view.findViewById(R.id.tv_grade_ok);
            mPercent = view.findViewById(R.id.down_load_percent);
            mTips = view.findViewById(R.id.down_load_tips);

            reconnectLayout = view.findViewById(R.id.reconnect_layout);
            tvWiFiName = view.findViewById(R.id.tv_dialog_name);
            btnConnect = view.findViewById(R.id.btn_dialog_connect);

            Animation anime = AnimationUtils.loadAnimation(mContext, R.anim.ms_rotate_anime);
            anime.setInterpolator(new AccelerateDecelerateInterpolator());
            DownImg.startAnimation(anime);
            mDialog = DialogPlus.newDialog(mContext).setContentHolder(new ViewHolder(view)).setContentBackgroundResource(R.drawable.ms_down_load_bg).setMargin(Utils.dip2px(mContext, 38.0F), 0, Utils.dip2px(mContext, 38.0F), 0).setGravity(Gravity.CENTER).setCancelable(false).create();
        }
        // left is in seconds. For example, 125 gives 2 min 5 s in the minute format, while 45
        // gives minute 0 and uses the seconds-only format.
        int minute = left / 60;
        int second = left % 60;

        // The text is updated only when the dialog is already showing, so a dialog created on this
        // call is shown without progress text until the next call.
        if (mDialog.isShowing() && mPercent != null && mTips != null) {
            mPercent.setVisibility(View.VISIBLE);
            mPercent.setText(getString(R.string.software_update_downloading, progress));
            // Progress 0 with 0 seconds left hides the remaining-time line.
            if (progress == 0 && left == 0) {
                mTips.setVisibility(View.GONE);
            } else {
                mTips.setVisibility(View.VISIBLE);
                if (minute == 0) {
                    mTips.setText(getString(R.string.mesh_down_load_remain, getString(R.string.common_format_seconds, second)));
                } else {
                    mTips.setText(getString(R.string.mesh_down_load_remain, getString(R.string.common_format_ms, minute, second)));
                }
            }
        }

        mDialog.show();
    }


    @Override
    public void showUpgrade() {
        mProgress = 0;
        // Nothing starts unless the download dialog is showing with its views cached, so
        // showUpgrade must follow preparDownload or showDownloadInfo.
        if (mDialog != null && mDialog.isShowing() && mPercent != null && DownImg != null && mTips != null) {
            ivStatus.setImageResource(R.mipmap.ic_up_grade);
            mTips.setVisibility(View.VISIBLE);
            mTips.setText(R.string.g0_down_up_rade_waite);
            mPercent.setText(getString(R.string.mesh_down_up_rade_progress, mProgress));
            // Ticks every 2.2 s on the main thread. Tick n sets progress to n, so 100% is reached
            // after 220 s and the run ends at tick 102, about 224 s.
            subscription = Observable.interval(2200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                mProgress = mProgress + 1;
                if (mProgress <= 100 && mPercent != null) {
                    mPercent.setText(getString(R.string.mesh_down_up_rade_progress, mProgress));

                    // The WiFi reconnect is retried at progress 70 and 75 when the phone was on
                    // the router's network.
                    if (mProgress >= 70 && mProgress < 80 && mProgress % 5 == 0) {
                        if (isLocal){
                            mWiFiUtil=new WiFiUtil(mContext);
                            networkId = mWiFiUtil.getNetworkId();
                            mWiFiUtil.reConnectWiFi(networkId);
                        }

                    }
                    // The connection is checked at 80, 90 and 100, and the last result decides
                    // whether the reconnect prompt appears.
                    if (mProgress>=80&&mProgress%10==0){
                        if (isLocal) {
                            isShowBreak = WiFiUtil.isWifiConnected(mContext, mName);
                        }
                    }

                } else {
                    // Tick 101 asks the presenter for the nodes again. Tick 102 resets the
                    // progress, stops the spinner, shows success and ends the timer.
                    if (mProgress == 101) {
                        presenter.getAllNode();
                    } else {
                        mProgress = 0;
                        DownImg.clearAnimation();
                        showUpgradeSuccess();
                        subscription.unsubscribe();
                    }

                }
            }, e -> {
                // On a timer error the dialog is closed and nulled so that a later download can
                // build a new one.
                if (mDialog != null && mDialog.isShowing()) {
                    DownImg.clearAnimation();
                    mDialog.dismiss();
                    mDialog = null;
                }
            });
        }
    }

    /**
     * Runs only from the final tick of showUpgrade. It clears the adapter's update markers and
     * switches the dialog to its success state.
     */
    private void showUpgradeSuccess() {

        mAdapter.setVersionInfos(null);
        // The list is redrawn from mDevInfos as showAllNode last built it.
        mAdapter.upData(mDevInfos);

        if (mDialog != null && mDialog.isShowing()) {
            if (mPercent != null && DownImg != null && mTips != null) {
                DownImg.setImageResource(R.mipmap.ic_add_success);
                tvOK.setVisibility(View.VISIBLE);
                mPercent.setVisibility(View.GONE);
                mTips.setVisibility(View.GONE);
                // If the phone was local, the last check found it disconnected and an SSID is
                // known, a button to the system WiFi settings is offered and closes the dialog
                // when tapped. Otherwise the dialog closes by itself after 1.5 s.
                if (isLocal&&!isShowBreak&&!TextUtils.isEmpty(mName)){
                    reconnectLayout.setVisibility(View.VISIBLE);
                    tvWiFiName.setText(mName);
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
                    Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                    });
                }

                // After an upgrade the button returns to checking mode, and presenter.resetOp is
                // called.
                isUpgrade = false;
                btnUpgrade.setText(R.string.mesh_setting_upgrade_check);
                presenter.resetOp();
            }
        }

    }

    @Override
    public void ErrorHandle(int errorCode) {

    }

    @Override
    public void toNextActivity(Class targetClass) {

    }

    @Override
    public void setPresenter(UpdateContract.updatePresenter presenter) {

    }

    @Override
    protected void onDestroy() {
        // The upgrade timer is stopped here so that its ticks no longer touch views or the
        // presenter after the activity is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * For each device in order, the first version entry with the same serial replaces its version
     * with the newest firmware version. For example, devices A (v1) and B (v1) with an entry for A
     * (v2) give [A(v2), B(v1)].
     */
    public void showNewVersionInfo(List<UcMOlUpgrade.version_info_t> newVerList) {
        if (!isFinishing()) {
            mNewDevInfos = new ArrayList<>();
            for (int i = 0; i < mDevInfos.size(); i++) {
                UcMOlUpgrade.fw_mesh_device_info_t devInfo = mDevInfos.get(i);
                boolean hasUpdate = false;
                for (int j = 0; j < newVerList.size(); j++) {
                    UcMOlUpgrade.version_info_t verInfo = newVerList.get(j);
                    if (devInfo.getSn().equals(verInfo.getSn())) {
                        UcMOlUpgrade.fw_mesh_device_info_t newDevInfo = devInfo.toBuilder()
                                .setSn(verInfo.getSn())
                                .setVersion(verInfo.getNewestFwVer()).build();
                        mNewDevInfos.add(newDevInfo);
                        hasUpdate = true;
                        break;
                    }
                }

                if (!hasUpdate) {
                    mNewDevInfos.add(devInfo);
                }
            }
        }
    }
}
