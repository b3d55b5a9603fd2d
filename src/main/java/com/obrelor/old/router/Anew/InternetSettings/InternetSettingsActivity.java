/*
 * Lets the user view and change how the router reaches the internet. It covers one or two WAN
 * ports, an optional ISP customization block, and a separate form for Russia-type PPPoE, PPTP and
 * L2TP modes. onCreate asks the presenter for failover data on LTE devices or plain WAN data
 * otherwise, and handleWanInfo fills the forms and records the loaded values that later checks
 * compare against. Saving validates the checked form, builds proto_wan_basic_detail messages and
 * hands them to the presenter, sometimes after a reboot warning; LTE devices save through
 * FailoverLteFragment and saveLte. protocal0601Parser must be loaded before any save, because
 * interface numbers come from it.
 */
package com.obrelor.old.router.Anew.InternetSettings;


import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.InternetSettings.isp.ISPTypeChoose;
import com.obrelor.old.router.Anew.InternetSettings.isp.IspManager;
import com.obrelor.old.router.Anew.Main.MainActivity;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.ErrorHandle;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DisplayPasswordEditText;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.BaseResult;
import com.obrelor.router.network.net.data.protocal.body.OlHostDev;
import com.obrelor.router.network.net.data.protocal.body.Protocal0600Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal0605Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1000Parser;
import com.obrelor.router.network.net.data.protocal.body.Protocal1001Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.socket.SocketManagerDevicesServer;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One listener serves clicks, all three radio groups and the auto-IP toggle, so each handler
 * switches on view or button ids to tell its sources apart.
 */
public class InternetSettingsActivity extends BaseActivity<InternetSettingsContract.Presenter> implements InternetSettingsContract.View,View.OnClickListener
        ,RadioGroup.OnCheckedChangeListener
        , CompoundButton.OnCheckedChangeListener{



    @BindView(R.id.header_title) TextView headerTitle;
    @BindView(R.id.btn_back) ImageButton backBtn;
    @BindView(R.id.tv_save) TextView saveBtn;

    //wan口配置
    @BindView(R.id.line_wan1_network) View lineWan1Network;
    @BindView(R.id.internet_settings_wan1_layout_network_status)
    LinearLayout wan1LayoutNetworkStatus;
    @BindView(R.id.internet_settings_wan1_tv_network_status)
    TextView wan1TvNetworkStatus;
    @BindView(R.id.internet_settings_wan1_radio_group)
    RadioGroup wan1RadioGroup;

    @BindView(R.id.internet_settings_wan1_layout_adsl)
    LinearLayout wan1LayoutAdsl;

    @BindView(R.id.internet_settings_wan1_et_adsl_user)
    CleanableEditText wan1EtAdslUser;

    @BindView(R.id.internet_settings_wan1_et_adsl_pwd)
    DisplayPasswordEditText wan1EtAdslPwd;

    @BindView(R.id.internet_settings_wan1_layout_static_ip)
    LinearLayout wan1LayoutStaticIp;

    @BindView(R.id.internet_settings_wan1_et_static_ip)
    CleanableEditText wan1EtStaticIp;

    @BindView(R.id.internet_settings_wan1_edit_static_mask)
    CleanableEditText wan1EditStaticMask;

    @BindView(R.id.internet_settings_wan1_edit_static_gateway)
    CleanableEditText wan1EditStaticGateway;

    @BindView(R.id.internet_settings_wan1_edit_static_dns1)
    CleanableEditText wan1EditStaticDns1;

    @BindView(R.id.internet_settings_wan1_edit_static_dns2)
    CleanableEditText wan1EditStaticDns2;

    @BindView(R.id.internet_settings_wan2_tv_network_status)
    TextView wan2TvNetworkStatus;
    @BindView(R.id.internet_settings_wan2_radio_group)
    RadioGroup wan2RadioGroup;
    @BindView(R.id.internet_settings_wan2_layout_adsl)
    LinearLayout wan2LayoutAdsl;

    @BindView(R.id.internet_settings_wan2_et_adsl_user)
    CleanableEditText wan2EtAdslUser;

    @BindView(R.id.internet_settings_wan2_et_adsl_pwd)
    DisplayPasswordEditText wan2EtAdslPwd;

    @BindView(R.id.internet_settings_wan2_layout_network_status)
    LinearLayout wan2LayoutNetworkStatus;
    @BindView(R.id.internet_settings_wan2_layout_static_ip)
    LinearLayout wan2LayoutStaticIp;

    @BindView(R.id.internet_settings_wan2_et_static_ip)
    CleanableEditText wan2EtStaticIp;

    @BindView(R.id.internet_settings_wan2_edit_static_mask)
    CleanableEditText wan2EditStaticMask;

    @BindView(R.id.internet_settings_wan2_edit_static_gateway)
    CleanableEditText wan2EditStaticGateway;

    @BindView(R.id.internet_settings_wan2_edit_static_dns1)
    CleanableEditText wan2EditStaticDns1;

    @BindView(R.id.internet_settings_wan2_edit_static_dns2)
    CleanableEditText wan2EditStaticDns2;

    @BindView(R.id.internet_settings_wan1_set_layout)
    RelativeLayout wan1SetLayout;

    @BindView(R.id.internet_settings_wan2_set_layout)
    RelativeLayout wan2SetLayout;

    @BindView(R.id.internet_settings_wan1_layout) LinearLayout wan1Layout;
    @BindView(R.id.internet_settings_wan2_layout) LinearLayout wan2Layout;
    @BindView(R.id.internet_settings_wan1_title_layout) LinearLayout wan1tileLayout;

    @BindView(R.id.internet_setting_tip_russia) TextView russiaTip;
    /**
     * True only for a local link whose devices-server socket port is 0. showCloudSet uses it to
     * choose between closing with a cloud notice and staying open with a save-failure toast.
     */
    private boolean isLocal;

    //选中的wan的radio
    private int wan1CheckId = -1;
    /**
     * wan1CheckId and wan2CheckId hold the radio id of the type the router reported, or -1 before
     * anything is loaded. The network status row is visible only while that same button is
     * checked.
     */
    private int wan2CheckId = -1;
    /**
     * Loaded WAN1 type code: 0 dynamic, 1 PPPoE (ADSL), 2 static, and -1 for any other type or
     * before loading. The text watcher and onCheckedChanged compare against it to detect user
     * edits.
     */
    private int getWanType = -1;
    /**
     * Status labels from R.array.internet_setting_status. They are indexed directly by the
     * router's wan_sta value and by getStatus.
     */
    private String[] internetStatus;

    /**
     * LAN hosts supplied by handleLanIp. The PPTP/L2TP save path uses them to reject a server
     * address on the same segment as any host.
     */
    ArrayList<OlHostDev> allHost;
    /**
     * Last WAN reply passed to handleWanInfo. Every save path reads WAN interface numbers and the
     * WAN count from it, so it must be set before a save.
     */
    private Protocal0601Parser protocal0601Parser;
    private Protocal0605Parser protocal0605Parser;

    /**
     * Working copy of the ISP customization config. It is replaced or edited by ISP chooser
     * results and attached to saved WAN details when supported.
     */
    private UcMWan.RouterMalaysiaCfg malaysiaCfg;
    /**
     * The config as loaded from the router, kept unchanged so that isShowRebootDialog can compare
     * VLAN values against it.
     */
    private UcMWan.RouterMalaysiaCfg lastMalaysiaCfg;
    private IspManager ispManager;
    @BindView(R.id.malaysia_layout) LinearLayout malaysiaLayout;
    @BindView(R.id.isp_type_choice) LinearLayout ispTypeChoice;
    @BindView(R.id.tv_isp_type) TextView tvIspType;
    /**
     * ispType is the ISP mode now chosen. lastIspType and lastIspSec keep the mode and secondary
     * mode loaded from the router (-1 when absent) so reboot decisions can see what changed.
     */
    private int ispType = -1;
    private int lastIspType = -1;
    private int lastIspSec = -1;
    /**
     * Dismissed in onDestroy if it is still showing, and in ErrorHandle for two specific response
     * codes.
     */
    private Dialog mLoadingDialog;
    /**
     * Request code for the ISP chooser; onActivityResult applies a result only when this code
     * comes back with RESULT_OK.
     */
    private final int REQUEST_CODE_ISP_CHOOSE = 1201;
    //ISP 定制版支持
    private boolean isSportMalaysiaCfg = false;
    /**
     * Both flags come from the loaded config: isSportRussia when russia_enable is 1,
     * isSportAustralia when mode_enable is 1. Both are passed to the ISP chooser screen.
     */
    private boolean isSportRussia = false;
    private boolean isSportAustralia = false;

    //俄罗斯布局
    @BindView(R.id.russia_layout) LinearLayout russiaLayout;
    @BindView(R.id.russia_radio_group) RadioGroup russiaRadioGroup;
    @BindView(R.id.tv_russia_service_addr) TextView tvRussiaServiceAddr;
    @BindView(R.id.russia_pppoe_server_layout) LinearLayout russiaPPPoeServerLayout;

    @BindView(R.id.et_russia_pass) DisplayPasswordEditText etRussiaPwd;
    @BindView(R.id.tlb_russia_auto_ip) ToggleButton btnAutoIp;
    @BindView(R.id.manual_ip_layout) LinearLayout manualIpLayout;
    @BindView(R.id.et_russia_ip) CleanableEditText editRussiaIp;
    @BindView(R.id.et_russia_mask) CleanableEditText editRussiaMask;
    @BindView(R.id.et_russia_gateway) CleanableEditText editRussiaGateway;
    @BindView(R.id.et_russia_preferred) CleanableEditText editRussiaPreferred;
    @BindView(R.id.et_russia_alternate) CleanableEditText editRussiaAlternate;
    @BindView(R.id.et_russia_account) CleanableEditText etRussiaAccount;

    @BindView(R.id.et_russia_service_addr) CleanableEditText etRussiaServiceAddr;
    @BindView(R.id.russia_service_layout) RelativeLayout russiaServiceLayout;
    @BindView(R.id.et_russia_pppoe_service_name) CleanableEditText etRussiaServiceName;
    @BindView(R.id.et_russia_pppoe_server_name) CleanableEditText etRussiaServerName;
    @BindView(R.id.et_russia_mtu) CleanableEditText etRussiaMtu;
    private final int MIN_MTU = 576;
    private final int MAX_PPPOE_MTU = 1492;
    private final int MAX_PPTP_MTU = 1460;
    /**
     * IP_REGEX accepts only digits and dots, so it separates address-like input from host names.
     * DOMAIN_REGEX needs at least one dot between word or hyphen labels: srv.local matches,
     * localhost does not.
     */
    private final String IP_REGEX = "^[\\d.]+$";
    private final String DOMAIN_REGEX = "^([\\w-]+\\.)+([\\w-])+$";
    /**
     * Mirrors the auto-IP toggle for the Russia-type forms. When false, the manual IP fields
     * become required in isBtnEnable and are sent inside RouterIpnetCfg.
     */
    private boolean isAutoIp = true;
    private ProgressBar mPrpgressBar;

    /**
     * Views of the reboot progress dialog. They are looked up once when the dialog is first built
     * and reused on later shows.
     */
    private TextView rebootResetDialogTip;
    private TextView rebootResetDialogAutoConnectTip;
    public DialogPlus mRebootOrResetCenterDialog;

    /**
     * Attached only on LTE devices, where paramsMap exists. After any edit it enables the
     * fragment's connect button if a WAN1 field of the loaded type differs from the value recorded
     * in paramsMap. It never disables the button again, and ignores loaded types other than PPPoE
     * (1) and static (2).
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //判断数据是否更改，更改后可保存
            switch (getWanType) {
                case 1:
                    // Example: the router reported user abc; typing abcd makes the texts differ
                    // and enables the button. Typing back to abc leaves it enabled.
                    if (!wan1EtAdslUser.getText().toString().equals(paramsMap.get(MAP_KEY_PPPOE_NAME))) {
                        mLteFragment.setBtnConnected(true);
                    } else if (!wan1EtAdslPwd.getText().toString().equals(paramsMap.get(MAP_KEY_PPPOE_PWD))) {
                        mLteFragment.setBtnConnected(true);
                    }
                    break;
                // For a static type, each of the five address fields is compared in turn; the
                // first mismatch is enough to enable the button.
                case 2:
                    if (!wan1EtStaticIp.getText().toString().equals(paramsMap.get(MAP_KEY_STATIC_IP))) {
                        mLteFragment.setBtnConnected(true);
                    } else if (!wan1EditStaticMask.getText().toString().equals(paramsMap.get(MAP_KEY_STATIC_MASK))) {
                        mLteFragment.setBtnConnected(true);
                    } else if (!wan1EditStaticGateway.getText().toString().equals(paramsMap.get(MAP_KEY_STATIC_GATEWAY))) {
                        mLteFragment.setBtnConnected(true);
                    } else if (!wan1EditStaticDns1.getText().toString().equals(paramsMap.get(MAP_KEY_STATIC_DNS1))) {
                        mLteFragment.setBtnConnected(true);
                    } else if (!wan1EditStaticDns2.getText().toString().equals(paramsMap.get(MAP_KEY_STATIC_DNS2))) {
                        mLteFragment.setBtnConnected(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keys of paramsMap, which holds the WAN1 values as loaded so edits can be told apart from the
     * initial fill. Fields not belonging to the loaded type are stored as empty strings.
     */
    private static final String MAP_KEY_PPPOE_NAME = "pppoe_name";
    private static final String MAP_KEY_PPPOE_PWD = "pppoe_pwd";
    private static final String MAP_KEY_STATIC_IP = "static_ip";
    private static final String MAP_KEY_STATIC_MASK = "static_mask";
    private static final String MAP_KEY_STATIC_GATEWAY = "static_gateway";
    private static final String MAP_KEY_STATIC_DNS1 = "static_dns1";
    private static final String MAP_KEY_STATIC_DNS2 = "static_dns2";
    /**
     * Null unless initView took the LTE branch, so every write to it is guarded by a null check.
     */
    private Map<String,String> paramsMap;
    private boolean lastFailover;
    /**
     * Set once, the first time onCheckedChanged sees a WAN1 type different from the loaded one.
     * After that, radio changes no longer call the fragment.
     */
    private boolean isModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_internet_settings);
        ButterKnife.bind(this);
        // initView runs before the load request. That way paramsMap and the LTE fragment already
        // exist when results are written into them.
        initView();
        showLoadingDialog();
        internetStatus = getResources().getStringArray(R.array.internet_setting_status);
        // A local session means the phone talks to the router directly rather than through a
        // forwarding port; showCloudSet relies on this flag.
        isLocal = NetWorkUtils.getInstence().getmLinkType() == Constants.LinkType.LOCAL_LINK && SocketManagerDevicesServer.getInstance().getSocketPort() == 0;
        LogUtil.d("islocal===", isLocal + "");
        // LTE devices request failover information instead of plain WAN information.
        // handleFailover then passes its WAN part to handleWanInfo, so both paths end in the same
        // form filling.
        if (NetWorkUtils.getInstence().isLteDev()) {
            presenter.getFailoverInfo();
        } else {
            presenter.getWanInfo();
        }
    }


    private void initView() {
        backBtn.setOnClickListener(this);
        headerTitle.setText(R.string.common_internet_title);
        saveBtn.setOnClickListener(this);
        ispTypeChoice.setOnClickListener(this);
        // Save starts disabled; handleWanInfo enables it once WAN data has arrived, and
        // isBtnEnable adjusts it later for the Russia form.
        saveBtn.setEnabled(false);

        //按钮监听
        wan1RadioGroup.setOnCheckedChangeListener(this);
        wan2RadioGroup.setOnCheckedChangeListener(this);
        russiaRadioGroup.setOnCheckedChangeListener(this);
        btnAutoIp.setOnCheckedChangeListener(this);
        // On LTE devices the fragment's own button replaces the save button, and the null check
        // stops a second call from adding another fragment. Only this branch creates paramsMap and
        // attaches the text watcher to the seven WAN1 fields.
        if (NetWorkUtils.getInstence().isLteDev() && null == mLteFragment) {
            saveBtn.setVisibility(View.GONE);
            mLteFragment = new FailoverLteFragment();
            mLteFragment.setLteCallback(mFailoverLteCallback);
            getSupportFragmentManager().beginTransaction().add(R.id.failover_lte_layout,
                        mLteFragment,"LteFailover").commitAllowingStateLoss();
            // Sized for the seven MAP_KEY entries.
            paramsMap = new HashMap<>(7);
            wan1EtAdslUser.addTextChangedListener(mTextWatcher);
            wan1EtAdslPwd.addTextChangedListener(mTextWatcher);
            wan1EtStaticIp.addTextChangedListener(mTextWatcher);
            wan1EditStaticMask.addTextChangedListener(mTextWatcher);
            wan1EditStaticGateway.addTextChangedListener(mTextWatcher);
            wan1EditStaticDns1.addTextChangedListener(mTextWatcher);
            wan1EditStaticDns2.addTextChangedListener(mTextWatcher);
        } else {
            saveBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new InternetSettingsPresenter(this);
    }

    @Override
    public void setPresenter(InternetSettingsContract.Presenter persenter) {
    }

    /**
     * Ignores the class argument and just finishes, so the user returns to whatever screen lies
     * below.
     */
    @Override
    public void toNextActivity(Class Activity) {
        finish();
    }

    /**
     * Remote sessions are told the change must go through the cloud, and the screen closes. Local
     * sessions stay open with a save-failure toast so the user can retry.
     */
    @Override
    public void showCloudSet() {
        if (!isLocal) {
            CustomToast.ShowCustomToast(R.string.internet_set_cloud);
            finish();
        } else {
            CustomToast.ShowCustomToast(R.string.common_save_failed);
        }
    }

    /**
     * Dismisses a loading dialog that is still showing before the activity is torn down, so its
     * window is not leaked.
     */
    @Override
    protected void onDestroy() {
        if(mLoadingDialog!=null&&mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard for the focused field first, so it does not stay up over the
        // previous screen.
        View view = getCurrentFocus();
        if(view!=null){
             InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
             imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // LTE devices save through the failover path with failover turned off; other
                // routers build and send WAN details directly.
                if (NetWorkUtils.getInstence().isLteDev()) {
                    saveFailover();
                } else {
                    saveInternetSettings();
                }
                break;
            case R.id.isp_type_choice:
                // Sends the current config, the support flags and the IspManager to the chooser.
                // The result comes back in onActivityResult under REQUEST_CODE_ISP_CHOOSE.
                Intent intent = new Intent(mContext, ISPTypeChoose.class);
                intent.putExtra("MALAYSIA_CFG", malaysiaCfg);
                intent.putExtra("isSupportRussia", isSportRussia);
                intent.putExtra("isSportAustralia", isSportAustralia);
                intent.putExtra("isp_manager", ispManager);
                startActivityForResult(intent, REQUEST_CODE_ISP_CHOOSE);
                break;
            default:
                break;
        }
    }

    /**
     * Validates only the WAN1 form that is checked (dynamic needs no input), and returns without
     * saving when that check fails.
     */
    private void saveFailover() {
        if (wan1RadioGroup.getCheckedRadioButtonId() == R.id.internet_settings_wan1_btn_adsl) {
            if (!checkPPPoE())
                return;
        }
        if (wan1RadioGroup.getCheckedRadioButtonId() == R.id.internet_settings_wan1_btn_static) {
            if (!checkStatic())
                return;
        }

        // Failover is switched off for this save, so saveLte takes its two-part branch: WAN
        // settings plus the failover flag.
        InternetSettingsContract.LteFailover failover = new InternetSettingsContract.LteFailover();
        failover.failoverStatus = false;
        Utils.hideSofe((Activity) mContext);
        saveLte(failover);
    }

    /**
     * Runs the empty-field check first, pairing label ids with values by index, then the PPPoE
     * rules. It returns false at the first failure.
     */
    private boolean checkPPPoE(){
        String user=wan1EtAdslUser.getText().toString();
        String pwd=wan1EtAdslPwd.getText().toString();
        int[] editTextId={R.string.internet_type_adsl_account_android,R.string.internet_type_adsl_pwd};
        String[] value={user,pwd};
        if(!DetectedDataValidation.VerifyEmptyField(getApplicationContext(),editTextId,value)){
            return false;
        }

        if(!DetectedDataValidation.verifyPppoe(getApplicationContext(),user,pwd)){
            return false;
        }

        return true;
    }

    /**
     * Only IP, mask, gateway and primary DNS must be non-empty, so secondary DNS is optional. It
     * is still passed to verifyWanIP together with the others.
     */
    private boolean checkStatic() {
        String ip=wan1EtStaticIp.getText().toString();
        String mask=wan1EditStaticMask.getText().toString();
        String gateway=wan1EditStaticGateway.getText().toString();
        String dns1=wan1EditStaticDns1.getText().toString();
        String dns2=wan1EditStaticDns2.getText().toString();
        int[] editTextId={R.string.internet_ip_address_android,R.string.internet_mask
                ,R.string.internet_gateway,R.string.internet_dns1};
        String[] value={ip,mask,gateway,dns1};
        if(!DetectedDataValidation.VerifyEmptyField(getApplicationContext(), editTextId,value)){
            return false;
        }

        if(!DetectedDataValidation.verifyWanIP(getApplicationContext(),ip,mask,gateway,dns1,dns2))
            return false;
        return true;
    }

    //根据输入数据构造WAN配置并保存
    private void saveInternetSettings(){

        // detail1 and detail2 stay null when their form fails validation. A failed check only
        // breaks out of the switch, and the null checks after it stop the save.
        UcMWan.proto_adsl_info adslInfo;
        UcMWan.proto_net_addr_info netAddrInfo;
        UcMWan.proto_wan_basic_detail detail1 = null,detail2 = null;
        String user,pwd;
        String ip,mask,gateway,dns1,dns2;
        // When the Russia form is visible it replaces the WAN1/WAN2 forms completely, and
        // russiaDataHandler does its own validation and saving.
        if (russiaLayout.getVisibility() == View.VISIBLE) {
            // 解析俄罗斯专有版接口
            russiaDataHandler();
        } else {
            switch (wan1RadioGroup.getCheckedRadioButtonId()){
                case R.id.internet_settings_wan1_btn_adsl:
                    user=wan1EtAdslUser.getText().toString();
                    pwd=wan1EtAdslPwd.getText().toString();

                    int[] editTextId={R.string.internet_type_adsl_account_android,R.string.internet_type_adsl_pwd};
                    String[] value={user,pwd};
                    if(!DetectedDataValidation.VerifyEmptyField(getApplicationContext(),editTextId,value)){
                        break;
                    }

                    if(!DetectedDataValidation.verifyPppoe(getApplicationContext(),user,pwd)){
                        break;
                    }

                    // The account and password are sent exactly as typed; validation above has
                    // already run on the same strings.
                    adslInfo = UcMWan.proto_adsl_info.newBuilder()
                            .setName(user)
                            .setPwd(pwd)
                            .build();
                    // The interface number is read from the loaded WAN list, so this path needs
                    // handleWanInfo to have stored protocal0601Parser first.
                    detail1 = UcMWan.proto_wan_basic_detail.newBuilder()
                            .setInterface(protocal0601Parser.mWanBasicInfos[0].wan_Interface)
                            .setAdslInfo(adslInfo)
                            .setType(UcMWan.NETWORKTYPE.ADSL)
                            .build();
                    break;
                case R.id.internet_settings_wan1_btn_static:
                    ip=wan1EtStaticIp.getText().toString();
                    mask=wan1EditStaticMask.getText().toString();
                    gateway=wan1EditStaticGateway.getText().toString();
                    dns1=wan1EditStaticDns1.getText().toString();
                    dns2=wan1EditStaticDns2.getText().toString();
                    int[] editTextId2={R.string.internet_ip_address_android,R.string.internet_mask
                            ,R.string.internet_gateway,R.string.internet_dns1};
                    String[] value2={ip,mask,gateway,dns1};
                    if(!DetectedDataValidation.VerifyEmptyField(getApplicationContext(), editTextId2,value2)){
                        break;
                    }

                    if(!DetectedDataValidation.verifyWanIP(getApplicationContext(),ip,mask,gateway,dns1,dns2))
                        break;
                    netAddrInfo = UcMWan.proto_net_addr_info.newBuilder()
                            .setIpAddr(ip)
                            .setNetmask(mask)
                            .setGateway(gateway)
                            .setPrimaryDns(dns1)
                            .setBackupDns(dns2)
                            .build();
                    detail1 = UcMWan.proto_wan_basic_detail.newBuilder()
                            .setInterface(protocal0601Parser.mWanBasicInfos[0].wan_Interface)
                            .setType(UcMWan.NETWORKTYPE.STATIC)
                            .setNetaddrInfo(netAddrInfo)
                            .build();
                    break;
                case R.id.internet_settings_wan1_btn_dhcp:
                    // The dynamic type sends interface 1 and carries no account or address data.
                    detail1 = UcMWan.proto_wan_basic_detail.newBuilder()
                            .setInterface(1)
                            .setType(UcMWan.NETWORKTYPE.DYNAMIC)
                            .build();
                    break;
                default:
                    // Reached when no WAN1 radio is checked. detail1 stays null, so the single-WAN
                    // path below returns without saving.
                    CustomToast.ShowCustomToast(R.string.internetsetting_unsupport_tip);
                    break;
            }

            // Single-WAN routers may attach the ISP config and may need the reboot confirmation.
            // Both happen only on this path.
            if(protocal0601Parser.mWanBasicInfos.length==1){
                if(detail1==null)
                    return;
                // The ISP config is attached only when the loaded reply showed support for it. The
                // WAN1 form never sets it otherwise.
                if(isSportMalaysiaCfg){
                    detail1 = detail1.toBuilder().setCfg(malaysiaCfg).build();
                }
                UcMWan.proto_wan_basic_detail[] proto_wan_basic_details = new UcMWan.proto_wan_basic_detail[1];
                proto_wan_basic_details[0] = detail1;
                LogUtil.e("detail1", String.valueOf(detail1.getType()));
                // When a reboot is needed, the save waits for the user to confirm in
                // showBreakWiFiDialog and is then sent with the reboot flag true. Otherwise it is
                // sent at once with the flag false.
                if (isShowRebootDialog()) {
                    showBreakWiFiDialog(proto_wan_basic_details);
                } else {
                    saveInternetSetting(proto_wan_basic_details, false);
                }
                return;
            }else{
                // Two-WAN routers need valid details for both ports; if either form fails, nothing
                // is sent. This path does not attach the ISP config or ask about a reboot.
                switch (wan2RadioGroup.getCheckedRadioButtonId()){
                    case R.id.internet_settings_wan2_btn_adsl:
                        user=wan2EtAdslUser.getText().toString();
                        pwd=wan2EtAdslPwd.getText().toString();
                        int[] editTextId={R.string.internet_type_adsl_account_android,R.string.internet_type_adsl_pwd};
                        String[] value={user,pwd};
                        if(!DetectedDataValidation.VerifyEmptyField(getApplicationContext(),editTextId,value)){
                            break;
                        }

                        if(!DetectedDataValidation.verifyPppoe(getApplicationContext(),user,pwd)){
                            break;
                        }

                        adslInfo = UcMWan.proto_adsl_info.newBuilder()
                                .setName(user)
                                .setPwd(pwd)
                                .build();
                        detail2 = UcMWan.proto_wan_basic_detail.newBuilder()
                                .setInterface(protocal0601Parser.mWanBasicInfos[1].wan_Interface)
                                .setAdslInfo(adslInfo)
                                .setType(UcMWan.NETWORKTYPE.ADSL)
                                .build();
                        break;
                    case R.id.internet_settings_wan2_btn_dhcp:
                        detail2 = UcMWan.proto_wan_basic_detail.newBuilder()
                                .setInterface(protocal0601Parser.mWanBasicInfos[1].wan_Interface)
                                .setType(UcMWan.NETWORKTYPE.DYNAMIC)
                                .build();
                        break;
                    case R.id.internet_settings_wan2_btn_static:
                        ip=wan2EtStaticIp.getText().toString();
                        mask=wan2EditStaticMask.getText().toString();
                        gateway=wan2EditStaticGateway.getText().toString();
                        dns1=wan2EditStaticDns1.getText().toString();
                        dns2=wan2EditStaticDns2.getText().toString();
                        int[] editTextId2={R.string.internet_ip_address_android,R.string.internet_mask
                                ,R.string.internet_gateway,R.string.internet_dns1};
                        String[] value2={ip,mask,gateway,dns1};
                        if(!DetectedDataValidation.VerifyEmptyField(getApplicationContext(), editTextId2,value2)){
                            break;
                        }

                        if(!DetectedDataValidation.verifyWanIP(getApplicationContext(),ip,mask,gateway,dns1,dns2)){
                            break;
                        }

                        netAddrInfo = UcMWan.proto_net_addr_info.newBuilder()
                                .setIpAddr(ip)
                                .setNetmask(mask)
                                .setGateway(gateway)
                                .setPrimaryDns(dns1)
                                .setBackupDns(dns2)
                                .build();
                        detail2 = UcMWan.proto_wan_basic_detail.newBuilder()
                                .setInterface(protocal0601Parser.mWanBasicInfos[1].wan_Interface)
                                .setType(UcMWan.NETWORKTYPE.STATIC)
                                .setNetaddrInfo(netAddrInfo)
                                .build();
                        break;
                    default:
                        break;
                }

                if(detail1==null||detail2==null)
                    return;

                // Order matters: index 0 is WAN1 and index 1 is WAN2, matching the order of the
                // loaded mWanBasicInfos.
                UcMWan.proto_wan_basic_detail[] proto_wan_basic_details = new UcMWan.proto_wan_basic_detail[2];
                proto_wan_basic_details[0] = detail1;
                proto_wan_basic_details[1] = detail2;
                LogUtil.e("detail1", detail1.getType() + "2");
                LogUtil.e("detail2", String.valueOf(detail2.getType()));
                saveInternetSetting(proto_wan_basic_details, false);
            }
        }
    }

    /**
     * 俄罗斯专有版数据处理
     */
    private void russiaDataHandler() {
        // Builds the WAN1 detail from the Russia form. Account and password are always required;
        // the IP part is then either automatic or manual, and the detail type follows the checked
        // PPPoE, PPTP or L2TP button.
        String user;
        String pwd;
        String ip;
        String mask;
        String gateway;
        String dns1;
        String dns2;
        String serverIp;
        user = etRussiaAccount.getText().toString();
        pwd = etRussiaPwd.getText().toString();
        serverIp = etRussiaServiceAddr.getText().toString();
        int[] pppoeLable = {
                R.string.internet_type_adsl_account_android
                , R.string.internet_type_adsl_pwd
        };
        String[] value = {user ,pwd };
        if (!DetectedDataValidation.VerifyEmptyField(getApplicationContext(), pppoeLable, value)) {
            return;
        }

        if (!DetectedDataValidation.verifyPppoe(getApplicationContext(), user, pwd)) {
            return;
        }

        // In automatic mode only the automic flag is sent; no address fields are set.
        UcMWan.RouterIpnetCfg routerIpnetCfg = null;
        if (isAutoIp) {
            routerIpnetCfg = UcMWan.RouterIpnetCfg.newBuilder()
                    .setAutomic(isAutoIp)
                    .build();
        } else {
            ip = editRussiaIp.getText().toString();
            mask = editRussiaMask.getText().toString();
            gateway = editRussiaGateway.getText().toString();
            dns1 = editRussiaPreferred.getText().toString();
            dns2 = editRussiaAlternate.getText().toString();
            // All four fields, including preferred DNS, are required when the mode is PPTP or L2TP
            // and the server address fails VerifyIP. Otherwise only IP, mask and gateway are
            // required. Example: PPTP with server srv.local is not an IP, so the four-field check
            // applies.
            if (russiaRadioGroup.getCheckedRadioButtonId() != R.id.russia_pppoe_layout && !DetectedDataValidation.VerifyIP(serverIp)) {
                int[] l2tpDynamicKey = {
                        R.string.internet_ip_address_android
                        , R.string.internet_mask
                        , R.string.internet_gateway
                        , R.string.internet_dns1
                };

                String[] dns = {ip, mask, gateway, dns1};
                if (!DetectedDataValidation.VerifyEmptyField(
                        mContext
                        , l2tpDynamicKey
                        , dns)) {
                    return;
                }
                if (!DetectedDataValidation.msVerifyWanIP(mContext, ip, mask, gateway, dns1,dns2)) {
                    return;
                }
                routerIpnetCfg = UcMWan.RouterIpnetCfg.newBuilder()
                        .setAutomic(isAutoIp)
                        .setIpaddr(ip)
                        .setMask(mask)
                        .setGateway(gateway)
                        .setDns1(dns1)
                        .setDns2(dns2)
                        .build();
            } else {
                // Reached for PPPoE, or for PPTP/L2TP with a server address that passes VerifyIP.
                // DNS values are still passed to msVerifyWanIP and copied into the config.
                int[] l2tpStaticKey = {
                        R.string.internet_ip_address_android
                        , R.string.internet_mask
                        , R.string.internet_gateway
                };

                String[] staticValue = {ip, mask, gateway};
                if (!DetectedDataValidation.VerifyEmptyField(
                        mContext
                        , l2tpStaticKey
                        , staticValue)) {
                    return;
                }
                if (!DetectedDataValidation.msVerifyWanIP(mContext, ip, mask, gateway, dns1,dns2)) {
                    return;
                }
                routerIpnetCfg = UcMWan.RouterIpnetCfg.newBuilder()
                        .setAutomic(isAutoIp)
                        .setIpaddr(ip)
                        .setMask(mask)
                        .setGateway(gateway)
                        .setDns1(dns1)
                        .setDns2(dns2)
                        .build();
            }
        }

        // Stays null when no Russia mode button is checked, so the save below returns without
        // sending anything.
        UcMWan.proto_wan_basic_detail detail1 = null;
        switch (russiaRadioGroup.getCheckedRadioButtonId()) {
            case R.id.russia_pppoe_layout:
                // The PPPoE detail carries the account and the IP config built above; the ISP
                // config is attached here whether or not isSportMalaysiaCfg is set.
                UcMWan.RouterRussiaAdslCfg russiaAdslCfg = UcMWan.RouterRussiaAdslCfg.newBuilder()
                        .setUname(user)
                        .setPasswd(pwd)
                        .setAutoIp(isAutoIp)
                        .setNetcfg(routerIpnetCfg)
                        .build();
                detail1 = UcMWan.proto_wan_basic_detail.newBuilder()
                        .setInterface(protocal0601Parser.mWanBasicInfos[0].wan_Interface)
                        .setCfg(malaysiaCfg)
                        .setRussiaAdsl(russiaAdslCfg)
                        .setType(UcMWan.NETWORKTYPE.RUSSIA_ADSL)
                        .build();
                break;
            // PPTP and L2TP share one path. The server address must be a valid IP outside the LAN
            // segment or a dotted host name, and the detail type then follows the checked button.
            case R.id.russia_pptp_layout:
            case R.id.russia_l2tp_layout:
                // 校验服务器地址格式，以及服务器ip与lan口网段是否冲突
                if (serverIp.matches(IP_REGEX)) {
                    if (!DetectedDataValidation.VerifyIP(serverIp)) {
                        CustomToast.ShowCustomToast(R.string.error_internet_invalid_ip_tip);
                        return;
                    }
                    for (OlHostDev entity : allHost) {
                        int lastIp = entity.ip.lastIndexOf(".");
                        String lanNet = entity.ip.substring(0, lastIp);
                        int lastServerIp = serverIp.lastIndexOf(".");
                        LogUtil.d(TAG, "lan ip:" + lanNet);
                        if (TextUtils.equals(lanNet, serverIp.substring(0, lastServerIp))) {
                            LogUtil.d(TAG, "lan ip 冲突");
                            CustomToast.ShowCustomToast(R.string.error_internet_server_lan_same_segment_tip_android);
                            return;
                        }
                    }
                } else if (!serverIp.matches(DOMAIN_REGEX)){
                    // Input with letters must match DOMAIN_REGEX. For example, vpn_1 has no dot
                    // and is refused with this toast.
                    CustomToast.ShowCustomToast(R.string.error_domain_name_invalid_tip);
                    return;
                }
                // The same account and password fields serve as the tunnel login, next to the
                // server address and the IP config.
                UcMWan.RouterRussiaNetTpInfo netTpInfo = UcMWan.RouterRussiaNetTpInfo.newBuilder()
                        .setAnyTpName(user)
                        .setAutoIp(isAutoIp)
                        .setNetcfg(routerIpnetCfg)
                        .setSvrIpAddr(serverIp)
                        .setAnyTpPwd(pwd)
                        .build();
                detail1 = UcMWan.proto_wan_basic_detail.newBuilder()
                        .setInterface(protocal0601Parser.mWanBasicInfos[0].wan_Interface)
                        .setRussiaNetTp(netTpInfo)
                        .setCfg(malaysiaCfg)
                        .setType(russiaRadioGroup.getCheckedRadioButtonId() == R.id.russia_pptp_layout ?
                                UcMWan.NETWORKTYPE.RUSSIA_PPTP
                                :UcMWan.NETWORKTYPE.RUSSIA_L2TP)
                        .build();
                break;
            default:
                break;
        }
        // The detail is sent only when the router reports exactly one WAN, using the same
        // ISP-config and reboot handling as the plain form.
        if(protocal0601Parser.mWanBasicInfos.length==1) {
            if (detail1 == null) {
                return;
            }

            if (isSportMalaysiaCfg) {
                detail1 = detail1.toBuilder().setCfg(malaysiaCfg).build();
            }
            UcMWan.proto_wan_basic_detail[] proto_wan_basic_details = new UcMWan.proto_wan_basic_detail[1];
            proto_wan_basic_details[0] = detail1;
            LogUtil.e("detail", String.valueOf(detail1.getType()));
            if (isShowRebootDialog()) {
                showBreakWiFiDialog(proto_wan_basic_details);
            } else {
                saveInternetSetting(proto_wan_basic_details, false);
            }
        }
    }

    /**
     * 判断是否需要弹出刷新路由器弹窗
     */
    boolean isShowRebootDialog() {
        // isIntelAx3000 needs a non-empty model and hardware version, each matched
        // case-insensitively. It decides whether switching between normal and Russia modes needs a
        // reboot.
        boolean isIntelAx3000 = !TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().model)
                &&  !TextUtils.isEmpty(NetWorkUtils.getInstence().getBaseInfo().hard_ver)
                && NetWorkUtils.getInstence().getBaseInfo().model.equalsIgnoreCase("ax3000")
                && NetWorkUtils.getInstence().getBaseInfo().hard_ver.equalsIgnoreCase("intel");
        // Without ISP config support no reboot is ever asked for. Old configs with an empty mode
        // list use numeric modes; newer ones look up mode names in the mode list.
        if(isSportMalaysiaCfg) {
            //老品牌没ISP key
            if(malaysiaCfg.getModeArrList().size()==0) {
                // If the numeric mode is unchanged, only manual mode (3) with a changed WAN or LAN
                // VLAN needs a reboot, and only when both configs have that VLAN set. A mode
                // change reboots, except between 0 and 5 on other hardware: 0→5 there returns
                // false, while 0→3 returns true.
                if(ispType==lastIspType) {
                    // 3: 手动模式
                    if (ispType == 3){
                        //vlan是否有改变
                        if(malaysiaCfg.hasWanvlan()&&
                                lastMalaysiaCfg.hasWanvlan()&&
                                malaysiaCfg.getWanvlan()!=lastMalaysiaCfg.getWanvlan()){
                            return true;
                        }
                        if(malaysiaCfg.hasLanvlan()&&
                                lastMalaysiaCfg.hasLanvlan()&&
                                malaysiaCfg.getLanvlan()!=lastMalaysiaCfg.getLanvlan()){
                            return true;
                        }
                    }
                    return false;
                }else {
                    // 非 Intel AX3000 在常规模式(0)和俄罗斯模式(5)互切时不需要重启，其余情况重启
                    if(ispType == 0
                            &&lastIspType == 5){
                        if (!isIntelAx3000) {
                            return false;
                        }
                    }
                    if(ispType == 5
                            &&lastIspType == 0){
                        if (!isIntelAx3000) {
                            return false;
                        }
                    }
                    return true;
                }
            }else {
                // The current mode number is compared with the loaded one, and names come from
                // mode_arr indexed by mode number. An unchanged mode reboots for a manual VLAN
                // change, or, for three ISP-specific mode names, when the secondary mode differs
                // from lastIspSec.
                if(malaysiaCfg.getMode()==lastIspType) {
                    if (malaysiaCfg.getModeArr(malaysiaCfg.getMode()).getMode().equalsIgnoreCase("manual")){
                        //vlan是否有改变
                        if(malaysiaCfg.hasWanvlan()&&
                                lastMalaysiaCfg.hasWanvlan()&&
                                malaysiaCfg.getWanvlan()!=lastMalaysiaCfg.getWanvlan()){
                            return true;
                        }
                        if(malaysiaCfg.hasLanvlan()&&
                                lastMalaysiaCfg.hasLanvlan()&&
                                malaysiaCfg.getLanvlan()!=lastMalaysiaCfg.getLanvlan()){
                            return true;
                        }
                    }
                    if (malaysiaCfg.getModeArr(malaysiaCfg.getMode()).getMode().equalsIgnoreCase("celcom")
                            || malaysiaCfg.getModeArr(malaysiaCfg.getMode()).getMode().equalsIgnoreCase("digi")
                            || malaysiaCfg.getModeArr(malaysiaCfg.getMode()).getMode().equalsIgnoreCase("maxis")
                            ){
                        // Example: loaded secondary mode 1 and current secondary mode 2 gives
                        // true. A config without a secondary mode gives false.
                        return malaysiaCfg.hasSecMode() && malaysiaCfg.getSecMode() != lastIspSec;
                    }
                    return false;
                }else{

                    // A change between normal and russia skips the reboot unless the router is the
                    // isIntelAx3000 hardware; any other mode change needs one.
                    if(malaysiaCfg.getModeArr(malaysiaCfg.getMode()).getMode().equalsIgnoreCase("normal")
                            && malaysiaCfg.getModeArr(lastIspType).getMode().equalsIgnoreCase("russia")) {
                        if (!isIntelAx3000) {
                            return false;
                        }
                    }

                    if(malaysiaCfg.getModeArr(lastIspType).getMode().equalsIgnoreCase("normal")
                            && malaysiaCfg.getModeArr(malaysiaCfg.getMode()).getMode().equalsIgnoreCase("russia")) {
                        if (!isIntelAx3000) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void saveInternetSetting(UcMWan.proto_wan_basic_detail[] proto_wan_details, boolean isShowRebootDialog) {
        // subscribe() with no callbacks just starts the request. Nothing here reacts to its
        // outcome.
        presenter.saveInternetSettings(proto_wan_details, isShowRebootDialog).subscribe();

    }

    @Override
    public void handleWanInfo(Protocal0601Parser mProtocal0601Parser) {
        hideLoadingDialog();
        // Drops the result when the bound views are null; both this check and the status-view
        // check below return before the form is touched.
        if (saveBtn == null) {
            return;
        }
        saveBtn.setEnabled(true);
        // Stored for later saves, which read interface numbers and the WAN count from it.
        protocal0601Parser = mProtocal0601Parser;
        Protocal0601Parser.WanBasicInfo wan1Info=mProtocal0601Parser.mWanBasicInfos[0];
        if(wan1TvNetworkStatus==null){
            return;
        }
        // wan_sta is used directly as an array index, so the router's value must lie within the
        // status labels array.
        wan1TvNetworkStatus.setText(internetStatus[wan1Info.wan_sta]);
        wan1LayoutNetworkStatus.setVisibility(View.VISIBLE);
        lineWan1Network.setVisibility(View.VISIBLE);
        // ISP customization counts as supported when the first WAN entry carries a cfg. Its mode
        // seeds both the current and the loaded ispType values.
        isSportMalaysiaCfg = mProtocal0601Parser.wan_basic_info.getWanList().get(0).hasCfg();
        if (isSportMalaysiaCfg) {
            malaysiaLayout.setVisibility(View.VISIBLE);
            malaysiaCfg = mProtocal0601Parser.wan_basic_info.getWanList().get(0).getCfg();
            ispType = malaysiaCfg.getMode();
            lastIspType = ispType;
            // lastIspSec is recorded only for mode-list configs and stays -1 for old numeric ones,
            // matching how isShowRebootDialog reads it.
            if(malaysiaCfg.getModeArrList().size()!=0){
                lastIspSec = malaysiaCfg.hasSecMode() ? malaysiaCfg.getSecMode() : -1;
            }
            // The loaded config is kept as the VLAN baseline, while malaysiaCfg may later be
            // replaced by chooser results.
            lastMalaysiaCfg=malaysiaCfg;
            if (malaysiaCfg.hasRussiaEnable()) {
                isSportRussia = malaysiaCfg.getRussiaEnable() == 1;
            }
            if (malaysiaCfg.hasModeEnable()) {
                isSportAustralia = malaysiaCfg.getModeEnable() == 1;
            }
            refreshMalaysiaIspType();
        } else {
            malaysiaLayout.setVisibility(View.GONE);
        }

        // Each supported type checks its radio, fills its fields, clears the other type's fields
        // and records the loaded values in paramsMap when that map exists. getWanType is set
        // before check() so the listener sees the loaded type.
        switch (wan1Info.type){
            case DYNAMIC:
                getWanType = 0;
                russiaTip.setVisibility(View.GONE);
                wan1CheckId = R.id.internet_settings_wan1_btn_dhcp;
                // RadioGroup.check() with the id already checked does not call onCheckedChanged,
                // so the status row is shown here directly for that case.
                if(R.id.internet_settings_wan1_btn_dhcp== wan1RadioGroup.getCheckedRadioButtonId()) {
                    wan1LayoutNetworkStatus.setVisibility(View.VISIBLE);
                    lineWan1Network.setVisibility(View.VISIBLE);
                }
                wan1RadioGroup.check(wan1CheckId);
                break;
            case ADSL:
                getWanType = 1;
                russiaTip.setVisibility(View.GONE);
                wan1CheckId = R.id.internet_settings_wan1_btn_adsl;
                wan1EtAdslUser.setText(wan1Info.adsl_info_name);
                wan1EtAdslPwd.setText(wan1Info.adsl_info_pwd);
                // These entries become the baseline for the text watcher; the static entries are
                // empty because the static fields are cleared below.
                if (null != paramsMap) {
                    paramsMap.put(MAP_KEY_PPPOE_NAME, wan1Info.adsl_info_name);
                    paramsMap.put(MAP_KEY_PPPOE_PWD, wan1Info.adsl_info_pwd);
                    paramsMap.put(MAP_KEY_STATIC_IP, "");
                    paramsMap.put(MAP_KEY_STATIC_MASK, "");
                    paramsMap.put(MAP_KEY_STATIC_GATEWAY, "");
                    paramsMap.put(MAP_KEY_STATIC_DNS1, "");
                    paramsMap.put(MAP_KEY_STATIC_DNS2, "");
                }
                wan1EtStaticIp.setText("");
                wan1EditStaticMask.setText("");
                wan1EditStaticGateway.setText("");
                wan1EditStaticDns1.setText("");
                wan1EditStaticDns2.setText("");
                if(wan1CheckId== wan1RadioGroup.getCheckedRadioButtonId()) {
                    wan1LayoutNetworkStatus.setVisibility(View.VISIBLE);
                    lineWan1Network.setVisibility(View.VISIBLE);
                }
                wan1RadioGroup.check(wan1CheckId);
                break;
            case STATIC:
                getWanType = 2;
                russiaTip.setVisibility(View.GONE);
                wan1CheckId = R.id.internet_settings_wan1_btn_static;
                wan1EtStaticIp.setText(wan1Info.mNetAddrInfo.net_addr_info_ip);
                wan1EditStaticMask.setText(wan1Info.mNetAddrInfo.net_addr_info_mask);
                wan1EditStaticGateway.setText(wan1Info.mNetAddrInfo.net_addr_info_getway);
                wan1EditStaticDns1.setText(wan1Info.mNetAddrInfo.net_addr_info_primary_dns);
                wan1EditStaticDns2.setText(wan1Info.mNetAddrInfo.net_addr_info_backup_dns);

                wan1EtAdslUser.setText("");
                wan1EtAdslPwd.setText("");

                if (null != paramsMap) {
                    paramsMap.put(MAP_KEY_PPPOE_NAME, "");
                    paramsMap.put(MAP_KEY_PPPOE_PWD, "");
                    paramsMap.put(MAP_KEY_STATIC_IP, wan1Info.mNetAddrInfo.net_addr_info_ip);
                    paramsMap.put(MAP_KEY_STATIC_MASK, wan1Info.mNetAddrInfo.net_addr_info_mask);
                    paramsMap.put(MAP_KEY_STATIC_GATEWAY, wan1Info.mNetAddrInfo.net_addr_info_getway);
                    paramsMap.put(MAP_KEY_STATIC_DNS1, wan1Info.mNetAddrInfo.net_addr_info_primary_dns);
                    paramsMap.put(MAP_KEY_STATIC_DNS2, wan1Info.mNetAddrInfo.net_addr_info_backup_dns);
                }
                if(wan1CheckId== wan1RadioGroup.getCheckedRadioButtonId()) {
                    wan1LayoutNetworkStatus.setVisibility(View.VISIBLE);
                    lineWan1Network.setVisibility(View.VISIBLE);
                }
                wan1RadioGroup.check(wan1CheckId);
                break;
            // L2TP, PPTP and double PPPoE are shown as not supported here: the status row is
            // hidden, a tip explains it, and no radio is checked.
            case L2TP:
                wan1LayoutNetworkStatus.setVisibility(View.GONE);
                lineWan1Network.setVisibility(View.GONE);
                russiaTip.setText(R.string.internet_setting_unsupport_I2tp_android);
                russiaTip.setVisibility(View.VISIBLE);
                break;
            case PPTP:
                wan1LayoutNetworkStatus.setVisibility(View.GONE);
                lineWan1Network.setVisibility(View.GONE);
                russiaTip.setText(R.string.router_toolbox_internet_russia_pptp_unsupport_tip_android);
                russiaTip.setVisibility(View.VISIBLE);
                break;
            case DOUBLE_ADSL:
                wan1LayoutNetworkStatus.setVisibility(View.GONE);
                lineWan1Network.setVisibility(View.GONE);
                russiaTip.setText(R.string.internet_setting_unsupport_pppoe_double_android);
                russiaTip.setVisibility(View.VISIBLE);
                break;
            // Russia-type types fill the separate form and select the matching mode button. Manual
            // IP fields are filled only when auto IP is off.
            case RUSSIA_ADSL:
                russiaRadioGroup.check(R.id.russia_pppoe_layout);
                russiaPPPoeServerLayout.setVisibility(View.VISIBLE);
                russiaServiceLayout.setVisibility(View.GONE);
                UcMWan.RouterRussiaAdslCfg russiaAdslCfg = mProtocal0601Parser.wan_basic_info.getWanList().get(0).getRussiaAdsl();
                etRussiaAccount.setText(russiaAdslCfg.getUname());
                etRussiaPwd.setText(russiaAdslCfg.getPasswd());
                etRussiaServerName.setText(russiaAdslCfg.getSrvName());
                etRussiaServiceName.setText(russiaAdslCfg.getService());
                etRussiaMtu.setText(russiaAdslCfg.getMtu() + "");
                // btnAutoIp.setChecked calls onCheckedChanged when the state changes, which also
                // updates the manual IP layout and the save button.
                isAutoIp = russiaAdslCfg.getAutoIp();
                btnAutoIp.setChecked(isAutoIp);
                if (!isAutoIp) {
                    UcMWan.RouterIpnetCfg ipnetCfg = russiaAdslCfg.getNetcfg();
                    editRussiaIp.setText(ipnetCfg.getIpaddr());
                    editRussiaMask.setText(ipnetCfg.getMask());
                    editRussiaGateway.setText(ipnetCfg.getGateway());
                    editRussiaPreferred.setText(ipnetCfg.getDns1());
                    editRussiaAlternate.setText(ipnetCfg.getDns2());
                }
                break;
            case RUSSIA_PPTP:
            case RUSSIA_L2TP:
                // PPTP and L2TP share one form; only the checked button and the server-address
                // label differ.
                russiaRadioGroup.check(wan1Info.type == UcMWan.NETWORKTYPE.RUSSIA_PPTP ?
                        R.id.russia_pptp_layout : R.id.russia_l2tp_layout);
                tvRussiaServiceAddr.setText(getString(wan1Info.type == UcMWan.NETWORKTYPE.RUSSIA_PPTP ?
                        R.string.internet_pptp_server_addr :
                        R.string.internet_l2tp_server_addr));
                russiaPPPoeServerLayout.setVisibility(View.GONE);
                russiaServiceLayout.setVisibility(View.VISIBLE);
                UcMWan.RouterRussiaNetTpInfo russiaNetTpInfo = mProtocal0601Parser.wan_basic_info.getWanList().get(0).getRussiaNetTp();
                etRussiaServiceAddr.setText(russiaNetTpInfo.getSvrIpAddr());
                etRussiaAccount.setText(russiaNetTpInfo.getAnyTpName());
                etRussiaPwd.setText(russiaNetTpInfo.getAnyTpPwd());
                etRussiaMtu.setText(russiaNetTpInfo.getMtu() + "");
                isAutoIp = russiaNetTpInfo.getAutoIp();
                btnAutoIp.setChecked(isAutoIp);
                if (!isAutoIp) {
                    UcMWan.RouterIpnetCfg ipnetCfg = russiaNetTpInfo.getNetcfg();
                    editRussiaIp.setText(ipnetCfg.getIpaddr());
                    editRussiaMask.setText(ipnetCfg.getMask());
                    editRussiaGateway.setText(ipnetCfg.getGateway());
                    editRussiaPreferred.setText(ipnetCfg.getDns1());
                    editRussiaAlternate.setText(ipnetCfg.getDns2());
                }
                break;
            default:
            break;
        }

        // WAN2 and the WAN1 title are hidden first and shown again only on non-LTE routers that
        // report exactly two WANs.
        wan2Layout.setVisibility(View.GONE);
        wan1tileLayout.setVisibility(View.GONE);
        if (NetWorkUtils.getInstence().isLteDev())
            return;
        if(mProtocal0601Parser.mWanBasicInfos.length==2) {
            wan1tileLayout.setVisibility(View.VISIBLE);
            wan2Layout.setVisibility(View.VISIBLE);
            Protocal0601Parser.WanBasicInfo wan2Info = mProtocal0601Parser.mWanBasicInfos[1];
            wan2TvNetworkStatus.setText(internetStatus[wan2Info.wan_sta]);

            LogUtil.e("wan2Info", "" + wan2Info.type);
            // WAN2 types other than dynamic, PPPoE and static leave wan2CheckId at its previous
            // value.
            switch (wan2Info.type) {
                case DYNAMIC:
                    wan2CheckId = R.id.internet_settings_wan2_btn_dhcp;
                    break;
                case ADSL:
                    wan2CheckId = R.id.internet_settings_wan2_btn_adsl;
                    wan2EtAdslUser.setText(wan2Info.adsl_info_name);
                    wan2EtAdslPwd.setText(wan2Info.adsl_info_pwd);
                    wan2EtStaticIp.setText("");
                    wan2EditStaticMask.setText("");
                    wan2EditStaticGateway.setText("");
                    wan2EditStaticDns1.setText("");
                    wan2EditStaticDns2.setText("");
                    break;
                case STATIC:
                    wan2CheckId = R.id.internet_settings_wan2_btn_static;
                    wan2EtStaticIp.setText(wan2Info.mNetAddrInfo.net_addr_info_ip);
                    wan2EditStaticMask.setText(wan2Info.mNetAddrInfo.net_addr_info_mask);
                    wan2EditStaticGateway.setText(wan2Info.mNetAddrInfo.net_addr_info_getway);
                    wan2EditStaticDns1.setText(wan2Info.mNetAddrInfo.net_addr_info_primary_dns);
                    wan2EditStaticDns2.setText(wan2Info.mNetAddrInfo.net_addr_info_backup_dns);
                    wan2EtAdslUser.setText("");
                    wan2EtAdslPwd.setText("");
                    break;
                default:
                    break;
            }
            // Same reason as for WAN1: check() on an already-checked button does not call the
            // listener, so the status row is shown here.
            if (wan2CheckId== wan2RadioGroup.getCheckedRadioButtonId()) {
                wan2LayoutNetworkStatus.setVisibility(View.VISIBLE);
            }
            wan2RadioGroup.check(wan2CheckId);
        }
    }

    @Override
    public void ErrorHandle(int respcode) {
        if (isFinishing()) {
            return;
        }
        hideLoadingDialog();
        // After any error, WAN1 falls back to the dynamic radio so the form stays in a usable
        // state.
        wan1RadioGroup.check(R.id.internet_settings_wan1_btn_dhcp);
        ErrorHandle.checkOtherLogin(this,respcode);
        // For response codes 4097 and 4098, a loading dialog that is still showing is also
        // dismissed, unless the activity is finishing.
        if (4098 == respcode
                ||4097 == respcode) {

            //判断对话框
            if (mLoadingDialog!= null && mLoadingDialog.isShowing()) {
                if (!isFinishing()) {
                    mLoadingDialog.dismiss();
                }
            }

        }
    }

    @Override
    public void handleLanIp(BaseResult data) {
        if (data instanceof Protocal1000Parser) {
            allHost = ((Protocal1000Parser) data).olHostDevArray;
        } else {
            // Any reply that is not a Protocal1000Parser is cast to Protocal1001Parser, so only
            // these two reply types may arrive here.
            Protocal1001Parser parser = (Protocal1001Parser) data;
            allHost = parser.allBaseInfoHosts;
        }
    }

    @Override
    public void handleIpInfo(Protocal0605Parser protocal0605Parser) {
        this.protocal0605Parser = protocal0605Parser;
    }


    /**
     * 处理wan1、wan2和俄罗斯接入方式的选项切换事件
     *
     * @param radioGroup 事件属于哪个radioGroup
     * @param id         切换到的radioButton
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // wanId uses the same 0/1/2 codes as getWanType. It stays -1 for WAN2 and Russia buttons.
        int wanId = -1;
        switch (id) {
            case R.id.internet_settings_wan1_btn_dhcp:
                wan1LayoutAdsl.setVisibility(View.GONE);
                wan1LayoutStaticIp.setVisibility(View.GONE);
                wanId = 0;
                russiaTip.setVisibility(View.GONE);
                break;
            case R.id.internet_settings_wan1_btn_static:
                wan1LayoutStaticIp.setVisibility(View.VISIBLE);
                wan1LayoutAdsl.setVisibility(View.GONE);
                wanId = 2;
                russiaTip.setVisibility(View.GONE);
                break;
            case R.id.internet_settings_wan1_btn_adsl:
                wan1LayoutAdsl.setVisibility(View.VISIBLE);
                wan1LayoutStaticIp.setVisibility(View.GONE);
                wanId = 1;
                russiaTip.setVisibility(View.GONE);
                break;
            case R.id.internet_settings_wan2_btn_dhcp:
                wan2LayoutAdsl.setVisibility(View.GONE);
                wan2LayoutStaticIp.setVisibility(View.GONE);
                break;
            case R.id.internet_settings_wan2_btn_static:
                wan2LayoutStaticIp.setVisibility(View.VISIBLE);
                wan2LayoutAdsl.setVisibility(View.GONE);
                break;
            case R.id.internet_settings_wan2_btn_adsl:
                wan2LayoutAdsl.setVisibility(View.VISIBLE);
                wan2LayoutStaticIp.setVisibility(View.GONE);
                break;
            case R.id.russia_pppoe_layout:
                isBtnEnable();
                russiaPPPoeServerLayout.setVisibility(View.VISIBLE);
                russiaServiceLayout.setVisibility(View.GONE);
                break;
            case R.id.russia_pptp_layout:
                isBtnEnable();
                tvRussiaServiceAddr.setText(getString(R.string.internet_pptp_server_addr));
                russiaPPPoeServerLayout.setVisibility(View.GONE);
                russiaServiceLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.russia_l2tp_layout:
                isBtnEnable();
                tvRussiaServiceAddr.setText(getString(R.string.internet_l2tp_server_addr));
                russiaPPPoeServerLayout.setVisibility(View.GONE);
                russiaServiceLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The status row stays visible only while the checked button is the type the router
        // reported, because the status describes that loaded configuration.
        if(id==wan1RadioGroup.getCheckedRadioButtonId()) {
            wan1LayoutNetworkStatus.setVisibility(id==wan1CheckId?View.VISIBLE:View.GONE);
            lineWan1Network.setVisibility(id==wan1CheckId?View.VISIBLE:View.GONE);
        }
        if(id==wan2RadioGroup.getCheckedRadioButtonId()) {
            wan2LayoutNetworkStatus.setVisibility(id==wan2CheckId?View.VISIBLE:View.GONE);
        }

        // On LTE devices, once canModify is set, the first WAN1 type that differs from the loaded
        // one enables the fragment's connect button. A -1 wanId also counts when the loaded type
        // code is not -1.
        if (!isModify && null != mLteFragment) {
            if (wanId != getWanType && canModify)
            {
                isModify = true;
                mLteFragment.setBtnConnected(true);
            }
        }
    }

    @Override
    public void showSaveingDialog() {
        showSaveDialog();
    }

    @Override
    public void hideSaveingDialog() {
        hideSaveDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ISP_CHOOSE) {
                int tmpType = data.getIntExtra("ISP_TYPE", -1);
                // A result is applied only when it holds a type and that type differs from the
                // current one. The label and layouts are refreshed from the old config first.
                if (tmpType != -1 && ispType != tmpType) {
                    ispType = tmpType;
                    refreshMalaysiaIspType();
                    // The working config is then replaced by a fresh one holding only the new
                    // mode, with no mode list or VLANs. Later reboot checks therefore take the
                    // numeric branch.
                    setMalaysiaCfg();
                    isBtnEnable();
                }
            }
        }
    }

    /**
     * Old configs with an empty mode list map the numeric ispType to a fixed label, and only 5
     * shows the Russia form. Mode-list configs build an IspManager to name the mode and show the
     * Russia form when that mode's name is russia.
     */
    private void refreshMalaysiaIspType() {
        // A number outside 0 to 5 keeps the previous label but still hides the Russia form.
        if(malaysiaCfg.getModeArrList().size()==0) {
            setLayout(ispType == 5);
            switch (ispType) {
                case 5:
                    tvIspType.setText(R.string.router_russia);
                    break;
                case 1:
                    tvIspType.setText(R.string.router_isp_type_unifi);
                    break;
                case 4:
                    tvIspType.setText(R.string.router_isp_type_maxis_special);
                    break;
                case 3:
                    tvIspType.setText(R.string.router_isp_type_manual);
                    break;
                case 2:
                    tvIspType.setText(R.string.router_isp_type_maxis);
                    break;
                case 0:
                    tvIspType.setText(R.string.router_isp_type_normal);
                    break;
                default:
                    break;
            }
        }else{
            // ispManager is created only here; onNewIntent's mode-list branch depends on it
            // existing.
            ispManager = new IspManager(mContext, malaysiaCfg);
            tvIspType.setText(ispManager.findIspStr(malaysiaCfg.getMode(), malaysiaCfg.getSecMode()));
            setLayout(malaysiaCfg.getModeArr(malaysiaCfg.getMode()).getMode().equalsIgnoreCase("russia"));
        }
    }

    /**
     * The Russia form and the WAN1 form are never visible at the same time, so
     * saveInternetSettings can choose its path by the Russia form's visibility.
     */
    private void setLayout(boolean isRussiaType) {
        russiaLayout.setVisibility(isRussiaType ? View.VISIBLE : View.GONE);
        wan1Layout.setVisibility(isRussiaType ? View.GONE : View.VISIBLE);
    }

    private void setMalaysiaCfg() {
        malaysiaCfg = UcMWan.RouterMalaysiaCfg.newBuilder().setMode(ispType).build();
    }

    /**
     * Applies an ISP choice that arrives as a new intent carrying MALAYSIA_CFG and ISP_TYPE.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UcMWan.RouterMalaysiaCfg tmpCfg = (UcMWan.RouterMalaysiaCfg) intent.getSerializableExtra("MALAYSIA_CFG");
        ispType = intent.getIntExtra("ISP_TYPE", -1);
        // For mode-list configs, mode and secondary mode are copied into the working config, and
        // VLANs are copied too when IspManager maps the chosen name to manual.
        if (tmpCfg != null && tmpCfg.getModeArrCount()!=0) {
            malaysiaCfg = malaysiaCfg.toBuilder().setMode(tmpCfg.getMode()).setSecMode(tmpCfg.getSecMode()).build();
            String modeName = ispManager.findIspStr(tmpCfg.getMode(), tmpCfg.getSecMode());
            if(ispManager.toManual(ispManager.findIspSupport(modeName))){
                    malaysiaCfg = malaysiaCfg.toBuilder().setWanvlan(tmpCfg.getWanvlan()).setLanvlan(tmpCfg.getLanvlan()).build();
            }
            LogUtil.d(TAG, "get cfg:" + malaysiaCfg);
            tvIspType.setText(ispManager.findIspStr(tmpCfg.getMode(), tmpCfg.getSecMode()));
            setLayout(tmpCfg.getModeArr(tmpCfg.getMode()).getMode().equalsIgnoreCase("russia"));
        } else {
            // 3: 手动模式
            if(ispType == 3){
                // With no mode list, manual mode (3) takes the whole passed config, VLANs
                // included, as the new working config; other modes keep the current config.
                malaysiaCfg = (UcMWan.RouterMalaysiaCfg) intent.getSerializableExtra("MALAYSIA_CFG");
            }
            refreshMalaysiaIspType();
        }
        // Runs after every choice, because switching to or from the Russia form changes which
        // fields save depends on.
        isBtnEnable();
    }

    /**
     * 是否保存按钮为可用状态
     */
    private void isBtnEnable() {
        // Save stays enabled whenever the Russia form is hidden. With it shown, account and
        // password are needed, plus the server address for PPTP/L2TP, plus IP, mask and gateway
        // when auto IP is off. Example: PPTP with auto IP off and an empty mask disables save.
        boolean isEnable = true;
        if (russiaLayout.getVisibility() == View.VISIBLE) {
            boolean isIpEnable = true;
            if (!isAutoIp) {
                boolean isIpInput = TextUtils.isEmpty(editRussiaIp.getText())
                        || TextUtils.isEmpty(editRussiaMask.getText())
                        || TextUtils.isEmpty(editRussiaGateway.getText());
                isIpEnable = !isIpInput;
            }
            boolean isAccountEnable;
            switch (russiaRadioGroup.getCheckedRadioButtonId()) {
                case R.id.russia_pppoe_layout:
                    isAccountEnable = !TextUtils.isEmpty(etRussiaAccount.getText()) && !TextUtils.isEmpty(etRussiaPwd.getText());
                    isEnable = isIpEnable && isAccountEnable;
                    break;
                case R.id.russia_pptp_layout:
                case R.id.russia_l2tp_layout:
                    isAccountEnable = !TextUtils.isEmpty(etRussiaAccount.getText()) && !TextUtils.isEmpty(etRussiaPwd.getText());
                    isAccountEnable = isAccountEnable && !TextUtils.isEmpty(etRussiaServiceAddr.getText());
                    isEnable = isIpEnable && isAccountEnable;
                    break;
                // With the Russia form shown but no mode button checked, save is disabled.
                default:
                    isEnable = false;
                    break;
            }
        }
        saveBtn.setEnabled(isEnable);
    }

    /**
     * Only btnAutoIp is registered for this listener, so the button argument is never inspected.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        isAutoIp = b;
        manualIpLayout.setVisibility(isAutoIp ? View.GONE : View.VISIBLE);
        isBtnEnable();
    }

    /**
     * ButterKnife calls this after text changes in the listed Russia fields so the save button
     * follows typing. The DNS, MTU and server-name fields do not affect it.
     */
    @OnTextChanged(value = {
            R.id.et_russia_account
            , R.id.et_russia_pass
            , R.id.et_russia_service_addr
            , R.id.et_russia_ip
            , R.id.et_russia_mask
            , R.id.et_russia_gateway
            , R.id.et_russia_pppoe_service_name
    }, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        isBtnEnable();
    }
    /**
     * Created by initView only on LTE devices. handleFailover assumes it exists because only that
     * path requests failover data.
     */
    private FailoverLteFragment mLteFragment;
    private FailoverLteFragment.IFailoverLteCallback mFailoverLteCallback = new FailoverLteFragment.IFailoverLteCallback() {

        // With failover off nothing is validated; with it on, the checked WAN1 form must pass its
        // PPPoE or static check.
        @Override
        public boolean checkSave(boolean failoverStatus) {
            if (!failoverStatus) {
                return true;
            }
            if (wan1RadioGroup.getCheckedRadioButtonId() == R.id.internet_settings_wan1_btn_adsl) {
                return checkPPPoE();
            }
            if (wan1RadioGroup.getCheckedRadioButtonId() == R.id.internet_settings_wan1_btn_static) {
                return checkStatic();
            }
            return true;

        }


        // The fragment supplies the full LteFailover, whose failoverStatus picks the branch in
        // saveLte.
        @Override
        public void onSave(InternetSettingsContract.LteFailover lteFailover) {
            LogUtil.d(TAG, "快速设置SIM:" + lteFailover);
            Utils.hideSofe((Activity) mContext);
            saveLte(lteFailover);
        }
    };

    /**
     * 需要重启弹窗
     */
    private void showBreakWiFiDialog(UcMWan.proto_wan_basic_detail[] proto_wan_basic_details) {
        // 隐藏键盘
        hideSoftKeyboard();

        // Cancel only closes the dialog, so the settings are not sent. Confirm sends them with the
        // reboot flag true.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ms_dialog_bottom_selecte,null);
        TextView tvDialogTitle = (TextView) contentView.findViewById(R.id.dialog_title);
        tvDialogTitle.setText(R.string.mesh_setting_reboot_warning_tip);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(R.string.common_modify_confirm);
        DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(contentView))
                .setOnClickListener(new com.orhanobut.dialogplus.OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialogPlus.dismiss();
                                break;
                            case R.id.tv_confirm:
                                dialogPlus.dismiss();
                                saveInternetSetting(proto_wan_basic_details, true);
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        // 隐藏键盘
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED, unlike the
            // 0 flag used in onBackPressed.
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void showRebootAndResetDialog() {

        // The dialog and its views are built once and reused. It cannot be cancelled, so it closes
        // only when the countdown ends or the timer reports an error.
        if (mRebootOrResetCenterDialog == null) {
            View mRebootAndResetView = LayoutInflater.from(mContext).inflate(R.layout.layout_reboot_and_reset_dialog, null);
            rebootResetDialogTip = (TextView) mRebootAndResetView
                    .findViewById(R.id.reboot_reset_tv_tip);
            rebootResetDialogAutoConnectTip = (TextView) mRebootAndResetView
                    .findViewById(R.id.reboot_rest_tv_auto_connect);
            mPrpgressBar = (ProgressBar) mRebootAndResetView.findViewById(R.id.reboot_reset_progressbar);
            mPrpgressBar.setMax(progressMax);
            mRebootOrResetCenterDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(new ViewHolder(mRebootAndResetView))
                    .setContentBackgroundResource(R.drawable.reboot_reset_bg)
                    .setOverlayBackgroundResource(R.color.overlay_bg_color)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .create();
            LogUtil.e("reboot_reset", "reboot_reset");
        }
        // If any progress view is missing, the method returns before showing the dialog or
        // starting the timer.
        if (mPrpgressBar == null
                || rebootResetDialogTip == null
                || rebootResetDialogAutoConnectTip == null) {
            return;
        }
        mPrpgressBar.setProgress(0);
        rebootResetDialogTip.setText(R.string.toolbox_tip_restart);
        rebootResetDialogAutoConnectTip.setText(R.string.toolbox_content_restart);

        // The dialog appears after 500 ms, then a 1-second interval advances mProgress. With
        // RESTART_TIME 60 and progressMax 120, the bar value a is 2 × mProgress and the percent
        // shown is 100·a/120, so tick 30 gives a = 60 and 50%. On tick 61 the dialog closes, the
        // timer stops and the screen finishes.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mRebootOrResetCenterDialog.show();
                    // The interval's Subscription is kept in a field so the tick handler can stop
                    // it itself once the countdown ends.
                    subscription = Observable.interval(1000,
                            TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong1 -> {

                                mProgress += 1;

                                // RESTART_TIME 秒内更新进度，之后关闭弹窗并离开页面
                                if (mProgress <= RESTART_TIME) {
                                    // Integer maths: 100 * a / progressMax turns the 0..120 bar
                                    // value into 0..100, e.g. tick 1 gives a = 2 and shows 1%.
                                    int a = mProgress * progressMax / RESTART_TIME;
                                    rebootResetDialogTip.setText(getString(
                                            R.string.toolbox_text_restart_progress,
                                            100 * a / progressMax));
                                    mPrpgressBar.setProgress(a);

                                    LogUtil.e("mProgress", mProgress + "");

                                } else {

                                    // mProgress is reset before closing so the next reboot dialog
                                    // starts its countdown from zero.
                                    mProgress = 0;
                                    mRebootOrResetCenterDialog.dismiss();
                                    subscription.unsubscribe();
                                    toNextActivity(MainActivity.class);

                                }
                            }, e -> {
                                if (mRebootOrResetCenterDialog != null
                                        && mRebootOrResetCenterDialog.isShowing())
                                    mRebootOrResetCenterDialog.dismiss();
                            });
                }, e -> {
                    if (mRebootOrResetCenterDialog != null
                            && mRebootOrResetCenterDialog.isShowing())
                        mRebootOrResetCenterDialog.dismiss();
                });
    }

    /**
     * mProgress counts elapsed seconds of the current countdown. The bar spans progressMax steps
     * over RESTART_TIME seconds, i.e. two steps per second.
     */
    private int mProgress = 0;
    private final int progressMax = 120;
    private final int RESTART_TIME = 60;
    private Subscription subscription;

    @Override
    public void handleFailover(InternetSettingsContract.LteFailover lteFailover) {
        hideLoadingDialog();
        LogUtil.d(TAG, "handle failover:" + lteFailover.toString());
        // canModify is raised before handleWanInfo fills the form. Its check() calls still do not
        // count as edits, because getWanType is set before each one, so wanId matches it.
        canModify = true;
        lastFailover = lteFailover.failoverStatus;
        // The WAN part fills the form first; the LTE fragment is updated after, and the status
        // line is then overwritten below.
        handleWanInfo(lteFailover.protocal0601Parser);
        mLteFragment.setSetSim(lteFailover);
        // wan_cur_id is 1-based: 1 takes WAN1's state from the 0601 reply, and any other value
        // takes the LTE internet status from the 0113 reply.
        int wanIndex = lteFailover.protocal0601Parser.wan_cur_id - 1;
        int status;

        if (0 == wanIndex) {
            status = lteFailover.protocal0601Parser.getWanState(wanIndex).getSta();
        } else {
            status = lteFailover.protocal0113Parser.getProto_internet_info().getStatus();
        }

        wan1TvNetworkStatus.setText(getStatus(status));
    }

    /**
     * Only codes 2 and 3 get their own labels. Every other code, including 0, shows label 1.
     */
    private String getStatus(int status) {
        String statusStr = internetStatus[1];
        switch (status) {
            case 2:
                statusStr = internetStatus[2];
                break;
            case 3:
                statusStr = internetStatus[3];
                break;
            default:
                break;
        }
        return statusStr;
    }

    /**
     * Stays false until failover data arrives, so radio changes made before that never enable the
     * fragment's button.
     */
    private boolean canModify;
    /**
     * combineLatest emits only after every source has emitted at least once. onNext then runs the
     * success path (toast, leave the screen), and an error from any source goes to ErrorHandle
     * with the converted response code.
     */
    private void saveLte(InternetSettingsContract.LteFailover lteFailover) {
        showSaveingDialog();
        // With failover on, the LTE page is saved too; with it off, only the WAN settings and the
        // failover flag are saved. lteFailover.action becomes WAN action 1 when true and 0 when
        // false.
        if (lteFailover.failoverStatus) {
            Observable.combineLatest(  // 保存WAN口
                    saveLteInternet(lteFailover.action ? 1 : 0),  // 保存LTE页面
                    presenter.saveLte(lteFailover),  // 保存failover
                    presenter.saveFailover(lteFailover.failoverStatus),
                    (saveInternetResult, a, saveFailoverResult) -> null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            LogUtil.d(TAG, "保存上网设置成功，开启failover");
                            hideSaveingDialog();
                            CustomToast.ShowCustomToast(R.string.common_save_success);
                            toNextActivity(MainActivity.class);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            hideSaveingDialog();
                            ErrorHandle(NetWorkUtils.convertRespCode(throwable));
                        }

                        @Override
                        public void onNext(Object o) {
                            onCompleted();
                        }
                    });
        } else {
            Observable.combineLatest(  // 保存WAN口
                    saveLteInternet(lteFailover.action ? 1 : 0),  // 保存failover
                    presenter.saveFailover(lteFailover.failoverStatus),
                    (saveInternetResult, saveFailoverResult) -> null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            LogUtil.d(TAG, "保存上网设置成功，关闭failover");
                            hideSaveingDialog();
                            CustomToast.ShowCustomToast(R.string.common_save_success);
                            toNextActivity(MainActivity.class);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            hideSaveingDialog();
                            ErrorHandle(NetWorkUtils.convertRespCode(throwable));
                        }

                        @Override
                        public void onNext(Object o) {
                            onCompleted();
                        }
                    });
        }
    }

    /**
     * Builds the WAN1 detail with the given action. PPPoE and static must pass checkPPPoE or
     * checkStatic first, and dynamic sends interface 1.
     */
    private Observable<Protocal0600Parser> saveLteInternet(int wanAction) {
        int action = wanAction;
        UcMWan.proto_adsl_info adslInfo;
        UcMWan.proto_net_addr_info netAddrInfo;
        UcMWan.proto_wan_basic_detail detail1 = null;
        String user;
        String pwd;
        String ip;
        String mask;
        String gateway;
        String dns1;
        String dns2;
        switch (wan1RadioGroup.getCheckedRadioButtonId()) {
            case R.id.internet_settings_wan1_btn_adsl:
                if (!checkPPPoE()) {
                    break;
                }
                user = wan1EtAdslUser.getText().toString();
                pwd = wan1EtAdslPwd.getText().toString();
                adslInfo = UcMWan.proto_adsl_info.newBuilder()
                        .setName(user)
                        .setPwd(pwd).build();
                detail1 = UcMWan.proto_wan_basic_detail.newBuilder()
                        .setInterface(protocal0601Parser.mWanBasicInfos[0].wan_Interface)
                        .setAdslInfo(adslInfo)
                        .setType(UcMWan.NETWORKTYPE.ADSL)
                        .setAction(action).build();
                break;
            case R.id.internet_settings_wan1_btn_static:
                if (!checkStatic())
                    break;
                ip = wan1EtStaticIp.getText().toString();
                mask = wan1EditStaticMask.getText().toString();
                gateway = wan1EditStaticGateway.getText().toString();
                dns1 = wan1EditStaticDns1.getText().toString();
                dns2 = wan1EditStaticDns2.getText().toString();
                netAddrInfo = UcMWan.proto_net_addr_info.newBuilder()
                        .setIpAddr(ip)
                        .setNetmask(mask)
                        .setGateway(gateway)
                        .setPrimaryDns(dns1)
                        .setBackupDns(dns2)
                        .build();
                detail1 = UcMWan.proto_wan_basic_detail.newBuilder()
                        .setInterface(protocal0601Parser.mWanBasicInfos[0].wan_Interface)
                        .setType(UcMWan.NETWORKTYPE.STATIC)
                        .setNetaddrInfo(netAddrInfo)
                        .setAction(action).build();
                break;
            case R.id.internet_settings_wan1_btn_dhcp:
                detail1 = UcMWan.proto_wan_basic_detail.newBuilder()
                        .setInterface(1)
                        .setType(UcMWan.NETWORKTYPE.DYNAMIC)
                        .setAction(action)
                        .build();
                break;
            default:
                CustomToast.ShowCustomToast(R.string.internetsetting_unsupport_tip);
                break;
        }

        // A detail is sent as a one-element array without the reboot flag, and the presenter's
        // observable is returned for the caller to combine.
        if (null != detail1) {
            UcMWan.proto_wan_basic_detail[] proto_wan_basic_details = new UcMWan.proto_wan_basic_detail[1];
            proto_wan_basic_details[0] = detail1;
            LogUtil.e("detail1", detail1.getType() + "1");
            return presenter.saveInternetSettings(proto_wan_basic_details, false);
        }
        // When no detail could be built, the returned observable emits one null value and sends
        // nothing to the router.
        return Observable.create(subscriber -> subscriber.onNext(null));
    }
}
