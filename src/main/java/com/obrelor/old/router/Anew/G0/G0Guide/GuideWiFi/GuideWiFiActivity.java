/*
 * Lets the user name the router's Wi-Fi network during the guide, then moves the phone onto that
 * network and hands over to the main screen. On start the presenter is asked for suite status and
 * the current WLAN list, and a failure of either is retried after a second. Pressing finish first
 * marks the guide done. Only when that succeeds are the SSID and password sent for two WLAN
 * entries, after which the phone is asked through WiFiUtil to join the new network, and polling
 * checks for it every 3 seconds. If polling gives up, a dialog points to system Wi-Fi settings
 * while base-info requests repeat every 2 seconds, until a mesh id arrives or the screen pauses.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideWiFi;
import com.obrelor.router.network.net.NetWorkUtils;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.G0Main.G0MainActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wlan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GuideWiFiActivity extends BaseActivity<GuideWiFiContract.guideWiFiPresenter> implements View.OnClickListener,
        GuideWiFiContract.guideWiFiView {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.mesh_guide_wifi_ssid)
    CleanableEditText mWifiSsid;
    @BindView(R.id.mesh_guide_wifi_pwd)
    DisplayPasswordEditText mWifiPaw;
    @BindView(R.id.setting_guide_finish_btn)
    Button mCompleteButton;


    /**
     * Seeded from the first WLAN entry by showInfo and overwritten from the input fields by
     * submitData. It is the network that is joined, polled for and shown in the dialog flow.
     */
    String ssidWifi = "";
    String passwordWifi = "";


    private WiFiUtil mWiFi;

    /**
     * Own copy of the router's WLAN list. submitData reads the band of entries 0 and 1. While the
     * list is still null, submitting only closes the save popup.
     */
    private List<Wlan.WlanCfg> mWlans;
    /**
     * Reconnect dialog, built by showBreakDialog and dismissed by getMeshId once a mesh id
     * arrives.
     */
    private DialogPlus mBreak;

    /**
     * Connection poll from delayRequest. The poll cancels it itself on success or timeout, and
     * onDestroy cancels it too.
     */
    private Subscription subscribe;
    private Wlan.WlanCfg wlanCfg5;
    private Wlan.WlanCfg wlanCfg2;
    private List<Wlan.WlanCfg> wlanCfgList;
    private Wlan.WlanCfgAll wlanCfgAll;
    /**
     * The pending 2-second base-info check from delayCheck. Each new check replaces and cancels
     * the previous one, so at most one is queued, and onPause cancels it.
     */
    private Subscriber mSubscriber;

    /**
     * Set once polling ends, whether the network was found or not. onResume uses it to restart the
     * base-info check when the user comes back.
     */
    private boolean isConnect = false;
    private boolean isSuite = false;
    /**
     * Taken from the "hand" intent extra, default false. Only when it is true may the back button
     * leave this screen.
     */
    private boolean hand;
    private boolean isShow = false;
    /**
     * Gates the base-info retry loop. It is cleared by onPause and by the dialog's connect button,
     * and set again by onResume.
     */
    private boolean isContinueSend = true;
    /**
     * Poll tick counter for delayRequest, reset to 0 at each start and compared against 8.
     */
    private int circle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g0_activity_guide_wifi);
        ButterKnife.bind(this);
        initValues();
        requestLocationPermissions();
    }

    /**
     * Must run after ButterKnife.bind, because every view used here is a bound field that is null
     * before binding.
     */
    private void initValues() {
        headerTitle.setText(R.string.mesh_wifi_setting);
        btnBack.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        mCompleteButton.setOnClickListener(this);
        hand = getIntent().getBooleanExtra("hand",false);
        mWiFi = new WiFiUtil(this);
        mWifiSsid.addTextChangedListener(new Utils.EditChangedListener(32));
        mWifiPaw.setTypeface(Typeface.DEFAULT);
        mWifiPaw.setFilters(new InputFilter[]{filterPass});
        // Both requests run independently. Their results come back through showIsSuite/suiteError
        // and showInfo/showInfoError.
        presenter.getIsSuit();
        presenter.requestWiFiInfo();
    }


   @Override
    protected void onResume() {
        super.onResume();
        // isConnect is set only once polling in delayRequest has finished, so this runs when the
        // user comes back, for example from system Wi-Fi settings. It restarts the base-info check.
        // Retries turned off by onPause or the dialog's connect button are re-armed on every resume.
        isContinueSend = true;
        if (isConnect) {
             delayCheck();
            //闭环连接的wifi是指定的wifi
            if (WiFiUtil.isWifiConnected(mContext, ssidWifi)) {
                LogUtil.i("---------wifi连接成功", "请求meshid");
                isShow =true;
            }
        }
    }
    @Override
    protected void onPause() {
        // Stops getErroId and the poll timeout from queuing further base-info checks while in the
        // background. The check that is already queued is cancelled below.
        isContinueSend = false;
        super.onPause();
        if (mSubscriber!=null&&!mSubscriber.isUnsubscribed()){
            mSubscriber.unsubscribe();
        }
    }
    /**
     * Password filter. Input that Utils.isChinese flags is rejected by returning "", which makes
     * Android drop the inserted characters. Any other input goes through Utils.editTextFilter with
     * 63 as its limit argument.
     */
    InputFilter filterPass = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (Utils.isChinese(source.toString())) {
                return "";
            } else {
               return Utils.editTextFilter(63, source, start, end, dest);
            }
        }
    };
    /**
     * Finish is enabled only when the SSID is non-empty and the password is either empty or at
     * least 8 bytes in the default encoding. For example, "abcdefg" is 7 bytes and disables the
     * button, while "" enables it.
     */
    private void isBtnEnable() {
        Boolean saveEnable = !TextUtils.isEmpty(mWifiSsid.getText().toString()) && (mWifiPaw.getText().toString().getBytes().length >= 8 || mWifiPaw.getText().toString().getBytes().length == 0);
        if (saveEnable) {
            mCompleteButton.setEnabled(true);
        } else {
            mCompleteButton.setEnabled(false);
        }
    }

    @OnTextChanged(value = {R.id.mesh_guide_wifi_ssid,R.id.mesh_guide_wifi_pwd},callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    @Override
    public void onClick(View v) {
        // Hides the soft keyboard of whichever view holds focus before the save popup appears.
        View view = getCurrentFocus();
        if (null != view){
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        switch (v.getId()) {
            case R.id.setting_guide_finish_btn:
                PopUtil.showSavePop(mContext,getWindow().getDecorView(),R.string.ipcom_guide_ssid_create);
                // Guide completion is sent first. The Wi-Fi is created only from
                // setGuideDoneSuccess, and a failure just closes the popup.
                presenter.setGuideDone();
                break;
        }
    }

    /**
     * Builds two WLAN entries with the same SSID and password that differ only in the band copied
     * from mWlans entries 0 and 1, so the list needs at least two entries. They are sent with
     * fromApp true and the current time in millis. The reply arrives in showCreateOk or
     * showCreateError.
     */
    private void submitData() {
        if(mWlans != null){
            // Replaces the values from showInfo, so the later join and poll target what was just
            // submitted.
            ssidWifi = mWifiSsid.getText().toString();
            passwordWifi = mWifiPaw.getText().toString();
            wlanCfg2 = Wlan.WlanCfg.newBuilder().setSsid(ssidWifi).setPasswd(passwordWifi).setBand(mWlans.get(0).getBand()).build();
            wlanCfg5 = Wlan.WlanCfg.newBuilder().setSsid(ssidWifi).setPasswd(passwordWifi).setBand(mWlans.get(1).getBand()).build();
            wlanCfgList = new ArrayList<>();
            wlanCfgList.add(wlanCfg2);
            wlanCfgList.add(wlanCfg5);
            wlanCfgAll = Wlan.WlanCfgAll.newBuilder()
                    .addAllWlan(wlanCfgList)
                    .setFromApp(true)
                    .setTimestamp(System.currentTimeMillis()).build();
            presenter.createWiFi(wlanCfgAll);
        }else {
            PopUtil.hideSavePop();
        }

    }


    @Override
    protected void initPresenter() {
        presenter = new GuideWiFiPresenter(this);
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void reFreshActivity(boolean hasNetworkInfo) {

    }

    @Override
    public void setPresenter(GuideWiFiContract.guideWiFiPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class a) {
        startActivity(new Intent(this, a));
    }
    @Override
    public void setGuideDoneSuccess() {
        LogUtil.i("------","success");
        submitData();

    }

    @Override
    public void setGuideDoneError(int code) {
        PopUtil.hideSavePop();
    }

    @Override
    public void showInfo(List<Wlan.WlanCfg> wlanList) {
        // Keeps its own copy of the list and seeds ssidWifi and passwordWifi from the first entry;
        // an empty list throws at get(0).
        mWlans = new ArrayList();
        mWlans.addAll(wlanList);
        Wlan.WlanCfg wlanCfg = mWlans.get(0);//获取2.4g首个ssid
        ssidWifi = wlanCfg.getSsid();
        passwordWifi = wlanCfg.getPasswd();
    }

    @Override
    public void showInfoError(int code) {
        // Requests the WLAN info again after 1 second, with no cap on the number of attempts.
        Observable.timer(1000,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        presenter.requestWiFiInfo();
                    }
                });
    }

    @Override
    public void showCreateOk() {
        // After 5.5 seconds, drops the current connection if WiFiUtil reports one other than
        // "NULL". It then starts a scan, adds a network built from ssidWifi and passwordWifi, and
        // starts polling.
        PopUtil.changPopContent(true,R.string.ipcom_guide_ssid_reconnecting);
        Observable.timer(5500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        LogUtil.i("--------","开始下发新的wifi");
                        if (!mWiFi.getWifiInfo().equals("NULL")){
                            mWiFi.disconnectWifi(mWiFi.getNetworkId());
                            LogUtil.i("--------","踢掉当前连接");
                        }
                        mWiFi.startScan();
                        mWiFi.addNetWork(mWiFi.createWifiInfo(ssidWifi, passwordWifi, 3));
                        delayRequest();
                    }
                });

    }

    @Override
    public void showCreateError(int code) {
        PopUtil.hideSavePop();
        LogUtil.i("------------快速设置创建wifi","Error_code:"+code);
    }

    /**
     * Polls at once and then every 3 seconds. Ticks with circle 0 to 7 fall at 0, 3, …, 21
     * seconds. A tick that finds ssidWifi connected sets isConnect, shows the connected popup,
     * opens the main screen through delay and stops. The ninth tick, at 24 seconds, gives up: it
     * closes the popup, stops polling and, 200 ms later, starts the base-info check and shows the
     * reconnect dialog.
     */
    private void delayRequest(){
        LogUtil.i("--------","开始查询wifi是否连接");
        circle = 0;
        subscribe = Observable.interval(0, 3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (circle < 8) {
                            if (WiFiUtil.isWifiConnected(mContext, ssidWifi)) {
                                isConnect = true;
                                PopUtil.hideSavePop(true,R.string.mr_net_connected);
                                delay();
                                subscribe.unsubscribe();
                            }
                        } else {
                            isConnect = true;
                            PopUtil.hideSavePop();
                            subscribe.unsubscribe();
                            Observable.timer(200,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            // Skipped when paused or sent to settings; onResume
                                            // restarts the check on return.
                                            if (isContinueSend){
                                                delayCheck();
                                            }
                                            showBreakDialog();
                                        }
                                    });
                        }
                        circle++;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void showIsSuite(boolean status) {
        LogUtil.i("-------isSuite-------",""+status);
        isSuite = status;

    }

    @Override
    public void suiteError(int code) {
        LogUtil.i("----------获取套装失败：",""+code);
        // Requests suite status again after 1 second, with no cap on the number of attempts.
        Observable.timer(1000,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        presenter.getIsSuit();
                    }
                });
    }


    @Override
    public void getMeshId(String id) {
        LogUtil.i("------获取成功","即将跳转");
        if (mBreak!=null){
            if (mBreak.isShowing()){
                mBreak.dismiss();
            }
        }
        delay();
    }

    @Override
    public void getErroId(int code) {
        // Each failure schedules another request 2 seconds later. This forms a retry loop that
        // runs until a mesh id arrives or isContinueSend is cleared.
        if (isContinueSend) {
            delayCheck();
        }
    }


    /**
     * Builds a new dialog whenever none is showing, filling in the SSID currently typed. Back
     * presses and outside taps cannot cancel it. Connect clears isContinueSend and opens system
     * Wi-Fi settings, and returning runs onResume, which re-arms the check. Close only dismisses
     * the dialog.
     */
    private void showBreakDialog() {
        if (mBreak==null||!mBreak.isShowing()){
            View view = LayoutInflater.from(mContext).inflate(R.layout.g0_dialog_break_connect, null);
            TextView tvName = view.findViewById(R.id.tv_dialog_name);
            String newSsid = mWifiSsid.getText().toString();
            if (tvName != null) {
                tvName.setText(newSsid);
            }
            mBreak = DialogPlus.newDialog(mContext)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(view))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_dialog_connect:
                                    isContinueSend = false;
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(intent);
                                    break;

                                case R.id.iv_close:
                                    dialog.dismiss();
                                    break;

                                default:
                                    break;
                            }
                        }
                    })
                    .create();
        }
        mBreak.show();
    }
    /**
     * Schedules one presenter.getBaseInfo call 2 seconds later. onStart runs at subscription,
     * before the timer fires, and cancels any earlier pending check, so calls from onResume,
     * getErroId and the poll timeout never stack.
     */
    private void delayCheck() {
        Long timer = 2000l;
        Observable.timer(timer, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mSubscriber!=null&&!mSubscriber.isUnsubscribed()){
                            mSubscriber.unsubscribe();
                        }
                        mSubscriber = this;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtil.i("------------获取meshid","start");
                            presenter.getBaseInfo();
                    }
                });
    }
    /**
     * Sets guide_done to 1 on the cached base info when it exists, then starts the main screen.
     * Nothing happens while finishing, and this activity itself is not finished here.
     */
    private void delay() {
        if (!isFinishing()) {
            if (NetWorkUtils.getInstence().getBaseInfo()!=null){
                NetWorkUtils.getInstence().getBaseInfo().guide_done = 1;
            }
            toNextActivity(G0MainActivity.class);
        }
    }
    @Override
    public void onBackPressed() {
        // Leaving is allowed only when opened with "hand" true; otherwise a toast is shown
        // instead.
        if (hand){
            super.onBackPressed();
        }else {
            CustomToast.ShowCustomToast(R.string.mesh_guide_unfinish_tip);
        }
    }
    @Override
    protected void onDestroy() {
        // Stops the connection poll so its callbacks cannot reach a destroyed activity. The
        // base-info check was already cancelled in onPause.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        super.onDestroy();
    }
}
