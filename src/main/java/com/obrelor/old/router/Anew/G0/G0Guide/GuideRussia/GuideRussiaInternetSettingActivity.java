/*
 * Collects the WAN connection settings for one of three dial-up modes (PPPoE, PPTP or L2TP) during
 * a setup guide, with the mode chosen by the "TYPE" intent extra that initView uses to set up the
 * labels, layouts and default MTU. Text watchers clean the credential and name fields as the user
 * types, and every edit or toggle of the auto-IP switch recomputes whether the Next button is
 * enabled. Pressing Next runs ConstructData, which validates the MTU, the server address and any
 * manual IP fields, then builds a Wan protobuf config and hands it to the presenter while a
 * progress pop-up shows. The presenter replies through the view callbacks, which either advance to
 * GuideWiFiActivity or open TroubleShootingActivity, and each reply re-arms the mDoubleCheck guard
 * so Next works again.
 */
package com.obrelor.old.router.Anew.G0.G0Guide.GuideRussia;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.G0.G0Guide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.G0.G0Guide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.G0.Utils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.regex.Pattern;

/**
 * Acts as its own listener for the auto-IP toggle and as the view half of the GuideRussiaContract,
 * so presenter results arrive through the overridden callbacks below.
 */
public class GuideRussiaInternetSettingActivity extends BaseActivity<GuideRussiaContract.guideRussiaPresenter>
        implements CompoundButton.OnCheckedChangeListener, GuideRussiaContract.guideRussiaView {


    /**
     * These values are read from the "TYPE" extra and also sent unchanged as the WanPortCfg mode,
     * so they must match what the router expects for each protocol.
     */
    private static final int PPPOE = 3;
    private static final int PPTP = 4;
    private static final int L2TP = 5;
    /**
     * Sent as the "MODE" extra to TroubleShootingActivity when the presenter reports a connection
     * problem.
     */
    private final int DOUBLE_ACCESS = 17;

    /**
     * Protobuf objects rebuilt on every accepted submit; only the one protocol config that matches
     * type is filled in before it is wrapped into mWanPortCfg and mWanCfg.
     */
    private Wan.RussiaL2tpCfg mRussiaL2tp;
    private Wan.RussiaPPTPCfg mRussiaPPTP;
    private Wan.RussiaAdslCfg mRussiaAdsl;
    private Wan.IpnetCfg mIpnetCfg;
    private Wan.WanPortCfg mWanPortCfg;
    private Wan.WanCfg mWanCfg;

    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;//返回键
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;   //标题
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;

    @BindView(R.id.tv_russia_setting_title)
    TextView tvRussiaSettingTitle;

    /**
     * Checked means automatic addressing: onCheckedChanged hides manualIpLayout and sets isAuto to
     * match.
     */
    @BindView(R.id.tlb_russia_auto_ip)
    ToggleButton tlbRussiaAutoIp;//自动获取
    @BindView(R.id.manual_ip_layout)
    LinearLayout manualIpLayout;

    @BindView(R.id.russia_name)
    TextView tvName;
    @BindView(R.id.russia_pass)
    TextView tvPass;

    @BindView(R.id.et_russia_ip)
    CleanableEditText etRussiaIp;//ip

    @BindView(R.id.et_russia_mask)
    CleanableEditText etRussiaMask;//掩码

    @BindView(R.id.et_russia_gateway)
    CleanableEditText etRussiaGateway;//网关gateway

    @BindView(R.id.et_russia_preferred)
    CleanableEditText etRussiaPreferred;//主dns
    @BindView(R.id.et_russia_alternate)
    CleanableEditText etRussiaAlternate;

    @BindView(R.id.russia_error_layout)
    RelativeLayout errorLayout;

    @BindView(R.id.et_russia_account)
    CleanableEditText etRussiaAccount;//账号
    @BindView(R.id.et_russia_pass)
    DisplayPasswordEditText etRussiaPass;//密码

    @BindView(R.id.et_russia_mtu)
    CleanableEditText etRussiaMtu;//mtu

    @BindView(R.id.russia_service_layout)
    RelativeLayout russiaServiceLayout;//服务器地质、账号、密码布局
    @BindView(R.id.tv_russia_service_addr)
    TextView tvRussiaServiceAddr;//服务器地址
    @BindView(R.id.et_russia_service_addr)
    CleanableEditText etRussiaServiceAddr;

    @BindView(R.id.russia_pppoe_server_layout)
    LinearLayout russiaPppoeServerLayout;
    @BindView(R.id.et_russia_pppoe_server_name)
    CleanableEditText etServerName;
    @BindView(R.id.et_russia_pppoe_service_name)
    CleanableEditText etServiceName;

    @BindView(R.id.setting_guide_next_btn)
    Button settingGuideNextBtn;//下一步

    private Intent mIntent;
    /**
     * Selects the protocol branch in initView, isBtnEnable and ConstructData; set only in
     * initView.
     */
    private int type = PPPOE;
    /**
     * Matches a whole string of one or more digits, so an empty string never matches;
     * ConstructData uses it to spot numeric-looking server addresses.
     */
    private String matcher = "[0-9]\\d*";
    private String mTitle = "";
    private String ip = "";
    private String mask = "";
    private String gateway = "";
    private String dns1 = "";
    private String dns2 = "";
    private String mServerAddr = "";
    private String mAccount = "";
    private String mPassword = "";
    private String mtu = "";
    private String mServiceName = "";
    private String mServerName = "";
    /**
     * Written into every address field of the IpnetCfg when automatic addressing is on, because
     * the manual values are not read in that case.
     */
    private String mDefaultStr = "";
    /**
     * Mirrors the auto-IP toggle and is changed only in onCheckedChanged; while true, the manual
     * IP fields are neither required for Next nor validated.
     */
    private boolean isAuto = true;
    /**
     * Guards against repeated submits: the Next click clears it, and every validation failure or
     * presenter callback sets it back to true.
     */
    private boolean mDoubleCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_guide_russia_internet_setting);
        // Binding has to happen before initView, which reads and configures the bound views.
        ButterKnife.bind(this);
        mIntent = getIntent();
        initView();
    }

    private void initView() {
        // A missing extra falls back to 3, which is PPPOE; a value outside 3 to 5 matches no case,
        // leaving the title empty and the layouts as inflated.
        type = mIntent.getIntExtra("TYPE", 3);
        tvBarMenu.setVisibility(View.INVISIBLE);
        switch (type) {
            case PPPOE:
                mTitle = getString(R.string.internet_net_type_pppoe_russia);
                // 1480 lies inside the 576 to 1492 range ConstructData accepts for PPPoE, so the
                // default submits without a warning.
                etRussiaMtu.setText("1480");//默认mtu值
                etRussiaMtu.setHint("1480");
                russiaServiceLayout.setVisibility(View.GONE);
                russiaPppoeServerLayout.setVisibility(View.VISIBLE);
                break;
            case PPTP:
                mTitle = getString(R.string.internet_net_type_pptp_russia);
                // 1452 lies inside the 576 to 1460 range ConstructData accepts for PPTP and L2TP.
                etRussiaMtu.setText("1452");//默认mtu值
                etRussiaMtu.setHint("1452");
                tvRussiaServiceAddr.setText(R.string.internet_pptp_server_addr);
                tvName.setText(R.string.mesh_net_setting_russian_username_android);
                etRussiaAccount.setHint(R.string.mesh_net_setting_russian_username_android);
                tvPass.setText(R.string.cloud_account_login_pwd_hint);
                etRussiaPass.setHint(R.string.cloud_account_login_pwd_hint);
                russiaServiceLayout.setVisibility(View.VISIBLE);
                russiaPppoeServerLayout.setVisibility(View.GONE);
                break;
            case L2TP:
                mTitle = getString(R.string.internet_type_l2tp);
                // 1460 equals the upper bound of the PPTP/L2TP check, which still passes because
                // the test is strictly greater than 1460.
                etRussiaMtu.setText("1460");//默认mtu值
                etRussiaMtu.setHint("1460");
                tvRussiaServiceAddr.setText(R.string.internet_l2tp_server_addr);
                tvName.setText(R.string.mesh_net_setting_russian_username_android);
                etRussiaAccount.setHint(R.string.mesh_net_setting_russian_username_android);
                tvPass.setText(R.string.cloud_account_login_pwd_hint);
                etRussiaPass.setHint(R.string.cloud_account_login_pwd_hint);
                russiaServiceLayout.setVisibility(View.VISIBLE);
                russiaPppoeServerLayout.setVisibility(View.GONE);
                break;
        }
        tvTitleName.setText(mTitle);

        // Registered after the layout is configured; the toggle's state decides whether the manual
        // IP block is visible.
        tlbRussiaAutoIp.setOnCheckedChangeListener(this);

        etRussiaPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // First cuts the text from the index Utils.editTextFilter returns for a limit of
                // 128, then strips quote and backslash characters and clears the whole value if
                // Utils.isChinese reports it; calling setText re-enters this watcher, which stops
                // on the second pass because the text is unchanged.
                editable.delete(Utils.editTextFilter(128, editable.toString()), editable.length());
                String passStr = etRussiaPass.getText().toString();
                String filterStr = filterChinese(filterChar(passStr));
                if (!passStr.equals(filterStr)) {
                    etRussiaPass.setText(filterStr);
                    // Puts the cursor back at the end, since replacing the text would otherwise
                    // leave it at the start.
                    etRussiaPass.setSelection(filterStr.length());
                }
            }
        });

        etRussiaAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same 128 limit and character filtering as the password field, but
                // leaves the cursor wherever setText puts it.
                editable.delete(Utils.editTextFilter(128, editable.toString()), editable.length());
                String passStr = etRussiaAccount.getText().toString();
                String filterStr = filterChinese(filterChar(passStr));
                if (!passStr.equals(filterStr)) {
                    etRussiaAccount.setText(filterStr);
                }
            }
        });

        etServerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The PPPoE server and service names use a limit of 64 and drop every space but
                // keep quotes and backslashes, so "my isp" becomes "myisp".
                editable.delete(Utils.editTextFilter(64, editable.toString()), editable.length());
                String str = etServerName.getText().toString();
                String filterStr = filterChinese(str).replaceAll(" ", "");
                if (!str.equals(filterStr)) {
                    etServerName.setText(filterStr);
                }
            }
        });

        etServiceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.delete(Utils.editTextFilter(64, editable.toString()), editable.length());
                String str = etServiceName.getText().toString();
                String filterStr = filterChinese(str).replaceAll(" ", "");
                if (!str.equals(filterStr)) {
                    etServiceName.setText(filterStr);
                }
            }
        });
    }

    /**
     * Returns an empty string for the whole input, not just the offending characters, whenever
     * Utils.isChinese reports true, so the user's entire entry is cleared.
     */
    private String filterChinese(String str) {
        if (Utils.isChinese(str)) {
            return "";
        }
        return str;
    }

    /**
     * Removes every backslash, single quote and double quote; for example a'b"c\d becomes abcd.
     * The replaceAll pattern "\\\\" is the regex for one literal backslash.
     */
    private String filterChar(String str) {
        if (str.contains("\\")) {
            str = str.replaceAll("\\\\", "");
        }
        if (str.contains("'")) {
            str = str.replaceAll("'", "");
        }
        if (str.contains("\"")) {
            str = str.replaceAll("\"", "");
        }
        return str;
    }

    @OnClick({R.id.iv_gray_back, R.id.setting_guide_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.setting_guide_next_btn:
                // Only the first press runs ConstructData; further presses do nothing until a
                // failure or a presenter callback re-arms the flag.
                if (mDoubleCheck) {
                    mDoubleCheck = false;
                    ConstructData(type);
                }
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Manual fields are shown only when automatic addressing is off, and the button state is
        // recomputed because the set of required fields changes.
        manualIpLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        isAuto = isChecked;
        isBtnEnable();
    }

    /**
     * The alternate DNS and the PPPoE server and service names are not listed because they are
     * optional and never affect whether Next is enabled.
     */
    @OnTextChanged(value = {R.id.et_russia_ip, R.id.et_russia_mask, R.id.et_russia_gateway, R.id.et_russia_preferred
            , R.id.et_russia_account, R.id.et_russia_pass, R.id.et_russia_mtu, R.id.et_russia_service_addr}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        isBtnEnable();
    }

    /**
     * Manual mode needs IP, mask, gateway and preferred DNS to be non-empty; every mode then needs
     * account and password, and PPTP and L2TP also need a server address. For example, L2TP with
     * automatic addressing and an empty server address disables the button.
     */
    private void isBtnEnable() {
        boolean isBtnEnable = true;
        boolean enable = true;
        if (!isAuto) {
            enable = !TextUtils.isEmpty(etRussiaIp.getText().toString()) && !TextUtils.isEmpty(etRussiaMask.getText().toString()) &&
                    !TextUtils.isEmpty(etRussiaGateway.getText().toString()) && !TextUtils.isEmpty(etRussiaPreferred.getText().toString());
        }

        if (type == PPPOE) {
            if (!(enable && !TextUtils.isEmpty(etRussiaAccount.getText().toString()) && !TextUtils.isEmpty(etRussiaPass.getText().toString()))) {
                isBtnEnable = false;
            }
        } else {
            if (!(enable && !TextUtils.isEmpty(etRussiaAccount.getText().toString()) && !TextUtils.isEmpty(etRussiaPass.getText().toString()) && !TextUtils.isEmpty(etRussiaServiceAddr.getText().toString()))) {
                isBtnEnable = false;
            }
        }

        settingGuideNextBtn.setEnabled(isBtnEnable);
    }

    /**
     * Validation runs in this order: MTU range for PPPoE, or server address then MTU for PPTP and
     * L2TP, then the manual IP fields. Any failure shows a message, re-arms mDoubleCheck and
     * returns before anything is sent.
     */
    private void ConstructData(int type) {
        mServerAddr = etRussiaServiceAddr.getText().toString();
        mAccount = etRussiaAccount.getText().toString();
        mPassword = etRussiaPass.getText().toString();
        mtu = etRussiaMtu.getText().toString();
        mServerName = etServerName.getText().toString();
        mServiceName = etServiceName.getText().toString();
        // An empty MTU becomes 0, which always fails the lower bound of 576 below.
        int mtuValue = TextUtils.isEmpty(mtu) ? 0 : Integer.valueOf(mtu);

        if (type == PPPOE) {
            // PPPoE accepts 576 to 1492 inclusive, so 1500 is rejected while the default 1480
            // passes.
            if (mtuValue > 1492 || mtuValue < 576) {
                mDoubleCheck = true;
                CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
                return;
            }
        } else if (type == PPTP || type == L2TP) {
            // A server address made only of digits and dots must be a valid IP
            if (mServerAddr.contains(".") || Pattern.matches(matcher, mServerAddr)) {
                String filterStr = mServerAddr.replace(".", "");
                if (Pattern.matches(matcher, filterStr)) {
                    if (!DetectedDataValidation.VerifyIP(mServerAddr)) {
                        mDoubleCheck = true;
                        CustomToast.ShowCustomToast(R.string.error_internet_invalid_ip_tip);
                        return;
                    }
                }
            }

            // PPTP and L2TP accept 576 to 1460 inclusive, so a PPPoE-style 1480 is rejected here.
            if (mtuValue > 1460 || mtuValue < 576) {
                mDoubleCheck = true;
                CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip2);
                return;
            }
        }

        // The manual values are copied into fields only in manual mode; the alternate DNS is read
        // but only the first four are checked for emptiness.
        if (!isAuto) {
            ip = etRussiaIp.getText().toString();
            mask = etRussiaMask.getText().toString();
            gateway = etRussiaGateway.getText().toString();
            dns1 = etRussiaPreferred.getText().toString();
            dns2 = etRussiaAlternate.getText().toString();

            int[] msIntErItemsName = new int[]{R.string.internet_ip_address_android, R.string.internet_mask,
                    R.string.internet_gateway, R.string.internet_dns1};
            String[] msIntEritems = new String[]{ip, mask, gateway, dns1};
            // The empty-field check reports by itself using the label resources, and msVerifyWanIP
            // then checks all five addresses together, including the optional second DNS.
            if (!DetectedDataValidation.VerifyEmptyField(mContext, msIntErItemsName, msIntEritems)) {
                mDoubleCheck = true;
                return;
            } else if (!Utils.msVerifyWanIP(mContext, ip, mask, gateway, dns1, dns2)) {
                mDoubleCheck = true;
                return;
            }
        }

        // The setAutomic flag carries isAuto to the router; the manual branch sends the typed
        // addresses, the automatic branch sends mDefaultStr in every address field.
        if (!isAuto) {
            mIpnetCfg = Wan.IpnetCfg.newBuilder().setAutomic(isAuto).setIpaddr(ip)
                    .setMask(mask).setGateway(gateway).setDns1(dns1).setDns2(dns2).build();
        } else {
            mIpnetCfg = Wan.IpnetCfg.newBuilder().setAutomic(isAuto).setIpaddr(mDefaultStr)
                    .setMask(mDefaultStr).setGateway(mDefaultStr).setDns1(mDefaultStr).setDns2(mDefaultStr).build();
        }

        // Exactly one protocol sub-message is built, and it also carries the MTU, the auto-IP flag
        // and the shared IpnetCfg.
        switch (type) {
            case PPPOE:
                mRussiaAdsl = Wan.RussiaAdslCfg.newBuilder().setUname(mAccount).setPasswd(mPassword).setMtu(mtuValue).setSrvName(mServerName)
                        .setService(mServiceName).setAutoIp(isAuto).setNetcfg(mIpnetCfg).build();
                // The port entry always uses index 0 and takes the protocol constant directly as
                // its mode.
                mWanPortCfg = Wan.WanPortCfg.newBuilder().setMode(type).setIdx(0).setRsadsl(mRussiaAdsl).build();
                break;
            case PPTP:
                mRussiaPPTP = Wan.RussiaPPTPCfg.newBuilder().setPptpSrv(mServerAddr).setUname(mAccount).setPasswd(mPassword)
                        .setMtu(mtuValue).setAutoIp(isAuto).setNetcfg(mIpnetCfg).build();
                mWanPortCfg = Wan.WanPortCfg.newBuilder().setMode(type).setIdx(0).setRsapptp(mRussiaPPTP).build();
                break;
            case L2TP:
                mRussiaL2tp = Wan.RussiaL2tpCfg.newBuilder().setL2TpSrv(mServerAddr).setUname(mAccount).setPasswd(mPassword)
                        .setMtu(mtuValue).setAutoIp(isAuto).setNetcfg(mIpnetCfg).build();
                mWanPortCfg = Wan.WanPortCfg.newBuilder().setMode(type).setIdx(0).setRsal2Tp(mRussiaL2tp).build();
                break;
        }

        // Wraps the single port entry with the current time in milliseconds as its timestamp.
        mWanCfg = Wan.WanCfg.newBuilder().setTimestamp(System.currentTimeMillis()).addWan(mWanPortCfg).build();
        PopUtil.showSavePop(mContext, getWindow().getDecorView(), R.string.common_connecting_ing);
        // The progress pop-up is shown first; the presenter's answer comes back through
        // showNextStep, showTroubleType, hidePopwindow or isErrorVisible.
        presenter.submitWanCfg(mWanCfg);
    }

    @Override
    protected void initPresenter() {
        // Creates the presenter with this activity as its view; ConstructData submits through this
        // field.
        presenter = new GuideRussiaPresenter(this);
    }

    @Override
    public void showTroubleType(int type, int error) {
        // Each callback checks isFinishing so a late reply does not start activities or touch
        // views of a closing screen.
        if (!isFinishing()) {
            errorLayout.setVisibility(View.GONE);
            mDoubleCheck = true;
            Intent intent = new Intent(mContext, TroubleShootingActivity.class);
            // Passes the presenter's type as "ERROR_CODE" and its error as "CONN_CODE" along with
            // the fixed mode.
            intent.putExtra("MODE", DOUBLE_ACCESS);
            intent.putExtra("ERROR_CODE", type);
            intent.putExtra("CONN_CODE", error);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void showNextStep() {
        // On success the pop-up is closed with a success message before moving on to the Wi-Fi
        // step.
        if (!isFinishing()) {
            PopUtil.hideSavePop(true, R.string.mesh_connect_success_tip);
            mDoubleCheck = true;
            startActivity(new Intent(mContext, GuideWiFiActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void hidePopwindow() {
        // Closes the progress pop-up without navigating, leaving the form editable for another
        // attempt.
        if (!isFinishing()) {
            mDoubleCheck = true;
            PopUtil.hideSavePop();
        }
    }

    @Override
    public void isErrorVisible(int viewVisible) {
        // Shows or hides the inline error layout with the visibility value the presenter gives,
        // and closes the progress pop-up.
        if (!isFinishing()) {
            mDoubleCheck = true;
            errorLayout.setVisibility(viewVisible);
            PopUtil.hideSavePop();
        }
    }

    @Override
    public void setPresenter(GuideRussiaContract.guideRussiaPresenter persenter) {

    }

    @Override
    public void toNextActivity(Class Activity) {

    }
}
