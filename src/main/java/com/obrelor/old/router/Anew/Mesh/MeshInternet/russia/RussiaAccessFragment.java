/*
 * Edits one WAN port setting for PPPoE, PPTP or L2TP, with the mode taken from the fragment
 * arguments. initView loads the stored WanPortCfg into the fields and installs input filters. Each
 * edit and each toggle of the auto-IP switch calls isBtnEnable, which tells the host activity
 * whether the save button for this fragment's idx may be enabled; outside the "ru" language it is
 * never enabled. getSubmitData is the GetFragmentData entry point: it validates the fields, shows
 * a toast and returns null on failure, and otherwise builds a new WanPortCfg. It relies on
 * initView having already set mWanPortCfg, mode and idx.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet.russia;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.InternetSettingNewActivity;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.Objects;
import java.util.regex.Pattern;

public class RussiaAccessFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, InternetSettingNewActivity.GetFragmentData {

    /**
     * Starts as PPPOE and is replaced from the arguments in initView.
     */
    private int mode = PPPOE;
    /**
     * Argument key that initView reads the connection mode from; it should hold one of the three
     * constants below.
     */
    private final String MODE = "mode";

    /**
     * These values select the switch branches and are written unchanged into WanPortCfg.setMode on
     * submit.
     */
    private static final int PPPOE = 3;
    private static final int PPTP = 4;
    private static final int L2TP = 5;

    @BindView(R.id.russia_name)
    TextView tvName;
    @BindView(R.id.russia_pass)
    TextView tvPass;
    @BindView(R.id.russia_pppoe_server_layout)
    LinearLayout russiaPppoeServerLayout;
    @BindView(R.id.russia_service_layout)
    RelativeLayout russiaServiceLayout;
    @BindView(R.id.et_russia_pppoe_server_name)
    CleanableEditText etServerName;
    @BindView(R.id.et_russia_pppoe_service_name)
    CleanableEditText etServiceName;
    @BindView(R.id.tv_russia_service_addr)
    TextView tvRussiaServiceAddr;
    @BindView(R.id.et_russia_service_addr)
    CleanableEditText etRussiaServiceAddr;
    @BindView(R.id.et_russia_account)
    CleanableEditText etRussiaAccount;
    @BindView(R.id.et_russia_pass)
    DisplayPasswordEditText etRussiaPass;
    @BindView(R.id.et_russia_mtu)
    CleanableEditText etRussiaMtu;
    @BindView(R.id.tlb_russia_auto_ip)
    ToggleButton tlbRussiaAutoIp;
    @BindView(R.id.et_russia_ip)
    CleanableEditText etRussiaIp;
    @BindView(R.id.et_russia_mask)
    CleanableEditText etRussiaMask;
    @BindView(R.id.et_russia_gateway)
    CleanableEditText etRussiaGateway;
    @BindView(R.id.et_russia_preferred)
    CleanableEditText etRussiaDns1;
    @BindView(R.id.et_russia_alternate)
    CleanableEditText etRussiaDns2;
    @BindView(R.id.manual_ip_layout)
    LinearLayout manualIpLayout;
    private Wan.MalaysiaCfg malaysiaCfg;
    private InternetSettingNewActivity activity;
    @BindView(R.id.russia_content_layout)
    LinearLayout mRussiaLayout;

    private Wan.WanPortCfg wanPortCfg;
    private Wan.RussiaL2tpCfg mRussiaL2tp;
    private Wan.RussiaPPTPCfg mRussiaPPTP;
    private Wan.RussiaAdslCfg mRussiaAdsl;
    private Wan.WanCfg mWanCfg;

    /**
     * Regex for one or more digits. It lets getSubmitData tell a numeric IPv4 address apart from a
     * host name.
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
    private int mLastMode;
    private Wan.WanPortCfg mWanPortCfg;

    private Wan.IpnetCfg mIpnetCfg;
    private String mLan;
    /**
     * Mirrors the auto-IP toggle. When it is true the manual IP, mask, gateway and DNS fields are
     * neither required nor submitted as typed.
     */
    private boolean isAuto = true;
    /**
     * Index of this fragment in the host activity. It stays -1 until initView reads "idx", and
     * every isSaveBtnEnable call passes it.
     */
    private int idx = -1;

    @Override
    public int getLayoutID() {
        return R.layout.ms_fragment_russia_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be InternetSettingNewActivity. Without it, initView and
        // isBtnEnable could not report save-button state.
        activity = (InternetSettingNewActivity) getActivity();
        initView();
    }

    private void initView() {
        Bundle args = getArguments();

        // Fails early with a NullPointerException when no activity is attached, before any view is
        // touched.
        Objects.requireNonNull(activity);
        idx = args.getInt("idx");

        mLan = Utils.getLanguageForPlugin();
        // Under any language other than "ru", the form is hidden and saving is disabled.
        // isBtnEnable also ANDs in the same check, so later edits cannot re-enable saving.
        if (!mLan.equals("ru")) {
            activity.isSaveBtnEnable(false, idx);
            mRussiaLayout.setVisibility(View.GONE);
        } else {
            mRussiaLayout.setVisibility(View.VISIBLE);
        }
        // A missing "DATA" argument becomes an empty config. The later toBuilder calls in
        // getSubmitData then always have a base to copy from.
        mWanPortCfg = (Wan.WanPortCfg) args.getSerializable("DATA");
        if (mWanPortCfg == null) mWanPortCfg = Wan.WanPortCfg.newBuilder().build();
        mode = args.getInt(MODE);
        mLastMode = args.getInt("LAST_MODE");
        // Each branch sets the title, the MTU hint and the labels. PPPoE shows the
        // server/service-name block and hides the server address. PPTP and L2TP do the reverse.
        // Only the sub-config that matches the mode is read into the string fields, so other
        // sub-configs in the port config are ignored here.
        switch (mode) {
            case PPPOE:
                mTitle = getString(R.string.internet_net_type_pppoe_russia);
                etRussiaMtu.setHint("1480");
                russiaServiceLayout.setVisibility(View.GONE);
                russiaPppoeServerLayout.setVisibility(View.VISIBLE);
                // The MTU is turned into text with + "", so a stored 0 appears in the field as "0"
                // rather than empty.
                if (mWanPortCfg != null && mWanPortCfg.hasRsadsl()) {
                    Wan.RussiaAdslCfg rsadsl = mWanPortCfg.getRsadsl();
                    if (rsadsl != null) {
                        isAuto = rsadsl.getAutoIp();
                        mAccount = rsadsl.getUname();
                        mPassword = rsadsl.getPasswd();
                        mtu = rsadsl.getMtu() + "";
                        mServiceName = rsadsl.getService();
                        mServerName = rsadsl.getSrvName();
                        mIpnetCfg = rsadsl.getNetcfg();
                    }
                }
                break;
            case PPTP:
                mTitle = getString(R.string.internet_net_type_pptp_russia);
                etRussiaMtu.setHint("1452");
                tvRussiaServiceAddr.setText(R.string.internet_pptp_server_addr);
                tvName.setText(R.string.mesh_net_setting_russian_username_android);
                etRussiaAccount.setHint(R.string.mesh_net_setting_russian_username_android);
                tvPass.setText(R.string.cloud_account_login_pwd_hint);
                etRussiaPass.setHint(R.string.cloud_account_login_pwd_hint);

                russiaServiceLayout.setVisibility(View.VISIBLE);
                russiaPppoeServerLayout.setVisibility(View.GONE);
                if (mWanPortCfg != null && mWanPortCfg.hasRsapptp()) {
                    Wan.RussiaPPTPCfg rsapptp = mWanPortCfg.getRsapptp();
                    if (rsapptp != null) {
                        mServerAddr = rsapptp.getPptpSrv();
                        isAuto = rsapptp.getAutoIp();
                        mAccount = rsapptp.getUname();
                        mPassword = rsapptp.getPasswd();
                        mtu = rsapptp.getMtu() + "";
                        mIpnetCfg = rsapptp.getNetcfg();
                    }
                }
                break;
            case L2TP:
                mTitle = getString(R.string.internet_type_l2tp);
                etRussiaMtu.setHint("1460");
                tvRussiaServiceAddr.setText(R.string.internet_l2tp_server_addr);
                tvName.setText(R.string.mesh_net_setting_russian_username_android);
                etRussiaAccount.setHint(R.string.mesh_net_setting_russian_username_android);
                tvPass.setText(R.string.cloud_account_login_pwd_hint);
                etRussiaPass.setHint(R.string.cloud_account_login_pwd_hint);


                russiaServiceLayout.setVisibility(View.VISIBLE);
                russiaPppoeServerLayout.setVisibility(View.GONE);
                if (mWanPortCfg != null && mWanPortCfg.hasRsal2Tp()) {
                    Wan.RussiaL2tpCfg rsal2Tp = mWanPortCfg.getRsal2Tp();
                    if (rsal2Tp != null) {
                        mServerAddr = rsal2Tp.getL2TpSrv();
                        isAuto = rsal2Tp.getAutoIp();
                        mAccount = rsal2Tp.getUname();
                        mPassword = rsal2Tp.getPasswd();
                        mtu = rsal2Tp.getMtu() + "";
                        mIpnetCfg = rsal2Tp.getNetcfg();
                    }
                }
                break;
            default:
                break;
        }

        // Manual IP values come from the selected sub-config's netcfg. If the mode matched no
        // stored sub-config, they stay empty strings.
        if (mIpnetCfg != null) {
            ip = mIpnetCfg.getIpaddr();
            mask = mIpnetCfg.getMask();
            gateway = mIpnetCfg.getGateway();
            dns1 = mIpnetCfg.getDns1();
            dns2 = mIpnetCfg.getDns2();
        }

        // The listener is registered before setChecked below. When setChecked changes the toggle
        // state, onCheckedChanged runs and shows or hides the manual-IP block to match.
        tlbRussiaAutoIp.setOnCheckedChangeListener(this);
        etRussiaServiceAddr.setText(mServerAddr);
        etRussiaAccount.setText(mAccount);
        etRussiaPass.setText(mPassword);
        etRussiaMtu.setText(mtu);

        tlbRussiaAutoIp.setChecked(isAuto);
        etServiceName.setText(mServiceName);
        etServerName.setText(mServerName);
        etRussiaIp.setText(ip);
        etRussiaMask.setText(mask);
        etRussiaGateway.setText(gateway);
        etRussiaDns1.setText(dns1);
        etRussiaDns2.setText(dns2);
        // Password watcher. It trims the text to the length Utils.editTextFilter allows for a
        // limit of 128. It then strips backslashes and both quote characters, and empties the
        // whole text if Utils.isChinese reports it. The cursor is placed at the end.
        etRussiaPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting from length to the end is a no-op when the returned length already
                // equals the text length.
                int length = Utils.editTextFilter(128, s.toString());
                s.delete(length, s.length());
                String str = etRussiaPass.getText().toString();
                // setText inside afterTextChanged triggers this watcher again. The second pass
                // finds nothing to strip, so str equals newStr and the recursion stops.
                String newStr = filterChinese(filterChar(str));
                if (!str.equals(newStr)) {
                    etRussiaPass.setText(newStr);
                    etRussiaPass.setSelection(newStr.length());
                }
            }
        });
        // Account watcher with the same filtering as the password, except that it tries to keep
        // the cursor where it was.
        etRussiaAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = Utils.editTextFilter(128, s.toString());
                s.delete(length, s.length());
                String str = etRussiaAccount.getText().toString();
                String newStr = filterChinese(filterChar(str));
                if (!str.equals(newStr)) {
                    // The cursor moves back by the number of removed characters. For example,
                    // typing "ab'c" with the cursor at 4 gives "abc" and a cursor at 4 - 1 = 3.
                    // The clamp below keeps it within 0..length even when the whole text was
                    // cleared.
                    int sel = etRussiaAccount.getSelectionEnd() - (str.length() - newStr.length());
                    etRussiaAccount.setText(newStr);
                    etRussiaAccount.setSelection(Math.max(0, Math.min(sel, newStr.length())));
                }
            }
        });
        // Server-name and service-name watchers use a limit of 64. They drop every space and apply
        // the Chinese check, but keep backslashes and quotes. The cursor is not restored after
        // setText.
        etServerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = Utils.editTextFilter(64, s.toString());
                s.delete(length, s.length());
                String str = etServerName.getText().toString();
                String newStr = filterChinese(str).replaceAll(" ", "");
                if (!str.equals(newStr)) {
                    etServerName.setText(newStr);
                }
            }
        });
        etServiceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = Utils.editTextFilter(64, s.toString());
                s.delete(length, s.length());
                String str = etServiceName.getText().toString();
                String newStr = filterChinese(str).replaceAll(" ", "");
                if (!str.equals(newStr)) {
                    etServiceName.setText(newStr);
                }
            }
        });
    }

    /**
     * Utils.isChinese is applied to the whole string, so a positive result discards all of the
     * text, not just the offending characters.
     */
    private String filterChinese(String text) {
        if (Utils.isChinese(text)) {
            text = "";
        }
        return text;
    }

    /**
     * Removes every backslash, single quote and double quote. The contains checks only skip regex
     * work when there is nothing to remove.
     */
    private String filterChar(String text) {
        if (text.contains("\\")) {
            // replaceAll takes a regex, so "\\\\" (the regex \\) matches one literal backslash.
            text = text.replaceAll("\\\\", "");
        }

        if (text.contains("'")) {
            text = text.replaceAll("'", "");
        }

        if (text.contains("\"")) {
            text = text.replaceAll("\"", "");
        }
        return text;
    }

    /**
     * Checked means automatic addressing, which hides the manual IP block. The flag is updated
     * before the save state is recomputed, because isBtnEnable reads isAuto.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        manualIpLayout.setVisibility(
                isChecked ?
                        View.GONE :
                        View.VISIBLE);
        isAuto = isChecked;
        isBtnEnable();
    }

    /**
     * ButterKnife re-evaluates the save button after edits to these fields only. Changes to the
     * alternate DNS, server name or service name do not trigger a recompute by themselves.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED, value = {R.id.et_russia_pass, R.id.et_russia_service_addr, R.id.et_russia_ip, R.id.et_russia_account, R.id.et_russia_gateway, R.id.et_russia_mask, R.id.et_russia_preferred, R.id.et_russia_mtu})
    public void afterTextChanged(Editable s) {
        isBtnEnable();
    }

    /**
     * The save button is allowed only when all required fields are non-empty. Manual addressing
     * needs IP, mask, gateway and preferred DNS; alternate DNS is optional. Every mode needs
     * account, password and MTU. PPTP and L2TP also need the server address. Field contents are
     * not validated here; getSubmitData does that.
     */
    private void isBtnEnable() {
        boolean btnEnable = false;
        boolean enable = false;
        if (!isAuto) {
            if (!TextUtils.isEmpty(etRussiaIp.getText().toString()) && !TextUtils.isEmpty(etRussiaMask.getText().toString())
                    && !TextUtils.isEmpty(etRussiaGateway.getText().toString()) && !TextUtils.isEmpty(etRussiaDns1.getText().toString())) {
                enable = true;
            }
        } else {
            enable = true;
        }

        if (mode == PPPOE) {
            btnEnable = enable && !TextUtils.isEmpty(etRussiaAccount.getText().toString())
                    && !TextUtils.isEmpty(etRussiaPass.getText().toString()) && !TextUtils.isEmpty(etRussiaMtu.getText());
        } else {
            btnEnable = enable && !TextUtils.isEmpty(etRussiaAccount.getText().toString())
                    && !TextUtils.isEmpty(etRussiaPass.getText().toString()) && !TextUtils.isEmpty(etRussiaServiceAddr.getText().toString())
                    && !TextUtils.isEmpty(etRussiaMtu.getText());
        }
        // Before onActivityCreated sets activity, no state is reported, so early text callbacks
        // are ignored.
        if (activity != null) {
            activity.isSaveBtnEnable(btnEnable && "ru".equals(mLan), idx);
        }
    }

    /**
     * Reads the form, validates it, and returns the new port config. It returns null after a toast
     * or a validation message when input is rejected. The returned config copies every other field
     * of the loaded mWanPortCfg through toBuilder.
     */
    @Override
    public Wan.WanPortCfg getSubmitData() {
        int mIntMtu;
        // The soft keyboard is closed before any toast or validation message appears.
        hideSofe();
        if (!isAuto) {
            ip = etRussiaIp.getText().toString();
            mask = etRussiaMask.getText().toString();
            gateway = etRussiaGateway.getText().toString();
            dns1 = etRussiaDns1.getText().toString();
            dns2 = etRussiaDns2.getText().toString();
            // In manual mode the four required address fields are first checked for emptiness,
            // each paired with its label string. Then msVerifyWanIP checks the address values
            // together, with the alternate DNS included.
            if (!DetectedDataValidation.VerifyEmptyField(mContext,
                    new int[]{R.string.internet_ip_address_android,
                            R.string.internet_mask,
                            R.string.internet_gateway,
                            R.string.internet_dns1},
                    new String[]{ip,
                            mask,
                            gateway,
                            dns1})) return null;

            if (!DetectedDataValidation.msVerifyWanIP(mContext,
                    ip,
                    mask,
                    gateway,
                    dns1,
                    dns2))
                return null;
        }

        mServerAddr = etRussiaServiceAddr.getText().toString();
        mAccount = etRussiaAccount.getText().toString();
        mPassword = etRussiaPass.getText().toString();
        mtu = etRussiaMtu.getText().toString();

        mServerName = etServerName.getText().toString();
        mServiceName = etServiceName.getText().toString();

        // An empty MTU becomes 0, which always fails the range checks below because they require
        // at least 576.
        mIntMtu = TextUtils.isEmpty(mtu) ? 0 : Integer.valueOf(mtu);
        if (mode == PPPOE) {
            // PPPoE accepts an MTU from 576 to 1492 inclusive. For example, 1500 is rejected with
            // ms_net_setting_mtu_tip.
            if (mIntMtu > 1492 || mIntMtu < 576) {
                CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
                return null;
            }
        } else if (mode == PPTP || mode == L2TP) {
            if (mServerAddr.contains(".") || Pattern.matches(matcher, mServerAddr)) {
                String mReplace = mServerAddr.replace(".", "");
                if (Pattern.matches(matcher, mReplace)) {
                    if (!DetectedDataValidation.VerifyIP(mServerAddr)) {
                        CustomToast.ShowCustomToast(R.string.error_internet_invalid_ip_tip);
                        return null;
                    }
                }
            }
            // PPTP and L2TP accept an MTU from 576 to 1460 inclusive.
            if (mIntMtu > 1460 || mIntMtu < 576) {
                CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip2);
                return null;
            }
        }
        // In auto mode only the DNS values go into netcfg. Those values are the ones loaded in
        // initView, not re-read from the DNS fields, because the fields are read above only when
        // isAuto is false.
        if (!isAuto) {
            mIpnetCfg = Wan.IpnetCfg.newBuilder()
                    .setAutomic(isAuto)
                    .setIpaddr(ip)
                    .setMask(mask)
                    .setGateway(gateway)
                    .setDns1(dns1)
                    .setDns2(dns2)
                    .build();
        } else {
            mIpnetCfg = Wan.IpnetCfg.newBuilder()
                    .setAutomic(isAuto)
                    .setDns1(dns1)
                    .setDns2(dns2)
                    .build();
        }
        // Every submitted mode carries a MalaysiaCfg with mode 3, set through setCfg on the port
        // config.
        malaysiaCfg = Wan.MalaysiaCfg.newBuilder()
                .setMode(3)
                .build();
        // Each case sets the port mode and replaces only its own sub-config. With an unknown mode,
        // wanPortCfg keeps whatever value it already held.
        switch (mode) {
            case PPPOE:
                mRussiaAdsl = Wan.RussiaAdslCfg.newBuilder()
                        .setUname(mAccount)
                        .setPasswd(mPassword)
                        .setMtu(TextUtils.isEmpty(mtu) ? 0 : Integer.valueOf(mtu))
                        .setSrvName(mServerName)
                        .setService(mServiceName)
                        .setAutoIp(isAuto)
                        .setNetcfg(mIpnetCfg)
                        .build();
                wanPortCfg = mWanPortCfg.toBuilder()
                        .setMode(mode)
                        .setRsadsl(mRussiaAdsl)
                        .setCfg(malaysiaCfg)
                        .build();
                break;
            case PPTP:
                mRussiaPPTP = Wan.RussiaPPTPCfg.newBuilder()
                        .setPptpSrv(mServerAddr)
                        .setUname(mAccount)
                        .setPasswd(mPassword)
                        .setMtu(TextUtils.isEmpty(mtu) ? 0 : Integer.valueOf(mtu))
                        .setAutoIp(isAuto)
                        .setNetcfg(mIpnetCfg)
                        .build();
                wanPortCfg = mWanPortCfg.toBuilder()
                        .setMode(mode)
                        .setRsapptp(mRussiaPPTP)
                        .setCfg(malaysiaCfg)
                        .build();
                break;
            case L2TP:
                mRussiaL2tp = Wan.RussiaL2tpCfg.newBuilder()
                        .setL2TpSrv(mServerAddr)
                        .setUname(mAccount)
                        .setPasswd(mPassword)
                        .setMtu(TextUtils.isEmpty(mtu) ? 0 : Integer.valueOf(mtu))
                        .setAutoIp(isAuto)
                        .setNetcfg(mIpnetCfg)
                        .build();
                wanPortCfg = mWanPortCfg.toBuilder()
                        .setMode(mode)
                        .setRsal2Tp(mRussiaL2tp)
                        .setCfg(malaysiaCfg)
                        .build();
                break;
            default:
                break;
        }
        // The timestamped WanCfg wrapping this port is kept in mWanCfg, but only the port config
        // is returned.
        mWanCfg = Wan.WanCfg.newBuilder()
                .setTimestamp(System.currentTimeMillis())
                .addWan(wanPortCfg)
                .build();

        // The config holds the account password, so only the mode is logged
        LogUtil.d(TAG, "ppy-ra mode " + mode);
        return wanPortCfg;
    }

    /**
     * Uses the window token of the focused view to dismiss the soft keyboard. Nothing happens when
     * no view has focus.
     */
    private void hideSofe() {
        View view = mContext.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
