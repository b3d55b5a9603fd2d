/*
 * Lets the user view and change the WAN access mode and save it. On create it asks the presenter
 * for the WAN configuration, mesh state and target SSID. onWanConfigLoaded takes the first WAN
 * port, records its mode in connMode and originalMode, and fills the form. Radio buttons and mode
 * rows route through selectMode, which keeps one mode checked and re-evaluates the save button.
 * Saving builds a WanCfg from the form and passes it to the presenter. When the phone is on the
 * target Wi-Fi and repeater mode is involved, a confirm dialog comes first, and timers later wait
 * for the phone to rejoin that network.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshInternet;

import com.obrelor.old.router.util.DetectedDataValidation;

import com.obrelor.router.network.net.util.Utils;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.router.app.activity.Anew.Mesh.MeshInternet.contract.InternetSettingPresenter;
import com.obrelor.router.app.activity.Anew.Mesh.MeshInternet.contract.InternetSettingView;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.router.app.activity.Anew.base.BaseActivity;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.Subscriber;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;

public class InternetSettingActivity extends BaseActivity<InternetSettingPresenter> implements InternetSettingView {

    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.header_title)
    TextView headerTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.mesh_internet_item_child_pppoe)
    LinearLayout pppoeWrap;
    @Bind(R.id.mesh_internet_item_child_staticip)
    LinearLayout staticWrap;
    @Bind(R.id.mesh_item_internet_icon_static)
    RadioButton staticRadio;
    @Bind(R.id.mesh_item_internet_icon_dhcp)
    RadioButton dhcpRadio;
    @Bind(R.id.mesh_item_internet_icon_pppoe)
    RadioButton pppoeRadio;
    @Bind(R.id.mesh_item_internet_icon_repeater)
    RadioButton repeaterRadio;
    @Bind(R.id.mesh_internet_pppoe_name)
    CleanableEditText mPppoeAccount;
    @Bind(R.id.mesh_internet_pppoe_pwd)
    DisplayPasswordEditText mPppoePwd;
    @Bind(R.id.mesh_internet_static_ip)
    CleanableEditText mStaticIP;
    @Bind(R.id.mesh_internet_static_mask)
    CleanableEditText mStaticMask;
    @Bind(R.id.mesh_internet_static_gateway)
    CleanableEditText mStaticGateway;
    @Bind(R.id.mesh_internet_static_dns1)
    CleanableEditText mStaticDns1;
    @Bind(R.id.mesh_internet_static_dns2)
    CleanableEditText mStaticDns2;
    @Bind(R.id.pppoe_layout)
    RelativeLayout pppoe_layout;
    @Bind(R.id.dhcp_layout)
    RelativeLayout dhcpLayout;
    @Bind(R.id.static_layout)
    RelativeLayout staticLayout;
    @Bind(R.id.repeater_layout)
    RelativeLayout repeaterLayout;
    /**
     * The configuration last assembled by buildWanConfig and sent on save. It keeps its old value
     * when validation returns early, so callers check canSave before using it.
     */
    private Wan.WanCfg wanCfg;
    private DialogPlus saveDialog;
    private Wan.WanPortCfg wanPortCfg;
    private Wan.WanDnsCfg dnsCfg;
    private Wan.DynamicCfg dynamicCfg;
    private Wan.AdslCfg adslCfg;
    private Wan.StaticCfg staticCfg;
    /**
     * The first port of the loaded configuration. It is null until onWanConfigLoaded runs; while
     * it is null, the save button stays disabled and save taps do nothing.
     */
    private Wan.WanPortCfg currentWanPort;
    private List<Wan.WanPortCfg> wanPortList;
    /**
     * The selected mode: 0 for the DHCP radio, 1 static, 2 PPPoE, 16 repeater. It is -1 until a
     * configuration loads.
     */
    private int connMode = -1;
    /**
     * Counts polling ticks in startDetect; it is reset to 0 on each save tap.
     */
    private int retryCount = 0;
    /**
     * The mode as loaded from the device. buildWanConfig compares it with connMode to decide
     * whether to send fresh automatic DNS settings, and the save path uses it to spot a switch
     * into or out of repeater mode.
     */
    private int originalMode = -1;
    //pppoe拨号
    private String pppoeUser = "";
    private String pppoePassword = "";
    //静态IP
    private String staticIp = "";
    private String staticMask = "";
    private String staticGateway = "";
    private String staticDns1 = "";
    private String staticDns2 = "";
    /**
     * The result of the last buildWanConfig; false when a static field is empty or fails address
     * validation.
     */
    private boolean canSave = true;
    private boolean meshConnected = false;
    /**
     * True when the phone was connected to targetSsid at the moment save was tapped.
     */
    private boolean needReconnect = false;
    /**
     * The SSID supplied through setTargetSsid; empty until then.
     */
    private String targetSsid = "";
    /**
     * This handle and detectDelay belong to the two detection stages and are kept so onDestroy can
     * cancel them.
     */
    private Subscription connectTimer;
    private Subscription detectDelay;
    /**
     * Built on first use by showBreakDialog and reused afterwards.
     */
    private DialogPlus breakDialog;
    private WiFiUtil netChecker;

    /**
     * 选择接入模式
     */
    private void selectMode(int viewId) {
        // Each case unchecks the other three buttons by hand so only one stays checked. The
        // resulting unchecked callbacks return early in onCheckedChanged, so no recursion follows.
        // Example: tapping the static row checks staticRadio, which hides pppoeWrap, shows
        // staticWrap, focuses the IP field and sets connMode to 1.
        switch (viewId) {
            case R.id.mesh_item_internet_icon_pppoe:
                staticWrap.setVisibility(View.GONE);
                pppoeWrap.setVisibility(View.VISIBLE);
                dhcpRadio.setChecked(false);
                staticRadio.setChecked(false);
                repeaterRadio.setChecked(false);
                mPppoeAccount.requestFocus();
                connMode = 2;
                break;
            case R.id.mesh_item_internet_icon_dhcp:
                staticWrap.setVisibility(View.GONE);
                pppoeWrap.setVisibility(View.GONE);
                pppoeRadio.setChecked(false);
                staticRadio.setChecked(false);
                repeaterRadio.setChecked(false);
                connMode = 0;
                break;
            case R.id.mesh_item_internet_icon_static:
                pppoeWrap.setVisibility(View.GONE);
                staticWrap.setVisibility(View.VISIBLE);
                dhcpRadio.setChecked(false);
                pppoeRadio.setChecked(false);
                repeaterRadio.setChecked(false);
                mStaticIP.requestFocus();
                connMode = 1;
                break;
            case R.id.mesh_item_internet_icon_repeater:
                staticWrap.setVisibility(View.GONE);
                pppoeWrap.setVisibility(View.GONE);
                dhcpRadio.setChecked(false);
                staticRadio.setChecked(false);
                pppoeRadio.setChecked(false);
                connMode = 16;
                break;
        }
        // Runs for every case because the rule for enabling save depends on connMode.
        updateSaveButton();
    }

    @Override
    protected void initPresenter() {
        this.presenter = new InternetSettingPresenterImpl(this);
    }

    @Override
    public void setPresenter(InternetSettingPresenter presenter) {

    }

    /**
     * 初始界面
     */
    private void initViews() {
        headerTitle.setText(R.string.mesh_internet_setting);
        tvSave.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.VISIBLE);
        mPppoeAccount.addTextChangedListener(new Utils.EditChangedListener(128));
        mPppoePwd.addTextChangedListener(new Utils.EditChangedListener(128));
        this.netChecker = new WiFiUtil(context);
        // onWanConfigLoaded, onMeshConnState and setTargetSsid are the view methods that take
        // these results. The form stays empty and save stays disabled until a configuration with
        // at least one port arrives.
        presenter.queryWanCfg();
        presenter.queryMeshState();
        presenter.querySsid();
    }

    /**
     * 判断模式，初始化配置
     */
    private void fillFields() {
        // Checking a radio button here fires onCheckedChanged and then selectMode, which shows the
        // matching field group. An unrecognised mode checks nothing.
        switch (connMode) {
            //自动上网
            case 0:
                dhcpRadio.setChecked(true);
                break;
            //静态ip
            case 1:
                staticRadio.setChecked(true);
                break;
            //PPPOE
            case 2:
                pppoeRadio.setChecked(true);
                break;
            //中继
            case 16:
                repeaterRadio.setChecked(true);
                break;
            default:
                break;
        }
        // Both the PPPoE and the static values are copied from the loaded port whatever the mode,
        // so switching modes later shows the device's stored values. Each setText fires
        // afterTextChanged, re-evaluating save with the loaded values.
        pppoeUser = currentWanPort.getAdsl().getUname();
        pppoePassword = currentWanPort.getAdsl().getPasswd();
        staticIp = currentWanPort.getStaticInfo().getIpaddr();
        staticMask = currentWanPort.getStaticInfo().getMask();
        staticGateway = currentWanPort.getStaticInfo().getGateway();
        staticDns1 = currentWanPort.getStaticInfo().getDns().getDns1();
        staticDns2 = currentWanPort.getStaticInfo().getDns().getDns2();
        mPppoeAccount.setText(pppoeUser);
        mPppoePwd.setText(pppoePassword);
        mStaticIP.setText(staticIp);
        mStaticMask.setText(staticMask);
        mStaticGateway.setText(staticGateway);
        mStaticDns1.setText(staticDns1);
        mStaticDns2.setText(staticDns2);
    }

    /**
     * 设置保存按钮是否有效
     */
    private void updateSaveButton() {
        // True here means the save button is enabled. It stays disabled while
        // currentWanPort is null, that is, before a port is loaded.
        Boolean saveEnabled = false;
        if (null != currentWanPort) {
            // DHCP and repeater need no input. PPPoE needs an account and a password. Every other
            // mode, static included, needs IP, mask, gateway and first DNS, while the second DNS
            // may be empty. Example: connMode 2 with account "user" and an empty password leaves
            // save disabled.
            saveEnabled = (connMode == 0 || connMode == 16) ? true
                    : connMode == 2 ?
                    (!TextUtils.isEmpty(mPppoeAccount.getText().toString()) && !TextUtils.isEmpty(mPppoePwd.getText().toString()))
                    : (!TextUtils.isEmpty(mStaticIP.getText().toString()) && !TextUtils.isEmpty(mStaticMask.getText().toString())
                    && !TextUtils.isEmpty(mStaticGateway.getText().toString()) && !TextUtils.isEmpty(mStaticDns1.getText().toString()));
        }
        if (saveEnabled) {
            tvSave.setTextColor(getResources().getColor(R.color.mesh_btn_save_color));
            tvSave.setEnabled(true);
        } else {
            tvSave.setTextColor(getResources().getColor(R.color.mesh_btn_save_disabled_color));
            tvSave.setEnabled(false);
        }
    }

    /**
     * 保存设置
     */
    public void showSaveDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.ms_dialog_bottom_selecte, null);
        TextView title = (TextView) contentView.findViewById(R.id.dialog_title);
        LogUtil.d("------接入模式", "上一次：" + originalMode + "--当前:" + connMode);
        // The alternate title is used when the change enters or leaves repeater mode, for example
        // originalMode 16 with connMode 0.
        if (connMode == 16 || originalMode == 16) {
            title.setText(R.string.mesh_dhcp_modify_dialog_content);
        } else {
            title.setText(R.string.mesh_internet_setting_dialog_content);
        }
        TextView confirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        confirm.setText(R.string.mesh_internet_setting_dialog_confirm);
        saveDialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(contentView))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_confirm:
                                dialog.dismiss();
                                // Confirm first dismisses the dialog, then sends the configuration
                                // built on the save tap and shows the saving popup. The outcome
                                // arrives in onSaveSuccess or onSaveFailed.
                                if (wanCfg != null) {
                                    presenter.saveWanCfg(wanCfg);
                                    PopUtil.showSavePop(context, R.string.normal_pop_saving);
                                }
                                break;
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .create();
        saveDialog.show();
    }

    /**
     * 拼接上网配置
     */
    private void buildWanConfig() {
        // Reset on every build so an earlier validation failure does not block a corrected retry.
        canSave = true;
        // A fresh list on each build, so the sent configuration holds a single port entry.
        wanPortList = new ArrayList<>();
        switch (connMode) {
            case 0:
                // A DHCP block with automatic DNS and empty addresses is sent only when switching
                // into DHCP from another mode. Keeping DHCP sends just the mode and port index.
                if (originalMode != connMode) {
                    dnsCfg = Wan.WanDnsCfg.newBuilder()
                            .setAutomic(true)
                            .setDns1("")
                            .setDns2("")
                            .build();
                    dynamicCfg = Wan.DynamicCfg.newBuilder()
                            .setDns(dnsCfg)
                            .build();
                    wanPortCfg = Wan.WanPortCfg.newBuilder()
                            .setMode(connMode)
                            .setIdx(currentWanPort.getIdx())
                            .setDhcp(dynamicCfg)
                            .build();
                } else {
                    wanPortCfg = Wan.WanPortCfg.newBuilder()
                            .setMode(connMode)
                            .setIdx(currentWanPort.getIdx())
                            .build();
                }
                break;
            case 1:
                // Static values are read from the form at save time, not taken from what was
                // loaded.
                staticIp = mStaticIP.getText().toString();
                staticMask = mStaticMask.getText().toString();
                staticGateway = mStaticGateway.getText().toString();
                staticDns1 = mStaticDns1.getText().toString();
                staticDns2 = mStaticDns2.getText().toString();
                int[] tips = {R.string.ip_addr, R.string.mask, R.string.gateway, R.string.dns1};
                String[] content = {staticIp, staticMask, staticGateway, staticDns1};
                // The empty check covers only the four required fields. An early return leaves
                // wanCfg as it was, which is why onClick reads canSave first.
                if (!DetectedDataValidation.VerifyEmptyField(context, tips, content)) {
                    canSave = false;
                    return;
                }
                // Address validation also receives the optional second DNS.
                if (!DetectedDataValidation.msVerifyWanIP(context, staticIp, staticMask, staticGateway, staticDns1, staticDns2)) {
                    canSave = false;
                    return;
                }
                dnsCfg = Wan.WanDnsCfg.newBuilder()
                        .setAutomic(false)
                        .setDns1(staticDns1)
                        .setDns2(staticDns2)
                        .build();
                staticCfg = Wan.StaticCfg.newBuilder()
                        .setIpaddr(staticIp)
                        .setMask(staticMask)
                        .setGateway(staticGateway)
                        .setDns(dnsCfg)
                        .build();
                wanPortCfg = Wan.WanPortCfg.newBuilder()
                        .setMode(connMode)
                        .setIdx(currentWanPort.getIdx())
                        .setStaticInfo(staticCfg)
                        .build();
                break;
            case 2:
                pppoeUser = mPppoeAccount.getText().toString();
                pppoePassword = mPppoePwd.getText().toString();
                // This follows the same rule as DHCP: the automatic DNS block is attached only
                // when switching into PPPoE. Otherwise only the user name and password are sent.
                if (originalMode != connMode) {
                    dnsCfg = Wan.WanDnsCfg.newBuilder()
                            .setAutomic(true)
                            .setDns1("")
                            .setDns2("")
                            .build();
                    adslCfg = Wan.AdslCfg.newBuilder()
                            .setUname(pppoeUser)
                            .setPasswd(pppoePassword)
                            .setDns(dnsCfg)
                            .build();
                } else {
                    adslCfg = Wan.AdslCfg.newBuilder()
                            .setUname(pppoeUser)
                            .setPasswd(pppoePassword)
                            .build();
                }
                wanPortCfg = Wan.WanPortCfg.newBuilder()
                        .setMode(connMode)
                        .setIdx(currentWanPort.getIdx())
                        .setAdsl(adslCfg)
                        .build();
                break;
            case 16:
                // Repeater sends only the mode and the index of the loaded port.
                wanPortCfg = Wan.WanPortCfg.newBuilder()
                        .setMode(connMode)
                        .setIdx(currentWanPort.getIdx())
                        .build();
                break;
            default:
                break;
        }
        wanPortList.add(wanPortCfg);
        // The timestamp is the phone's current time in milliseconds.
        wanCfg = Wan.WanCfg.newBuilder()
                .addAllWan(wanPortList)
                .setTimestamp(System.currentTimeMillis())
                .build();
    }


    /**
     * 加载上网配置
     */
    @Override
    public void onWanConfigLoaded(Protocal1802Parser parser) {
        // This local list shadows the field of the same name. A null or empty list returns early,
        // leaving currentWanPort null and save disabled.
        List<Wan.WanPortCfg> wanPortList = parser.getWanCfg().getWanList();
        if (wanPortList == null || wanPortList.size() == 0) {
            return;
        }
        // Only the first port is used, and its idx is echoed back in every saved port.
        currentWanPort = wanPortList.get(0);
        // The port and mode are set before fillFields, so updateSaveButton, reached through the
        // radio and text callbacks, sees a non-null port and the loaded mode.
        connMode = currentWanPort.getMode();
        originalMode = connMode;
        if (!isFinishing()) {
            fillFields();
        }
    }

    @Override
    public void onMeshConnState(Wan.MESH_CONN_STA sta) {
        meshConnected = (sta == Wan.MESH_CONN_STA.CONNECTED);
    }

    @Override
    public void navigateTo(Class target) {
        Intent intent = new Intent(context, target);
        // Every navigation passes PAGE 0 to the target activity.
        intent.putExtra("PAGE", 0);
        startActivity(intent);
    }

    /**
     * 设置SSID
     */
    @Override
    public void setTargetSsid(String ssid) {
        this.targetSsid = ssid;
    }

    @OnTextChanged(value = {R.id.mesh_internet_pppoe_name, R.id.mesh_internet_pppoe_pwd, R.id.mesh_internet_static_ip,
            R.id.mesh_internet_static_mask, R.id.mesh_internet_static_gateway, R.id.mesh_internet_static_dns1},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable editable) {
        updateSaveButton();
    }


    @Override
    public void showErrorToast(int error) {
        // The error code is ignored; the same generic message is always shown.
        CustomToast.ShowCustomToast(R.string.mesh_toast_info_error);
    }

    @Override
    public void onStatusChanged(int result) {
    }

    @Override
    public void onSaveSuccess() {
        // The saved mode is recorded in the NetWorkUtils instance before the finishing check, so
        // it is kept even if the screen is closing.
        NetWorkUtils.getInstence().setMode(connMode);
        if (!isFinishing()) {
            //是否需要重新连接wifi
            if (needReconnect && (originalMode == 16 || connMode == 16)) {
                PopUtil.changPopContent(false, R.string.normal_pop_save_success);
                // Neither timer here is stored, so onDestroy cannot cancel them. The isFinishing
                // checks inside the callbacks stop them from acting on a closed screen.
                Observable.timer(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (isFinishing()) {
                                    return;
                                }
                                PopUtil.showSavePop(context, R.string.mesh_setting_wifi_reconnect);
                                scheduleDetect();
                            }
                        });
            } else {
                PopUtil.changPopContent(true, R.string.normal_pop_save_success);
                // Otherwise the success message stays for 1.5 seconds, then the main mesh screen
                // opens and this one finishes.
                Observable.timer(1500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (isFinishing()) {
                            return;
                        }
                        navigateTo(MeshMainActivity.class);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onSaveFailed(int error) {
        if (!isFinishing()) {
            // Hiding the saving popup lets the user edit and try again on the same screen.
            PopUtil.hideSavePop();
            CustomToast.ShowCustomToast(R.string.mesh_toast_fialed);
        }
    }


    @OnCheckedChanged({R.id.mesh_item_internet_icon_static, R.id.mesh_item_internet_icon_dhcp,
            R.id.mesh_item_internet_icon_pppoe, R.id.mesh_item_internet_icon_repeater})
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Unchecked events are ignored; they come from selectMode clearing the other buttons.
        if (checked) {
            selectMode(compoundButton.getId());
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_save, R.id.pppoe_layout, R.id.dhcp_layout, R.id.static_layout, R.id.repeater_layout,
            R.id.mesh_internet_repeater_detail_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_save:
                if (currentWanPort != null) {
                    retryCount = 0;
                    // needReconnect is true only while the phone is on targetSsid. With repeater
                    // mode on either side, that case asks for confirmation first; in every other
                    // case the configuration is built and saved at once.
                    needReconnect = WiFiUtil.isWifiConnected(context, targetSsid);
                    if (needReconnect && (originalMode == 16
                            || connMode == 16)) {
                        buildWanConfig();
                        if (canSave) {
                            showSaveDialog();
                        }
                    } else {
                        buildWanConfig();
                        if (canSave && wanCfg != null) {
                            PopUtil.showSavePop(context, R.string.normal_pop_saving);
                            presenter.saveWanCfg(wanCfg);
                        }
                    }
                }
                break;
            case R.id.pppoe_layout:
                // Row taps check the radio only when it is unchecked, so selectMode runs once,
                // through onCheckedChanged.
                if (!pppoeRadio.isChecked()) {
                    pppoeRadio.setChecked(true);
                }
                break;
            case R.id.dhcp_layout:
                if (!dhcpRadio.isChecked()) {
                    dhcpRadio.setChecked(true);
                }
                break;
            case R.id.static_layout:
                if (!staticRadio.isChecked()) {
                    staticRadio.setChecked(true);
                }
                break;
            case R.id.repeater_layout:
                if (!repeaterRadio.isChecked()) {
                    repeaterRadio.setChecked(true);
                }
                break;
            case R.id.mesh_internet_repeater_detail_btn:
                showRepeaterTip();
                break;
            default:
                break;
        }
    }

    /**
     * 展示中继模式提示
     */
    private void showRepeaterTip() {
        View popupWindowView = LayoutInflater.from(context).inflate(R.layout.mesh_popup_repeater_tip, null);
        ImageView close = (ImageView) popupWindowView.findViewById(R.id.mesh_popup_close);
        // A full-screen popup centred over the window; the close icon dismisses it.
        final PopupWindow popWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setFocusable(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.setAnimationStyle(R.style.mesh_pop_anime);
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 15秒后开始检测WiFi连接
     */
    private void scheduleDetect() {
        // Polling starts after 15 seconds. An error from the timer also starts polling, so
        // detection begins either way.
        detectDelay = Observable.timer(15000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        startDetect();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        startDetect();
                    }
                });
    }

    /**
     * 每5秒检测一次是否连回目标WiFi，最多检测5次
     */
    private void startDetect() {
        LogUtil.d("-----", "开始检测");
        // Ticks every 5 seconds. With retryCount at 0 after the save tap, ticks one to five
        // (retryCount 0 to 4) check Wi-Fi, and a tick with no Wi-Fi connection only counts. The
        // sixth tick gives up. Example: after save success, 1 s plus 15 s puts the first check at
        // about 21 s and the give-up at about 46 s.
        connectTimer = Observable.interval(5000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        PopUtil.hideSavePop();
                        // A timer error ends polling and hides the popup without showing any
                        // dialog.
                        if (connectTimer != null && !connectTimer.isUnsubscribed()) {
                            connectTimer.unsubscribe();
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (retryCount < 5) {
                            // Being connected to targetSsid ends polling with success and opens
                            // the main screen. Being connected to any other network ends polling
                            // and shows the reconnect dialog.
                            if (Utils.isWifiConnect(context)) {
                                if (WiFiUtil.isWifiConnected(context, targetSsid)) {
                                    if (connectTimer != null && !connectTimer.isUnsubscribed()) {
                                        connectTimer.unsubscribe();
                                    }
                                    PopUtil.changPopContent(true, R.string.mesh_trouble_network_success);
                                    navigateTo(MeshMainActivity.class);
                                } else {
                                    if (connectTimer != null && !connectTimer.isUnsubscribed()) {
                                        connectTimer.unsubscribe();
                                    }
                                    PopUtil.hideSavePop();
                                    showBreakDialog();
                                }
                            }
                        } else {
                            if (connectTimer != null && !connectTimer.isUnsubscribed()) {
                                connectTimer.unsubscribe();
                            }
                            PopUtil.hideSavePop();
                            // After five ticks without Wi-Fi, the reconnect dialog is shown when
                            // needReconnect is set; otherwise the main screen opens.
                            if (needReconnect) {
                                showBreakDialog();
                            } else {
                                navigateTo(MeshMainActivity.class);
                            }
                        }
                        retryCount++;
                    }
                });
    }

    /**
     * 展示WiFi重连提示
     */
    private void showBreakDialog() {
        // The dialog is built once, so it keeps showing the SSID that was set at the first build
        // even if targetSsid changes later.
        if (breakDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.ms_dialog_break_connect, null);
            TextView name = (TextView) contentView.findViewById(R.id.tv_dialog_name);
            if (name != null) {
                name.setText(targetSsid);
            }
            breakDialog = DialogPlus.newDialog(context)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(contentView))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(context, 38.0F), 0, Utils.dip2px(context, 38.0F), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            switch (view.getId()) {
                                case R.id.btn_dialog_connect:
                                    // The connect button opens the system Wi-Fi settings; any
                                    // other tap inside the dialog is ignored.
                                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    dialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                    })
                    .create();
        }
        breakDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initViews,
        // which uses the bound views and starts the queries.
        setContentView(R.layout.mesh_activity_internetsetting);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels whichever detection stage is pending so no tick runs against a destroyed screen.
        if (detectDelay != null && !detectDelay.isUnsubscribed()) {
            detectDelay.unsubscribe();
        }
        if (connectTimer != null && !connectTimer.isUnsubscribed()) {
            connectTimer.unsubscribe();
        }
    }
}
