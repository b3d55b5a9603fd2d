/*
 * Collects PPPoE, PPTP or L2TP WAN settings on a setup-guide screen and turns them into a
 * Wan.WanCfg protobuf message for the hosting activity. initView reads the mode from the fragment
 * arguments, shows the rows that mode needs and seeds the default MTU. Text watchers and the
 * auto-IP toggle keep the next button enabled only while the required fields are filled. A press
 * runs getWANConfiguration, which checks the MTU, the server address and any manual IP fields,
 * builds the nested config and passes it to FragmentCallBack, while mCanClick blocks repeat
 * presses until a check fails or the callback returns.
 */
package com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.FragmentCallBack;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.regex.Pattern;

/**
 * initView registers this fragment as the auto-IP toggle's listener, so onCheckedChanged below
 * reacts to that button alone.
 */
public class GuideRussiaFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * These values are compared with the integer read under NET_MODE and written unchanged into
     * WanPortCfg.setMode; any other value gets no layout change, no default MTU, no MTU check and
     * no protocol sub-config.
     */
    private static final int PPPOE = 3;
    private static final int PPTP = 4;
    private static final int L2TP = 5;
    @BindView(R.id.et_russia_account)
    CleanableEditText editRussiaAccount;
    @BindView(R.id.et_russia_pass)
    DisplayPasswordEditText editRussiaPass;
    @BindView(R.id.et_russia_service_addr)
    CleanableEditText editServiceAddr;
    @BindView(R.id.tlb_russia_auto_ip)
    ToggleButton btnRussiaAutoIp;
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
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.et_russia_pppoe_server_name)
    CleanableEditText editServerName;
    @BindView(R.id.et_russia_pppoe_service_name)
    CleanableEditText editServiceName;
    @BindView(R.id.et_russia_mtu)
    CleanableEditText editRussiaMtu;
    @BindView(R.id.manual_ip_layout)
    LinearLayout manualIpLayout;
    @BindView(R.id.russia_service_layout)
    RelativeLayout serviceLayout;
    @BindView(R.id.tv_russia_service_addr)
    TextView tvServiceAddr;
    @BindView(R.id.russia_pppoe_server_layout)
    LinearLayout serverLayout;
    @BindView(R.id.russia_name)
    TextView russiaName;
    @BindView(R.id.russia_pass)
    TextView russiaPass;
    @BindView(R.id.russia_error_layout)
    RelativeLayout errorLayout;
    /**
     * Each message field holds the config built by the last successful press and is rebuilt on
     * every press that passes validation.
     */
    private Wan.RussiaL2tpCfg mRussiaL2tp;
    private Wan.RussiaPPTPCfg mRussiaPPTP;
    private Wan.RussiaAdslCfg mRussiaAdsl;
    private Wan.IpnetCfg mIpnetCfg;
    private Wan.WanPortCfg mWanPortCfg;
    private Wan.WanCfg mWanCfg;

    /**
     * Accepted MTU is 576..1492 inclusive for PPPoE and 576..1460 for PPTP and L2TP; each default
     * below (1480, 1452, 1460) lies inside its own range.
     */
    private final int MIN_MTU = 576;
    private final int MAX_PPPOE_MTU = 1492;
    private final int MAX_PPTP_MTU = 1460;
    /**
     * SERV_MAX_LEN caps the PPPoE server and service names; PASSWORD_MAX_LEN caps both the
     * password and the account.
     */
    private final int SERV_MAX_LEN = 64;
    private final int PASSWORD_MAX_LEN = 128;
    private final String NET_MODE = "mode";
    private final String PPPOE_DEFAULT_MTU = "1480";
    private final String PPTP_DEFAULT_MTU = "1452";
    private final String L2TP_DEFAULT_MTU = "1460";
    /**
     * Matches only strings made entirely of digits, and is used to decide whether the server
     * address should be checked as an IP.
     */
    private String numericRegex = "[0-9]\\d*";

    private FragmentCallBack mCallBack;
    /**
     * Copies of field text, refreshed from the views in getWANConfiguration just before the
     * message is built.
     */
    private String ip = "", mask = "", gateway = "", dns1 = "", dns2 = "";
    private String mServerAddr = "", mAccount = "", mPassword = "", mtu = "", mServiceName = "", mServerName = "";
    private String mDefaultStr = "";
    private int mode;
    /**
     * Starts true and changes only through onCheckedChanged, so the manual IP fields are ignored
     * until the toggle reports unchecked.
     */
    private boolean autoIP = true;
    private boolean mCanClick; // 防误触

    @OnClick({R.id.btn_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // The flag is cleared before any work, so a second tap during getWANConfiguration
                // is dropped; every early return there sets it back to true.
                if (mCanClick) {
                    mCanClick = false;
                    getWANConfiguration();
                }
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.ms_fragment_guide_russia_layout;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // The host must be GuideConfigureWANActivity, or the cast throws ClassCastException; it is
        // also the FragmentCallBack that receives the built WanCfg.
        mCallBack = (GuideConfigureWANActivity) getActivity();
        // Without the argument the mode is 0, which matches no case below.
        mode = getArguments().getInt(NET_MODE, 0);
        mCanClick = true;
        switch (mode) {
            // PPPoE hides the server-address row and shows the server-name and service-name rows
            // in its place.
            case PPPOE:
                serviceLayout.setVisibility(View.GONE);
                serverLayout.setVisibility(View.VISIBLE);
                mtu = PPPOE_DEFAULT_MTU;
                break;
            case PPTP:
            // PPTP and L2TP share one layout and differ only in the server-address label and the
            // default MTU: 1452 for PPTP, 1460 for L2TP.
            case L2TP:
                serviceLayout.setVisibility(View.VISIBLE);
                serverLayout.setVisibility(View.GONE);
                tvServiceAddr.setText(mode == PPTP ? R.string.internet_pptp_server_addr : R.string.internet_l2tp_server_addr);
                russiaName.setText(R.string.mesh_net_setting_russian_username_android);
                editRussiaAccount.setHint(R.string.mesh_net_setting_russian_username_android);
                russiaPass.setText(R.string.cloud_account_login_pwd_hint);
                editRussiaPass.setHint(R.string.cloud_account_login_pwd_hint);
                mtu = mode == PPTP ? PPTP_DEFAULT_MTU : L2TP_DEFAULT_MTU;
                break;
        }
        // The default is both text and hint, so a cleared field still shows it; the empty text
        // then reads as MTU 0 and fails the range check.
        editRussiaMtu.setText(mtu);
        editRussiaMtu.setHint(mtu);
        setEditLimit();
        btnRussiaAutoIp.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means automatic addressing, so the manual rows are hidden and the button is
        // re-evaluated, because they stop being required.
        manualIpLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        autoIP = isChecked;
        isBtnEnable();
    }

    /**
     * Alternate DNS, MTU and PPPoE server name are not watched, so editing them never changes the
     * button state.
     */
    @OnTextChanged(value = {R.id.et_russia_account, R.id.et_russia_service_addr, R.id.et_russia_ip, R.id.et_russia_pass,
            R.id.et_russia_mask, R.id.et_russia_gateway, R.id.et_russia_preferred, R.id.et_russia_pppoe_service_name},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    /**
     * Account and password are always required, the server address too unless the mode is PPPoE,
     * and IP, mask, gateway and preferred DNS when auto IP is off; for example, L2TP with auto IP,
     * account and password set but no server address leaves the button disabled.
     */
    private void isBtnEnable() {
        boolean canClick = true;
        if (!autoIP) {
            if (TextUtils.isEmpty(editRussiaIp.getText()) || TextUtils.isEmpty(editRussiaMask.getText()) ||
                    TextUtils.isEmpty(editRussiaGateway.getText()) || TextUtils.isEmpty(editRussiaPreferred.getText())) {
                canClick = false;
            }
        }
        if (mode == PPPOE) {
            if (!canClick || TextUtils.isEmpty(editRussiaAccount.getText()) || TextUtils.isEmpty(editRussiaPass.getText())) {
                canClick = false;
            }
        } else {
            if (!canClick || TextUtils.isEmpty(editRussiaAccount.getText()) ||
                    TextUtils.isEmpty(editRussiaPass.getText()) || TextUtils.isEmpty(editServiceAddr.getText())) {
                canClick = false;
            }
        }
        btnNextStep.setEnabled(canClick);
    }

    private void getWANConfiguration() {
        mServerAddr = editServiceAddr.getText().toString();
        mAccount = editRussiaAccount.getText().toString();
        mPassword = editRussiaPass.getText().toString();
        mtu = editRussiaMtu.getText().toString();
        mServerName = editServerName.getText().toString();
        mServiceName = editServiceName.getText().toString();
        // An empty MTU becomes 0 instead of reaching Integer.valueOf, so it is rejected by the
        // range checks below.
        int mtuValue = TextUtils.isEmpty(mtu) ? 0 : Integer.valueOf(mtu);
        if (mode == PPPOE) {
            // For example, PPPoE with MTU 1500 exceeds 1492, so a toast is shown, the flag is
            // restored and nothing is sent.
            if (MIN_MTU > mtuValue || mtuValue > MAX_PPPOE_MTU) {
                mCanClick = true;
                CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
                return;
            }
        } else if (mode == PPTP || mode == L2TP) {
            if (mServerAddr.contains(".") || Pattern.matches(numericRegex, mServerAddr)) {//输入的是纯数字,或者包含小数点,需要判断是否为ip
                String s = mServerAddr.replace(".", "");
                if (Pattern.matches(numericRegex, s) && !DetectedDataValidation.VerifyIP(mServerAddr)) {
                    mCanClick = true;
                    CustomToast.ShowCustomToast(R.string.error_internet_invalid_ip_tip);
                    return;
                }
            }
            // PPTP and L2TP share the 1460 cap; this runs only after the address check has passed.
            if (mtuValue > MAX_PPTP_MTU || mtuValue < MIN_MTU) {
                mCanClick = true;
                CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip2);
                return;
            }
        }

        // With auto IP, every address field is still set, each to mDefaultStr, and the manual rows
        // are not read.
        if (autoIP) {
            mIpnetCfg = Wan.IpnetCfg.newBuilder().setAutomic(autoIP).setIpaddr(mDefaultStr).setMask(mDefaultStr)
                    .setGateway(mDefaultStr).setDns1(mDefaultStr).setDns2(mDefaultStr).build();
        } else {
            ip = editRussiaIp.getText().toString();
            mask = editRussiaMask.getText().toString();
            gateway = editRussiaGateway.getText().toString();
            dns1 = editRussiaPreferred.getText().toString();
            dns2 = editRussiaAlternate.getText().toString();
            // Alternate DNS is left out of the empty check, so it may be blank, yet it is still
            // passed to msVerifyWanIP.
            int[] wanStrId = {R.string.internet_ip_address_android, R.string.internet_mask, R.string.internet_gateway
                    , R.string.internet_dns1};
            String[] wanStr = {ip, mask, gateway, dns1};
            boolean verifyEmptyField = DetectedDataValidation.VerifyEmptyField(mContext, wanStrId, wanStr);
            // No toast is raised here; on a false result the flag is restored and the method
            // returns.
            if (!verifyEmptyField) {
                mCanClick = true;
                return;
            }
            if (!DetectedDataValidation.msVerifyWanIP(mContext, ip, mask, gateway, dns1, dns2)) {
                mCanClick = true;
                return;
            }
            mIpnetCfg = Wan.IpnetCfg.newBuilder().setAutomic(autoIP).setIpaddr(ip).setMask(mask)
                    .setGateway(gateway).setDns1(dns1).setDns2(dns2).build();
        }

        // The port always uses index 0, and only the sub-config that matches the mode is set on
        // the builder.
        Wan.WanPortCfg.Builder builder = Wan.WanPortCfg.newBuilder().setMode(mode).setIdx(0);
        switch (mode) {
            case PPPOE:
                mRussiaAdsl = Wan.RussiaAdslCfg.newBuilder().setUname(mAccount).setPasswd(mPassword).setMtu(mtuValue)
                        .setSrvName(mServerName).setService(mServiceName).setAutoIp(autoIP).setNetcfg(mIpnetCfg).build();
                builder.setRsadsl(mRussiaAdsl);
                break;
            case PPTP:
                mRussiaPPTP = Wan.RussiaPPTPCfg.newBuilder().setPptpSrv(mServerAddr).setUname(mAccount).setPasswd(mPassword)
                        .setMtu(mtuValue).setAutoIp(autoIP).setNetcfg(mIpnetCfg).build();
                builder.setRsapptp(mRussiaPPTP);
                break;
            case L2TP:
                mRussiaL2tp = Wan.RussiaL2tpCfg.newBuilder().setL2TpSrv(mServerAddr).setUname(mAccount).setPasswd(mPassword)
                        .setMtu(mtuValue).setAutoIp(autoIP).setNetcfg(mIpnetCfg).build();
                builder.setRsal2Tp(mRussiaL2tp);
                break;
        }
        mWanPortCfg = builder.build();
        // The WanCfg carries this single port plus the current time in milliseconds as its
        // timestamp.
        mWanCfg = Wan.WanCfg.newBuilder().setTimestamp(System.currentTimeMillis()).addWan(mWanPortCfg).build();
        // The flag is restored only after the callback has returned.
        if (mCallBack != null) {
            mCallBack.callBack(mWanCfg);
            mCanClick = true;
        }
    }


    /**
     * Not called inside this class; the host uses it to show or hide the authentication-error
     * banner.
     */
    public void showAuthErrorView(boolean isAuthError) {
        errorLayout.setVisibility(isAuthError ? View.VISIBLE : View.GONE);
    }

    private void setEditLimit() {
        // Each watcher first cuts the text to the length Utils.editTextFilter returns for its
        // limit, then strips unwanted characters.
        editRussiaPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = Utils.editTextFilter(PASSWORD_MAX_LEN, s.toString());
                // Deleting from s edits the field directly, which fires this watcher again before
                // the following lines run.
                s.delete(length, s.length());
                String password = editRussiaPass.getText().toString();
                // filterChar first removes backslash and both quote marks, then filterChinese may
                // blank the whole result.
                String filterPass = filterChinese(filterChar(password));
                if (!password.equals(filterPass)) {
                    // setText fires the watcher again; that pass finds nothing to change, so the
                    // loop stops. The cursor is then moved to the end.
                    editRussiaPass.setText(filterPass);
                    editRussiaPass.setSelection(filterPass.length());
                }
            }
        });

        editRussiaAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = Utils.editTextFilter(PASSWORD_MAX_LEN, s.toString());
                s.delete(length, s.length());
                String account = editRussiaAccount.getText().toString();
                // The account gets the same length cap and character filtering as the password.
                String filterAccount = filterChinese(filterChar(account));

                if (!account.equals(filterAccount)) {
                    editRussiaAccount.setText(filterAccount);
                }
            }
        });

        editServerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = Utils.editTextFilter(SERV_MAX_LEN, s.toString());
                s.delete(length, s.length());
                String serverName = editServerName.getText().toString();
                // Server and service names lose spaces and may be blanked by filterChinese, but
                // they keep backslashes and quotes, unlike account and password.
                String filterServer = filterChinese(serverName).replaceAll(" ", "");
                if (!serverName.equals(filterServer)) {
                    editServerName.setText(filterServer);
                }
            }
        });

        editServiceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = Utils.editTextFilter(SERV_MAX_LEN, s.toString());
                s.delete(length, s.length());
                String serviceName = editServiceName.getText().toString();
                String filterService = filterChinese(serviceName).replaceAll(" ", "");
                if (!serviceName.equals(filterService)) {
                    editServiceName.setText(filterService);
                }
            }
        });
    }

    /**
     * 过滤到中文
     */
    private String filterChinese(String s) {
        // When Utils.isChinese reports true, the whole string becomes mDefaultStr; characters are
        // not removed one by one.
        return Utils.isChinese(s) ? mDefaultStr : s;
    }

    /**
     * 过滤特殊字符
     * <p>
     * 删除 \ ' " 字符
     */
    private String filterChar(String strPara) {
        // replaceAll takes a regex, so a lone backslash must be escaped as the regex \\; the
        // contains checks skip the replace when the character is absent. For example, a\'b"
        // becomes ab.
        String strTemp1 = strPara;
        if (strTemp1.contains("\\")) {//删除\字符
            strTemp1 = strTemp1.replaceAll("\\\\", "");
        }
        //删除'字符
        if (strTemp1.contains("'")) {
            strTemp1 = strTemp1.replaceAll("'", "");
        }
        //删除"
        if (strTemp1.contains("\"")) {
            strTemp1 = strTemp1.replaceAll("\"", "");
        }
        return strTemp1;
    }
}
