/*
 * Runs one step of a setup guide that collects the internet connection settings, picks the form
 * fragment from the intent extras and sends the result to the device through the presenter. On
 * create it binds the views, reads the extras, swaps the matching form into the frame and asks the
 * presenter for the current WAN data, which getWanInfoSuccess copies into that form. Saving checks
 * the active form, merges any ISP/VLAN config into the WAN builder and sends it, with isNext
 * blocking repeat sends. After a successful write the presenter is asked to check the WAN, and its
 * connected or not-connected callback opens either the Wi-Fi step or a trouble screen.
 */
package com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings;

import com.obrelor.router.network.net.NetWorkUtils;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.obrelor.old.router.R;
import com.obrelor.old.router.Anew.EasyMesh.Guide.GuideTroubleActivity;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.fragment.DHCPFragment;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.fragment.PPPoEFragment;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.fragment.RussiaPPPoEFragment;
import com.obrelor.old.router.Anew.EasyMesh.Guide.internetsettings.fragment.StaticFragment;
import com.obrelor.old.router.Anew.EasyMesh.Guide.wifi.GuideWiFiActivity;
import com.obrelor.old.router.Anew.EasyMesh.InternetSettings.TypeChoose.TypeChooseManager;
import com.obrelor.old.router.Anew.EasyMesh.base.EMUtils;
import com.obrelor.old.router.Anew.EasyMesh.base.EasyMeshBaseActivity;
import com.obrelor.old.router.Anew.EasyMesh.widget.PopUtils;
import com.obrelor.router.network.net.util.Utils;
import com.obrelor.old.router.view.CleanableEditText;
import com.obrelor.router.network.net.CustomToast;
import com.obrelor.old.router.view.DividerLineTips;
import com.obrelor.router.network.net.data.protocal.body.Protocal0601Parser;
import com.obrelor.router.network.net.data.protocal.localprotobuf.UcMWan;
import com.obrelor.router.network.net.util.LogUtil;
import com.obrelor.router.network.net.util.SharedPreferencesUtils;

public class GuideInternetSettingsActivity extends EasyMeshBaseActivity<GuideInternetSettingsPresenter>
        implements GuideInternetSettingsContract.IView {

    @BindView(R.id.layout_internet_type)
    LinearLayout mTypeLayout;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.tv_internet_type_tip)
    TextView mTvTypeTip;
    @BindView(R.id.tv_internet_type)
    TextView mTvType;
    @BindView(R.id.tv_bar_menu)
    TextView mTvMenu;
    @BindView(R.id.frame_internet_layout)
    FrameLayout mInternetLayout;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.iv_gray_back)
    ImageView mIvBack;
    @BindView(R.id.tv_other_net_type)
    TextView mTvOther;
    @BindView(R.id.et_wlan_id)
    CleanableEditText mEtWlanId;
    @BindView(R.id.tips_wlan_id)
    DividerLineTips mTipsWlan;
    @BindView(R.id.et_vlan_id)
    CleanableEditText mEtVlanId;
    @BindView(R.id.tips_vlan_id)
    DividerLineTips mTipsVlan;
    @BindView(R.id.malaysia_layout)
    LinearLayout mMalaysiaLayout;

    /**
     * Only the fragment matching the current type is created in refreshLayout, so the others stay
     * null unless an earlier intent built them; clickSave and setWanInfoSuccess pick a fragment
     * with the same switch and must stay in step with refreshLayout.
     */
    DHCPFragment mDHCPFragment;
    StaticFragment mStaticFragment;
    PPPoEFragment mPPPoEFragment;
    RussiaPPPoEFragment mRussiaPPPoEFragment;
    /**
     * Set in onCreate from the device model; checkMalaysia reads it to lower the smallest allowed
     * VLAN ID.
     */
    boolean isRouter=false;
    private String meshId;

    public static final String KEY_MALAYSIA = "key_malaysia";
    public static final String KEY_ISP_MODE = "KEY_ISP_MODE";
    public static final String KEY_ISP_SEC_MODE = "key_isp_sec_mode";
    public static final String KEY_TYPE_CHOOSE = "key_type_choose";
    public static final String KEY_IS_RUSSIA = "key_is_russia";

    /**
     * Form type from the intent; -1 when absent, which falls into the DHCP branch outside Russia
     * mode.
     */
    private int chooseType;
    /**
     * Builder taken from the active fragment on each save, and later filled with the ISP config
     * before being built and sent.
     */
    UcMWan.proto_wan_basic_detail.Builder wanInfo;

    /***
     * 马来数据
     */
    private int WLAN_MIN_ID = 4;
    /**
     * Upper bound, inclusive, for both the WAN and the LAN VLAN IDs in checkMalaysia.
     */
    private final int MAX_ID = 4094;
    /**
     * Base ISP config from the intent; clickSave calls toBuilder on it whenever an ISP manager was
     * passed, so the two extras are expected together.
     */
    UcMWan.RouterMalaysiaCfg malaysiaCfg;
    private boolean isRussia;
    private TypeChooseManager ispManager;
    private int ispMode;
    /**
     * -1 means no secondary mode, and clickSave then leaves the config's sec mode unset.
     */
    private int ispSecMode;

    @Override
    protected void initPresenter() {
        // Runs before onCreate's presenter.getWanInfo, which relies on this field being set.
        presenter = new GuideInternetSettingsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_guide_internet_settings);

        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because refreshLayout writes to the bound labels and the
        // VLAN layout.
        initValue(getIntent());
        initView();
        resizeTitle(mTvTitle, mTvMenu);
        // The reply arrives in getWanInfoSuccess, which fills the fragment just committed by
        // refreshLayout.
        presenter.getWanInfo();
        // True when the model's resource type is "router" or its mesh type is Mesh15XP or
        // Mesh21XEP; checkMalaysia then allows VLAN IDs from 2 instead of 4.
        isRouter=EMUtils.getEasyMeshRes(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("router") || EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh15XP")||EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh21XEP");
    }

    private void initView() {

        mTvTitle.setText(R.string.em_setting_box_internet);
        mTvMenu.setText(R.string.em_skip);
        mTvMenu.setTextColor(getResources().getColor(R.color.em_color));
        mIvBack.setOnClickListener(v -> onBackPressed());
        // Skip asks for confirmation before moving on, and the confirm button opens the Wi-Fi step
        // without saving anything here.
        mTvMenu.setOnClickListener(v -> createSkipPop());
        mBtnSave.setOnClickListener(this::clickSave);
        // The other-type link closes this step just like the back arrow does.
        mTvOther.setOnClickListener(v -> onBackPressed());
        mEtWlanId.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                // Null check guards against focus events arriving while the view is being set up
                // or torn down.
                if (mTipsWlan != null) {
                    if (isFocus) {
                        mTipsWlan.showTips();
                    } else {
                        mTipsWlan.lostFocus();
                    }
                }
            }
        });
        mEtVlanId.setFocusChangeListener(new CleanableEditText.IFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (mTipsVlan != null) {
                    if (isFocus) {
                        mTipsVlan.showTips();
                    } else {
                        mTipsVlan.lostFocus();
                    }
                }
            }
        });
    }

    private void createSkipPop() {
        // Showing a dialog on a finishing activity can fail, so the popup is dropped.
        if (isFinishing()) {
            return;
        }
        // Hides the soft keyboard first so it does not cover the centred dialog.
        Utils.hideSofe((Activity) mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.em_dialog_guide_skip_tips, null);

        DialogPlus.newDialog(mContext)
                .setContentHolder(new ViewHolder(contentView))
                // 点击返回外部取消
                .setCancelable(true)
                .setMargin(Utils.dip2px(mContext, 30), 0, Utils.dip2px(mContext, 30), 0)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.em_bg_center_dialog)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.btn_confirm:
                                toNextActivity(GuideWiFiActivity.class);
                                dialog.dismiss();
                                break;
                            case R.id.btn_cancel:
                            case R.id.iv_cancel:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .create().show();
    }

    private void initValue(Intent intent) {


        // Each extra has a default when absent: ispMode 0, ispSecMode -1, chooseType -1, isRussia
        // false, and null for both serialized objects.
        malaysiaCfg = (UcMWan.RouterMalaysiaCfg) intent.getSerializableExtra(KEY_MALAYSIA);
        ispManager = (TypeChooseManager) intent.getSerializableExtra("key_isp_manager");
        ispMode = intent.getIntExtra(KEY_ISP_MODE, 0);
        ispSecMode = intent.getIntExtra(KEY_ISP_SEC_MODE, -1);
        chooseType = intent.getIntExtra(KEY_TYPE_CHOOSE, -1);
        isRussia = intent.getBooleanExtra(KEY_IS_RUSSIA, false);

        // Also runs from onNewIntent, so a new intent replaces the form fragment and the labels in
        // place.
        refreshLayout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initValue(intent);
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of using the default back behaviour.
        finish();
    }

    private void refreshLayout() {
        LogUtil.d(TAG,"type is russia:"+isRussia);
        LogUtil.d(TAG,"choose type:"+chooseType);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        String tips_string;
        String type_string;
        // Russia mode uses one fragment for every protocol: chooseType 0 is labelled PPPoE, 1 PPTP
        // and any other value L2TP.
        if (isRussia) {
            tips_string = getString(R.string.em_internet_pppoe_tips);
            if(chooseType == 0){
                type_string = getString(R.string.em_internet_russia_pppoe);
            }else {
                type_string = getString(chooseType == 1 ? R.string.em_internet_russia_pptp : R.string.em_internet_russia_l2tp);
            }
            mRussiaPPPoEFragment = new RussiaPPPoEFragment();
            Bundle bundle=new Bundle();
            // Passed shifted down by one, so chooseType 0, 1, 2 reach the fragment as -1, 0, 1.
            bundle.putInt("key_russia_type",chooseType-1);
            bundle.putInt("key_russia_mode",ispMode);
            mRussiaPPPoEFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.frame_internet_layout, mRussiaPPPoEFragment);
        } else {
            // Outside Russia mode, 0 is PPPoE, 2 is static, and every other value, -1 included, is
            // DHCP.
            switch (chooseType) {
                case 0:
                    tips_string = getString(R.string.em_internet_pppoe_tips);
                    type_string = getString(R.string.em_internet_pppoe);
                    mPPPoEFragment = new PPPoEFragment();
                    fragmentTransaction.replace(R.id.frame_internet_layout, mPPPoEFragment);
                    break;
                case 2:
                    tips_string = getString(R.string.em_internet_static_tips);
                    type_string = getString(R.string.em_internet_static);
                    mStaticFragment = new StaticFragment();
                    fragmentTransaction.replace(R.id.frame_internet_layout, mStaticFragment);
                    break;
                default:
                    tips_string = getString(R.string.em_internet_dhcp_tips);
                    type_string = getString(R.string.em_internet_dhcp);
                    mDHCPFragment = new DHCPFragment();
                    fragmentTransaction.replace(R.id.frame_internet_layout, mDHCPFragment);

            }
        }
        mTvTypeTip.setText(tips_string);
        mTvType.setText(type_string);

        // The VLAN ID fields show only when an ISP manager exists and reports ispMode as manual.
        if (null != ispManager) {
            if (ispManager.isManual(ispMode)) {
                mMalaysiaLayout.setVisibility(View.VISIBLE);
            } else {
                mMalaysiaLayout.setVisibility(View.GONE);
            }
        } else {
            mMalaysiaLayout.setVisibility(View.GONE);
        }

        // commitAllowingStateLoss does not throw if the activity state was already saved, which
        // can happen when onNewIntent runs this again.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's start and pause follow the activity's resume and pause.
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }


    @Override
    public void toNextActivity(Class guideActivityClass) {
        startActivity(new Intent(mContext, guideActivityClass));
    }

    private void clickSave(View v) {
        // Cleared first so a failed check leaves no builder from an earlier tap.
        wanInfo = null;
        if (isRussia) {
            // Each check returns false on invalid input and the save stops there; the DHCP cases
            // skip checking.
            if (!mRussiaPPPoEFragment.check()) {
                return;
            }
            wanInfo = mRussiaPPPoEFragment.getWanInfo();
        } else {
            switch (chooseType) {
                case 0:
                    if (!mPPPoEFragment.check()) {
                        return;
                    }
                    wanInfo = mPPPoEFragment.getWanInfo();
                    break;
                case 2:
                    if (!mStaticFragment.check()) {
                        return;
                    }
                    wanInfo = mStaticFragment.getWanInfo();
                    break;
                // Types 9, 10 and 11 take the same DHCP fragment as the default case.
                case 9:
                case 10:
                case 11:
                    wanInfo = mDHCPFragment.getWanInfo();
                    break;
                default:
                    wanInfo = mDHCPFragment.getWanInfo();
                    break;

            }
        }
        // ISP handling runs only when a manager was passed in; without one the WAN info is sent as
        // the fragment built it.
        if (null != ispManager) {
            UcMWan.RouterMalaysiaCfg.Builder b = malaysiaCfg.toBuilder();
            if (ispManager.isManual(ispMode)) {
                if (!checkMalaysia()) {
                    return;
                }
                String strWanId = mEtWlanId.getText().toString();
                String strVlan = mEtVlanId.getText().toString();
                // An empty WAN field would give 0, but checkMalaysia has already rejected that
                // case.
                int wanId = TextUtils.isEmpty(strWanId) ? 0 : Integer.parseInt(strWanId);
                // An empty LAN field gives -1, which clears the LAN VLAN instead of setting it.
                // Example: WAN "10" and LAN "" set wanvlan 10 and clear lanvlan; WAN "10" and LAN
                // "20" set both.
                int vlanId = TextUtils.isEmpty(strVlan) ? -1 : Integer.parseInt(strVlan);
                if (vlanId != -1) {
                    b.setMode(ispMode).setWanvlan(wanId).setLanvlan(vlanId);
                } else {
                    b.setMode(ispMode).setWanvlan(wanId).clearLanvlan();
                }
                // A manual VLAN setup always asks checkWan to expect a reboot.
                isNeedReboot = true;
            } else {
                // For preset modes a reboot is needed only for the Malaysia modes, and the flag is
                // saved to shared preferences as "true" or else an empty value.
                isNeedReboot = ispManager.isMalaysia(ispMode);
                SharedPreferencesUtils.saveSharedPrefrences("SettingGuide", "is_need_reboot", isNeedReboot ? "true" : "");
                b.setMode(ispMode);
                if (ispSecMode != -1) {
                    b.setSecMode(ispSecMode);
                }
            }
            // setCfg stores the merged config in the wanInfo builder, which is what later gets
            // built and sent.
            wanInfo.setCfg(b.build()).build();
        }
        // isNext is true while a save is in flight, so another tap stops here; the builder above
        // has been rebuilt but nothing is sent.
        if (isNext) {
            return;
        }
        // On Mesh3X, a unifi or manual ISP mode first needs the user to accept a confirmation
        // dialog, and the send runs in its callback.
        if (EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh3X") && null != ispManager) {
            if (!ispManager.isUnifi(ispMode) && !ispManager.isManual(ispMode)) {
                isNext = true;
                Utils.hideSofe((Activity) mContext);
                PopUtils.showSavePop(mContext,R.string.em_pop_saving);
                presenter.setWanInfo(wanInfo.build());
            } else {
                EMUtils.showChangeIptvConfirmDialog(mContext, () -> {
                    isNext = true;
                    Utils.hideSofe((Activity) mContext);
                    PopUtils.showSavePop(mContext,R.string.em_pop_saving);
                    presenter.setWanInfo(wanInfo.build());
                });
            }
        }else if ((EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh15XP")||EMUtils.getEasyMeshType(NetWorkUtils.getInstence().getBaseInfo().model, "").equals("Mesh21XEP")) && null != ispManager){
            if (!ispManager.isUnifi(ispMode) && !ispManager.isManual(ispMode)) {
                isNext = true;
                Utils.hideSofe((Activity) mContext);
                PopUtils.showSavePop(mContext,R.string.em_pop_saving);
                presenter.setWanInfo(wanInfo.build());
            } else {
                EMUtils.showIPTV_portTipDialog(mContext, 3, () -> {
                    isNext = true;
                    Utils.hideSofe((Activity) mContext);
                    PopUtils.showSavePop(mContext,R.string.em_pop_saving);
                    presenter.setWanInfo(wanInfo.build());
                });
            }
        } else {
            // All other models, or no ISP manager, send right away.
            isNext = true;
            Utils.hideSofe((Activity) mContext);
            PopUtils.showSavePop(mContext,R.string.em_pop_saving);
            presenter.setWanInfo(wanInfo.build());
        }
    }

    private boolean checkMalaysia() {
        // Once set to 2 the minimum stays 2 for the life of the activity, since nothing sets it
        // back.
        if(isRouter){
            WLAN_MIN_ID = 2;
        }
        int wan = -1;
        int lan = -1;
        try {
            // The WAN ID is required and must be within WLAN_MIN_ID..MAX_ID inclusive; an empty
            // field or a non-numeric entry shows the same range toast.
            if (TextUtils.isEmpty(mEtWlanId.getText().toString())) {
                CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range, WLAN_MIN_ID, MAX_ID));
                return false;
            } else {
                String wlanStr = mEtWlanId.getText().toString();
                wan = Integer.parseInt(wlanStr);
                if (wan < WLAN_MIN_ID || wan > MAX_ID) {
                    CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range, WLAN_MIN_ID, MAX_ID));
                    return false;
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, e.toString());
            CustomToast.ShowCustomToast(getString(R.string.router_wan_id_over_range, WLAN_MIN_ID, MAX_ID));
            return false;
        }
        try {
            // The LAN ID is optional; when empty, lan stays -1, which can never equal a valid WAN
            // ID, so the equality check passes.
            if (!TextUtils.isEmpty(mEtVlanId.getText().toString())) {
                String VlanStr = mEtVlanId.getText().toString();
                lan = Integer.parseInt(VlanStr);
                if (lan < WLAN_MIN_ID || lan > MAX_ID) {
                    CustomToast.ShowCustomToast(getString(R.string.router_lan_id_over_range, WLAN_MIN_ID, MAX_ID));
                    return false;
                }
            }
            // Example: WAN 100 with LAN 100 is rejected, while WAN 100 with LAN 200 passes.
            if (lan == wan) {
                CustomToast.ShowCustomToast(getString(R.string.em_wan_lan_id_same));
                return false;
            }
        } catch (Exception e) {
            // A parse failure on the LAN field lands here and shows the same-ID toast, not the
            // range toast.
            CustomToast.ShowCustomToast(getString(R.string.em_wan_lan_id_same));
            return false;
        }
        return true;
    }

    /**
     * 是否需要重启系统才能进行上网设置
     */
    private boolean isNeedReboot;
    private boolean isNext;

    @Override
    public void setWanInfoSuccess() {
        // Picks the fragment with the same rules as clickSave so the form that was saved is the
        // one told of success.
        if(isRussia){
            mRussiaPPPoEFragment.setSuccess();
        }else {
            switch (chooseType) {
                case 0:
                    mPPPoEFragment.setSuccess();
                    break;
                case 2:
                    mStaticFragment.setSuccess();
                    break;
                case 9:
                case 10:
                case 11:
                    mDHCPFragment.setSuccess();
                    break;
                default:
                    mDHCPFragment.setSuccess();
                    break;
            }
        }
        // Passes on the reboot flag set in clickSave; the presenter's answer comes back as
        // getWanConnected or getWanNoconnected.
        presenter.checkWan(isNeedReboot);

    }

    /**
     * 设置上网信息失败
     *
     * @param respCode
     */
    @Override
    public void setWanInfoError(int respCode) {
        // Returning early here also leaves isNext set, which does not matter because the activity
        // is closing.
        if (isFinishing()) return;
        // Cleared so the user can tap save again after a failure.
        isNext = false;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
        // Codes 11, 12, 13 and 21, 22, 23 each show their own segment-conflict toast; any other
        // code shows only the failure popup.
        switch (respCode) {
            case 11:
                CustomToast.ShowCustomToast(R.string.error_internet_wanlan_same_segment_tip);
                break;
            case 12:
                CustomToast.ShowCustomToast(R.string.error_internet_wanguest_same_segment_tip);
                break;
            case 13:
                CustomToast.ShowCustomToast(R.string.error_internet_wanvpn_same_segment_tip);
                break;
            case 21:
            case 22:
            case 23:
                switch (respCode) {
                    case 21:
                        CustomToast.ShowCustomToast(R.string.error_internet_server_lan_same_segment_tip_android);
                        break;
                    case 22:
                        CustomToast.ShowCustomToast(R.string.error_internet_server_guest_same_segment_tip);
                        break;
                    case 23:
                        CustomToast.ShowCustomToast(R.string.common_internet_ser_vpn_invalid);
                        break;

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getWanInfoSuccess(Protocal0601Parser protocal0601Parser) {
        // Does nothing without a reply or with an empty WAN list; otherwise only the first WAN
        // entry is read.
        if (protocal0601Parser == null || protocal0601Parser.wan_basic_info.getWanCount() <= 0) return;

        // Only PPPoE (0) and non-Russia static (2) forms are prefilled; DHCP and the Russia
        // PPTP/L2TP choices are left as the fragment made them.
        switch (chooseType) {
            case 0:
                String username;
                String psw;
                if (isRussia) {
                    // Russia mode reads the Russia ADSL record, while the standard form reads the
                    // ADSL info record.
                    username = protocal0601Parser.wan_basic_info.getWan(0).getRussiaAdsl().getUname();
                } else {
                    username = protocal0601Parser.wan_basic_info.getWan(0).getAdslInfo().getName();
                }
                if (isRussia) {
                    psw = protocal0601Parser.wan_basic_info.getWan(0).getRussiaAdsl().getPasswd();
                } else {
                    psw = protocal0601Parser.wan_basic_info.getWan(0).getAdslInfo().getPwd();
                }
                LogUtil.e(TAG, "getWanInfoSuccess: isRussia: " + isRussia + " username:" + username);
                if (isRussia) {
                    mRussiaPPPoEFragment.setPPPOE(username, psw);
                } else {
                    mPPPoEFragment.setPPPOE(username, psw);
                }
                break;
            case 2:
                // In Russia mode chooseType 2 means L2TP, and mStaticFragment was never created.
                if (isRussia) {
                    break;
                }
                mStaticFragment.setStatic(protocal0601Parser.wan_basic_info.getWan(0).getNetaddrInfo().getIpAddr(),
                        protocal0601Parser.wan_basic_info.getWan(0).getNetaddrInfo().getNetmask(),
                        protocal0601Parser.wan_basic_info.getWan(0).getNetaddrInfo().getGateway(),
                        protocal0601Parser.wan_basic_info.getWan(0).getNetaddrInfo().getPrimaryDns(),
                        protocal0601Parser.wan_basic_info.getWan(0).getNetaddrInfo().getBackupDns());
                break;
        }
    }

    @Override
    public void getWanInfoFailed(int errCode) {

    }

    @Override
    public void ErrorHandle(int respcode) {

    }

    @Override
    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    @Override
    public void getWanConnected() {
        // Allows saving again if the user comes back to this screen.
        isNext=false;
        // Closes the saving popup with a success message before moving on to the Wi-Fi step.
        PopUtils.hideSavePop(true,R.string.em_pop_save_success);
        toNextActivity(GuideWiFiActivity.class);
    }

    @Override
    public void getWanNoconnected(UcMWan.proto_wan_staus wanState) {
        isNext=false;
        PopUtils.changeFailurePop(R.string.em_pop_save_failed);
        Intent intent = new Intent(mContext, GuideTroubleActivity.class);
        // Copies every extra from this screen's intent, then overwrites the three mode keys below
        // with the values now held.
        intent.putExtras(getIntent());
        // Trouble type: no status gives 1, sta 0 gives 0, err 549 gives 2, err 547, 548 or 561
        // gives 3, anything else 1. Example: sta 1 with err 561 gives 3.
        if (wanState == null) {
            intent.putExtra("key_trouble_type", 1);
        } else if (wanState.getSta() == 0) {
            intent.putExtra("key_trouble_type", 0);
        } else if (wanState.getErr() ==549) {
            intent.putExtra("key_trouble_type", 2);
        } else if (wanState.getErr() ==547||wanState.getErr() ==561||wanState.getErr() ==548) {
            intent.putExtra("key_trouble_type", 3);
        } else {
            intent.putExtra("key_trouble_type", 1);
        }
        intent.putExtra(KEY_IS_RUSSIA,isRussia);
        intent.putExtra(KEY_ISP_MODE,ispMode);
        intent.putExtra(KEY_ISP_SEC_MODE,ispSecMode);
        startActivity(intent);
    }


    /**
     * Left empty because the presenter is created in initPresenter, not passed in through this
     * method.
     */
    @Override
    public void setPresenter(GuideInternetSettingsContract.IPresenter persenter) {

    }
}
