/*
 * Wi-Fi step of the first-run mesh guide: it reads the router's wireless configuration, takes a
 * new name and password from the user, and applies them to two bands. The finish button calls
 * presenter.setGuideDone; onGuideDoneSuccess then saves the WLAN config, and onSetWlanSuccess
 * reconnects the phone to the new network and polls for the connection every 3 s. On success it
 * opens the next add-node screen, picked by isSuite. If the connection is not found after the
 * polling limit, a dialog sends the user to system Wi-Fi settings. The screen then asks the router
 * for its mesh id until it matches the MESH_ID extra.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide;

import com.obrelor.router.network.net.util.Utils;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.HowToAdd.AddOtherNovaActivity;
import com.obrelor.old.router.Anew.Mesh.HowToAdd.PlugInNovaActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.contract.GuidePresenter;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.contract.GuideView;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.old.router.view.MeshEditTextWatcher;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 第一次进入完全引导页面WiFi设置界面
 */
public class GuideWiFiActivity extends BaseActivity<GuidePresenter> implements View.OnClickListener, GuideView {

    @Bind(R.id.mesh_guide_wifi_ssid)
    CleanableEditText mWifiSsid;
    @Bind(R.id.mesh_guide_wifi_pwd)
    DisplayPasswordEditText mWifiPaw;
    @Bind(R.id.setting_guide_finish_btn)
    Button mCompleteButton;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.tv_save)
    TextView tvSave;
    /**
     * Counts polling ticks; it is reset to 0 each time polling starts.
     */
    private int retryCount;
    /**
     * Unsubscribed when the connection is found, when polling gives up, or in onDestroy.
     */
    private Subscription pollSubscription;
    /**
     * The most recent pending mesh-id timer. Starting a new one cancels the old one, so at most
     * one is pending; onPause and onDestroy also cancel it.
     */
    private Subscriber connectSubscription;
    /**
     * Set once polling has ended, whether or not it succeeded. onResume uses it to restart mesh-id
     * requests after the user returns from Wi-Fi settings.
     */
    private boolean pollDone = false;
    private WiFiUtil wifiHelper;
    /**
     * Filled by getSuiteInfo and used by navigateNext to choose AddOtherNovaActivity (true) or
     * PlugInNovaActivity (false).
     */
    private boolean isSuite = false;
    private DialogPlus breakConnectDialog;
    private boolean meshIdRequested = false;
    /**
     * First hold band 0's current values from onGetWlanCfg, then the user's input from
     * saveWlanConfig. The reconnect and the polling use whichever values were set last.
     */
    String ssid;
    String password;

    /**
     * Cleared in onPause and when the dialog's connect button is tapped. While it is false,
     * mesh-id answers stop scheduling new requests.
     */
    private boolean isVisible = true;
    private Wlan.WlanCfgAll cfgAll;

    private Wlan.WlanCfg cfgBand0;
    private Wlan.WlanCfg cfgBand1;
    private List<Wlan.WlanCfg> cfgList;
    private List<Wlan.WlanCfg> scannedCfgs; //路由器原有的wlan信息
    private String expectedMeshId = ""; //期望连接的meshId
    private String receivedMeshId = ""; //接收到的meshId

    /**
     * Counts the password in bytes, not characters. With Android's UTF-8 default, four Chinese
     * characters (12 bytes) already reach the 8-byte minimum.
     */
    private void updateNextButtonState() {
        Boolean all = !TextUtils.isEmpty(mWifiSsid.getText().toString()) && mWifiPaw.getText().toString().getBytes().length >= 8;
        if (all) {
            mCompleteButton.setEnabled(true);
        } else {
            mCompleteButton.setEnabled(false);
        }
    }

    private void saveWlanConfig() {
        ssid = mWifiSsid.getText().toString();
        password = mWifiPaw.getText().toString();
        // The band values come from entries 0 and 1 of scannedCfgs, so onGetWlanCfg must have
        // delivered at least two entries before finish is pressed. The same SSID and password go
        // to both bands.
        cfgBand0 = Wlan.WlanCfg.newBuilder().setSsid(ssid).setPasswd(password).setBand(scannedCfgs.get(0).getBand()).build();
        cfgBand1 = Wlan.WlanCfg.newBuilder().setSsid(ssid).setPasswd(password).setBand(scannedCfgs.get(1).getBand()).build();
        cfgList = new ArrayList<>();
        cfgList.add(cfgBand0);
        cfgList.add(cfgBand1);
        cfgAll = Wlan.WlanCfgAll.newBuilder().addAllWlan(cfgList).setFromApp(true).setTimestamp(System.currentTimeMillis()).build();
        presenter.setWlanCfg(cfgAll);
    }

    private void checkWifiConnection() {
        LogUtil.d("--------", "开始查询wifi是否连接");
        retryCount = 0;
        // The first tick fires at once and then every 3 s. Ticks at 0–21 s (retryCount 0–7) check
        // the connection, and the tick at 24 s (retryCount 8) gives up.
        pollSubscription = Observable.interval(0, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (retryCount < 8) {
                            if (WiFiUtil.isWifiConnected(mContext, ssid)) {
                                pollDone = true;
                                PopUtil.changPopContent(true, R.string.mesh_trouble_network_success);
                                navigateNext();
                                pollSubscription.unsubscribe();
                            }
                        } else {
                            pollDone = true;
                            PopUtil.hideSavePop();
                            pollSubscription.unsubscribe();
                            // The short delay lets the hidden pop go away before the dialog
                            // appears. Mesh-id requests start only if the screen is still visible.
                            Observable.timer(200, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            if (isVisible) {
                                                requestMeshIdDelayed();
                                            }
                                            showBreakConnectDialog();
                                        }
                                    });
                        }
                        retryCount++;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void navigateNext() {
        // Both success paths lead here: the Wi-Fi poll and a matching mesh id. The guard stops a
        // new screen from opening while this one is finishing.
        if (!isFinishing()) {
            if (isSuite) {
                openActivity(AddOtherNovaActivity.class);
            } else {
                openActivity(PlugInNovaActivity.class);
            }
        }
    }

    private void showBreakConnectDialog() {
        // Reuses a dialog that is already showing; otherwise it builds a new one that shows the
        // entered SSID.
        if (breakConnectDialog == null || !breakConnectDialog.isShowing()) {
            final View descriptor = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_break_connect, null);
            TextView nameView = (TextView) descriptor.findViewById(R.id.tv_dialog_name);
            String name = mWifiSsid.getText().toString();
            if (null != nameView) {
                nameView.setText(name);
            }
            // The dialog cannot be cancelled. It closes only when onGetMeshId finds a matching id,
            // and its connect button just opens system Wi-Fi settings.
            breakConnectDialog = DialogPlus.newDialog(mContext).setCancelable(false).setGravity(17)
                    .setContentHolder(new ViewHolder(descriptor)).setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38f), 0, Utils.dip2px(mContext, 38f), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_dialog_connect:
                                    // Marks the screen as not visible before leaving, so a mesh-id
                                    // reply that arrives meanwhile does not schedule another
                                    // request.
                                    isVisible = false;
                                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                                    break;
                            }
                        }
                    })
                    .create();
        }
        breakConnectDialog.show();
    }

    private void requestMeshIdDelayed() {
        // Waits 2 s and then calls presenter.getMeshId on an RxJava background thread. Each
        // answer, matching or failed, may call this method again, which gives a retry loop.
        Observable.timer(2_000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Cancels the earlier pending timer, so repeated calls never stack
                        // parallel requests.
                        if (connectSubscription != null && !connectSubscription.isUnsubscribed()) {
                            connectSubscription.unsubscribe();
                        }
                        connectSubscription = this;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtil.d("------------获取meshid", "start");
                        presenter.getMeshId();
                    }
                });
    }

    @Override
    public void openActivity(Class pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    /**
     * ssid输入过滤器
     */
    InputFilter ssidFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // The SSID field passes 32 to Utils.editTextFilter; the password filter below passes
            // 63.
            return Utils.editTextFilter(32, source, start, end, dest);
        }
    };

    /**
     * 密码输入过滤器
     */
    InputFilter passwordFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            return Utils.editTextFilter(63, source, start, end, dest);
        }
    };

    @Override
    protected void initPresenter() {
        presenter = new GuidePresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mesh_activity_guide_wifi);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.mesh_setting_wifi_title);
        btnBack.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        mCompleteButton.setOnClickListener(this);
        // This value is what onGetMeshId compares against. equals is called on it there, so the
        // extra is expected to be present.
        expectedMeshId = getIntent().getStringExtra("MESH_ID");
        // The reply arrives in onGetWlanCfg, which fills scannedCfgs that saveWlanConfig needs
        // later.
        presenter.getWlanCfg();

        wifiHelper = new WiFiUtil(this);

        mWifiSsid.setFilters(new InputFilter[]{ssidFilter});
        // Each edit re-evaluates whether the finish button is enabled; the password watcher below
        // does the same.
        mWifiSsid.addTextChangedListener(new MeshEditTextWatcher(mWifiSsid, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                updateNextButtonState();
            }
        }));
        mWifiPaw.setTypeface(Typeface.DEFAULT);
        mWifiPaw.setFilters(new InputFilter[]{passwordFilter});
        mWifiPaw.addTextChangedListener(new MeshEditTextWatcher(mWifiPaw, 16, 20, new MeshEditTextWatcher.Callback() {
            @Override
            public void isLogin() {
                updateNextButtonState();
            }
        }));
        // A failed lookup is retried every second by onGetSuiteFailed until it succeeds.
        presenter.getSuiteInfo();
    }

    @Override
    protected void onDestroy() {
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
        }
        if (connectSubscription != null && !connectSubscription.isUnsubscribed()) {
            connectSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (connectSubscription != null && !connectSubscription.isUnsubscribed()) {
            connectSubscription.unsubscribe();
        }
        isVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pollDone) {
            // Runs only after polling has ended, which covers a return from the Wi-Fi settings
            // opened by the dialog. It restarts the mesh-id loop that onPause cancelled.
            requestMeshIdDelayed();
            isVisible = true;
            if (WiFiUtil.isWifiConnected(mContext, ssid)) {
                LogUtil.d("---------wifi连接成功", "请求meshid");
                meshIdRequested = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard of whichever view has focus before handling the click.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        switch (v.getId()) {
            case R.id.setting_guide_finish_btn: //完成
                // The pop stays open through the whole save. onSetWlanSuccess and the poll change
                // its text, and the failure callbacks hide it.
                PopUtil.showSavePop(mContext, R.string.normal_pop_create_wifi);
                presenter.setGuideDone();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the welcome screen: back works only when the intent's "hand" extra is true.
        if (getIntent().getBooleanExtra("hand", false)) {
            super.onBackPressed();
        } else {
            CustomToast.ShowCustomToast(R.string.collection_back_dialog_content);
        }
    }


    @Override
    public void onGetWlanCfg(List<Wlan.WlanCfg> list) {
        // The list is copied, and band 0's SSID and password fill the fields used for
        // reconnecting; the edit texts are not prefilled here. An empty list would make get(0)
        // throw.
        scannedCfgs = new ArrayList<>();
        scannedCfgs.addAll(list);
        ssid = scannedCfgs.get(0).getSsid();
        password = scannedCfgs.get(0).getPasswd();
    }

    @Override
    public void onGetSuiteFailed(int code) {
        LogUtil.d("----------获取套装失败：", code + "");
        // Asks for the suite info again after one second, with no limit on attempts.
        Observable.timer(1_000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        presenter.getSuiteInfo();
                    }
                });
    }

    @Override
    public void onGetSuite(boolean suite) {
        LogUtil.d("-------isSuite-------", "" + suite);
        isSuite = suite;
    }

    @Override
    public void onGetMeshId(String meshId) {
        receivedMeshId = meshId;
        // A match closes the dialog and moves on. A mismatch asks again while the screen is
        // visible.
        if (expectedMeshId.equals(receivedMeshId)) {
            LogUtil.d("------获取成功", "即将跳转");
            if (breakConnectDialog != null && breakConnectDialog.isShowing()) {
                breakConnectDialog.dismiss();
            }
            navigateNext();
        } else {
            if (isVisible) {
                requestMeshIdDelayed();
            }
        }
    }

    @Override
    public void onGetMeshIdFailed(int code) {
        // A failed request is retried the same way as a mismatch, as long as the screen is
        // visible.
        if (isVisible) {
            requestMeshIdDelayed();
        }
    }

    @Override
    public void onLoadFailed(int code) {

    }

    @Override
    public void setPresenter(GuidePresenter presenter) {

    }

    @Override
    public void onStatusChanged(boolean flag) {

    }

    @Override
    public void onSetWlanSuccess() {
        // The pop changes to the reconnect message while the router applies the new wireless
        // settings.
        PopUtil.changPopContent(true, R.string.mesh_setting_wifi_reconnect);
        //需要5.5秒后再进行操作
        Observable.timer(5_500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LogUtil.d("--------", "开始下发新的wifi");
                        // Drops the current network unless getWifiInfo returns the literal "NULL" (no network).
                        // Wi-Fi is then turned on and joined with the new ssid and password.
                        // Polling starts only after the connect call.
                        if (!wifiHelper.getWifiInfo().equals("NULL")) {
                            wifiHelper.disconnectWifi(wifiHelper.getNetworkId());
                            LogUtil.d("--------", "踢掉当前连接");
                        }
                        wifiHelper.openWifi();
                        // Polling starts only after the add call, so the first check at 0 s
                        // already looks for the new SSID.
                        wifiHelper.addNetWork(wifiHelper.createWifiInfo(ssid, password, 3));
                        checkWifiConnection();
                    }
                });
    }

    @Override
    public void onRequestFailed(int code) {
    }

    @Override
    public void onGuideDoneSuccess() {
        LogUtil.d("------", "success");
        // Records guide completion in the shared base info before the WLAN save, which runs only
        // after this success.
        NetWorkUtils.getInstence().getBaseInfo().guide_done = 1;
        saveWlanConfig();
    }

    @Override
    public void onSetWlanFailed(int code) {
        // Nothing is retried. The finish button stays enabled, so the user can press it again.
        PopUtil.hideSavePop();
        LogUtil.d("------------快速设置创建wifi", "Error_code:" + code);
    }

    @Override
    public void onGuideDoneFailed(int code) {
        // Hides the pop, and the WLAN config is not saved because saving is chained to guide-done
        // success.
        PopUtil.hideSavePop();
    }
}
