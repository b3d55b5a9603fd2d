/*
 * Final wizard screen. In Wi-Fi-done mode it shows the SSID, the Wi-Fi password and the admin
 * password, and the done button leads the phone back onto that Wi-Fi. After location permission,
 * it either opens the system Wi-Fi settings or, if the phone is on a listed SSID, asks the
 * presenter to search for the local router. doSearchLocalResult then opens the main screen or this
 * screen again in suite adding-node mode, or shows a connect-failed dialog after 1.5 s. The device
 * model picks the node image and the DFS wait in the tip.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.wifi;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.Anew.EasyMesh.Main.EasyMeshMainActivity;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.old.router.R;
import com.obrelor.old.router.databinding.EmActivityGuideDoneBinding;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.data.RouterData;
import com.obrelor.router.network.net.statistic.StatisticUtil;
import com.obrelor.router.network.net.util.DialogUtil;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.router.network.net.util.WifiUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 向导设置WiFi成功页面
 *
 */

public class GuideDoneActivity extends EasyMeshBaseActivity<GuideDonePresenter>
        implements  GuideDoneContract.IView {

    private EmActivityGuideDoneBinding mBinding;

    private boolean toMain;

    /**
     * Read in onCreate; later decides whether a found router leads to the adding-node screen or to
     * the main screen.
     */
    private boolean isSuite;
    /**
     * Both dialogs are built once, on first use, and shown again afterwards, so their texts stay
     * as given on the first call.
     */
    private DialogPlus mDiffWifiDialog;
    private DialogPlus mConFailedDialog;

    private boolean isShowDfsTip = false;

    /**
     * Pending timer for the delayed failed dialog; onDestroy cancels it so the dialog is not shown
     * after the activity is gone.
     */
    private Subscription mFailedDialogSubscription;

    /**
     * Intent extra keys read in onCreate; KEY_IS_DONE defaults to true and the boolean flags to
     * false.
     */
    public static final String KEY_SSID = "key_ssid";
    public static final String KEY_PASSWORD = "key_password";
    public static final String KEY_ADMIN_PWD = "key_admin_pwd";
    public static final String KEY_IS_DONE = "key_is_done";
    public static final String KEY_IS_SUITE = "key_is_suite";
    public static final String KEY_IS_SHOW_DFS_TIP = "key_is_show_dfs_tip";


    /**
     * Android gives the current Wi-Fi SSID only with location permission, and gotoOpenWifi needs
     * that SSID.
     */
    private String[] mPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=EmActivityGuideDoneBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Read before initView because initView uses it to show or hide the DFS tip.
        isShowDfsTip = getIntent().getBooleanExtra(KEY_IS_SHOW_DFS_TIP, false);
        initView();
        // Defaults to true, so an intent without this extra shows the Wi-Fi-done layout.
        boolean isWifiDone = getIntent().getBooleanExtra(KEY_IS_DONE, true);
        isSuite = getIntent().getBooleanExtra(KEY_IS_SUITE, false);
        // The model picks the node image: one for "router" models, another for enterprise models,
        // and the layout default for the rest.
        boolean isRouter= EMUtils.getEasyMeshRes(
                NetWorkUtils.getInstence().getBaseInfo().model,"").equals("router");
        boolean isEnterprise= Utils.isEnterpriseSeries(NetWorkUtils.getInstence().getBaseInfo().model);
        if (isRouter){
            mBinding.ivDevAddNode.setImageResource(R.mipmap.em_bg_guide_add_node_rx27);
        }else if (isEnterprise){
            mBinding.ivDevAddNode.setImageResource(R.mipmap.em_bg_guide_add_node_e9);
        }
        if (isWifiDone) {
            mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.quick_wifi_success_title);
            mBinding.wifiDoneLayout.setVisibility(View.VISIBLE);
            mBinding.addingNodeLayout.setVisibility(View.GONE);

            boolean isMxSeries= Utils.isMxSeries(NetWorkUtils.getInstence().getBaseInfo().model);

            // With no password, Mx series models show a "no password" text, while other models
            // hide both the label and the value.
            if (TextUtils.isEmpty(getIntent().getStringExtra(KEY_PASSWORD))) {
                if (isMxSeries){
                    mBinding.tvWifiPwd.setText(getString(com.obrelor.resource.R.string.em_guide_done_no_password));
                }else {
                    mBinding.tvWifiPwd.setVisibility(View.GONE);
                    mBinding.tvWifiPwdLabel.setVisibility(View.GONE);
                }
            }else {
                mBinding.tvWifiPwd.setText(getIntent().getStringExtra(KEY_PASSWORD));
            }
            mBinding.tvWifiSsid.setText(getIntent().getStringExtra(KEY_SSID));
            mBinding.tvAdminPwd.setText(getIntent().getStringExtra(KEY_ADMIN_PWD));
        } else {
            // When the flow is neither done nor suite, neither layout is switched and the title is
            // left unchanged.
            if (isSuite) {
                mBinding.header.tvTitleName.setText(com.obrelor.resource.R.string.em_setup_suit_title);
                mBinding.wifiDoneLayout.setVisibility(View.GONE);
                mBinding.addingNodeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setPresenter(GuideDoneContract.IPresenter presenter) {

    }

    @Override
    public void ErrorHandle(int error) {

    }

    @Override
    public void toNextActivity(Class cls) {

    }

    /**
     * Left empty, so the system back key does nothing on this screen; the header back arrow set in
     * initView goes to the app main screen instead.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initPresenter() {
        // gotoOpenWifi calls doSearchLocal on this presenter.
        presenter=new GuideDonePresenter(this);
    }

    private void initView() {
        mBinding.header.tvBarMenu.setVisibility(View.GONE);
        mBinding.header.ivGrayBack.setOnClickListener(view -> Utils.startToAppMain());

        mBinding.btnWifiDone.setOnClickListener(view -> {
            // When permission is already granted, the explanation dialog is skipped. Otherwise its
            // open button calls gotoOpenWifi, and the later button does nothing.
            if (XXPermissions.isGranted(this, mPermissions)) {
                gotoOpenWifi();
                return;
            }
            DialogUtil.showPermissionDialog(com.obrelor.resource.R.mipmap.ic_permission_location,
                    getString(com.obrelor.resource.R.string.permission_location_title),
                    getString(com.obrelor.resource.R.string.permission_location_content),
                    getString(com.obrelor.resource.R.string.tw_app_version_later),
                    getString(com.obrelor.resource.R.string.common_open),
                    false,
                    () -> gotoOpenWifi(),
                    () -> {
                    }).show();

        });
        mBinding.btnAddDone.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EasyMeshMainActivity.class);
            // CLEAR_TOP drops the activities above an existing main screen instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        mBinding.tvTrouble.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, GuideNetTroubleActivity.class);
            startActivity(intent);
        });

        // AX MTK series models show 90 in the DFS tip and others show 60; any "*" in the formatted
        // text is removed.
        if (Utils.isAxMtkSeries(NetWorkUtils.getInstence().getBaseInfo().model)) {
            mBinding.tvGuideDfsTip.setText(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.em_wifi_advanced_dfs_tips, 90).replace("*", ""));
        } else {
            mBinding.tvGuideDfsTip.setText(Utils.getStringWithArabicNumbers(this, com.obrelor.resource.R.string.em_wifi_advanced_dfs_tips, 60).replace("*", ""));
        }
        mBinding.tvGuideDfsTip.setVisibility(isShowDfsTip ? View.VISIBLE : View.GONE);
    }


    private void gotoOpenWifi() {
        // Requests the permissions even when they are already granted; all later work happens in
        // onGranted.
        XXPermissions.with(this)
                .permission(mPermissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The button text serves as state. While it reads the "go open Wi-Fi"
                        // text, a tap changes it to the "connected" text and opens Wi-Fi settings.
                        // The next tap then runs the SSID check below.
                        if (getString(com.obrelor.resource.R.string.add_device_repeater_wifi_goto_open_wifi).equals(mBinding.btnWifiDone.getText().toString())) {
                            mBinding.btnWifiDone.setText(getString(com.obrelor.resource.R.string.add_device_repeater_wifi_connected));
                            startToSettingActivity();
                            return;
                        }
                        String wifiName = WifiUtil.getInstance().getWifiSSID();
                        // The SSID view may list several names, one per line, and the phone's SSID
                        // is matched against each of them.
                        String[] wifiSSid = mBinding.tvWifiSsid.getText().toString().split("\n");
                        // A blank SSID goes straight to the search. A non-blank SSID that is not
                        // listed opens the reconnect dialog instead.
                        if (!StringUtils.isTrimEmpty(wifiName) && !Arrays.asList(wifiSSid).contains(wifiName)) {
                            showNotSupportDialog(getString(com.obrelor.resource.R.string.common_connect_failed), getString(com.obrelor.resource.R.string.add_device_repeater_wifi_reconnect_info),
                                    getString(com.obrelor.resource.R.string.common_reconnect));
                        } else {
                            PopUtils.showSavePop(mContext, com.obrelor.resource.R.string.add_device_router_tips_connecting);
                            // Router cache and flag are reset before the search so the result does
                            // not come from earlier data.
                            NetWorkUtils.getInstence().clearRouters();
                            NetWorkUtils.getInstence().setGetAllLocalRouter(false);
                            // The result comes back in doSearchLocalResult, which hides the
                            // progress pop shown above.
                            presenter.doSearchLocal(wifiName);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Only a permanent denial opens the permission settings page; an ordinary
                        // denial does nothing.
                        if (never) {
                            XXPermissions.startPermissionActivity(GuideDoneActivity.this, mPermissions);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticUtil.statisticEventStart("page_statistics", "quick_set_success", getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticUtil.statisticEventEnd("page_statistics", "quick_set_success", getClass().getName());
    }

    @Override
    protected void onDestroy() {
        if (mFailedDialogSubscription != null && !mFailedDialogSubscription.isUnsubscribed()) {
            mFailedDialogSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * title, content and confirm take effect only on the first call, when the dialog is built.
     */
    public void showNotSupportDialog(String title, String content, String confirm) {
        if (mDiffWifiDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_diff_wifi, null, false);
            AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
            AppCompatTextView tvContent = view.findViewById(R.id.tv_content);
            AppCompatButton btnConfirm = view.findViewById(R.id.btn_confirm);

            tvTitle.setText(title);
            tvContent.setText(content);
            btnConfirm.setText(confirm);

            mDiffWifiDialog = DialogPlus.newDialog(mContext)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            int id = view.getId();
                            // Confirm opens Wi-Fi settings and closes the dialog, while the close
                            // icon only closes it.
                            if (id == R.id.btn_confirm) {
                                startToSettingActivity();
                                dialog.dismiss();
                            } else if (id == R.id.iv_close) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();
        }
        mDiffWifiDialog.show();
    }

    /**
     * The close icon is hidden and the dialog is not cancelable, so confirm is the only way to
     * close it.
     */
    public void showConnectFailedDialog(String title, String content, String confirm) {
        if (mConFailedDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_diff_wifi, null, false);
            AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
            AppCompatTextView tvContent = view.findViewById(R.id.tv_content);
            AppCompatButton btnConfirm = view.findViewById(R.id.btn_confirm);
            AppCompatImageView ivClose = view.findViewById(R.id.iv_close);

            tvTitle.setText(title);
            tvContent.setText(content);
            btnConfirm.setText(confirm);
            ivClose.setVisibility(View.GONE);

            mConFailedDialog = DialogPlus.newDialog(mContext)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            if (view.getId() == R.id.btn_confirm) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();
        }
        mConFailedDialog.show();
    }

    @Override
    public void doSearchLocalResult(RouterData local) {
        // Hides the progress pop shown by gotoOpenWifi before the search began.
        PopUtils.hideSavePop();

        if (local != null) {
            Intent intent;
            // In suite mode this screen opens again with KEY_IS_DONE false, so onCreate shows the
            // adding-node layout.
            if (isSuite){
                intent = new Intent(mContext, GuideDoneActivity.class);
                intent.putExtra(KEY_IS_DONE,false);
                intent.putExtra(KEY_IS_SUITE, isSuite);
            } else {
                intent = new Intent(mContext, EasyMeshMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            startActivity(intent);
            return;
        }
        // A null result waits 1500 ms and then shows the failed dialog on the main thread; its
        // retry button only closes the dialog.
        mFailedDialogSubscription = Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong ->
                showConnectFailedDialog(getString(com.obrelor.resource.R.string.common_connect_failed), getString(com.obrelor.resource.R.string.add_device_connect_failed), getString(com.obrelor.resource.R.string.add_device_admin_btn_retry)));
    }

    private void startToSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // NEW_TASK is set on the intent for the system Wi-Fi settings screen.
        startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
