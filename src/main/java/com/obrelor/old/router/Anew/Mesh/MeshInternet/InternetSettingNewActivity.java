/*
 * Shows and edits the router's WAN (internet) settings for one port or, when the router reports
 * dual-WAN support, two ports. On start it asks the presenter for the current WanCfg and the mesh
 * connection status. showSuccessResult stores each port's config and calls setConnectType, which
 * puts a per-mode fragment (or the inline Malaysian DHCP panel) into the WAN1 or WAN2 container
 * and sets the type label. Picker activities return a new mode or ISP type through
 * onActivityResult. Saving runs submitWanCfg, which builds a WanPortCfg from the loaded config or
 * from the visible fragment through GetFragmentData, then either asks for confirmation or calls
 * sendData. After a successful save over the local link, disruptive changes wait for the phone to
 * rejoin the router's Wi-Fi before opening the main screen.
 */
package com.obrelor.old.router.Anew.Mesh.MeshInternet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.Mesh.ISPTypeChoose;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.malaysia.MalaysiaInternetTypeSelectedActivity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.malaysia.MeshMalaysiaPPPoEFragment;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.malaysia.MeshMalaysiaStaticFragment;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.pppoeFragment.MeshPPPoeFragment;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.russia.RussiaAccessFragment;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.staticFragment.MeshStaticFragment;
import com.obrelor.old.router.Anew.Mesh.MeshMain.MeshMainActivity;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.PopUtil;
import com.obrelor.old.router.Anew.base.BaseActivity;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.util.WiFiUtil;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.router.network.net.NetWorkUtils;
import com.obrelor.router.network.net.constants.Constants;
import com.obrelor.router.network.net.data.protocal.body.Protocal1802Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;
import com.obrelor.router.network.net.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Acts as the view of the internet-setting contract: the presenter reports back through
 * showSuccessResult, ShowErrorResult, showSuccessSetData, showSetFailed and showStatus. As
 * FragmentCallBack it also lets child fragments submit a whole WanCfg (callBack) or open the ISP
 * picker (ispTypeChoose).
 */
public class InternetSettingNewActivity extends BaseActivity<InternetSettingContract.internetSettingPresenter> implements InternetSettingContract.internetSettingView, FragmentCallBack {


    @BindView(R.id.iv_gray_back)
    ImageView ivGrayBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_bar_menu)
    TextView tvBarMenu;
    @BindView(R.id.tv_connect_type)
    TextView tvType;
    @BindView(R.id.tv_no_setting_tips)
    TextView mNoSetting;
    @BindView(R.id.net_type_Layout)
    RelativeLayout netTypeLayout;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.tlb_wan2_set)
    ToggleButton tlbWan2Set;
    @BindView(R.id.type_content_layout)
    FrameLayout typeContentLayout;
    @BindView(R.id.tv_wan1_internet_set_title)
    TextView tvWan1InternetSetTitle;
    @BindView(R.id.ll_internet_set_wan2)
    LinearLayout llInternetSetWan2;
    @BindView(R.id.tv_wan2_internet_set_title)
    TextView tvWan2InternetSetTitle;
    @BindView(R.id.rl_wan2_net_type_Layout)
    RelativeLayout rlWan2NetTypeLayout;
    @BindView(R.id.tv_wan2_connect_type)
    TextView tvWan2ConnectType;
    @BindView(R.id.wan2_type_content_layout)
    FrameLayout wan2TypeContentLayout;
    @BindView(R.id.fl_wan2_internet_set_fragment)
    FrameLayout flWan2InternetSetFragment;
    @BindView(R.id.mesh_internet_malaysia_dhcp_isp_layout)
    RelativeLayout mISPLayout;
    /**
     * Request code for ISPTypeChoose; its result carries the chosen value under "ISP_TYPE".
     */
    private final int REQUEST_CODE_ISP_CHOOSE = 1201;
    /**
     * Reloaded from the WAN1 MalaysiaCfg mode on every setConnectType call; value 4 is the custom
     * type that needs WAN and LAN VLAN IDs typed in.
     */
    private int ispType = 3; // 默认通用
    /**
     * Read from the MalaysiaCfg modeEnable field, or 0 when that field is absent; it is passed to
     * the ISP picker, and a value of 2 selects the IPTV range checks for custom VLAN IDs.
     */
    private int specialProduct;
    @BindView(R.id.malaysia_frame_layout)
    FrameLayout malaysiaFrameLayout;
    @BindView(R.id.mesh_internet_malaysia_dhcp_type_tv)
    TextView malaysiaDHCPIspType;
    @BindView(R.id.mesh_internet_malaysia_dhcp_lan_id_et)
    CleanableEditText malaysiaDHCPLanIdET;
    @BindView(R.id.mesh_internet_malaysia_dhcp_lan_layout)
    RelativeLayout malaysiaDHCPLanLayout;
    @BindView(R.id.mesh_internet_malaysia_dhcp_wan_id_et)
    CleanableEditText malaysiaDHCPWanIdET;
    @BindView(R.id.mesh_internet_malaysia_dhcp_wan_layout)
    RelativeLayout malaysiaDHCPWanLayout;
    @BindView(R.id.malaysia_dhcp_layout)
    LinearLayout malaysiaDHCPLayout;
    /**
     * Built by submitWanCfg for a Malaysian DHCP save and attached to the WAN1 port config as its
     * cfg.
     */
    private Wan.MalaysiaCfg malaysiaCfg;

    /**
     * Request code for both internet-type pickers; the result carries the new mode under "mode"
     * and the port under "idx".
     */
    private final int REQUEST_CODE = 1200;

    // 静态ip
    private static final int STATIC = 1;
    // 拨号
    private static final int PPPOE = 2;
    // 动态IP
    private static final int DHCP = 0;
    // 中继
    private static final int REPEATER = 16;
    //俄罗斯使用的2层
    private static final int RUSSIA_PPPOE = 3;
    private static final int RUSSIA_PPTP = 4;
    private static final int RUSSIA_L2TP = 5;

    /**
     * mode is WAN1's type as currently chosen, and lastMode is the type the router reported
     * (updated after a successful save); when they differ and the new type is DHCP, the save
     * builds fresh automatic-DNS settings.
     */
    private int mode = DHCP;
    private int lastMode = DHCP;
    /**
     * Same pair as mode/lastMode, for WAN2.
     */
    private int mode2 = DHCP;
    private int lastMode2 = DHCP;
    // 模式切换
    private int mExtraMode = DHCP;
    private Wan.WanCfg mWanCfg;
    private List<Wan.WanPortCfg> mWanList;
    /**
     * Port configs built for sending; they start null and are filled in by submitWanCfg and
     * submitWanCfg2.
     */
    private Wan.WanPortCfg wanPortCfg, wanPortCfg2;
    /**
     * Port configs as loaded from the router (WAN2 may instead be built by initWan2); they are the
     * base for every toBuilder call and are handed to fragments under "DATA".
     */
    private Wan.WanPortCfg mWanPortCfg;
    private Wan.WanPortCfg mWanPortCfg2;

    private int checkCount = 0;
    // 模式传递
    private final String MODE = "mode";
    /**
     * Result and request key for the port index: 0 is WAN1, 1 is WAN2.
     */
    public final String IDX = "idx";
    /**
     * Label for the type just set up by setConnectType, shown on the WAN1 or WAN2 type row.
     */
    private String mType = "";
    // 切换类型
    private DialogPlus mDialog;
    /**
     * SSID read at start, used later to reconnect and to test whether the phone is back on the
     * router's Wi-Fi.
     */
    private String mWiFiName = "";

    /**
     * Updated by showStatus; when false, and the change involves neither repeater nor Malaysian
     * mode, saving sends at once without the confirmation dialog.
     */
    private boolean isNetConnected = true; // 数据是否连接
    /**
     * True when the router's response carries a doubleWan field; it shows the WAN2 section and
     * makes the save button also wait for WAN2's readiness while the toggle is on.
     */
    private boolean hasWan2 = false;
    /**
     * Compared with the toggle in showBreakWiFiDialog: a change in dual-WAN state gets the reboot
     * warning instead of the disconnect warning.
     */
    private boolean doubleWan = false; // 之前是否开启双wan口
    /**
     * Set in setConnectType when the WAN1 config has a MalaysiaCfg mode; it picks the Malaysian
     * layout, picker and submit path.
     */
    private boolean isMalaysiaMode;//是否是马来模式
    private Wan.DynamicCfg mDhcp;
    private Wan.WanDnsCfg dnsCfg;
    private Subscription subscribe;

    /**
     * Per-port readiness flags stored by isSaveBtnEnable for index 0 and 1; both must be true
     * while WAN2 is switched on.
     */
    private boolean saveEnable1 = false;
    private boolean saveEnable2 = false;
    /**
     * True when the WAN1 MalaysiaCfg has an isMalay field; it lets the LAN VLAN ID stay empty and
     * selects the wider ID checks in submitWanCfg.
     */
    private boolean hasAustralia; //是否是澳洲
    private boolean isAustralia; //是否是澳洲模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ms_activity_internet_setting_new);
        ButterKnife.bind(this);
        // initView starts the data requests, so the presenter must already exist by now.
        initView();
        // Location permission is requested only on the local link, the case in which
        // showSuccessSetData may later reconnect to the router's Wi-Fi by SSID.
        if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK) {
            requestLocationPermissions();
        }
    }

    private void initView() {
        tvTitleName.setText(R.string.common_internet_title);
        tvBarMenu.setText(R.string.common_save);
        // SSID and network id are captured before any save, because after a router restart the
        // reconnect must target this same network.
        mWiFiName = NetWorkUtils.getInstence().getmSsid();
        mWiFiUtil = new WiFiUtil(mContext);
        networkId = mWiFiUtil.getNetworkId();
        // Save starts disabled: index -1 changes neither flag, and mWanPortCfg is still null, so
        // enable is false either way.
        isSaveBtnEnable(false, -1);
        // Both answers come back asynchronously, through showSuccessResult and showStatus; the
        // loading dialog is closed in showSuccessResult or ShowErrorResult.
        presenter.getWanCfg();
        presenter.checkWan();
        showLoadingDialog();
    }

    @Override
    protected void initPresenter() {
        presenter = new InternetSettingPresenter(this);
    }

    @OnClick({R.id.iv_gray_back, R.id.net_type_Layout, R.id.rl_wan2_net_type_Layout, R.id.tv_bar_menu, R.id.mesh_internet_malaysia_dhcp_isp_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mesh_internet_malaysia_dhcp_isp_layout:
                chooseIspType(ispType);
                break;
            case R.id.iv_gray_back:
                onBackPressed();
                break;
            case R.id.net_type_Layout:
                // Keeps the mode in force before the picker opens, for the unchanged-type check in
                // onActivityResult.
                mExtraMode = mode;
                // The Malaysian picker is used only when the WAN1 config carries a MalaysiaCfg
                // mode; this request sends no idx, so a result without one is read as 0, meaning
                // WAN1.
                if (isMalaysiaMode) {
                    LogUtil.i(TAG, "skyHuang:MalaysiaMode");
                    toNextActivity(MalaysiaInternetTypeSelectedActivity.class);
                } else {
                    toNextActivity(InternetTypeSelecteActivity.class);
                }
                break;
            case R.id.rl_wan2_net_type_Layout:
                // WAN2 always uses the generic picker and passes index 1 so the result updates
                // mode2.
                mExtraMode = mode2;
                toNextActivity(InternetTypeSelecteActivity.class, mExtraMode, 1);
                break;
            case R.id.tv_bar_menu:
                // The keyboard is hidden after submitWanCfg, which may already have shown a
                // validation toast or the confirmation dialog.
                checkCount = 0;
                submitWanCfg();
                Utils.hideSofe((Activity) mContext);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker leaves mode and the panels as
        // they were.
        if (resultCode == RESULT_OK) {
            //internet_type_choosed
            if (requestCode == REQUEST_CODE) {
                int idx = data.getIntExtra(IDX, 0);
                int mode_tag = data.getIntExtra(MODE, DHCP);
                // The mode is stored before the same-type check: if the user picks mode 1 while
                // mExtraMode is 1, mode is written again as 1 and the existing fragment is kept
                // with its entries.
                if (idx == 0) {
                    mode = mode_tag;
                } else {
                    mode2 = mode_tag;
                }
                // Rebuilding for an unchanged type would replace the fragment and lose whatever
                // the user had typed.
                if (mode_tag == mExtraMode) {
                    return;
                }
                // 切换类型
                setConnectType(mode_tag, idx);
            } else if (requestCode == REQUEST_CODE_ISP_CHOOSE) {
                // -1 means no value came back; a value equal to the current ispType is ignored
                // too.
                int ispTypeSet = data.getIntExtra("ISP_TYPE", -1);
                if (ispTypeSet != -1 && ispType != ispTypeSet) {
                    ispType = ispTypeSet;
                    // When WAN1 is in DHCP, the ISP type is shown on the inline panel; in other
                    // modes it is forwarded to the fragment that registered itself through
                    // setmNotify.
                    if (mode == DHCP) {
                        refreshMalaysiaDHCPIspType();
                    } else {
                        mNotify.refreshIspType(ispType);
                    }
                }
            }
        }
    }

    /**
     * Turns ispType 1 to 13 into that type's label; any other value leaves the label as it was. It
     * then shows or hides the VLAN ID fields and prefills them from the WAN1 MalaysiaCfg, so
     * mWanPortCfg must be loaded before it runs.
     */
    private void refreshMalaysiaDHCPIspType() {
        switch (ispType) {
            case 1:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_unifi);
                break;
            case 2:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_maxis);
                break;
            case 3:
                malaysiaDHCPIspType.setText(R.string.mesh_setting_isp_type_universal);
                break;
            case 4:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_custom);
                break;
            case 5:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_special);
                break;
            case 6:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_celcom_west_biz);
                break;
            case 7:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_celcom_west_home);
                break;
            case 8:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_celcom_east_biz);
                break;
            case 9:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_celcom_east_home);
                break;
            case 10:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_digi_tm);
                break;
            case 11:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_digi_d);
                break;
            case 12:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_digi_ct);
                break;
            case 13:
                malaysiaDHCPIspType.setText(R.string.mesh_isp_type_digi_tnb);
                break;
            default:
                break;
        }
        // 自定义类型需要填写WAN/LAN ID
        if (ispType == 4) {
            malaysiaDHCPWanLayout.setVisibility(View.VISIBLE);
            malaysiaDHCPLanLayout.setVisibility(View.VISIBLE);
            Wan.MalaysiaCfg cfg = mWanPortCfg.getCfg();
            // A field is filled only when the cfg has that value, so an unset VLAN leaves the
            // field empty for the user to type.
            if (cfg.hasLanvlan()) {
                malaysiaDHCPLanIdET.setText("" + cfg.getLanvlan());
            }
            if (cfg.hasWanvlan()) {
                malaysiaDHCPWanIdET.setText("" + cfg.getWanvlan());
            }
        } else {
            malaysiaDHCPWanLayout.setVisibility(View.GONE);
            malaysiaDHCPLanLayout.setVisibility(View.GONE);
        }
        //澳洲处理
        if (hasAustralia) {
            malaysiaDHCPLanIdET.setText(mWanPortCfg.getCfg().getLanvlan() == 0 ? "" : mWanPortCfg.getCfg().getLanvlan() + "");
            malaysiaDHCPWanIdET.setText(mWanPortCfg.getCfg().getWanvlan() == 0 ? "" : mWanPortCfg.getCfg().getWanvlan() + "");
        }
    }

    /**
     * Fragment that receives ISP-type changes for Malaysian modes other than DHCP; it is
     * registered by the fragment through setmNotify.
     */
    private NotifyFragment mNotify;

    public void setmNotify(NotifyFragment notify) {
        this.mNotify = notify;
    }

    public interface NotifyFragment {
        void refreshIspType(int ispType);
    }

    /**
     * Stores isSelect as the flag for port 0 or 1 (index -1 stores nothing and only re-evaluates),
     * then enables Save when isSelect is true, WAN1 is loaded and, while WAN2 is on, both flags
     * hold. Example: WAN2 on, saveEnable1 true, call (true, 1) enables; a later call (false, 0)
     * disables. Nothing happens while the activity is finishing.
     */
    public void isSaveBtnEnable(boolean isSelect, int indx) {
        if (isFinishing()) {
            return;
        }
        boolean enable;

        if (indx == 0) {
            saveEnable1 = isSelect;
        } else if (indx == 1) {
            saveEnable2 = isSelect;
        }
        if (hasWan2 && tlbWan2Set.isChecked()) {
            enable = isSelect && mWanPortCfg != null &&
                    saveEnable1 && saveEnable2;
        } else {
            enable = isSelect && mWanPortCfg != null;
        }
        tvBarMenu.setEnabled(enable);
    }

    /**
     * Sets up the panel for one port: it flips between the regular and Malaysian frames, adds,
     * replaces or removes the fragment for the given mode, enables Save for modes that need no
     * input, and writes the type label.
     */
    private void setConnectType(int mode, int indx) {
        // 选中中继模式，wan2 无定义
        if (mode == REPEATER) {
            tlbWan2Set.setChecked(false);
            tlbWan2Set.setEnabled(false);
        } else {
            tlbWan2Set.setEnabled(true);
        }

        // WAN1 panels go into type_content_layout and WAN2 panels into wan2_type_content_layout.
        // Malaysian static and PPPoE panels for WAN1 use malaysia_type_content_layout.
        int layoutId = indx == 0 ? R.id.type_content_layout : R.id.wan2_type_content_layout;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each fragment gets its port's config under "DATA" and its index under "idx"; the PPPoE
        // and Russian types also receive the mode the router reported, so they can tell whether
        // they are editing the saved type.
        Bundle bundle = new Bundle();
        // 当前WAN口的配置
        bundle.putSerializable("DATA", indx == 0 ? mWanPortCfg : mWanPortCfg2);
        bundle.putInt("idx", indx);
        // The mode the router reported for this port, not the newly picked one.
        int LAST_MODE = indx == 0 ? lastMode : lastMode2;
        // Malaysian detection always reads the WAN1 config, even when setting up WAN2, and also
        // reloads ispType, specialProduct and the Australia flags from it.
        if (mWanPortCfg != null && mWanPortCfg.getCfg().hasMode() ) {
            isMalaysiaMode = true;
            ispType = mWanPortCfg.getCfg().getMode();
            hasAustralia = mWanPortCfg.getCfg().hasIsMalay();
            isAustralia = mWanPortCfg.getCfg().hasIsMalay() && mWanPortCfg.getCfg().getIsMalay() == 0;
            LogUtil.i(TAG,"skyHuang:ispType="+ispType+"isMalaysiaMode=true");
            specialProduct=  mWanPortCfg.getCfg().hasModeEnable()? mWanPortCfg.getCfg().getModeEnable():0;
        } else {
            isMalaysiaMode = false;
        }

        if (isMalaysiaMode) {
            frameLayout.setVisibility(View.GONE);
            malaysiaFrameLayout.setVisibility(View.VISIBLE);
            switch (mode) {

                // Malaysian DHCP needs no fragment: the inline ISP panel is shown, any fragment in
                // the Malaysian container is removed, and Save is enabled at once.
                case DHCP:
                    malaysiaDHCPLayout.setVisibility(View.VISIBLE);
                    isSaveBtnEnable(true, indx);
                    mType = getString(R.string.internet_type_dynamic_ip);
                    if (getSupportFragmentManager().findFragmentById(R.id.malaysia_type_content_layout) != null) {
                        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.malaysia_type_content_layout)).commitAllowingStateLoss();
                    }
                    refreshMalaysiaDHCPIspType();
                    break;
                case STATIC:
                    malaysiaDHCPLayout.setVisibility(View.GONE);
                    mType = getString(R.string.mesh_internet_staticip_desc);
                    MeshMalaysiaStaticFragment staticFragment = new MeshMalaysiaStaticFragment();
                    staticFragment.setArguments(bundle);
                    // WAN1 fragments go into the Malaysian container; WAN2 uses the regular WAN2
                    // container.
                    transaction.replace(indx == 0 ? R.id.malaysia_type_content_layout : layoutId, staticFragment, "malaysiastatic");
                    break;
                case PPPOE:
                    mType = getString(R.string.internet_type_adsl);
                    malaysiaDHCPLayout.setVisibility(View.GONE);
                    MeshMalaysiaPPPoEFragment malaysiaPPPoEFragment = new MeshMalaysiaPPPoEFragment();
                    bundle.putInt("mode", LAST_MODE);
                    malaysiaPPPoEFragment.setArguments(bundle);
                    transaction.replace(indx == 0 ? R.id.malaysia_type_content_layout : layoutId, malaysiaPPPoEFragment, "malaysiapppoe");
                    break;
                case REPEATER:
                    malaysiaDHCPLayout.setVisibility(View.GONE);
                    isSaveBtnEnable(true, indx);
                    mType = getString(R.string.internet_type_bridge);
                    if (getSupportFragmentManager().findFragmentById(R.id.malaysia_type_content_layout) != null) {
                        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.malaysia_type_content_layout)).commitAllowingStateLoss();
                    }
                    break;
                // Russian types use the regular container even here, so the regular frame is shown
                // again and the Malaysian one hidden.
                case RUSSIA_PPTP:
                case RUSSIA_PPPOE:
                case RUSSIA_L2TP:
                    frameLayout.setVisibility(View.VISIBLE);
                    malaysiaFrameLayout.setVisibility(View.GONE);
                    malaysiaDHCPLayout.setVisibility(View.GONE);
                    if (mode==RUSSIA_PPPOE){
                        mType = getString(R.string.internet_net_type_pppoe_russia);
                    }else if (mode==RUSSIA_PPTP){
                        mType = getString(R.string.internet_net_type_pptp_russia);
                    }else {
                        mType = getString(R.string.internet_type_l2tp);
                    }
                    RussiaAccessFragment russiaAccessFragment = new RussiaAccessFragment();
                    bundle.putInt(MODE, mode);
                    bundle.putInt("LAST_MODE", LAST_MODE);
                    russiaAccessFragment.setArguments(bundle);
                    transaction.replace(layoutId, russiaAccessFragment, "russia");
                    break;

            }
        } else {
            // Outside Malaysian mode, DHCP and repeater have no fragment: any fragment in the
            // port's container is removed in its own transaction and Save is enabled at once. For
            // the fragment types, Save is not enabled here.
            frameLayout.setVisibility(View.VISIBLE);
            malaysiaFrameLayout.setVisibility(View.GONE);
            switch (mode) {
                case DHCP:
                    isSaveBtnEnable(true, indx);
                    mType = getString(R.string.internet_type_dynamic_ip);
                    if (getSupportFragmentManager().findFragmentById(layoutId) != null) {
                        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(layoutId)).commitAllowingStateLoss();
                    }
                    break;
                case STATIC:
                    mType = getString(R.string.mesh_internet_staticip_desc);
                    MeshStaticFragment staticFragment = new MeshStaticFragment();
                    staticFragment.setArguments(bundle);
                    transaction.replace(layoutId, staticFragment, "static");
                    break;
                case PPPOE:
                    mType = getString(R.string.internet_type_adsl);
                    MeshPPPoeFragment mMeshPPPoeFragment = new MeshPPPoeFragment();
                    bundle.putInt("mode", LAST_MODE);
                    mMeshPPPoeFragment.setArguments(bundle);
                    transaction.replace(layoutId, mMeshPPPoeFragment, "pppoe");
                    break;
                case REPEATER:
                    isSaveBtnEnable(true, indx);
                    mType = getString(R.string.internet_type_bridge);
                    if (getSupportFragmentManager().findFragmentById(layoutId) != null) {
                        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(layoutId)).commitAllowingStateLoss();
                    }
                    break;
                case RUSSIA_PPPOE:
                case RUSSIA_PPTP:
                case RUSSIA_L2TP:
                    if (mode==RUSSIA_PPPOE){
                        mType = getString(R.string.internet_net_type_pppoe_russia);
                    }else if (mode==RUSSIA_PPTP){
                        mType = getString(R.string.internet_net_type_pptp_russia);
                    }else {
                        mType = getString(R.string.internet_type_l2tp);
                    }
                    RussiaAccessFragment russiaAccessFragment = new RussiaAccessFragment();
                    bundle.putInt(MODE, mode);
                    bundle.putInt("LAST_MODE", LAST_MODE);
                    russiaAccessFragment.setArguments(bundle);
                    transaction.replace(layoutId, russiaAccessFragment, "russia");
                    break;

            }
        }



        // One commit covers the replace; for DHCP and repeater the transaction is empty and the
        // commit changes nothing. commitAllowingStateLoss lets this run from presenter callbacks
        // even after state has been saved.
        transaction.commitAllowingStateLoss();

        // The no-setting tip shows for WAN1 only when the router has no dual-WAN support.
        if (indx == 0) {
            tvType.setText(mType);
            if (hasWan2) {
                mNoSetting.setVisibility(View.GONE);
            } else {
                mNoSetting.setVisibility(View.VISIBLE);
            }
        } else {
            tvWan2ConnectType.setText(mType);
        }
    }

    /**
     * Opens a type picker for WAN1 with the current mode; no idx is sent.
     */
    @Override
    public void toNextActivity(Class activity) {
        Intent intent = new Intent(mContext, activity);
        intent.putExtra(MODE, mode);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Opens a type picker for the given port with that port's mode; the result comes back under
     * REQUEST_CODE.
     */
    public void toNextActivity(Class activity, int mode_tag, int idx) {
        Intent intent = new Intent(mContext, activity);
        intent.putExtra(MODE, mode_tag);
        intent.putExtra(IDX, idx);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Left empty; the presenter is created in initPresenter.
     */
    @Override
    public void setPresenter(InternetSettingContract.internetSettingPresenter persenter) {

    }

    // 跳转到首页
    private void gotoMain() {
        Observable.timer(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        Intent intent = new Intent(mContext, MeshMainActivity.class);
                        intent.putExtra("PAGE", 0);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Opens the ISP picker with the current type and specialProduct; the choice comes back to
     * onActivityResult under REQUEST_CODE_ISP_CHOOSE.
     */
    private void chooseIspType(int ispType) {
        Intent intent = new Intent(mContext, ISPTypeChoose.class);
        intent.putExtra("ISP_TYPE", ispType);
        intent.putExtra("isp_special_product", specialProduct);
        startActivityForResult(intent, REQUEST_CODE_ISP_CHOOSE);
    }

    /**
     * For any type but 4, Save is enabled. For custom type 4 the WAN ID is required, and the LAN
     * ID too unless hasAustralia. Example: type 4, no Australia flag, WAN "10", LAN "" gives
     * false. It always updates port 0.
     */
    @OnTextChanged(value = {R.id.mesh_internet_malaysia_dhcp_lan_id_et, R.id.mesh_internet_malaysia_dhcp_wan_id_et}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        boolean enable = ispType != 4 || ((hasAustralia || !TextUtils.isEmpty(malaysiaDHCPLanIdET.getText().toString())) && !TextUtils.isEmpty(malaysiaDHCPWanIdET.getText().toString()));
        isSaveBtnEnable(enable, 0);
    }

    /**
     * Builds wanPortCfg for WAN1 from the current mode, adds WAN2 when it is switched on, and then
     * sends or asks for confirmation. A failed VLAN check shows a toast and returns before
     * anything is sent.
     */
    private void submitWanCfg() {
        if (isMalaysiaMode) {
            switch (mode){
                case DHCP:
                    // ISP types other than 4 send only the mode; custom type 4 also sends
                    // validated WAN and LAN VLAN IDs.
                    switch (ispType) {
                        case 1:
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                            break;
                        case 4:
                            int wanId;
                            int lanId;
                            // With the Australia flag the LAN ID may be empty, and specialProduct
                            // 2 selects the IPTV range check instead of the Australian one;
                            // without it, both IDs must pass the Malaysian check.
                            if (hasAustralia) {
                                if (specialProduct==2){
                                    if (!DetectedDataValidation.VerifyIptvWanIdOrLanIdLength(malaysiaDHCPWanIdET.getText().toString())) {
                                        CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_wan_range));
                                        return;
                                    }
                                    if (!"".equals(malaysiaDHCPLanIdET.getText().toString()) && !DetectedDataValidation.VerifyIptvWanIdOrLanIdLength(malaysiaDHCPLanIdET.getText().toString())) {
                                        CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_lan_range));
                                        return;
                                    }
                                }else {
                                    if (!DetectedDataValidation.VerifyAustraliaWanIdOrLanIdLength(malaysiaDHCPWanIdET.getText().toString())) {
                                        CustomToast.ShowCustomToast(getString(R.string.australia_wan_id_over_range));
                                        return;
                                    }
                                    if (!"".equals(malaysiaDHCPLanIdET.getText().toString()) && !DetectedDataValidation.VerifyAustraliaWanIdOrLanIdLength(malaysiaDHCPLanIdET.getText().toString())) {
                                        CustomToast.ShowCustomToast(getString(R.string.australia_lan_id_over_range));
                                        return;
                                    }
                                }

                            } else {
                                if (!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(malaysiaDHCPWanIdET.getText().toString())) {
                                    CustomToast.ShowCustomToast(getString(R.string.wan_id_over_range));
                                    return;
                                }

                                if (!DetectedDataValidation.VerifyMalaysiaWanIdOrLanIdLength(malaysiaDHCPLanIdET.getText().toString())) {
                                    CustomToast.ShowCustomToast(getString(R.string.lan_id_over_range));
                                    return;
                                }
                            }
                            // An empty LAN field is sent as 0; e.g. WAN "20" with LAN "" gives
                            // wanId 20 and lanId 0.
                            wanId = Integer.valueOf(malaysiaDHCPWanIdET.getText().toString());
                            lanId = Integer.valueOf("".equals(malaysiaDHCPLanIdET.getText().toString()) ? "0" : malaysiaDHCPLanIdET.getText().toString());

                            // Equal IDs are refused, e.g. WAN 10 and LAN 10 shows a toast and
                            // nothing is sent.
                            if (lanId == wanId) {
                                CustomToast.ShowCustomToast(getString(R.string.australia_wan_lan_id_same_tip));
                                return;
                            }
                            malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).setWanvlan(wanId).setLanvlan(lanId).build();
                            break;
                        default:
                            malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType).build();
                            break;
                    }
                    // Switching into DHCP from another type gets fresh DHCP settings with
                    // automatic DNS and empty servers; staying in DHCP keeps the stored DHCP
                    // settings.
                    if (lastMode != mode) {
                        dnsCfg = Wan.WanDnsCfg.newBuilder().setAutomic(true).setDns1("").setDns2("").build();
                        mDhcp = Wan.DynamicCfg.newBuilder().setDns(dnsCfg).build();
                        wanPortCfg = mWanPortCfg.toBuilder().setMode(DHCP).setDhcp(mDhcp).setCfg(malaysiaCfg).build();
                    } else {
                        wanPortCfg = mWanPortCfg.toBuilder().setMode(DHCP).setCfg(malaysiaCfg).build();
                    }
                    break;
                case REPEATER:
                    wanPortCfg = mWanPortCfg.toBuilder().setMode(REPEATER).build();
                    break;
                case RUSSIA_PPPOE:
                case RUSSIA_L2TP:
                // Russian fragments live in the regular WAN1 container, so their data is read
                // there; the other Malaysian types read the Malaysian container. Each fragment
                // there must implement GetFragmentData for the cast to work.
                case RUSSIA_PPTP:{
                    if (getSupportFragmentManager().findFragmentById(R.id.type_content_layout) != null) {
                        wanPortCfg = ((GetFragmentData) (getSupportFragmentManager().findFragmentById(R.id.type_content_layout))).getSubmitData();
                    }
                    break;
                }
                default:
                    if (getSupportFragmentManager().findFragmentById(R.id.malaysia_type_content_layout) != null) {
                        wanPortCfg = ((GetFragmentData) (getSupportFragmentManager().findFragmentById(R.id.malaysia_type_content_layout))).getSubmitData();
                    }
                    break;
            }
        } else {
            // Non-Malaysian path: DHCP and repeater come from the loaded config with the mode
            // changed; every other type asks the fragment in the WAN1 container.
            switch (mode) {
                case DHCP:
                    // 动态IP直接取数据
                    if (lastMode != mode) {
                        dnsCfg = Wan.WanDnsCfg.newBuilder().setAutomic(true).setDns1("").setDns2("").build();
                        mDhcp = Wan.DynamicCfg.newBuilder().setDns(dnsCfg).build();
                        wanPortCfg = mWanPortCfg.toBuilder().setMode(0).setDhcp(mDhcp).build();
                    } else {
                        wanPortCfg = mWanPortCfg.toBuilder().setMode(0).build();
                    }
                    break;
                case REPEATER:
                    wanPortCfg = mWanPortCfg.toBuilder().setMode(16).build();
                    break;
                default:
                    if (getSupportFragmentManager().findFragmentById(R.id.type_content_layout) != null) {
                        wanPortCfg = ((GetFragmentData) (getSupportFragmentManager().findFragmentById(R.id.type_content_layout))).getSubmitData();
                    }
                    break;

            }
        }
        // With no config to send, the save stops without any message.
        if (wanPortCfg == null) {
            return;
        }
        // WAN2 is built only when the router supports it and the toggle is on.
        if (hasWan2 && tlbWan2Set.isChecked()) {
            submitWanCfg2();
        }
        // 之前连接就断开
        if (isNetConnected || mode == REPEATER || lastMode == REPEATER || isMalaysiaMode) {

            showBreakWiFiDialog();
        } else { // 之前断开连接就发送
            sendData();
        }
    }

    /**
     * Builds wanPortCfg2 like the WAN1 path: DHCP from the loaded WAN2 config (switching in gets
     * fresh automatic DNS, staying sets idx 1 explicitly), otherwise from the fragment in the WAN2
     * container.
     */
    private void submitWanCfg2() {
        if (mode2 == DHCP) {
            if (lastMode2 != mode2) {
                dnsCfg = Wan.WanDnsCfg.newBuilder().setAutomic(true).setDns1("").setDns2("").build();
                mDhcp = Wan.DynamicCfg.newBuilder().setDns(dnsCfg).build();
                wanPortCfg2 = mWanPortCfg2.toBuilder().setMode(0).setDhcp(mDhcp).build();
            } else {
                // 动态IP直接取数据
                wanPortCfg2 = mWanPortCfg2.toBuilder().setMode(0).setIdx(1).build();
            }

        } else if (mode == REPEATER) {
            wanPortCfg2 = mWanPortCfg2.toBuilder().setMode(16).build();
        } else if (getSupportFragmentManager().findFragmentById(R.id.wan2_type_content_layout) != null) {
            wanPortCfg2 = ((GetFragmentData) (getSupportFragmentManager().findFragmentById(R.id.wan2_type_content_layout))).getSubmitData();
        }

        if (wanPortCfg2 == null) {
            return;
        }
    }

    /**
     * 发送数据
     */
    private void sendData() {
        // A new list each time: WAN1 first, then WAN2 when built.
        mWanList = new ArrayList<>();

        if (wanPortCfg != null) {
            mWanList.add(wanPortCfg);
        }
        if (wanPortCfg2 != null) {
            mWanList.add(wanPortCfg2);
        }

        Wan.WanCfg.Builder builder = Wan.WanCfg.newBuilder();

        // doubleWan is written only when the router reported the field: 1 when the toggle is on, 0
        // when off, and left unset otherwise.
        if (hasWan2) {
            builder.setDoubleWan(hasWan2 && tlbWan2Set.isChecked() ? 1 : 0);
        }

        mWanCfg = builder.addAllWan(mWanList)
                .setTimestamp(System.currentTimeMillis())
                .build();
        // The outcome returns through showSuccessSetData or showSetFailed, which close the saving
        // popup opened on the next line.
        presenter.setWanCfg(mWanCfg);
        PopUtil.showSavePop(mContext, R.string.common_saving);
    }

    /**
     * 断开连接提示
     */
    private void showBreakWiFiDialog() {
        // Builds the bottom confirmation sheet; confirm sends the data, cancel closes it and sends
        // nothing.
        View header = LayoutInflater.from(mContext)
                .inflate(R.layout.ms_dialog_bottom_selecte, null);
        TextView textView = header.findViewById(R.id.dialog_title);
        LogUtil.i(TAG, "------接入模式:上一次：" + lastMode + "--当前:" + mode);
        // 双wan口状态未变且非中继/马来模式时提示断网，否则提示重启
        if ((doubleWan == tlbWan2Set.isChecked()) && (mode != REPEATER && lastMode != REPEATER && !isMalaysiaMode)) {

            textView.setText(R.string.mesh_setting_internet_warning_tip);
        } else {
            textView.setText(R.string.mesh_setting_reboot_warning_tip);
        }
        TextView confirm = header.findViewById(R.id.tv_confirm);
        confirm.setText(R.string.common_modify_confirm);

        mDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(header))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_confirm:
                                dialog.dismiss();
                                sendData();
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
        mDialog.show();
    }

    //**********************以下为连接部分*******************************//
    private int networkId;
    private WiFiUtil mWiFiUtil;
    /**
     * On reconnect success, waits 1.5 s, shows the connected message and goes to the main screen;
     * on failure, closes the popup and 0.5 s later offers the break dialog.
     */
    private WiFiUtil.ReconnectListener mReconnectListener = new WiFiUtil.ReconnectListener() {

        @Override
        public void success() {
            LogUtil.d(TAG, "重连成功");
            Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                PopUtil.hideSavePop(true, R.string.common_connect_successfully);
                gotoMain();
            });
        }

        @Override
        public void failure(int errCode) {
            LogUtil.d(TAG, "重连失败");
            PopUtil.hideSavePop();
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> showBreakDialog());
        }
    };

    /**
     * Sets a 20000 delay in WiFiUtil before it reconnects asynchronously to the saved SSID and
     * network id; the outcome arrives through mReconnectListener.
     */
    private void waiteNovaReboot() {
        mWiFiUtil.setDelay(20000);
        mWiFiUtil.reconnectWiFiAsync(mWiFiName, networkId, mReconnectListener);
    }

    /**
     * Created once by showBreakDialog and reused on later calls.
     */
    private DialogPlus mBreak;

    /**
     * Builds the disconnect dialog once, whose connect button opens the system Wi-Fi settings; it
     * is shown after 1.2 s only if the activity is alive and the phone is still not on the saved
     * SSID.
     */
    private void showBreakDialog() {
        if (mBreak == null) {
            View viewContent = LayoutInflater.from(mContext)
                    .inflate(R.layout.ms_dialog_break_connect, null);

            TextView tvWiFiName = viewContent.findViewById(R.id.tv_dialog_name);
            if (tvWiFiName != null) {
                tvWiFiName.setText(mWiFiName);
            }

            mBreak = DialogPlus.newDialog(mContext)
                    .setCancelable(true)
                    .setGravity(Gravity.CENTER)
                    .setContentHolder(new ViewHolder(viewContent))
                    .setContentBackgroundResource(R.drawable.ms_down_load_bg)
                    .setMargin(Utils.dip2px(mContext, 38), 0, Utils.dip2px(mContext, 38), 0)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {
                            if (view.getId() == R.id.btn_dialog_connect) {
                                InternetSettingNewActivity.this.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                dialog.dismiss();
                            }
                        }
                    })
                    .create();
        }

        Observable.timer(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (!isFinishing() && !WiFiUtil.isWifiConnected(mContext, mWiFiName)) {
                            mBreak.show();
                        }
                    }
                });
    }

    /**
     * Checks every 5 s while the break dialog is showing; once the phone is back on the saved SSID
     * it closes the dialog and stops. It also stops when the dialog is not showing or the activity
     * is finishing.
     */
    private void waiteNovaReConnect() {
        subscribe = Observable.interval(5 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the polling rather than letting it run on.
                        if (subscribe != null && !subscribe.isUnsubscribed()) {
                            subscribe.unsubscribe();
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (!isFinishing() && mBreak != null && mBreak.isShowing()) {
                            boolean isValid = WiFiUtil.isWifiConnected(mContext, mWiFiName);
                            if (isValid) {
                                if (mBreak != null && mBreak.isShowing()) {
                                    mBreak.dismiss();
                                }
                                if (subscribe != null && !subscribe.isUnsubscribed()) {
                                    subscribe.unsubscribe();
                                }
                            }
                        } else {
                            if (subscribe != null && !subscribe.isUnsubscribed()) {
                                subscribe.unsubscribe();
                            }
                        }
                    }
                });
    }

    //*******************以上为断开连接部分*******************************//
    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void showSuccessResult(Protocal1802Parser result) {
        // An empty or missing port list returns before any state is set.
        List<Wan.WanPortCfg> list = result.getWanCfg().getWanList();
        if (list == null || list.size() == 0) {
            return;
        }
        // Dual-WAN support is the field's presence, while doubleWan is whether its value is 1.
        hasWan2 = result.getWanCfg().hasDoubleWan();
        doubleWan = result.getWanCfg().getDoubleWan() == 1;
        if (hasWan2) {
            llInternetSetWan2.setVisibility(View.VISIBLE);
            tvWan1InternetSetTitle.setVisibility(View.VISIBLE);
            // setChecked fires onCheckedChanged, so turning the toggle on here runs setWan2Status
            // before the loop below; with mWanPortCfg2 still null that calls initWan2, whose
            // default WAN2 is replaced if the response holds an idx 1 port.
            switch (result.getWanCfg().getDoubleWan()) {
                case 0:
                    tlbWan2Set.setChecked(false);
                    break;
                case 1:
                    tlbWan2Set.setChecked(true);
                    break;
            }
        }
        // Each port is stored by its index, with both current and last mode set to the router's
        // mode, and its panel is set up in list order; this local name hides the wanPortCfg field
        // inside the loop.
        for (Wan.WanPortCfg wanPortCfg : list) {
            switch (wanPortCfg.getIdx()) {
                case 0:
                    mWanPortCfg = wanPortCfg;
                    lastMode = mode = wanPortCfg.getMode();
                    break;
                case 1:
                    mWanPortCfg2 = wanPortCfg;
                    lastMode2 = mode2 = wanPortCfg.getMode();
                    break;
            }
            // The local mode hides the field of the same name; it is this port's mode, for WAN1 or
            // WAN2.
            int mode = wanPortCfg.getMode();
            int index = wanPortCfg.getIdx();
            setConnectType(mode, index);
        }
        hideLoadingDialog();
    }

    @Override
    public void ShowErrorResult(int whichApi) {
        // Skipped while finishing, so no toast appears on a closing screen.
        if (!isFinishing()) {
            hideLoadingDialog();
            CustomToast.ShowCustomToast(R.string.error_get_data_failed_tip);
        }
    }

    /**
     * Stores the new mode globally. On the local link with a repeater or Malaysian change, it
     * shows success, then after 1 s the reconnecting text and waits for Wi-Fi; otherwise it closes
     * the popup and goes to the main screen.
     */
    @Override
    public void showSuccessSetData() {
        NetWorkUtils.getInstence().setMode(mode);
        if (!isFinishing()) {
            if (NetWorkUtils.getmLinkType() == Constants.LinkType.LOCAL_LINK && (mode == REPEATER || lastMode == REPEATER || isMalaysiaMode)) {
                PopUtil.changPopContent(true, R.string.common_save_successfully);
                Observable.timer(1000, TimeUnit.MILLISECONDS).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                if (!isFinishing()) {
                                    PopUtil.changPopContent(false,
                                            R.string.wifi_connecting_again);
                                    waiteNovaReboot();
                                }

                            }
                        });
            } else {
                PopUtil.hideSavePop(true, R.string.common_save_successfully);
                gotoMain();
            }
        }
        // Runs even while finishing, so the next save compares against the mode just sent.
        lastMode = mode;
    }

    @Override
    public void showSetFailed(int failed_code) {
        // The popup is closed with no message; the form keeps its entries so Save can be pressed
        // again.
        PopUtil.hideSavePop();
    }

    @Override
    public void showStatus(Wan.MESH_CONN_STA status) {
        // Any status other than CONNECTED counts as offline.
        isNetConnected = status == Wan.MESH_CONN_STA.CONNECTED;
    }

    /**
     * Fragments placed in the port containers must implement this; submitWanCfg and submitWanCfg2
     * cast them to read the config to send.
     */
    public interface GetFragmentData {
        Wan.WanPortCfg getSubmitData();
    }

    /**
     * Builds a default WAN2 when the router sent none: a copy of WAN1 (or an empty config) set to
     * DHCP with automatic DNS and idx 1, then shows its panel. Example: WAN1 on PPPoE gives WAN2
     * with mode 0 and idx 1, labelled as dynamic IP.
     */
    private void initWan2() {
        dnsCfg = Wan.WanDnsCfg.newBuilder().setAutomic(true).setDns1("").setDns2("").build();
        mDhcp = Wan.DynamicCfg.newBuilder().setDns(dnsCfg).build();
        mWanPortCfg2 = (mWanPortCfg == null ? Wan.WanPortCfg.newBuilder() : mWanPortCfg.toBuilder()).setMode(0).setDhcp(mDhcp).setIdx(1).build();
        setConnectType(mWanPortCfg2.getMode(), mWanPortCfg2.getIdx());
    }

    @OnCheckedChanged(R.id.tlb_wan2_set)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setWan2Status(isChecked);
    }

    /**
     * Turning WAN2 on re-evaluates Save with WAN2's stored flag and shows its section, building a
     * default config if none exists. Turning it off re-evaluates with WAN1's flag under index -1,
     * which keeps both flags, and hides the section.
     */
    private void setWan2Status(boolean isChecked) {
        if (isChecked) {
            isSaveBtnEnable(saveEnable2, 1);
            rlWan2NetTypeLayout.setVisibility(View.VISIBLE);
            flWan2InternetSetFragment.setVisibility(View.VISIBLE);
            tvWan2InternetSetTitle.setVisibility(View.VISIBLE);
            if (mWanPortCfg2 == null) {
                initWan2();
            }
        } else {
            isSaveBtnEnable(saveEnable1, -1);
            rlWan2NetTypeLayout.setVisibility(View.GONE);
            flWan2InternetSetFragment.setVisibility(View.GONE);
            tvWan2InternetSetTitle.setVisibility(View.GONE);
        }
    }

    /**
     * A fragment-built WanCfg goes straight to the presenter, skipping submitWanCfg and the
     * confirmation dialog.
     */
    @Override
    public void callBack(Wan.WanCfg wanData) {
        presenter.setWanCfg(wanData);
        PopUtil.showSavePop(mContext, R.string.common_saving);
    }

    /**
     * Lets a fragment open the ISP picker; the choice comes back through onActivityResult and,
     * unless WAN1 is in DHCP, reaches the fragment through mNotify.
     */
    @Override
    public void ispTypeChoose(int type) {
        chooseIspType(type);
    }
}
