/*
 * Collects PPPoE, PPTP or L2TP WAN settings (picked by the russiaNetMode extra), with optional
 * static addressing, and sends them to the router. Text watchers and the auto-IP toggle call
 * isBtnEnable to enable or disable the next button. Pressing it runs setWanInfo, which validates
 * the fields, builds a protobuf WAN detail, posts it and opens the password step on success.
 * onResume loads the LAN host list once, which setWanInfo later uses to reject a server address
 * inside a LAN segment. When account migration is supported, onResume also starts a WAN-info poll
 * that copies ADSL credentials into the form; onPause and onDestroy stop it.
 */
package com.obrelor.router.app.activity.Anew.SettingGuide;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.util.Utils;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.app.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.ICompletionListener;
import com.obrelor.router.network.net.data.LocalICompletionListener;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Registers itself as the auto-IP toggle's listener in onCreate, so onCheckedChanged is the only
 * place autoIP changes.
 */
public class GuideSettingRussiaActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Mode codes come from the russiaNetMode extra. Only RUSSIA_PPPOE selects the PPPoE path; on
     * the tunnel path RUSSIA_PPTP picks PPTP labels, MTU and type, and every other value is
     * treated as L2TP.
     */
    private static final int RUSSIA_PPPOE = 7;
    private static final int RUSSIA_PPTP = 8;
    private static final int RUSSIA_L2TP = 9;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.id_settingguide_mode_tip)
    TextView tips;
    @BindView(R.id.et_russia_account)
    CleanableEditText mAccount;
    @BindView(R.id.et_russia_pass)
    DisplayPasswordEditText mNetPaw;
    @BindView(R.id.tlb_russia_auto_ip)
    ToggleButton russiaAutoIp;
    @BindView(R.id.manual_ip_layout)
    LinearLayout manualIpLayout;
    @BindView(R.id.et_russia_ip)
    CleanableEditText editRussiaIp;
    @BindView(R.id.et_russia_mask)
    CleanableEditText editRussiaMask;
    @BindView(R.id.et_russia_gateway)
    CleanableEditText editRussiaGateway;
    @BindView(R.id.et_russia_preferred)
    CleanableEditText editRussiaPreferred;
    @BindView(R.id.et_russia_alternate)
    CleanableEditText editRussiaAlternate;
    @BindView(R.id.et_russia_service_addr)
    CleanableEditText russiaServiceAddr;
    @BindView(R.id.tv_russia_service_addr)
    TextView tvRussiaServiceAddr;
    @BindView(R.id.tv_account_migration)
    TextView tvAccountMigration;
    @BindView(R.id.russia_service_layout)
    RelativeLayout russiaServiceLayout;
    @BindView(R.id.id_seeting_guide_next_btn)
    Button btnNextStep;
    /**
     * Set while a setWanInfo request is in flight and cleared in both callbacks, so repeated taps
     * cannot post the config twice.
     */
    boolean isNext = false;
    /**
     * Filled once by getUsedLanIp. While it stays null, the server-segment check in setWanInfo is
     * skipped.
     */
    ArrayList<OlHostDev> allHost;
    private UcMWan.RouterMalaysiaCfg guideCfg;
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    @Override
    protected void initPresenter() {

    }
    /**
     * PPPOE协议MTU值
     */
    private final int PPPOE_DEFAULT_MTU = 1480;
    /**
     * PPTP协议MTU值
     */
    private final int PPTP_DEFAULT_MTU = 1452;
    /**
     * L2TP协议MTU值
     */
    private final int L2TP_DEFAULT_MTU = 1460;
    private Subscription subscription;
    private boolean isSupportAccountMigration;

    int mode = RUSSIA_PPPOE;

    /**
     * Starts true, so the manual IP fields are not required until the toggle reports unchecked.
     */
    private boolean autoIP = true;
    private final String IP_REGEX = "^[\\d.]+$";
    private final String DOMAIN_REGEX = "^([\\w-]+\\.)+(\\w)+$";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guide_setting_russia);
        ButterKnife.bind(this);
        headerTitle.setText(R.string.common_internet_title);
        tvSave.setVisibility(View.GONE);
        tvAccountMigration.setVisibility(isSupportAccountMigration ? View.VISIBLE : View.GONE);
        tvAccountMigration.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Falls back to 3 when the extra is missing. Any value other than RUSSIA_PPPOE shows the
        // server-address row.
        mode = getIntent().getIntExtra("russiaNetMode", 3);
        russiaServiceLayout.setVisibility(mode == RUSSIA_PPPOE ? View.GONE : View.VISIBLE);
        tvRussiaServiceAddr.setText(mode == RUSSIA_PPTP ? getString(R.string.internet_pptp_server_addr) : getString(R.string.internet_l2tp_server_addr));

        russiaAutoIp.setOnCheckedChangeListener(this);

        btnBack.setOnClickListener(view -> onBackPressed());

        guideCfg = (UcMWan.RouterMalaysiaCfg) getIntent().getSerializableExtra("guideMalaysiaCfg");
        // Sends the config passed in by the previous guide step when it has at least one mode
        // entry. Otherwise it sends a freshly built config with mode 5.
        malaysiaCfg = guideCfg != null&& guideCfg.getModeArrCount()!=0 ? guideCfg : UcMWan.RouterMalaysiaCfg.newBuilder().setMode(5).build();

        // Caps both credential fields at 128 characters while typing.
        mNetPaw.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
        mAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(128)});
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means automatic addressing. The button is re-evaluated because the manual IP,
        // mask and gateway stop being required.
        autoIP = isChecked;
        manualIpLayout.setVisibility(autoIP ? View.GONE : View.VISIBLE);
        isBtnEnable();
    }

    /**
     * Alternate DNS is not in this list. Neither it nor preferred DNS affects the rule in
     * isBtnEnable.
     */
    @OnTextChanged(value = {R.id.et_russia_account, R.id.et_russia_pass, R.id.et_russia_service_addr, R.id.et_russia_ip, R.id.et_russia_mask, R.id.et_russia_gateway, R.id.et_russia_preferred}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }



    private void isBtnEnable() {
        boolean btnEnable = false;
        // Manual addressing needs IP, mask and gateway all non-empty. For example, autoIP false
        // with IP and gateway filled but mask empty gives false. Account and password are then
        // required in every mode, plus the server address outside PPPoE.
        btnEnable = (autoIP || !(TextUtils.isEmpty(editRussiaIp.getText()) ||
                TextUtils.isEmpty(editRussiaMask.getText()) ||
                TextUtils.isEmpty(editRussiaGateway.getText()))) ?
                true : false;
        btnEnable = mode == RUSSIA_PPPOE ? btnEnable && !TextUtils.isEmpty(mAccount.getText()) && !TextUtils.isEmpty(mNetPaw.getText()) :
                btnEnable && !TextUtils.isEmpty(mAccount.getText()) && !TextUtils.isEmpty(mNetPaw.getText()) && !TextUtils.isEmpty(russiaServiceAddr.getText());
        btnNextStep.setEnabled(btnEnable);
    }

    @OnClick({R.id.id_seeting_guide_next_btn, R.id.tv_account_migration})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_seeting_guide_next_btn:
                setWanInfo();
                break;
            case R.id.tv_account_migration:
                showManualDialog();
                break;
        }
    }

    private void setWanInfo() {
        final String username = mAccount.getText().toString();
        final String password = mNetPaw.getText().toString();
        final String serverAddr = russiaServiceAddr.getText().toString();
        // Checks the two credential fields for emptiness and then for PPPoE-style format, in every
        // mode. The string ids name the offending field in the message, and any failure returns
        // without sending.
        int[] msgIds = new int[]{R.string.internet_type_adsl_account_android, R.string.internet_type_adsl_pwd};
        String[] msgs = new String[]{username, password};

        if (!DetectedDataValidation.VerifyEmptyField(mContext, msgIds, msgs)) {
            return;
        }

        if (!DetectedDataValidation.verifyPppoe(mContext, username, password)) {
            return;
        }
        UcMWan.RouterIpnetCfg netCfg;
        // Automatic addressing sends only the flag; whatever is typed in the static fields is
        // ignored.
        if (autoIP) {
            netCfg = UcMWan.RouterIpnetCfg.newBuilder()
                    .setAutomic(autoIP)
                    .build();
        } else {
            String ip = editRussiaIp.getText().toString();
            String mask = editRussiaMask.getText().toString();
            String gateway = editRussiaGateway.getText().toString();
            String preferred = editRussiaPreferred.getText().toString();
            String alternate = editRussiaAlternate.getText().toString();

            // A tunnel mode whose server address is not a valid IP (such as a domain) must also
            // have preferred DNS filled in. PPPoE, and tunnels with an IP server, need only IP,
            // mask and gateway. Both branches build the same config.
            if (mode != RUSSIA_PPPOE&&!DetectedDataValidation.VerifyIP(serverAddr)) {
                msgIds = new int[]{R.string.internet_ip_address_android, R.string.internet_mask, R.string.internet_gateway, R.string.internet_dns1};
                msgs = new String[]{ip, mask, gateway, preferred};
                if (!DetectedDataValidation.VerifyEmptyField(mContext, msgIds, msgs)) {
                    return;
                }
                if (!DetectedDataValidation.msVerifyWanIP(mContext, ip,
                        mask,
                        gateway,
                        preferred,
                        alternate)) {
                    return;
                }
                netCfg = UcMWan.RouterIpnetCfg.newBuilder()
                        .setAutomic(autoIP)
                        .setIpaddr(ip)
                        .setMask(mask)
                        .setGateway(gateway)
                        .setDns1(preferred)
                        .setDns2(alternate)
                        .build();
            } else {
                msgIds = new int[]{R.string.internet_ip_address_android, R.string.internet_mask, R.string.internet_gateway};
                msgs = new String[]{ip, mask, gateway};
                if (!DetectedDataValidation.VerifyEmptyField(mContext, msgIds, msgs)) {
                    return;
                }
                if (!DetectedDataValidation.msVerifyWanIP(mContext, ip,
                        mask,
                        gateway,
                        preferred,
                        alternate)) {
                    return;
                }
                netCfg = UcMWan.RouterIpnetCfg.newBuilder()
                        .setAutomic(autoIP)
                        .setIpaddr(ip)
                        .setMask(mask)
                        .setGateway(gateway)
                        .setDns1(preferred)
                        .setDns2(alternate)
                        .build();
            }
        }
        // Both modes use interface 1 with malaysiaCfg. PPPoE fills russiaAdsl, tunnels fill
        // russiaNetTp, and the type field says which one applies.
        UcMWan.proto_wan_basic_detail wanInfo = null;
        if (mode == RUSSIA_PPPOE) {
            UcMWan.RouterRussiaAdslCfg russiaAdslCfg = UcMWan.RouterRussiaAdslCfg.newBuilder()
                    .setUname(username)
                    .setAutoIp(autoIP)
                    .setMtu(PPPOE_DEFAULT_MTU)
                    .setNetcfg(netCfg)
                    .setPasswd(password)
                    .build();
            wanInfo = UcMWan.proto_wan_basic_detail.newBuilder()
                    .setInterface(1)
                    .setCfg(malaysiaCfg)
                    .setRussiaAdsl(russiaAdslCfg)
                    .setType(UcMWan.NETWORKTYPE.RUSSIA_ADSL)
                    .build();
        } else {
            LogUtil.d(TAG, "mServerAddr:" + serverAddr);
            // Server-address checks run only on the tunnel path, after static-IP validation has
            // passed.
            if(serverAddr.matches(IP_REGEX)){
                if(!DetectedDataValidation.VerifyIP(serverAddr)){
                    CustomToast.ShowCustomToast(R.string.error_internet_invalid_ip_tip);
                    return;
                }
                // The server must not share the /24 segment of any LAN host
                if (allHost != null) {
                    for (OlHostDev hostDev : allHost) {
                        int third_index = hostDev.ip.lastIndexOf(".");
                        String real_IP = hostDev.ip.substring(0, third_index);
                        String server_IP = serverAddr.substring(0, serverAddr.lastIndexOf("."));
                        LogUtil.d(TAG, "lan ip:" + real_IP);
                        if (TextUtils.equals(real_IP, server_IP)) {
                            LogUtil.d(TAG, "lan ip 冲突");
                            CustomToast.ShowCustomToast(R.string.error_internet_server_lan_same_segment_tip_android);
                            return;
                        }
                    }
                }
            }else if(!serverAddr.matches(DOMAIN_REGEX)){
                CustomToast.ShowCustomToast(R.string.error_domain_name_invalid_tip);
                return;
            }
            UcMWan.RouterRussiaNetTpInfo netTpInfo = UcMWan.RouterRussiaNetTpInfo.newBuilder()
                    .setAnyTpName(username)
                    .setAutoIp(autoIP)
                    .setSvrIpAddr(serverAddr)
                    .setNetcfg(netCfg)
                    .setMtu(mode == RUSSIA_PPTP ? PPTP_DEFAULT_MTU : L2TP_DEFAULT_MTU)
                    .setAnyTpPwd(password)
                    .build();
            wanInfo = UcMWan.proto_wan_basic_detail.newBuilder()
                    .setInterface(1)
                    .setCfg(malaysiaCfg)
                    .setRussiaNetTp(netTpInfo)
                    .setType(mode == RUSSIA_PPTP ? UcMWan.NETWORKTYPE.RUSSIA_PPTP : UcMWan.NETWORKTYPE.RUSSIA_L2TP)
                    .build();
        }
        // The duplicate guard comes after all validation. A second tap while a request is pending
        // still shows validation toasts but sends nothing.
        UcMWan.proto_wan_basic_detail[] wanInfos = new UcMWan.proto_wan_basic_detail[]{wanInfo};
        if (isNext) {
            return;
        }
        isNext = true;
        LogUtil.i(TAG, Arrays.toString(wanInfos));
        showLoadingDialog();
        // Sends a one-element array. The loading dialog stays up until one of the two callbacks
        // hides it.
        mRequestService.setWanInfo(0, wanInfos, new LocalICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                hideLoadingDialog();
                // Stores the credentials on the application object. For one specific model and
                // hardware-version pair, it also saves an is_need_reboot flag in the SettingGuide
                // preferences.
                mApp.SetWizardPppoe(username, password);

                if (mApp.getBasicInfo().model.equalsIgnoreCase("ax3000") && mApp.getBasicInfo().hard_ver.equalsIgnoreCase("intel")) {
                    SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "is_need_reboot", "true");
                }
                // toNextActivity only starts the next screen and does not finish this one, so Back
                // returns here with isNext already cleared.
                toNextActivity(SettingGuideSetPasswordActivity.class);
                isNext = false;
            }

            @Override
            public void onFailure(int retCode) {
                hideLoadingDialog();
                isNext = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume. The poll restarts after onPause stopped it, and the host query
        // does nothing once allHost is set.
        circleRequest();
        getUsedLanIp();
    }

    private void circleRequest() {
        if (isSupportAccountMigration) {
            // Skips creating a second poll while one is still active. The interval's initial delay
            // is 0, so WAN info is fetched at once and then every 3 seconds.
            if (subscription == null || subscription.isUnsubscribed())
                subscription = Observable.interval(0, 3, TimeUnit.SECONDS).
                        subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        getWanInfo();
                    }
                });
        }
    }

    private void getWanInfo() {
        mRequestService.getWanInfo(new ICompletionListener() {
            @Override
            public void onSuccess(BaseResult data) {
                // Assumes the WAN query always answers with a 0601 parser.
                Protocal0601Parser wanInfoParser = (Protocal0601Parser) data;
                handleWanInfo(wanInfoParser);
            }

            @Override
            public void onFailure(int errorCode) {
                LogUtil.e("skyHuang", "responseCode=" + errorCode);
            }
        });
    }

    /**
     * Keeps the first successful result for the life of the activity. Command 1000 is used when
     * alive, otherwise 1001. With neither, no query is made and the segment check stays skipped.
     */
    public void getUsedLanIp() {
        if (allHost != null) {
            return;
        }

        if (Utils.IsModleCmdAlive(1000)) {
            mRequestService.getOlHosts(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult data) {
                    handleLanIp(data);
                }

                @Override
                public void onFailure(int retCode) {
                    LogUtil.e(TAG, "获取设备失败");
                }
            });
        } else if (com.obrelor.router.network.net.util.Utils.IsModleCmdAlive(1001)) {
            mRequestService.getAllHosts(new ICompletionListener() {
                @Override
                public void onSuccess(BaseResult data) {
                    handleLanIp(data);
                }

                @Override
                public void onFailure(int retCode) {

                }
            });
        } else {
            Protocal1000Parser deviceParser = new Protocal1000Parser();
        }
    }

    public void handleWanInfo(Protocal0601Parser wanInfoParser) {
        // Reads only the first WAN entry. When it reports ADSL, the account and password are
        // copied into the form, which re-runs isBtnEnable through the text watchers.
        Protocal0601Parser.WanBasicInfo info = wanInfoParser.mWanBasicInfos[0];
        LogUtil.i("skyHuang", "type" + info.type);
        if (info.type == UcMWan.NETWORKTYPE.ADSL) {
            // Leaves the views alone once the activity is finishing, because a poll response can
            // arrive late.
            if (isFinishing()) {
                return;
            }
            mAccount.setText(info.adsl_info_name);
            mNetPaw.setText(info.adsl_info_pwd);
        }
    }

    private void handleLanIp(BaseResult data) {
        // Any result that is not a 1000 parser is cast to 1001, matching the two query paths in
        // getUsedLanIp.
        if (data instanceof Protocal1000Parser) {
            allHost = ((Protocal1000Parser) data).olHostDevArray;
        } else {
            allHost = ((Protocal1001Parser) data).allBaseInfoHosts;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the poll here pairs with circleRequest in onResume, so polling runs only while
        // the screen is in front.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private void toNextActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    private void showManualDialog() {
        View header = LayoutInflater.from(this).inflate(R.layout.pop_account_migration, null);
        ImageView ivImg = (ImageView) header.findViewById(R.id.iv_close);
        // The dialog is not cancelable, so the close icon is the only way to dismiss it. The 18dp
        // side margins are converted to pixels first.
        final DialogPlus mHand = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(header))
                .setMargin(Utils.dip2px(mContext, 18), 0, Utils.dip2px(mContext, 18), 0)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.color.transparent)
                .setOverlayBackgroundResource(R.color.overlay_bg_color)
                .setCancelable(false)
                .create();
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHand.dismiss();
            }
        });
        mHand.show();
    }
}
