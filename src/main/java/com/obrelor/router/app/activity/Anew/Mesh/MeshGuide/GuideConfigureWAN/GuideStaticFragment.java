/*
 * Collects static IP WAN settings on a setup guide screen, checks them and hands a finished
 * Wan.WanCfg to the hosting activity through FragmentCallBack. initView reads the fragment
 * arguments and chooses which views to show; on the Malaysia variant, an ISP type picked through
 * ISPTypeChoose decides whether the WAN and LAN VLAN fields appear. Each edit re-runs isBtnEnable
 * to switch the next button on or off, and pressing it runs getWANConfiguration behind the
 * mCanClick latch. The fragment must sit in a GuideConfigureWANActivity, because initView casts
 * the activity to that type.
 */
package com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideConfigureWAN;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obrelor.router.app.R;
import com.obrelor.old.router.Anew.Mesh.ISPTypeChoose;
import com.obrelor.router.app.activity.Anew.Mesh.MeshGuide.GuideChooseNetActivity;
import com.obrelor.old.router.Anew.Mesh.MeshInternet.FragmentCallBack;
import com.obrelor.old.router.Anew.Mesh.MeshUtils.MyClickText;
import com.obrelor.old.router.Anew.base.BaseFragment;
import com.obrelor.old.router.util.DetectedDataValidation;
import com.obrelor.router.app.view.CleanableEditText;
import com.obrelor.router.app.view.CustomToast;
import com.obrelor.router.network.net.data.protocal.localprotobuf.Wan;

/**
 * Field views are bound by ButterKnife from getLayoutID's layout, so they are only usable once
 * onActivityCreated has run.
 */
public class GuideStaticFragment extends BaseFragment {

    @BindView(R.id.tv_static_tip)
    TextView tvStaticTip;
    @BindView(R.id.setting_guide_other_mode)
    TextView mOtherMode;
    @BindView(R.id.edit_static_ip)
    CleanableEditText editStaticIp;
    @BindView(R.id.edit_static_mask)
    CleanableEditText editStaticMask;
    @BindView(R.id.edit_static_gateway)
    CleanableEditText editStaticGateway;
    @BindView(R.id.edit_static_dns1)
    CleanableEditText editStaticDns1;
    @BindView(R.id.edit_static_dns2)
    CleanableEditText editStaticDns2;
    @BindView(R.id.isp_layout)
    RelativeLayout ispLayout;
    @BindView(R.id.tv_isp_type)
    TextView mIspType;
    @BindView(R.id.btn_next_step)
    Button btnNextStep;
    @BindView(R.id.static_wan_layout)
    RelativeLayout mWanLayout;
    @BindView(R.id.edit_wan_id)
    CleanableEditText editWanId;
    @BindView(R.id.static_lan_layout)
    RelativeLayout mLanLayout;
    @BindView(R.id.edit_lan_id)
    CleanableEditText editLanId;
    @BindView(R.id.net_type_layout)
    RelativeLayout netTypeLayout;

    /**
     * Mode value written into WanPortCfg.setMode and sent as the NET_MODE extra when leaving for
     * another network type.
     */
    private final int STATIC = 1;
    private Wan.WanPortCfg wanPortCfg;
    private Wan.MalaysiaCfg malaysiaCfg;
    private FragmentCallBack mCallBack;
    private Wan.StaticCfg staticCfg;
    private Wan.WanDnsCfg dnsCfg;
    private Wan.WanCfg mWanCfg;
    /**
     * Latch against a double submit: cleared when the next button starts a submit, and set back on
     * every early return in getWANConfiguration.
     */
    private boolean mCanClick;
    /**
     * Inclusive VLAN ID range used for the custom ISP type when hasAustralia is false, so 10 and
     * 4094 pass and 9 fails.
     */
    private final int MIN_ID = 10;
    private final int MAX_ID = 4094 ;
    private final int mIspRequestCode = 1201;
    /**
     * ISP code shown and submitted; it starts at 3 and becomes 4 (custom) when the passed config
     * has isMalay equal to 0.
     */
    private int ispType = 3;
    private boolean isAustralia;
    private boolean isMalaysia;          //是否是马来西亚机型
    /**
     * Taken from modeEnable, or 0 when absent; it is forwarded to ISPTypeChoose, and the value 2
     * raises the lower VLAN bound from 2 to 3.
     */
    private int specialProduct;
    private boolean isManualChoose;
    /**
     * Set only inside the custom branch of initMalaysiaViews; once true it makes the LAN ID
     * optional and selects the 2 or 3 to 4094 ranges instead of MIN_ID to MAX_ID.
     */
    private boolean hasAustralia;
    private Wan.WanPortCfg mWanPort;
    /**
     * These keys are shared by the incoming arguments and the extras sent by toNextActivity, so
     * both sides must keep the same strings.
     */
    private final String IS_MALAYSIA = "isMalaysia";
    private final String MALAYSIA_CFG = "malaysiacfg";
    private final String MANUAL_CHOOSE = "hand";
    private final String NET_MODE = "mode";
    private final String WAN_DATA = "data";

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        initView();
    }
    private void initView(){

        mCallBack = (GuideConfigureWANActivity) getActivity();
        // getArguments must not be null here; every flag defaults to false when its key is
        // missing.
        Bundle bundle = getArguments();
        isMalaysia = bundle.getBoolean(IS_MALAYSIA,false);
        isManualChoose = bundle.getBoolean(MANUAL_CHOOSE,false);
        mWanPort = (Wan.WanPortCfg)bundle.getSerializable(WAN_DATA);

        mCanClick = true;
        ispLayout.setVisibility(isMalaysia ? View.VISIBLE : View.GONE);
        netTypeLayout.setVisibility(isMalaysia ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the link's space in the layout while hiding it for manual and Malaysia
        // flows.
        mOtherMode.setVisibility((isManualChoose || isMalaysia) ? View.INVISIBLE : View.VISIBLE);
        tvStaticTip.setText(isMalaysia ? R.string.mesh_malaysia_setting_guide_net_detail_tip :
                isManualChoose ? R.string.mesh_guide_staticip_hand_tip_android
                        : R.string.mesh_setting_guide_staticip_tip_android);

        if(isMalaysia){
            malaysiaCfg = (Wan.MalaysiaCfg) bundle.getSerializable(MALAYSIA_CFG);
            if(null != malaysiaCfg){
                // Both a present isMalay and a value of 0 are needed; a config without isMalay
                // leaves ispType at 3.
                isAustralia = malaysiaCfg.hasIsMalay()&& malaysiaCfg.getIsMalay() == 0;
                if (isAustralia) ispType = 4;
                specialProduct = malaysiaCfg.hasModeEnable()?malaysiaCfg.getModeEnable():0;
            }
            initMalaysiaViews();
        }else {
            initClickText();
        }

    }

    /**
     * Sets the ISP label from ispType and shows the VLAN editors only for code 4; codes outside 1
     * to 13 leave the label as it was.
     */
    private void initMalaysiaViews() {
        switch (ispType) {
            case 1:
                mIspType.setText(R.string.mesh_isp_type_unifi);
                break;
            case 2:
                mIspType.setText(R.string.mesh_isp_type_maxis);
                break;
            case 3:
                mIspType.setText(R.string.mesh_setting_isp_type_universal);
                break;
            case 4:
                mIspType.setText(R.string.mesh_isp_type_custom);
                break;
            case 5:
                mIspType.setText(R.string.mesh_isp_type_special);
                break;
            case 6:
                mIspType.setText(R.string.mesh_isp_type_celcom_west_biz);
                break;
            case 7:
                mIspType.setText(R.string.mesh_isp_type_celcom_west_home);
                break;
            case 8:
                mIspType.setText(R.string.mesh_isp_type_celcom_east_biz);
                break;
            case 9:
                mIspType.setText(R.string.mesh_isp_type_celcom_east_home);
                break;
            case 10:
                mIspType.setText(R.string.mesh_isp_type_digi_tm);
                break;
            case 11:
                mIspType.setText(R.string.mesh_isp_type_digi_d);
                break;
            case 12:
                mIspType.setText(R.string.mesh_isp_type_digi_ct);
                break;
            case 13:
                mIspType.setText(R.string.mesh_isp_type_digi_tnb);
                break;
            default:
                break;
        }
        //只有自定义的时候才显示自定义的编辑框
        if (ispType == 4) {
            mWanLayout.setVisibility(View.VISIBLE);
            mLanLayout.setVisibility(View.VISIBLE);
            if(null != malaysiaCfg){
                // A config rebuilt on submit has no isMalay; the values read before are kept.
                if (malaysiaCfg.hasIsMalay()) {
                    hasAustralia = true;
                    isAustralia = malaysiaCfg.getIsMalay() == 0;
                }
                // When hasAustralia holds, the two lines after this one replace these values so
                // that a stored 0 shows as an empty field, for example lanvlan 0 shown as ""
                // instead of "0".
                if(malaysiaCfg.hasWanvlan())editWanId.setText(malaysiaCfg.getWanvlan()+"");
                if(malaysiaCfg.hasLanvlan())editLanId.setText(malaysiaCfg.getLanvlan()+"");
                if(hasAustralia){
                    editLanId.setText(malaysiaCfg.getLanvlan() == 0?"":malaysiaCfg.getLanvlan()+"");
                    editWanId.setText(malaysiaCfg.getWanvlan() == 0?"":malaysiaCfg.getWanvlan()+"");
                }
            }

        } else {
            mWanLayout.setVisibility(View.GONE);
            mLanLayout.setVisibility(View.GONE);
        }
    }


    private void initClickText() {
        MyClickText myClickText = new MyClickText(mContext, mOtherMode,
                R.string.mesh_guide_other_type, R.string.mesh_guide_choose_internet_type_android);
        myClickText.setUnderline(false);
        myClickText.setItextClick(new MyClickText.ItextClick() {
            @Override
            public void myClick() {
                toNextActivity(GuideChooseNetActivity.class);
            }
        });
    }

    @OnClick({R.id.btn_next_step, R.id.isp_layout, R.id.net_type_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // The latch is cleared before the work starts, so a second tap while
                // getWANConfiguration runs does nothing.
                if(mCanClick){
                    mCanClick = false;
                    getWANConfiguration();
                }
                break;
            case R.id.isp_layout:
                Intent intent = new Intent(mContext, ISPTypeChoose.class);
                // The current type and special product go to the picker, which sends the chosen
                // type back through onActivityResult.
                intent.putExtra("ISP_TYPE", ispType);
                intent.putExtra("isp_special_product", specialProduct);
                startActivityForResult(intent, mIspRequestCode);
                mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.net_type_layout:
                toNextActivity(GuideChooseNetActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mIspRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra falls back to the current type; only a real change rebuilds the
                // views and re-checks the button, since switching to or from code 4 adds or
                // removes required VLAN fields.
                int isp_type = data.getIntExtra("ISP_TYPE", ispType);
                if (isp_type != ispType) {
                    ispType = isp_type;
                    initMalaysiaViews();
                    isBtnEnable();
                }
            }
        }
    }


    /**
     * Reads the five fields, runs the shared checks, builds DNS and static config, adds a
     * MalaysiaCfg on the Malaysia variant, and passes the result to mCallBack.
     */
    private void getWANConfiguration() {
        String ipaddr = editStaticIp.getText().toString();
        String mask = editStaticMask.getText().toString();
        String gateway = editStaticGateway.getText().toString();
        String dns1 = editStaticDns1.getText().toString();
        String dns2 = editStaticDns2.getText().toString();
        // Only IP, mask, gateway and DNS1 are listed as required; DNS2 is passed on even when
        // empty.
        if (!DetectedDataValidation.VerifyEmptyField(mContext, new int[]{R.string.internet_ip_address_android,
                R.string.internet_mask, R.string.internet_gateway, R.string.internet_dns1},
                new String[]{ipaddr, mask, gateway, dns1})) {
            mCanClick = true;
            return;
        }
        if (!DetectedDataValidation.msVerifyWanIP(mContext, ipaddr, mask, gateway, dns1, dns2)) {
            mCanClick = true;
            return;
        }
        dnsCfg = Wan.WanDnsCfg.newBuilder().setAutomic(false)
                .setDns1(dns1).setDns2(dns2).build();
        staticCfg = Wan.StaticCfg.newBuilder()
                .setIpaddr(ipaddr).setMask(mask).setGateway(gateway).setDns(dnsCfg).build();

        // The config always describes a single port at index 0 in static mode.
        Wan.WanPortCfg.Builder builder = Wan.WanPortCfg.newBuilder().setStaticInfo(staticCfg)
                .setMode(STATIC).setIdx(0);

        if (isMalaysia) {
            switch (ispType) {
                case 4:
                    // isBtnEnable keeps the button off while the WAN ID is empty in custom mode,
                    // so this parse gets text; an empty LAN ID becomes -1, meaning not given.
                    int wanvlan = Integer.valueOf(editWanId.getText().toString());
                    int lanvlan = Integer.valueOf("".equals(editLanId.getText().toString()) ? "-1" : editLanId.getText().toString());
                    if(hasAustralia){
                        //澳大利亚机型,vlan id 的范围2-4094
                        if(specialProduct == 2){
                            if(3 > wanvlan || wanvlan > 4094){ // vlanID范围为3-4094,不允许填写2
                                CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_wan_range));
                                mCanClick = true;
                                return;
                            }

                            if(-1 != lanvlan && (3 > lanvlan || lanvlan > 4094)){ // vlanID范围为3-4094,不允许填写2
                                CustomToast.ShowCustomToast(getString(R.string.mesh_isp_type_lan_range));
                                mCanClick = true;
                                return;
                            }
                        }else{
                            // Other products with hasAustralia accept 2 to 4094; for example WAN 2
                            // and empty LAN pass here.
                            if(2 > wanvlan || wanvlan > 4094){
                                CustomToast.ShowCustomToast(getString(R.string.australia_wan_id_over_range));
                                mCanClick = true;
                                return;
                            }

                            if(-1 != lanvlan && (2 > lanvlan || lanvlan > 4094)){
                                CustomToast.ShowCustomToast(getString(R.string.australia_lan_id_over_range));
                                mCanClick = true;
                                return;
                            }
                        }
                    }else{
                        // Without hasAustralia both IDs are required, so an empty LAN ID gives -1
                        // and fails this range check.
                        if (MIN_ID > wanvlan || wanvlan > MAX_ID) {
                            CustomToast.ShowCustomToast(getString(R.string.wan_id_over_range));
                            mCanClick = true;
                            return;
                        }

                        if (MIN_ID > lanvlan || lanvlan > MAX_ID) {
                            CustomToast.ShowCustomToast(getString(R.string.lan_id_over_range));
                            mCanClick = true;
                            return;
                        }
                    }

                    // A LAN ID of -1 can never match here, because the WAN ID has already passed a
                    // lower bound of at least 2.
                    if(lanvlan == wanvlan){
                        CustomToast.ShowCustomToast(getString(R.string.australia_wan_lan_id_same_tip));
                        mCanClick = true;
                        return;
                    }

                    // The -1 marker for no LAN ID is stored as 0, matching initMalaysiaViews,
                    // which shows 0 as an empty field.
                    malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(ispType)
                            .setWanvlan(wanvlan).setLanvlan(lanvlan == -1?0:lanvlan).build();
                    break;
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
                default:
                    // Any code outside 1 to 13 is sent as mode 3.
                    malaysiaCfg = Wan.MalaysiaCfg.newBuilder().setMode(3).build();
                    break;
            }

            builder.setCfg(malaysiaCfg);
        }
        wanPortCfg = builder.build();
        // The timestamp is the current time in milliseconds.
        mWanCfg = Wan.WanCfg.newBuilder().addWan(wanPortCfg)
                .setTimestamp(System.currentTimeMillis()).build();
        // If no callback is set, mCanClick stays false and later taps on the next button are
        // ignored.
        if(mCallBack!=null){
            mCallBack.callBack(mWanCfg);
            mCanClick = true;
        }
    }

    @OnTextChanged(value = {R.id.edit_static_ip, R.id.edit_static_mask, R.id.edit_static_gateway,
            R.id.edit_static_dns1, R.id.edit_lan_id, R.id.edit_wan_id},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        isBtnEnable();

    }

    /**
     * Enables the next button only when the four required static fields have text, plus the VLAN
     * fields that ispType 4 needs.
     */
    private void isBtnEnable() {
        boolean isEnable = true;
        if (TextUtils.isEmpty(editStaticIp.getText()) ||
                TextUtils.isEmpty(editStaticMask.getText()) ||
                TextUtils.isEmpty(editStaticGateway.getText()) ||
                TextUtils.isEmpty(editStaticDns1.getText())) {
            isEnable = false;
        }

        if (isEnable && ispType == 4) {
            // The WAN ID is always required for the custom type, while the LAN ID is required only
            // when hasAustralia is false.
            if (TextUtils.isEmpty(editWanId.getText()) || (hasAustralia ? false :TextUtils.isEmpty(editLanId.getText()))) {
                isEnable = false;
            }
        }

        btnNextStep.setEnabled(isEnable);
    }

    /**
     * Passes on the mWanPort received in the arguments, not the values typed on this screen,
     * together with the Malaysia flag and the static mode.
     */
    private void toNextActivity(Class activity) {
        Intent intent = new Intent(mContext, activity);
        intent.putExtra(IS_MALAYSIA, isMalaysia);
        intent.putExtra(NET_MODE, STATIC);
        intent.putExtra(WAN_DATA, mWanPort);
        startActivity(intent);
        mContext.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public int getLayoutID(){

        return R.layout.ms_fragment_guide_static_layout;
    }
}
