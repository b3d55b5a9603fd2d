/*
 * Collects WAN settings for one of three connection types, chosen by the TYPE intent extra (3, 4
 * or 5), and hands them to the presenter as a WanCfg. initView fits the form to the type and adds
 * watchers that truncate and filter the account, password and PPPoE name fields. Watched edits and
 * toggle changes run verifyWifiInfo to enable the next button. Pressing next runs connectNet,
 * which validates the MTU, the server address and any static IP, builds the protobuf config and
 * calls presenter.setWanConfig. The view callbacks then close the save popup, reset clickEnable
 * and open the Wi-Fi or troubleshooting screen.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideRussia;

import com.obrelor.old.router.util.DetectedDataValidation;

import com.obrelor.router.network.net.util.Utils;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.GuideWiFi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.Mesh.MeshGuide.TroubleShootingActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.IpnetCfg;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.RussiaAdslCfg;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.RussiaL2tpCfg;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.RussiaPPTPCfg;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.WanCfg;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan.WanPortCfg;

import java.util.regex.Pattern;

/**
 * The activity is also the toggle's OnCheckedChangeListener, so switching between automatic and
 * manual IP lands in onCheckedChanged.
 */
public class GuideRussiaInternetSettingActivity extends BaseActivity<GuideRussiaContract.GuideRussiaPresenter> implements GuideRussiaContract.GuideRussiaView, CompoundButton.OnCheckedChangeListener {
    private Intent intent;
    /**
     * Sent as the MODE extra when onConnectError opens TroubleShootingActivity.
     */
    private final int troubleshootMode = 17;
    @Bind(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @Bind(R.id.tv_russia_setting_title)
    TextView tvRussiaSettingTitle;
    @Bind(R.id.tv_russia_service_addr)
    TextView tvRussiaServiceAddr;
    @Bind(R.id.et_russia_service_addr)
    CleanableEditText etRussiaServiceAddr;
    @Bind(R.id.russia_service_layout)
    RelativeLayout russiaServiceLayout;
    @Bind(R.id.et_russia_account)
    CleanableEditText etRussiaAccount;
    @Bind(R.id.et_russia_pass)
    DisplayPasswordEditText etRussiaPass;
    @Bind(R.id.et_russia_mtu)
    CleanableEditText etRussiaMtu;
    @Bind(R.id.russia_pppoe_server_layout)
    LinearLayout russiaPppoeServerLayout;
    @Bind(R.id.et_russia_pppoe_service_name)
    CleanableEditText etServiceName;
    @Bind(R.id.et_russia_pppoe_server_name)
    CleanableEditText etServerName;
    @Bind(R.id.tlb_russia_auto_ip)
    ToggleButton tlbRussiaAutoIp;
    @Bind(R.id.et_russia_ip)
    CleanableEditText etRussiaIp;
    @Bind(R.id.et_russia_mask)
    CleanableEditText etRussiaMask;
    @Bind(R.id.et_russia_gateway)
    CleanableEditText etRussiaGateway;
    @Bind(R.id.et_russia_preferred)
    CleanableEditText etRussiaPreferred;
    @Bind(R.id.et_russia_alternate)
    CleanableEditText etRussiaAlternate;
    @Bind(R.id.manual_ip_layout)
    LinearLayout manualIpLayout;
    @Bind(R.id.setting_guide_next_btn)
    Button settingGuideNextBtn;
    @Bind(R.id.russia_error_layout)
    RelativeLayout errorLayout;
    @Bind(R.id.russia_name)
    TextView tvName;
    @Bind(R.id.russia_pass)
    TextView tvPass;
    private int connType = 3;//连接类型：3-PPPOE，4-PPTP，5-L2TP
    /**
     * Matches a string made only of digits, at least one long; Pattern.matches needs the whole
     * string to match, so "12a" fails.
     */
    private String ipPattern = "[0-9]\\d*";
    private String typeTitle = "";
    private boolean autoIP = true;//ip是否自动获取
    private String ipAddress = "", subnetMask = "", gatewayAddr = "", preferredDns = "", alternateDns = "";//静态ip,外网ip,子网掩码,网关,dns1,dns2
    private String serviceAddr = "";//PPTP、L2TP服务器地址
    private String accountName = "", password = "", mtuText = "";//宽带帐号,密码,MTU
    private String serviceName = "", serverName = "";//PPPOE的service和server
    private IpnetCfg ipnetCfg;//根据autoIp判断是否包含ip信息
    private RussiaAdslCfg adslCfg;//俄罗斯设置信息
    private RussiaPPTPCfg pptpCfg;//俄罗斯PPTP配置信息
    private RussiaL2tpCfg l2tpCfg;//俄罗斯L2TP配置信息
    /**
     * connectNet rebuilds this and wanPortCfg on each call from the values it has just read.
     */
    private WanCfg wanCfg;
    private WanPortCfg wanPortCfg;
    /**
     * Written into every address field of IpnetCfg when automatic IP is on.
     */
    private String emptyValue = "";
    /**
     * onClick sets this false before connectNet runs. Each early return in connectNet and each
     * view callback that ends a save sets it back to true, so a double tap sends one config.
     */
    private boolean clickEnable = true;//是否能点击按钮

    @Override
    protected void initPresenter() {
        presenter = new GuideRussiaPresenterImpl(this);
    }

    /**
     * When the value holds a Chinese character (Utils.isChinese), the whole value is replaced by an empty
     * string rather than trimmed.
     */
    private String checkSSID(String SSID) {
        if (Utils.isChinese(SSID)) {
            SSID = "";
        }
        return SSID;
    }

    /**
     * Removes every backslash, single quote and double quote, so a\b'c"d becomes abcd. replaceAll
     * takes a regex, so the source text \\\\ is the regex for one literal backslash; the contains
     * checks only skip the regex when the character is absent.
     */
    private String checkPassword(String password) {
        if (password.contains("\\")) {
            password = password.replaceAll("\\\\", "");
        }
        if (password.contains("'")) {
            password = password.replaceAll("'", "");
        }
        if (password.contains("\"")) {
            password = password.replaceAll("\"", "");
        }
        return password;
    }

    /**
     * 数据初始化
     */
    private void initView() {
        // TYPE defaults to 3, so a launch without the extra shows the PPPoE form. Any other value
        // matches no case, which leaves typeTitle empty and the MTU field unset.
        connType = intent.getIntExtra("TYPE", 3);
        tvBarMenu.setVisibility(View.INVISIBLE);
        switch (connType) {
            case 3:
                typeTitle = getString(R.string.ms_choose_net_type_ppoe_russia);
                // Each type sets the MTU text and hint to a value inside the range that connectNet
                // accepts for it: 1480 within 576..1492 for type 3, and 1452 or 1460 within
                // 576..1460 for types 4 and 5.
                etRussiaMtu.setText("1480");
                etRussiaMtu.setHint("1480");
                // Type 3 has no server address, so its row is hidden and the service and server
                // name rows are shown; verifyWifiInfo likewise skips the address for type 3.
                russiaServiceLayout.setVisibility(View.GONE);
                russiaPppoeServerLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                typeTitle = getString(R.string.ms_choose_net_type_pptp_russia);
                etRussiaMtu.setText("1452");
                etRussiaMtu.setHint("1452");
                // Types 4 and 5 swap in user and password labels and hints for the account fields,
                // and show the server address row with a type-specific label.
                tvRussiaServiceAddr.setText(R.string.ms_net_setting_russia_pptp_service);
                tvName.setText(R.string.ms_net_setting_russia_user);
                etRussiaAccount.setHint(R.string.ms_net_setting_russia_user);
                tvPass.setText(R.string.ms_net_setting_russia_password);
                etRussiaPass.setHint(R.string.ms_net_setting_russia_password);
                russiaServiceLayout.setVisibility(View.VISIBLE);
                russiaPppoeServerLayout.setVisibility(View.GONE);
                break;
            case 5:
                typeTitle = getString(R.string.ms_choose_net_type_l2tp_russia);
                etRussiaMtu.setText("1460");
                etRussiaMtu.setHint("1460");
                tvRussiaServiceAddr.setText(R.string.ms_net_setting_russia_l2tp_service);
                tvName.setText(R.string.ms_net_setting_russia_user);
                etRussiaAccount.setHint(R.string.ms_net_setting_russia_user);
                tvPass.setText(R.string.ms_net_setting_russia_password);
                etRussiaPass.setHint(R.string.ms_net_setting_russia_password);
                russiaServiceLayout.setVisibility(View.VISIBLE);
                russiaPppoeServerLayout.setVisibility(View.GONE);
                break;
        }
        tvTitleName.setText(typeTitle);
        // Setting the listener does not report the toggle's current state, so autoIP keeps its
        // initial true until the user flips the toggle.
        tlbRussiaAutoIp.setOnCheckedChangeListener(this);
        // This watcher is added after the one ButterKnife bound in onCreate, so on each edit
        // verifyWifiInfo runs first and this filter runs after it.
        etRussiaPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts the text at the char index that Utils.editTextFilter gives for a 128-byte limit.
                // The delete re-enters this watcher and the bound one, and the second pass finds
                // nothing left to cut.
                int length = Utils.editTextFilter(128, s.toString());
                s.delete(length, s.length());
                // The text is read back after the delete, not taken from s, then quotes and
                // backslashes are stripped and the whole value is blanked if checkSSID finds
                // Chinese text. Typing a double quote after abc gives abc" here, which filters to
                // abc, differs from the field and is written back.
                String password = etRussiaPass.getText().toString();
                password = checkPassword(password);
                password = checkSSID(password);
                if (!etRussiaPass.getText().toString().equals(password)) {
                    // setText re-enters this watcher, and on that pass the text already equals the
                    // filtered value, so no further setText happens. The cursor is moved to the
                    // end because setText replaces the content.
                    etRussiaPass.setText(password);
                    etRussiaPass.setSelection(password.length());
                }
            }
        });
        etRussiaAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The account gets the same 128-byte cut and character filter as the password, but
                // the cursor is not moved after a rewrite.
                int length = Utils.editTextFilter(128, s.toString());
                s.delete(length, s.length());
                String accountName = etRussiaAccount.getText().toString();
                accountName = checkPassword(accountName);
                accountName = checkSSID(accountName);
                if (!etRussiaAccount.getText().toString().equals(accountName)) {
                    etRussiaAccount.setText(accountName);
                }
            }
        });
        etServerName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The PPPoE name fields use a 64-byte limit, blank Chinese text and drop every
                // space, so "my srv" becomes "mysrv"; quotes and backslashes are kept.
                int length = Utils.editTextFilter(64, s.toString());
                s.delete(length, s.length());
                String serverName = etServerName.getText().toString();
                serverName = checkSSID(serverName);
                serverName = serverName.replaceAll(" ", "");
                if (!etServerName.getText().toString().equals(serverName)) {
                    etServerName.setText(serverName);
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
                String serviceName = etServiceName.getText().toString();
                serviceName = checkSSID(serviceName);
                serviceName = serviceName.replaceAll(" ", "");
                if (!etServiceName.getText().toString().equals(serviceName)) {
                    etServiceName.setText(serviceName);
                }
            }
        });
    }

    /**
     * onClick passes the field connType, so the parameter and this.connType hold the same value.
     * Every form field is read once here, and each failed check restores clickEnable and returns
     * without sending anything.
     */
    private void connectNet(int connType) {
        serviceAddr = etRussiaServiceAddr.getText().toString();
        accountName = etRussiaAccount.getText().toString();
        password = etRussiaPass.getText().toString();
        mtuText = etRussiaMtu.getText().toString();
        serverName = etServerName.getText().toString();
        serviceName = etServiceName.getText().toString();
        // An empty MTU becomes 0, which is below 576 and so fails whichever range check applies.
        int mtuInt = TextUtils.isEmpty(mtuText) ?
                0 : Integer.valueOf(mtuText);
        if (this.connType == 3) {
            // Type 3 accepts 576 to 1492 inclusive, so 1500 is rejected and the default 1480
            // passes.
            if (mtuInt > 1492 || mtuInt < 576) {
                clickEnable = true;
                CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip);
                return;
            }
        } else if (connType == 4 || connType == 5) {
            // A server address that contains a dot or is all digits is treated as a possible IP.
            // Its dots are removed and, if only digits remain, VerifyIP checks the original: 1.2.3
            // gives 123 and is checked, while a.b gives ab and is accepted without an IP check.
            if (serviceAddr.contains(".") || Pattern.matches(ipPattern, serviceAddr)) {
                String substring = serviceAddr.replace(".", "");
                if (Pattern.matches(ipPattern, substring)) {
                    if (!DetectedDataValidation.VerifyIP(serviceAddr)) {
                        clickEnable = true;
                        CustomToast.ShowCustomToast(R.string.ip_invalid);
                        return;
                    }
                }
            }

            // Types 4 and 5 accept 576 to 1460 inclusive, so the type 3 default of 1480 would be
            // rejected here.
            if (mtuInt > 1460 || mtuInt < 576) {
                clickEnable = true;
                CustomToast.ShowCustomToast(R.string.ms_net_setting_mtu_tip2);
                return;
            }
        }
        int[] strIds;
        String[] strings;
        // With static IP, the four required fields are first checked for emptiness against their
        // label ids, then msVerifyWanIP checks all five values together; the alternate DNS goes to
        // msVerifyWanIP but is not in the required list.
        if (!autoIP) {
            ipAddress = etRussiaIp.getText().toString();
            subnetMask = etRussiaMask.getText().toString();
            gatewayAddr = etRussiaGateway.getText().toString();
            preferredDns = etRussiaPreferred.getText().toString();
            alternateDns = etRussiaAlternate.getText().toString();
            strIds = new int[]{
                    R.string.ip_addr,
                    R.string.mask,
                    R.string.gateway,
                    R.string.dns1};
            strings = new String[]{
                    ipAddress,
                    subnetMask,
                    gatewayAddr,
                    preferredDns};
            if (!DetectedDataValidation.VerifyEmptyField(context, strIds, strings)) {
                clickEnable = true;
                return;
            }

            if (!DetectedDataValidation.msVerifyWanIP(context, ipAddress, subnetMask, gatewayAddr, preferredDns, alternateDns)) {
                clickEnable = true;
                return;
            }
        }
        // In automatic mode the IpnetCfg still carries every address field, set to emptyValue,
        // alongside setAutomic(true).
        if (!autoIP) {
            ipnetCfg = IpnetCfg.newBuilder()
                    .setAutomic(autoIP)
                    .setIpaddr(ipAddress)
                    .setMask(subnetMask)
                    .setGateway(gatewayAddr)
                    .setDns1(preferredDns)
                    .setDns2(alternateDns)
                    .build();
        } else {
            ipnetCfg = IpnetCfg.newBuilder()
                    .setAutomic(autoIP)
                    .setIpaddr(emptyValue)
                    .setMask(emptyValue)
                    .setGateway(emptyValue)
                    .setDns1(emptyValue)
                    .setDns2(emptyValue)
                    .build();
        }
        // Builds the type-specific config and wraps it in a WanPortCfg with mode set to the same
        // 3, 4 or 5 and index 0. The MTU is parsed again from mtuText, giving the value that
        // passed the range check. Type 3 carries the server and service names; types 4 and 5 carry
        // the server address instead.
        switch (connType) {
            case 3:
                adslCfg = RussiaAdslCfg.newBuilder()
                        .setUname(accountName)
                        .setPasswd(password)
                        .setMtu(TextUtils.isEmpty(mtuText) ?
                                0 : Integer.valueOf(mtuText))
                        .setSrvName(serverName)
                        .setService(serviceName)
                        .setAutoIp(autoIP)
                        .setNetcfg(ipnetCfg)
                        .build();
                wanPortCfg = WanPortCfg.newBuilder()
                        .setMode(connType)
                        .setIdx(0)
                        .setRsadsl(adslCfg)
                        .build();
                break;
            case 4:
                pptpCfg = RussiaPPTPCfg.newBuilder()
                        .setPptpSrv(serviceAddr)
                        .setUname(accountName)
                        .setPasswd(password)
                        .setMtu(TextUtils.isEmpty(mtuText) ?
                                0 : Integer.valueOf(mtuText))
                        .setAutoIp(autoIP)
                        .setNetcfg(ipnetCfg)
                        .build();
                wanPortCfg = WanPortCfg.newBuilder()
                        .setMode(connType)
                        .setIdx(0)
                        .setRsapptp(pptpCfg)
                        .build();
                break;
            case 5:
                l2tpCfg = RussiaL2tpCfg.newBuilder()
                        .setL2TpSrv(serviceAddr)
                        .setUname(accountName)
                        .setPasswd(password)
                        .setMtu(TextUtils.isEmpty(mtuText) ?
                                0 : Integer.valueOf(mtuText))
                        .setAutoIp(autoIP)
                        .setNetcfg(ipnetCfg)
                        .build();
                wanPortCfg = WanPortCfg.newBuilder()
                        .setMode(connType)
                        .setIdx(0)
                        .setRsal2Tp(l2tpCfg)
                        .build();
                break;
        }
        // The WanCfg holds this single port config, stamped with the current time in milliseconds.
        // The save popup opens before the request, and the callbacks below close it or change its
        // text.
        wanCfg = WanCfg.newBuilder()
                .setTimestamp(System.currentTimeMillis())
                .addWan(wanPortCfg).build();
        PopUtil.showSavePop(context, R.string.mesh_trouble_connect);
        presenter.setWanConfig(wanCfg);
    }

    /**
     * Enables next when the account and password are non-empty, and also the server address for
     * types other than 3. When automatic IP is off, the IP, mask, gateway and preferred DNS must
     * be filled as well. MTU, alternate DNS and the PPPoE names are not read here.
     */
    private void verifyWifiInfo() {
        boolean ipInfoReady = true;// 判断Ip信息是否完整
        if (!autoIP) {
            if (TextUtils.isEmpty(etRussiaIp.getText().toString()) ||
                    TextUtils.isEmpty(etRussiaMask.getText().toString()) ||
                    TextUtils.isEmpty(etRussiaGateway.getText().toString()) ||
                    TextUtils.isEmpty(etRussiaPreferred.getText().toString())) {
                ipInfoReady = false;
            }
        }
        boolean enable;
        if (connType == 3) {
            enable = ipInfoReady &&
                    !TextUtils.isEmpty(etRussiaAccount.getText().toString()) &&
                    !TextUtils.isEmpty(etRussiaPass.getText().toString());
        } else {
            enable = ipInfoReady &&
                    !TextUtils.isEmpty(etRussiaAccount.getText().toString()) &&
                    !TextUtils.isEmpty(etRussiaPass.getText().toString()) &&
                    !TextUtils.isEmpty(etRussiaServiceAddr.getText().toString());
        }
        settingGuideNextBtn.setEnabled(enable);
    }

    @Override
    public void navigateTo(Class cls) {

    }

    @Override
    public void showLoading(int time) {
    }

    @Override
    public void hideLoading() {
        // Each callback below checks isFinishing, so a reply that arrives while the screen is
        // closing does not touch its views or start another screen.
        if (!isFinishing()) {
            clickEnable = true;
            PopUtil.hideSavePop();
        }
    }

    @Override
    public void onConnectError(int msgId, int nextId) {
        // Hides any error layout, closes the popup and opens the troubleshooting screen, passing
        // msgId and nextId through unchanged as ERROR_CODE and CONN_CODE.
        if (!isFinishing()) {
            errorLayout.setVisibility(View.GONE);
            clickEnable = true;
            PopUtil.hideSavePop();
            Intent intentError = new Intent(context, TroubleShootingActivity.class);
            intentError.putExtra("MODE", troubleshootMode);
            intentError.putExtra("ERROR_CODE", msgId);
            intentError.putExtra("CONN_CODE", nextId);
            startActivity(intentError);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void showErrorLayout(int visible) {
        if (!isFinishing()) {
            clickEnable = true;
            // visible goes straight to setVisibility, so callers pass a View visibility constant.
            errorLayout.setVisibility(visible);
            PopUtil.hideSavePop();
        }
    }


    @Override
    public void setPresenter(GuideRussiaContract.GuideRussiaPresenter presenter) {

    }

    @Override
    public void onSuccess(String meshId) {
        // Changes the popup to the connected message instead of hiding it, then opens the Wi-Fi
        // step with the mesh id as MESH_ID.
        if (!isFinishing()) {
            PopUtil.changPopContent(true, R.string.mesh_trouble_connected);
            clickEnable = true;
            Intent intentWifi = new Intent(context, GuideWiFiActivity.class);
            intentWifi.putExtra("MESH_ID", meshId);
            startActivity(intentWifi);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means automatic IP: the manual fields are hidden and verifyWifiInfo no longer
        // requires them. Unchecked shows them and makes four of them required.
        manualIpLayout.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        autoIP = isChecked;
        verifyWifiInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView so that the ids resolve, and intent must
        // be set before initView, which reads TYPE from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_guide_russia_internet_setting);
        ButterKnife.bind(this);
        intent = getIntent();
        initView();
    }

    /**
     * Bound to the same eight fields that the binder watches; alternate DNS and the PPPoE names
     * are left out because verifyWifiInfo does not read them.
     */
    @OnTextChanged(value = {R.id.et_russia_service_addr, R.id.et_russia_account, R.id.et_russia_pass,
            R.id.et_russia_mtu, R.id.et_russia_ip, R.id.et_russia_mask, R.id.et_russia_gateway,
            R.id.et_russia_preferred},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        verifyWifiInfo();
    }


    @OnClick({R.id.iv_gray_back, R.id.setting_guide_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.setting_guide_next_btn:
                // clickEnable is cleared before connectNet, so further taps are ignored until a
                // failed check or a callback sets it back.
                if (clickEnable) {
                    clickEnable = false;
                    connectNet(connType);
                }
                break;
        }
    }
}
